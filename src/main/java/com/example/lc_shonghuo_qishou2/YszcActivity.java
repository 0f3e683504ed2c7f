/*
 * Shows the privacy text in a dialog with two buttons and sets no content view of its own.
 * setCancelable(false) keeps back presses and outside taps from dismissing it, so the screen
 * leaves only through one of the two buttons.
 */
package com.example.lc_shonghuo_qishou2;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

/** Privacy consent: agree stores the guide flag and opens the launcher home. */
public class YszcActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.app_yinsi)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.mSharedPreferences.saveIsGuide(true);
                        // Starts the package's launch activity afresh after the flag is stored,
                        // then finish drops this screen from the back stack.
                        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
                        finish();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining stores nothing, so readIsGuide keeps returning false.
                        finish();
                    }
                })
                .show();
    }
}
