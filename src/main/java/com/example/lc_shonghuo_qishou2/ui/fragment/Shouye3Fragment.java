/*
 * Lists courses in a RecyclerView, taken either from the server or, when the "zuji" argument is
 * true, from the footprint JSON held in shared preferences. Both sources go through show, which
 * stores the raw JSONArray in dataList and rebuilds mKechengList from it, so a row's position
 * indexes the same entry in both. A tap hands that row's raw JSON text to
 * KechengXiangqingActivity.open. With a "title" argument, the request sends it as tycKcLx to
 * narrow the list to one category.
 */
package com.example.lc_shonghuo_qishou2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.KechengXiangqingActivity;
import com.example.lc_shonghuo_qishou2.ui.adapter.KechengListAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.KechengListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** Courses: all, those of the "title" argument, or with "zuji" the footprints. */
public class Shouye3Fragment extends Fragment {
    /**
     * The adapter is built on this same list, so show clears and refills it rather than replacing
     * it; a new list would not reach the adapter.
     */
    private final List<KechengListData> mKechengList = new ArrayList<>();
    /**
     * Replaced wholesale by show. optString on it gives a row's course as JSON text, or an empty
     * string when the position has no entry.
     */
    private JSONArray dataList = new JSONArray();
    private KechengListAdapter mKechengListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mKechengListAdapter = new KechengListAdapter(context, mKechengList);
        mKechengListAdapter.setOnItemClickLitener(new KechengListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, KechengListAdapter.ViewName viewName, int position) {
                // Passes the raw entry at the tapped row's position, which lines up because show
                // fills both lists from one array.
                KechengXiangqingActivity.open(context, view, dataList.optString(position));
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        recyclerView.setAdapter(mKechengListAdapter);

        // getArguments() is null when the fragment was created without arguments. An empty Bundle
        // makes the lookups below give false and null instead.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Footprints are read locally and return at once, with no network request.
        if (args.getBoolean("zuji")) {
            show(readZuji());
            return recyclerView;
        }
        Map<String, Object> map = new HashMap<>();
        // Without a title the map stays empty, so the request carries no category filter.
        if (args.getString("title") != null) {
            map.put("tycKcLx", args.getString("title"));
        }
        RequestManager.getInstance(context).executeRequest("/bvxnfhgf/unauth/hjykghdg", map, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {
            @Override
            public void next(ApiResponse<List<Map<String, Object>>> response) {
                if (response.isSuccess()) {
                    // new JSONArray(Collection) wraps each map as a JSONObject, so server data and
                    // footprints reach show in the same shape.
                    show(new JSONArray(response.getData()));
                } else {
                    // A failed answer leaves the list as it was and only toasts.
                    Toast.makeText(context, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void complete() {

            }
        });
        return recyclerView;
    }

    /** The footprints, newest first. */
    public static JSONArray readZuji() {
        // Text that does not parse as a JSON array yields an empty array, so callers always get an
        // array and never an exception.
        try {
            return new JSONArray(MyApplication.mSharedPreferences.readWodeZuji());
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * dataList and mKechengList are rebuilt from the same array in the same order. Row i therefore
     * shows entry i, and a tap on row i opens entry i.
     */
    private void show(JSONArray list) {
        dataList = list;
        mKechengList.clear();
        for (int i = 0; i < list.length(); i++) {
            mKechengList.add(KechengListData.fromJson(list.optJSONObject(i)));
        }
        // A single notify after the loop redraws every row, covering both the cleared rows and the
        // new ones.
        mKechengListAdapter.notifyDataSetChanged();
    }
}
