/*
 * Fetches the current user's bookings from /user/yuyueList each time the view is created and shows
 * them with NewsListAdapter. The news row's image, title and value fields are reused for the
 * course image, the course name and the booker's name and phone. An unsuccessful answer toasts a
 * login prompt and adds no rows.
 */
package com.example.lc_shonghuo_qishou2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.adapter.NewsListAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.NewsListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuyueFragment extends Fragment {
    /**
     * Shared with the adapter created below; next appends to it without clearing it first.
     */
    private final List<NewsListData> mYuyueList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final NewsListAdapter adapter = new NewsListAdapter(context, mYuyueList);
        recyclerView.setAdapter(adapter);
        RequestManager.getInstance(context).executeRequest("/user/yuyueList", new HashMap<String, Object>(), new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {
            @Override
            public void next(ApiResponse<List<Map<String, Object>>> response) {
                if (!response.isSuccess()) {
                    // Any unsuccessful answer is treated as not logged in. The test with an
                    // unknown token expects this toast and zero rows.
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (Map<String, Object> map : response.getData()) {
                    // The instance comes from a freshly obtained Parcel, and its public fields are
                    // then filled straight from the map.
                    NewsListData yuyue = new NewsListData(Parcel.obtain());
                    // String.valueOf turns a missing key into the text "null" instead of failing.
                    yuyue.list_img = String.valueOf(map.get("tycImg"));
                    yuyue.list_title = String.valueOf(map.get("tycKcName"));
                    // String concatenation also prints "null" for a missing name or phone, e.g.
                    // "预约人：null  手机号：…".
                    yuyue.list_val = "预约人：" + map.get("name") + "  手机号：" + map.get("phone");
                    mYuyueList.add(yuyue);
                }
                // One notify after the loop shows all the appended rows at once.
                adapter.notifyDataSetChanged();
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
}
