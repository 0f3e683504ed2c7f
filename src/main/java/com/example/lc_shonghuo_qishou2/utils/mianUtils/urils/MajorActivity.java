/*
 * A base activity that gives subclasses a loading dialog, short toasts, a full-screen fragment
 * host and a form-submit helper. submit shows the dialog, posts through RequestManager and leaves
 * the dismissal to the callback's error or complete. On success it toasts the given text and
 * finishes the screen.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils.urils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;

import java.util.Map;

public class MajorActivity extends AppCompatActivity {
    /**
     * Only the most recent dialog is tracked. hideProgressDialog dismisses that one and clears the
     * field, so a second call does nothing.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog(Context context) {
        progressDialog = ProgressDialog.show(context, null, "加载中...");
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showFragment(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // setArguments runs before the transaction. The fragment then replaces whatever fills
        // android.R.id.content, and commitNow makes its view exist before this method returns.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /** Sends a form to the server; on success toasts done and closes this screen. */
    protected void submit(String path, Map<String, String> params, final String done) {
        showProgressDialog(this);
        RequestManager.getInstance(this).executeRequest(path, params, new AppCallBack<ApiResponse<Object>>() {
            @Override
            public void next(ApiResponse<Object> response) {
                // A failed answer toasts a fixed message and keeps the screen open so the form can
                // be sent again.
                if (response.isSuccess()) {
                    showToast(done);
                    // The dialog is not dismissed here; error or complete takes care of that.
                    finish();
                } else {
                    showToast("提交失败");
                }
            }

            @Override
            public void error(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void complete() {
                hideProgressDialog();
            }
        });
    }
}
