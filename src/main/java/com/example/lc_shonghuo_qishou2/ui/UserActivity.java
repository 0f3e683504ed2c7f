/*
 * Hosts a MyFragment with no arguments through the inherited showFragment; My2Activity reuses this
 * screen unchanged.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;

import com.example.lc_shonghuo_qishou2.ui.fragment.MyFragment;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

public class UserActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new MyFragment(), null);
    }
}
