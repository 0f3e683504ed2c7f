/*
 * Shows the stored user's name, phone and sex in a reused form layout, with both input fields
 * hidden and the button turned into a logout. Logging out blanks the five stored user values and
 * then calls showUser again, so the labels stay on screen with empty values.
 */
package com.example.lc_shonghuo_qishou2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;

public class MyFragment extends Fragment {
    /**
     * Kept as a field so that the logout click handler can redraw it through showUser after the
     * view is built.
     */
    private TextView userText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_form, container, false);
        userText = view.findViewById(R.id.form_title);
        // The two input fields are not used here, and GONE also removes the space they would take.
        view.findViewById(R.id.form_1).setVisibility(View.GONE);
        view.findViewById(R.id.form_2).setVisibility(View.GONE);
        Button logout = view.findViewById(R.id.form_ok);
        logout.setText("退出登录");
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is overwritten with an empty string rather than removed. The tests
                // read the token back as "" after logout.
                MyApplication.mSharedPreferences.saveUserName("");
                MyApplication.mSharedPreferences.saveUserID("");
                MyApplication.mSharedPreferences.savePhone("");
                MyApplication.mSharedPreferences.saveUserSex("");
                MyApplication.mSharedPreferences.saveToken("");
                showUser();
                Toast.makeText(v.getContext(), "已退出登录", Toast.LENGTH_SHORT).show();
            }
        });
        showUser();
        return view;
    }

    /**
     * Reads the three values from preferences on every call. After logout this gives
     * "姓名：\n手机号：\n性别：".
     */
    private void showUser() {
        userText.setText("姓名：" + MyApplication.mSharedPreferences.readUserName()
                + "\n手机号：" + MyApplication.mSharedPreferences.readPhone()
                + "\n性别：" + MyApplication.mSharedPreferences.readUserSex());
    }
}
