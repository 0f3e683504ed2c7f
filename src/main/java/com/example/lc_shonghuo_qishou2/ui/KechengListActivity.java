/*
 * Shows a Shouye3Fragment titled by the "title" extra and passes all intent extras on as the
 * fragment's arguments.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;

import com.example.lc_shonghuo_qishou2.ui.fragment.Shouye3Fragment;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

public class KechengListActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        showFragment(new Shouye3Fragment(), getIntent().getExtras());
    }
}
