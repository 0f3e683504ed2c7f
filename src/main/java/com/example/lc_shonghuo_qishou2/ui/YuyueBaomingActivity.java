/*
 * Booking form for one course. It reads the course JSON from the "kecheng" extra and prefills name
 * and phone from Prefs. It then sends the course's tycId with both fields to /user/addYuyue
 * through the inherited submit.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YuyueBaomingActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        final JSONObject kecheng;
        try {
            // Catching Exception covers both a missing extra and malformed JSON; either one ends
            // the screen before the form is set up.
            kecheng = new JSONObject(getIntent().getStringExtra("kecheng"));
        } catch (Exception e) {
            showToast("数据出错");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.form_title)).setText("预约课程：" + kecheng.optString("tycKcName"));
        final EditText name = findViewById(R.id.form_1);
        final EditText phone = findViewById(R.id.form_2);
        name.setHint("姓名");
        // Prefs returns an empty string for a value never saved, so a user with no stored name
        // sees the hint instead.
        name.setText(MyApplication.mSharedPreferences.readUserName());
        phone.setHint("手机号");
        phone.setText(MyApplication.mSharedPreferences.readPhone());
        Button submit = findViewById(R.id.form_ok);
        submit.setText("提交预约");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().isEmpty() || phone.getText().toString().isEmpty()) {
                    showToast("请填写姓名和手机号");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // optString yields an empty string when the course has no tycId, and that value is
                // what gets sent.
                map.put("kechengId", kecheng.optString("tycId"));
                map.put("name", name.getText().toString());
                map.put("phone", phone.getText().toString());
                submit("/user/addYuyue", map, "预约成功");
            }
        });
    }
}
