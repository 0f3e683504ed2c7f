/*
 * Main screen of the app: it shows a server-fetched course list, category tiles and a navigation
 * drawer. onCreate binds the views with ButterKnife, then mainData wires the drawer header and
 * menu and requests the course list. Each response entry becomes a KechengListData in
 * mKechengList, and the raw list is kept in dataList so that an adapter position can be sent on to
 * detail or booking screens. Account-dependent actions check the stored token, where an empty
 * string means logged out. Pressing back exits only on a second press within 2000 ms.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.GuanyuActivity;
import com.example.lc_shonghuo_qishou2.ui.KechengListActivity;
import com.example.lc_shonghuo_qishou2.ui.KechengXiangqingActivity;
import com.example.lc_shonghuo_qishou2.ui.LoginActivity;
import com.example.lc_shonghuo_qishou2.ui.NewsActivity;
import com.example.lc_shonghuo_qishou2.ui.OpinionActivity;
import com.example.lc_shonghuo_qishou2.ui.UserActivity;
import com.example.lc_shonghuo_qishou2.ui.YuyueActivity;
import com.example.lc_shonghuo_qishou2.ui.YuyueBaomingActivity;
import com.example.lc_shonghuo_qishou2.ui.ZujiActivity;
import com.example.lc_shonghuo_qishou2.ui.adapter.KechengListAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.KechengListData;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.TextActivity;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.google.android.material.navigation.NavigationView;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Drawer, toolbar and RecyclerView come from activity_main_2 via ButterKnife, while the header
 * views are looked up by hand in mainData. mKechengList and dataList are filled in the same order,
 * so index i refers to the same course in both.
 */
public class Main2Activity extends MajorActivity {

    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar_2)
    Toolbar toolbar;


    /**
     * Not bound by ButterKnife because it lives in the NavigationView header; mainData assigns it
     * from getHeaderView(0).
     */
    LinearLayout userLl;
    TextView userName;

    @BindView(R.id.mKechengList)
    RecyclerView myKechengList;
    private List<KechengListData> mKechengList = new ArrayList<>();
    private KechengListAdapter mKechengListAdapter;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Holds the whole server response as JSON. Its indexes line up with the adapter positions, and
     * it is read with getString(position) when a row is tapped.
     */
    JSONArray dataList = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        // Must run before mainData, which dereferences navigationView, drawerLayout and toolbar
        // right away.
        ButterKnife.bind(this);

        // Runs before setSupportActionBar, so the toolbar title is cleared before the toolbar
        // becomes the action bar.
        mainData();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The home button shows a custom icon instead of the back arrow; onOptionsItemSelected
            // makes it open the drawer.
            actionBar.setHomeAsUpIndicator(R.mipmap.wode2x);
        }
    }

    public void mainData(){
        // Until the guide flag reads true, this opens YszcActivity and calls finish(). finish()
        // does not leave the method, so the setup and the request below still execute.
        if (! MyApplication.mSharedPreferences.readIsGuide()){
            startActivity(new Intent(this,YszcActivity.class));
            finish();
        }

        // A null tint list leaves the menu icons in their own drawable colours.
        navigationView.setItemIconTintList(null);
        View view = navigationView.getHeaderView(0);
        userName = view.findViewById(R.id.userName);
        userLl = view.findViewById(R.id.user_ll);

        // Tapping the header opens UserActivity and closes the drawer. It does not check the
        // token.
        userLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main2Activity.this,UserActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawer(navigationView);
            }
        });
        toolbar.setTitle("");
        // After the switch, every selection closes the drawer and returns false, so the tapped
        // item is not marked as checked.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_wdzj: {
                        Intent intent = new Intent(Main2Activity.this, ZujiActivity.class);
                        startActivity(intent);
                    }
                        break;
                    case R.id.nav_qlhc: {
                        // Saves an empty footprint list; hides the dialog 1000 ms later.
                        showProgressDialog(Main2Activity.this);
                        Toast.makeText(Main2Activity.this, "缓存已清理", Toast.LENGTH_SHORT).show();
                        JSONArray array = new JSONArray();
                        MyApplication.mSharedPreferences.saveWodeZuji(array.toString());
                        // Posting on navigationView runs the hide on the main thread after the
                        // toast has been shown.
                        navigationView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                            }
                        }, 1000);
                    }
                        break;
                    case R.id.nav_yuyue: {
                        Intent intent = new Intent(Main2Activity.this, YuyueActivity.class);
                        startActivity(intent);
                    }
                        break;
                    case R.id.nav_bazhufk: {
                        Intent intent = new Intent(Main2Activity.this, OpinionActivity.class);
                        startActivity(intent);
                    }
                        break;
                    case R.id.nav_bszl: {
                        // Both text entries open TextActivity with the same two extra keys:
                        // "dataNamr" carries the page title and "dataVla" the body text from a
                        // string resource.
                        Intent intent = new Intent(Main2Activity.this, TextActivity.class);
                        intent.putExtra("dataNamr","服务协议");
                        intent.putExtra("dataVla",getResources().getString(R.string.app_yonghu));
                        startActivity(intent);
                    }
                        break;
                    case R.id.nav_gywm: {
                        Intent intent = new Intent(Main2Activity.this, GuanyuActivity.class);
                        startActivity(intent);
                    }
                        break;
                    case R.id.nav_jxkx: {
                        Intent intent = new Intent(Main2Activity.this, TextActivity.class);
                        intent.putExtra("dataNamr","隐私政策");
                        intent.putExtra("dataVla",getResources().getString(R.string.app_yinsi));
                        startActivity(intent);
                    }
                        break;
                    case R.id.nav_tuichu: {
                        // Logout overwrites the five stored user values with empty strings. The
                        // empty token is what onOptionsItemSelected and the booking tap treat as
                        // logged out.
                        MyApplication.mSharedPreferences.saveUserName("");
                        MyApplication.mSharedPreferences.saveUserID("");
                        MyApplication.mSharedPreferences.savePhone("");
                        MyApplication.mSharedPreferences.saveUserSex("");
                        MyApplication.mSharedPreferences.saveToken("");
                    }
                    break;
                    case R.id.nav_cancellation: {
                        // Index 0 is "注销" (deregister) and index 1 is "取消" (cancel). Only index 0
                        // sends a request.
                        BottomMenu.show(new String[]{"注销", "取消"})
                                .setMessage("请确认是否注销用户,注销后本app及本公司将不会储存您的任何个人信息既无法恢复!")
                                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                        switch (index) {
                                            case 0: {
                                                WaitDialog.show("提交中...");
                                                Map<String,Object> map = new HashMap<>();
                                                // Posts an empty parameter map to /user/delUser. On
                                                // success it clears the same five stored values as
                                                // logout; on failure the stored data is kept.
                                                RequestManager.getInstance(Main2Activity.this).executeRequest("/user/delUser", map, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {
                                                    @Override
                                                    public void next(ApiResponse<List<Map<String, Object>>> response) {
                                                        WaitDialog.dismiss();
                                                        if (response.isSuccess()) {
                                                            TipDialog.show("注销成功!", WaitDialog.TYPE.SUCCESS);
                                                            MyApplication.mSharedPreferences.saveUserName("");
                                                            MyApplication.mSharedPreferences.saveUserID("");
                                                            MyApplication.mSharedPreferences.savePhone("");
                                                            MyApplication.mSharedPreferences.saveUserSex("");
                                                            MyApplication.mSharedPreferences.saveToken("");
                                                        } else {
                                                            TipDialog.show("注销失败!", WaitDialog.TYPE.ERROR);
                                                        }
                                                    }

                                                    @Override
                                                    public void error(Throwable e) {
                                                        // Both the error path and the failed-response path
                                                        // dismiss the wait dialog before showing the error
                                                        // tip, so the two dialogs do not overlap.
                                                        WaitDialog.dismiss();
                                                        TipDialog.show("注销失败!", WaitDialog.TYPE.ERROR);
                                                    }

                                                    // Left empty because next and error already dismiss
                                                    // the wait dialog.
                                                    @Override
                                                    public void complete() {
                                                    }
                                                });
                                            }
                                            return false;
                                            case 1:
                                                break;
                                            default:
                                        }
                                        return false;
                                    }
                                });
                    }
                    break;
                    default:
                        break;
                }
                drawerLayout.closeDrawer(navigationView);
                return false;
            }
        });

        Map<String, Object> listMap = new HashMap<>();
        // Loads the course list. Every entry must carry all seven tyc* keys with non-null values,
        // because toString() is called on each lookup.
        RequestManager.getInstance(this).executeRequest("/bvxnfhgf/unauth/hjykghdg", listMap, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {
            @Override
            public void next(ApiResponse<List<Map<String, Object>>> response) {
                if (response.isSuccess()) {
                    List<Map<String, Object>> data = response.getData();
                    // An empty data list skips the loop, so neither showList nor dataList is
                    // touched and the RecyclerView keeps no adapter.
                    for (int i = 0; i < data.size(); i++) {
                        Map<String, Object> map = data.get(i);
                        // Each entry gets a freshly obtained Parcel, and its fields are then
                        // assigned directly from the response map.
                        KechengListData kechengListData = new KechengListData(Parcel.obtain());
                        kechengListData.kecheng_id = map.get("tycId").toString();
                        kechengListData.list_img = map.get("tycImg").toString();
                        kechengListData.list_title = map.get("tycKcName").toString();
                        kechengListData.list_val = map.get("tycKcJj").toString();
                        kechengListData.list_jiage = map.get("tycKcJg").toString();
                        kechengListData.list_kaike = map.get("tycKcKksj").toString();
                        kechengListData.list_kechang = map.get("tycKcMx").toString();
                        // Rebuilt from the full response on every pass, so after the loop it holds
                        // all entries. For example, with 3 entries it is replaced 3 times and ends
                        // with indexes 0 to 2, matching mKechengList.
                        dataList = new JSONArray(data);
                        mKechengList.add(kechengListData);
                        // Called once per entry, so 3 entries build 3 adapters in turn. The last
                        // one, created when mKechengList has all 3 items, is the one that stays
                        // attached.
                        showList(true, false);
                    }
                } else {
                    showToast("数据出错");
                }
            }

            @Override
            public void error(Throwable e) {
                // The progress dialog is hidden on both error and completion, so it cannot remain
                // after the request ends.
                hideProgressDialog();
            }

            @Override
            public void complete() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the token is empty, any options item, including the home icon, opens LoginActivity
        // instead of the drawer. Returning true marks the event as handled in both branches.
        if (MyApplication.mSharedPreferences.readToken().equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    drawerLayout.openDrawer(GravityCompat.START);
                    break;
            }
        }
        return true;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at time T shows the toast and stores T. A second press at
            // T+1500 finishes the activity, while a press at T+2500 shows the toast again and
            // stores T+2500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back, and back key-up events, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single handler serves the news entry and all twelve category tiles.
     */
    @OnClick({R.id.main_xinwen,R.id.mainBq, R.id.mainJs, R.id.mainWqiu, R.id.mainHx, R.id.mainPq, R.id.mainJj, R.id.mainQj, R.id.mainWq, R.id.mainGlq, R.id.mainLq, R.id.mainZq, R.id.mainPqang})
    public void onViewClicked(View view) {
        // Built before the switch and shared by the twelve category tiles, which differ only in
        // the "title" extra that KechengListActivity receives. The news entry uses its own intent
        // instead.
        Intent intent = new Intent(this,KechengListActivity.class);
        switch (view.getId()) {
            case R.id.main_xinwen:
                Intent intent1 = new Intent(this, NewsActivity.class);
                startActivity(intent1);
                break;
            case R.id.mainBq:
                intent.putExtra("title", "棒球课程");
                startActivity(intent);
                break;
            case R.id.mainJs:
                intent.putExtra("title", "健身课程");
                startActivity(intent);
                break;
            case R.id.mainWqiu:
                intent.putExtra("title", "羽毛球课程");
                startActivity(intent);
                break;
            case R.id.mainHx:
                intent.putExtra("title", "滑雪课程");
                startActivity(intent);
                break;
            case R.id.mainPq:
                intent.putExtra("title", "排球课程");
                startActivity(intent);
                break;
            case R.id.mainJj:
                intent.putExtra("title", "击剑课程");
                startActivity(intent);
                break;
            case R.id.mainQj:
                intent.putExtra("title", "拳击课程");
                startActivity(intent);
                break;
            case R.id.mainWq:
                intent.putExtra("title", "网球课程");
                startActivity(intent);
                break;
            case R.id.mainGlq:
                intent.putExtra("title", "橄榄球课程");
                startActivity(intent);
                break;
            case R.id.mainLq:
                intent.putExtra("title", "篮球课程");
                startActivity(intent);
                break;
            case R.id.mainZq:
                intent.putExtra("title", "足球课程");
                startActivity(intent);
                break;
            case R.id.mainPqang:
                intent.putExtra("title", "乒乓球课程");
                startActivity(intent);
                break;
        }
    }

    /**
     * vertical picks the orientation and reverse flips the order. The only call passes (true,
     * false): a top-to-bottom vertical list. Each call builds a new adapter and layout manager
     * over the same mKechengList.
     */
    private void showList(boolean vertical, boolean reverse) {
        mKechengListAdapter = new KechengListAdapter(this, mKechengList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        manager.setReverseLayout(reverse);
        myKechengList.setLayoutManager(manager);
        myKechengList.setAdapter(mKechengListAdapter);
        // The position passed in indexes dataList, which holds the same order as the mKechengList
        // the adapter was built from.
        mKechengListAdapter.setOnItemClickLitener(new KechengListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, KechengListAdapter.ViewName viewName, int position) {
                // A tap on any view other than the booking button opens the detail screen with
                // that course's JSON text and kecheng_type "1".
                if (view.getId() != R.id.list_yuyue) {
                    Intent intent = new Intent(Main2Activity.this, KechengXiangqingActivity.class);
                    try {
                        // If the position is outside dataList, the JSONException is caught and
                        // printed, and the screen still opens without the "kecheng" extra.
                        intent.putExtra("kecheng", dataList.getString(position));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("kecheng_type","1");
                    startActivity(intent);
                } else {
                    // Booking requires a non-empty token; otherwise the user is sent to
                    // LoginActivity and the course is not passed on.
                    if (MyApplication.mSharedPreferences.readToken().equals("")) {
                        Intent intent = new Intent(Main2Activity.this,LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Main2Activity.this, YuyueBaomingActivity.class);
                        try {
                            intent.putExtra("kecheng", dataList.getString(position));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    }
                }
            }

            // Long presses are accepted but do nothing.
            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

}
