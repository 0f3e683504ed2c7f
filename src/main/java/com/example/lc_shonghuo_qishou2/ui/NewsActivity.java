/*
 * Shows one page of news in a RecyclerView built in code. It requests page 1, turns each returned
 * map into a NewsListData row and opens a tapped row's link in WebActivity. The adapter holds the
 * same mNewsListData list that the callback fills, so notifyDataSetChanged is enough to show the
 * new rows.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.adapter.NewsListAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.NewsListData;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends MajorActivity {
    /**
     * Shared by the adapter and the request callback; it is filled on the main thread, because
     * RequestManager posts next there.
     */
    private final List<NewsListData> mNewsListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final NewsListAdapter adapter = new NewsListAdapter(this, mNewsListData);
        adapter.setOnItemClickLitener(new NewsListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, NewsListAdapter.ViewName viewName, int position) {
                Intent intent = new Intent(NewsActivity.this, WebActivity.class);
                // On this screen list_yuyue holds the newsUrl value from the server.
                intent.putExtra("url", mNewsListData.get(position).list_yuyue);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);

        Map<String, String> map = new HashMap<>();
        // Only the first page is requested; this screen never asks for later pages.
        map.put("pageNum", "1");
        RequestManager.getInstance(this).executeRequest("/bvxnfhgf/unauth/cvzxccxzc", map, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {
            @Override
            public void next(ApiResponse<List<Map<String, Object>>> response) {
                // The success check sits in the loop condition, so a failed reply adds no rows but
                // still triggers the refresh below.
                for (int i = 0; response.isSuccess() && i < response.getData().size(); i++) {
                    Map<String, Object> map = response.getData().get(i);
                    // A fresh Parcel leaves the constructor nothing to read, so each field is set
                    // from the map right after.
                    NewsListData news = new NewsListData(Parcel.obtain());
                    news.list_img = String.valueOf(map.get("newsImg"));
                    news.list_title = String.valueOf(map.get("newsTitle"));
                    news.list_val = String.valueOf(map.get("newsDate"));
                    news.list_yuyue = String.valueOf(map.get("newsUrl"));
                    mNewsListData.add(news);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void complete() {

            }
        });
    }
}
