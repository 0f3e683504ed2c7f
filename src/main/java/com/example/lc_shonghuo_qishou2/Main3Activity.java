/*
 * Main screen built on a four-tab bottom bar whose tabs host fragments; when readIsGuide is false
 * it starts YszcActivity and finishes. Tabs at positions 2 and 3 need a stored token. Without one,
 * the bar snaps back to numPage and LoginActivity is started for result with the tab index, which
 * onActivityResult reads back on success to open that tab. Pressing back twice within two seconds
 * closes the activity.
 */
package com.example.lc_shonghuo_qishou2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.ui.LoginActivity;
import com.example.lc_shonghuo_qishou2.ui.fragment.FenleiFragment;
import com.example.lc_shonghuo_qishou2.ui.fragment.MyFragment;
import com.example.lc_shonghuo_qishou2.ui.fragment.Shouye3Fragment;
import com.example.lc_shonghuo_qishou2.ui.fragment.YuyueFragment;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.hjm.bottomtabbar.BottomTabBar;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class Main3Activity extends MajorActivity {
    @BindView(R.id.navigation)
    public BottomTabBar navigation;

    @BindView(R.id.homeFrameLayout)
    public FrameLayout homeFrameLayout;

    private FragmentTransaction tx;

    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Last tab chosen that needs no login, so it is only ever 0 or 1; the bar returns to it when a
     * login-gated tab is refused.
     */
    int numPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_3);
        ButterKnife.bind(this);

        mainData();
    }

    public void mainData() {

        if (!MyApplication.mSharedPreferences.readIsGuide()) {
            startActivity(new Intent(Main3Activity.this,YszcActivity.class));
            finish();
        }

        // Image and font sizes pass through ScreenAdapterTools, so the values 70 and 12 are scaled
        // for the current screen; the order of the addTabItem calls fixes the positions 0 to 3
        // that the switch below tests.
        navigation
                .init(getSupportFragmentManager())
                .setImgSize(ScreenAdapterTools.getInstance().loadCustomAttrValue(70),
                        ScreenAdapterTools.getInstance().loadCustomAttrValue(70))
                .setFontSize(ScreenAdapterTools.getInstance().loadCustomAttrValue(12))
                .setChangeColor(ContextCompat.getColor(this, R.color.color1), Color.DKGRAY)
                .addTabItem("首页", R.drawable.main_home_selected, Shouye3Fragment.class)
                .addTabItem("分类", R.drawable.main_order_selected, FenleiFragment.class)
                .addTabItem("预约", R.drawable.wdyyue,YuyueFragment.class)
                .addTabItem("我的", R.drawable.main_user_selected, MyFragment.class)
                .isShowDivider(false)
                .setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
                    @Override
                    public void onTabChange(int position, String name, View view) {
                        switch (position) {
                            case 0:
                                numPage = position;
                                break;
                            case 1:
                                numPage = position;
                                break;
                            case 2:
                            case 3:
                                // these tabs require login; stay on the previous tab and open login
                                String tokenStr = MyApplication.mSharedPreferences.readToken();
                                if (tokenStr.equals("")) {
                                    // Reverting to numPage keeps the login-gated tab from staying
                                    // selected while the login screen is open.
                                    navigation.setCurrentTab(numPage);
                                    Intent intent = new Intent(Main3Activity.this, LoginActivity.class);
                                    // The tab index travels as a string extra, so position 3
                                    // becomes "3", and it comes back in the result so the right
                                    // tab can be opened after login.
                                    intent.putExtra("loginNum", String.valueOf(position));
                                    startActivityForResult(intent, 1);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Starts at 0, so the first back press always counts as more than 2000 ms after the last one
     * and only shows the hint.
     */
    private long exitTime = 0;

    /**
     * Example: a back press at 10000 ms shows the hint and stores 10000; another at 11500 ms is
     * 1500 ms later, not over 2000, so the activity finishes, while one at 12500 ms would show the
     * hint again.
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
            // Returning true consumes the back press, so the default back handling does not run
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when a gated tab opened LoginActivity; a login that does
        // not return RESULT_OK leaves the bar on numPage.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                int   backData=Integer.valueOf(data.getStringExtra("loginNum"));
                navigation.setCurrentTab(backData);
            }
        }

    }

}
