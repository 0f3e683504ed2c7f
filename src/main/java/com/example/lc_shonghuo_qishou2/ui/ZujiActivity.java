/*
 * Shows the footprints by handing Shouye3Fragment a "zuji" flag set to true as its only argument.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;

import com.example.lc_shonghuo_qishou2.ui.fragment.Shouye3Fragment;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

public class ZujiActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args.putBoolean("zuji", true);
        showFragment(new Shouye3Fragment(), args);
    }
}
