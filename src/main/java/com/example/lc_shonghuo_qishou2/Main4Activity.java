/*
 * Home screen with a top bar, a navigation drawer and a pull-to-refresh news list. The left top
 * button opens the drawer, whose twelve course items each start KechengListActivity with a title.
 * The right button opens LoginActivity or My2Activity depending on whether a token is stored. The
 * list is paged through pageNum: refresh resets it to 1 and clears mNewsListData, load-more
 * increments it, and dataView fetches that page, appends the rows and ends the indicator, while
 * error steps pageNum back on a failed load-more. Tapping a row opens WebActivity with its URL.
 */
package com.example.lc_shonghuo_qishou2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.KechengListActivity;
import com.example.lc_shonghuo_qishou2.ui.LoginActivity;
import com.example.lc_shonghuo_qishou2.ui.My2Activity;
import com.example.lc_shonghuo_qishou2.ui.WebActivity;
import com.example.lc_shonghuo_qishou2.ui.adapter.NewsListAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.NewsListData;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.google.android.material.navigation.NavigationView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Main4Activity extends MajorActivity {
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    LinearLayout userLl;
    TextView userName;

    @BindView(R.id.mNewsList)
    RecyclerView mNewsList;

    /**
     * Rows shown by the list: dataView appends to it, refresh empties it, and the item click
     * handler reads it by position.
     */
    private List<NewsListData> mNewsListData = new ArrayList<NewsListData>();
    private NewsListAdapter mNewsListAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    JSONArray dataList = new JSONArray();
    /**
     * 1-based index of the page most recently requested: set to 1 on refresh, raised by load-more,
     * and lowered again when a load-more fails.
     */
    int pageNum = 1;
    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_4);
        ButterKnife.bind(this);
        mainData();
    }

    public void mainData() {

        if (!MyApplication.mSharedPreferences.readIsGuide()) {
            startActivity(new Intent(Main4Activity.this,YszcActivity.class));
            finish();
        }

        LLTitlePage.setBackgroundColor(getResources().getColor(R.color.color1));
        topbarPage.setBackgroundColor(getResources().getColor(R.color.color1));
        topbarPage.setTitle("首页");
        // The right button's target is chosen at click time from the stored token, so logging in
        // or out takes effect without rebuilding the bar.
        topbarPage.addRightImageButton(R.mipmap.wode2x, R.id.qmui_tab_segment_item_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tokenStr = MyApplication.mSharedPreferences.readToken();
                        if (tokenStr.equals("")) {
                            Intent intent = new Intent(Main4Activity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Main4Activity.this, My2Activity.class);
                            startActivity(intent);
                        }
                    }
                });
        topbarPage.addLeftImageButton(R.mipmap.bazhufk,R.id.image_grid)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                });



        // A null tint list lets the menu icons show their own colors instead of the view's default
        // tint.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Built before the switch so each case only sets the title; an item whose ID
                // matches no case starts nothing but still closes the drawer.
                Intent intent = new Intent(Main4Activity.this, KechengListActivity.class);
                switch (item.getItemId()) {

                    case R.id.nav_bangq:
                        intent.putExtra("title", "棒球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_ganl:
                        intent.putExtra("title", "橄榄球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_hx:
                        intent.putExtra("title", "滑雪课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_jishen:
                        intent.putExtra("title", "健身课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_jjian:
                        intent.putExtra("title", "击剑课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_lqiu:
                        intent.putExtra("title", "篮球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_paiq:
                        intent.putExtra("title", "排球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_ppang:
                        intent.putExtra("title", "乒乓球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_qj:
                        intent.putExtra("title", "拳击课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_wangq:
                        intent.putExtra("title", "网球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_yumao:
                        intent.putExtra("title", "羽毛球课程");
                        startActivity(intent);
                        break;
                    case R.id.nav_zqiu:
                        intent.putExtra("title", "足球课程");
                        startActivity(intent);
                        break;
                }
                drawerLayout.closeDrawer(navigationView);
                // Returning false means NavigationView does not display the tapped item as
                // selected.
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the list first makes page 1 replace the old rows instead of being
                // appended after them; removeAll with the list itself empties it.
                pageNum = 1;
                mNewsListData.removeAll(mNewsListData);
                dataView();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request so dataView asks for the next page; error undoes
                // this if the load fails.
                pageNum++;
                dataView();
            }
        });
        // Creates the adapter that dataView's success path notifies; the first dataView call comes
        // from onResume, which runs after onCreate, so the adapter exists by then.
        showList(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading only when the list is empty avoids fetching page 1 again on every return from
        // WebActivity or another screen; the first onResume after onCreate finds it empty and
        // loads page 1.
        if (mNewsListData.isEmpty()) {
            dataView();
        }
    }

    private long exitTime = 0;

    /**
     * A back press more than 2000 ms after the stored time shows the hint and stores the new time;
     * one within 2000 ms finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按下的是返回键，并且没有重复
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击一次Toast显示，两次退出程序
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void dataView() {
        Map<String,String> valData = new HashMap<String, String>();
        // pageNum is the only parameter and is sent as a string, such as "2" for the second page.
        valData.put("pageNum", String.valueOf(pageNum));
        RequestManager.getInstance(Main4Activity.this).executeRequest("/bvxnfhgf/unauth/cvzxccxzc", valData,new AppCallBack<ApiResponse<List<Map<String,Object>>>>(){
            @Override
            public void next(ApiResponse<List<Map<String,Object>>> response) {

                if (response.isSuccess()) {
                    List<Map<String,Object>> dataList = response.getData();
                    // Each entry must carry newsImg, newsTitle, newsDate and newsUrl; a missing
                    // key makes toString throw and stops the loop.
                    for (int i = 0; i < dataList.size(); i++) {
                        Map<String,Object> map = dataList.get(i);
                        NewsListData newsListData = new NewsListData(Parcel.obtain());
                        newsListData.list_img = map.get("newsImg").toString();
                        newsListData.list_title = map.get("newsTitle").toString();
                        newsListData.list_val = map.get("newsDate").toString();
                        // list_yuyue holds the news URL that the item click later passes to
                        // WebActivity.
                        newsListData.list_yuyue = map.get("newsUrl").toString();
                        // An empty image value is replaced by a fixed default image address, so
                        // every row has an image to load.
                        if (map.get("newsImg").toString().equals("")){
                            newsListData.list_img="https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01ff4059acaceea8012028a97710da.gif&refer=http%3A%2F%2Fimg.zcool.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1650957663&t=2e4a2f2ceacc597ae1801b8966e2a6e1";
                        }
                        mNewsListData.add(newsListData);
                    }
                    // Page 1 comes from a refresh or the first load, so only the refresh indicator
                    // needs ending; later pages end the load-more indicator instead.
                    if (pageNum ==1){
                        refreshLayout.finishRefresh();
                    }else{

                        // Example: with a max page of 3, loading page 2 ends with finishLoadMore
                        // so more can be pulled, while loading page 3 ends with
                        // finishLoadMoreWithNoMoreData, which stops further load-more attempts.
                        int maxP = Integer.valueOf(response.getMaxPage());
                        if(maxP>pageNum){
                            refreshLayout.finishLoadMore();
                        }else{
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Called once after all rows of the page are appended, so the list redraws
                    // with them.
                    mNewsListAdapter.notifyDataSetChanged();

                } else {
                    // An unsuccessful response is handled like a network failure: after the toast,
                    // error(null) rolls back pageNum and ends the indicator as failed.
                    showToast("数据出错");
                    error(null);
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(Throwable e) {
                // A failed load-more asks for the same page next time.
                if (pageNum == 1) {
                    // A failed refresh leaves the list already emptied, so the next onResume finds
                    // it empty and requests page 1 again.
                    refreshLayout.finishRefresh(false);
                } else {
                    // Example: a failed load-more of page 3 lowers pageNum to 2, so the next pull
                    // asks for page 3 again.
                    pageNum--;
                    refreshLayout.finishLoadMore(false);
                }
            }

        });

    }

    /**
     * Builds the adapter over mNewsListData and a linear layout manager; vertical picks the
     * orientation and reverse flips the item order.
     */
    private void showList(boolean vertical, boolean reverse) {

        mNewsListAdapter = new NewsListAdapter(this, mNewsListData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(vertical ?
                LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);//LinearLayoutManager.VERTICAL表示竖方向的列表

        linearLayoutManager.setReverseLayout(reverse);//新添加的方法可以将数据翻转

        mNewsList.setLayoutManager(linearLayoutManager);

        mNewsList.setAdapter(mNewsListAdapter);

        //细化到item的点击事件
        mNewsListAdapter.setOnItemClickLitener(new NewsListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final NewsListAdapter.ViewName viewName, final int position) {
                Intent intent = new Intent(Main4Activity.this, WebActivity.class);
                // position indexes mNewsListData directly, so the adapter's row order must match
                // the list's order.
                intent.putExtra("url", mNewsListData.get(position).list_yuyue);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

    }
}
