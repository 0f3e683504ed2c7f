/*
 * Builds the detail screen from one JSON course carried in the intent. It reuses
 * KechengListAdapter to render that single row without a RecyclerView. It also records the course
 * in the footprints kept in MyApplication's Prefs. Its static open is the shared entry for course
 * taps: it chooses this screen, LoginActivity or YuyueBaomingActivity and forwards the same JSON
 * as the "kecheng" extra.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.ui.adapter.KechengListAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.KechengListData;
import com.example.lc_shonghuo_qishou2.ui.fragment.Shouye3Fragment;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shows the course passed as "kecheng" (its JSON) and adds it to the footprints. */
public class KechengXiangqingActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String kecheng = getIntent().getStringExtra("kecheng");
        JSONObject course;
        try {
            // Malformed JSON ends the screen here, before anything is shown or saved to the
            // footprints.
            course = new JSONObject(kecheng);
        } catch (JSONException e) {
            showToast("数据出错");
            finish();
            return;
        }
        KechengListAdapter adapter = new KechengListAdapter(this, Collections.singletonList(KechengListData.fromJson(course)));
        adapter.setOnItemClickLitener(new KechengListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, KechengListAdapter.ViewName viewName, int position) {
                if (viewName == KechengListAdapter.ViewName.YUYUE) {
                    // Only the booking button reacts. The JSON string from the intent is forwarded
                    // unchanged, so the next screen parses the same course.
                    open(KechengXiangqingActivity.this, view, kecheng);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        ViewGroup content = findViewById(android.R.id.content);
        // The holder is created and bound by hand and its view is added straight to the content
        // frame. This shows the one row at position 0 with no scrolling list around it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(content, 0);
        adapter.bindViewHolder(holder, 0);
        content.addView(holder.itemView);
        saveZuji(course);
    }

    /** Puts the course first in the footprints; one seen before moves there. */
    private void saveZuji(JSONObject course) {
        // Starts with the opened course so it is always first. The loop then appends only the old
        // entries whose tycId differs. Example: saved [B, A, C] and opening A gives [A, B, C].
        JSONArray zuji = new JSONArray().put(course);
        JSONArray saved = Shouye3Fragment.readZuji();
        for (int i = 0; i < saved.length(); i++) {
            if (!saved.optJSONObject(i).optString("tycId").equals(course.optString("tycId"))) {
                zuji.put(saved.opt(i));
            }
        }
        MyApplication.mSharedPreferences.saveWodeZuji(zuji.toString());
    }

    /** A tap on a course: its booking button books (or logs in first), any other view opens it. */
    public static void open(Context context, View view, String kecheng) {
        Intent intent = new Intent(context, KechengXiangqingActivity.class);
        if (view.getId() == R.id.list_yuyue) {
            intent.setClass(context, MyApplication.mSharedPreferences.readToken().equals("") ? LoginActivity.class : YuyueBaomingActivity.class);
        }
        intent.putExtra("kecheng", kecheng);
        context.startActivity(intent);
    }
}
