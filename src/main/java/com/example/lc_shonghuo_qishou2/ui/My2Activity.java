package com.example.lc_shonghuo_qishou2.ui;

/**
 * Main4's 我的 page: the same screen as UserActivity.
 */
public class My2Activity extends UserActivity {
}
