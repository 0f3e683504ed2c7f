/*
 * Turns the shared activity_form layout into a single multi-line feedback box by hiding the second
 * field. The inherited submit gets the path /user/addOpinion, the form map and a message string.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

import java.util.HashMap;
import java.util.Map;

public class OpinionActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        ((TextView) findViewById(R.id.form_title)).setText("请写下您的意见或建议");
        final EditText content = findViewById(R.id.form_1);
        // Sets the box's starting height to five lines.
        content.setMinLines(5);
        findViewById(R.id.form_2).setVisibility(View.GONE);
        Button submit = findViewById(R.id.form_ok);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is refused, but accepted text is sent untrimmed.
                if (content.getText().toString().trim().isEmpty()) {
                    showToast("请输入反馈内容");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("content", content.getText().toString());
                submit("/user/addOpinion", map, "感谢您的反馈");
            }
        });
    }
}
