/*
 * Turns the two-field activity_form layout into a phone and password login and posts the pair to
 * /user/login through RequestManager. On a code-200 reply it copies the returned user fields into
 * Prefs. The progress dialog shown before the request is hidden by complete after next when an
 * answer arrives, or by error on a network or parse failure.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

import java.util.HashMap;
import java.util.Map;

/** Login; success stores the user and returns RESULT_OK with the starting intent (loginNum). */
public class LoginActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        final EditText phone = findViewById(R.id.form_1);
        final EditText password = findViewById(R.id.form_2);
        phone.setHint("手机号");
        password.setHint("密码");
        // The password variation takes effect only together with TYPE_CLASS_TEXT, which is why
        // both flags are combined.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = findViewById(R.id.form_ok);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; nothing is trimmed, so spaces alone count as
                // input.
                if (phone.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
                    showToast("请输入手机号和密码");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone.getText().toString());
                map.put("password", password.getText().toString());
                showProgressDialog(LoginActivity.this);
                RequestManager.getInstance(LoginActivity.this).executeRequest("/user/login", map, new AppCallBack<ApiResponse<Map<String, Object>>>() {
                    @Override
                    public void next(ApiResponse<Map<String, Object>> response) {
                        if (response.isSuccess()) {
                            // Each value is stored as text whatever its JSON type; Gson reads
                            // numbers in a Map<String, Object> as Double, so a userId of 12 is
                            // saved as 12.0.
                            Map<String, Object> user = response.getData();
                            MyApplication.mSharedPreferences.saveUserName(String.valueOf(user.get("userName")));
                            MyApplication.mSharedPreferences.saveUserID(String.valueOf(user.get("userId")));
                            MyApplication.mSharedPreferences.savePhone(String.valueOf(user.get("phone")));
                            MyApplication.mSharedPreferences.saveUserSex(String.valueOf(user.get("userSex")));
                            // RequestManager sends this token as the token header, and
                            // KechengXiangqingActivity.open checks it before booking.
                            MyApplication.mSharedPreferences.saveToken(String.valueOf(user.get("token")));
                            showToast("登录成功");
                            // Returns the same intent it was started with, so a caller that used
                            // startActivityForResult gets its own extras back.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            // A reply other than 200 only shows a message; the screen stays open
                            // and complete still hides the dialog.
                            showToast("手机号或密码错误");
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
        });
    }
}
