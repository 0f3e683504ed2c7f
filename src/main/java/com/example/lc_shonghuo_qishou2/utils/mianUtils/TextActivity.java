/*
 * Shows a plain text page with the title from the "dataNamr" extra and the body from "dataVla".
 * The text sits in a padded TextView inside a ScrollView so long text can scroll.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

public class TextActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("dataNamr"));
        TextView textView = new TextView(this);
        // Padding is given in pixels: 40 on each side, not scaled by screen density.
        textView.setPadding(40, 40, 40, 40);
        textView.setText(getIntent().getStringExtra("dataVla"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
