/*
 * Robolectric tests that drive the app's screens end to end against a local Server on port 8090,
 * created before each test and stopped after it. Helpers start activities, read the next started
 * intent, search view trees by type, and wait for OkHttp calls by polling the RequestManager
 * client's dispatcher while running the main looper. Setup marks the guide as seen, so home
 * screens open directly unless a test clears that flag. The tests cover consent, back handling,
 * course lists and footprints, categories, login and logout, bookings, feedback, news paging and
 * text pages.
 */
package com.example.lc_shonghuo_qishou2;

import static com.example.lc_shonghuo_qishou2.MyApplication.mSharedPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.*;
import com.example.lc_shonghuo_qishou2.ui.fragment.MyFragment;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.TextActivity;
import com.google.android.material.navigation.NavigationView;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The three launcher homes; tests loop over these where the homes share behaviour.
     */
    static final List<Class<? extends Activity>> HOMES = Arrays.asList(Main2Activity.class, Main3Activity.class, Main4Activity.class);
    Server server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server. The failing-server test stops this one and creates a new
        // one in finally, so stopServer always has a server to stop.
        server = new Server(8090);
        // Without this flag every home redirects to YszcActivity, as the consent test shows.
        mSharedPreferences.saveIsGuide(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, and runs due main-looper tasks
     * on each pass so callbacks posted from network threads are delivered. The final assert fails
     * the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(int seconds) {
        // idleFor advances Robolectric's paused main-looper clock by the given seconds and runs
        // the tasks due by then. idle(0) runs only tasks already due, and idle(2) lets two-second
        // delayed actions finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Pops the next recorded started intent, which is kept once for the whole app, so reading
        // it through one activity also catches intents started by other activities. A missing
        // intent compares as null and fails the assert.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: returns the view itself if it matches, otherwise the first match among its
        // children in order, or null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T find(Activity activity, Class<T> type) {
        // Searches only inside the content frame of the activity.
        return find(activity.findViewById(android.R.id.content), type);
    }

    static int loaded(RecyclerView list) throws InterruptedException {
        // Reads RequestManager's private client by reflection and waits until its dispatcher has
        // no running or queued calls. It then idles once so the posted callbacks run, and returns
        // -1 when the list has no adapter.
        OkHttpClient client = ReflectionHelpers.getField(RequestManager.getInstance(list.getContext()), "client");
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        idle(0);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // A measure and a layout at 1080 by 4000 pixels make the RecyclerView create and bind
        // holders. Without them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(NavigationView drawer, int item) {
        // performIdentifierAction handles the item as a user selection, so the NavigationView's
        // item listener runs.
        drawer.getMenu().performIdentifierAction(item, 0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Logs in with loginNum "3"; returns once answered. */
    static LoginActivity login(String password) throws InterruptedException {
        // Phone 13800000000 is filled in with the given password. A loginNum of "3" is expected to
        // come back in the result intent.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("loginNum", "3"));
        ((EditText) login.findViewById(R.id.form_1)).setText("13800000000");
        ((EditText) login.findViewById(R.id.form_2)).setText(password);
        // Cleared so that the wait below only sees a toast from this attempt.
        ShadowToast.reset();
        login.findViewById(R.id.form_ok).performClick();
        // Returns when the screen finishes, which happens on success, or when any toast appears,
        // which happens on a refusal.
        waitFor(() -> login.isFinishing() || getTextOfLatestToast() != null);
        return login;
    }

    /** The drawer only slides while the screen draws: has its slide open begun? */
    static boolean opening(DrawerLayout drawer) {
        // mLeftDragger is DrawerLayout's private helper for the left drawer. STATE_SETTLING means
        // the opening slide has started; with no frames drawn, it never completes.
        ViewDragHelper dragger = ReflectionHelpers.getField(drawer, "mLeftDragger");
        return dragger.getViewDragState() == ViewDragHelper.STATE_SETTLING;
    }

    // Privacy consent and leaving the home screens

    @Test
    public void consentComesFirstAndAgreeOpensTheLauncherHome() {
        // With the flag cleared, each home starts YszcActivity and finishes itself.
        mSharedPreferences.saveIsGuide(false);
        for (Class<? extends Activity> screen : HOMES) {
            Activity home = start(screen, null);
            next(home, YszcActivity.class);
            assertTrue(home.isFinishing());
        }
        // The flag is still false before the second press, so the negative button must not set it.
        // Both buttons finish the consent screen.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            YszcActivity yszc = start(YszcActivity.class, null);
            assertFalse(mSharedPreferences.readIsGuide());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle(0);
            assertTrue(yszc.isFinishing());
        }
        // After agreeing, Main4 starts Main2Activity and starts nothing else.
        Main4Activity home = start(Main4Activity.class, null);
        next(home, Main2Activity.class);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
        // The first press opens a two-second window. After sleeping 2.1 s the second press only
        // opens a new window, and a third press at once finishes the home.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (Class<? extends Activity> screen : HOMES) {
            Activity home = start(screen, null);
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            Thread.sleep(2100);
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(home.isFinishing());
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(home.isFinishing());
        }
    }

    // Courses

    @Test
    public void aFailedAnswerToastsAndLeavesTheList() throws Exception {
        server.stop();
        // Replaces the normal server with one that answers every path with the 12-byte body
        // {"code":500}; the header length matches the body exactly.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 12);
            exchange.getResponseBody().write("{\"code\":500}".getBytes());
            exchange.close();
        });
        failing.start();
        try {
            Main4Activity news = start(Main4Activity.class, null);
            loaded(news.mNewsList);
            assertEquals("数据出错", getTextOfLatestToast());
            // A load-more after a failed first page must keep pageNum at 1 and end the loading
            // state.
            assertTrue(news.refreshLayout.autoLoadMore(0));
            idle(2);
            loaded(news.mNewsList);
            idle(2);
            assertEquals(1, news.pageNum);
            assertFalse(news.refreshLayout.isLoading());
            ShadowToast.reset();
            Main2Activity home = start(Main2Activity.class, null);
            waitFor(() -> "数据出错".equals(getTextOfLatestToast()));
            // Main2 never sets an adapter when its answer fails.
            assertNull(home.myKechengList.getAdapter());
        } finally {
            failing.stop(0);
            server = new Server(8090);
        }
    }

    @Test
    public void coursesListInOrderAndADetailIsOneFootprintNewestFirstUntilClearCache() throws Exception {
        Main2Activity home = start(Main2Activity.class, null);
        // The server holds four courses, and row 3 is 羽毛球基础.
        assertEquals(4, loaded(home.myKechengList));
        assertEquals("羽毛球基础", text(row(home.myKechengList, 3), R.id.list_title));
        // Opening positions 1, 0 and 1 records two footprints, not three. Position 1 is opened
        // again last, so it comes first, as the click on row 0 below shows.
        for (int position : new int[]{1, 0, 1}) {
            row(home.myKechengList, position).performClick();
            KechengXiangqingActivity detail = start(KechengXiangqingActivity.class, next(home, KechengXiangqingActivity.class));
            assertEquals(position == 1 ? "篮球进阶" : "篮球入门", text(detail.findViewById(android.R.id.content), R.id.list_title));
        }
        RecyclerView zuji = find(start(ZujiActivity.class, null), RecyclerView.class);
        assertEquals(2, zuji.getAdapter().getItemCount());
        row(zuji, 0).performClick();
        // The footprint keeps the same JSON text the list sent, so the extra equals dataList entry
        // 1.
        assertEquals(home.dataList.getString(1), next(home, KechengXiangqingActivity.class).getStringExtra("kecheng"));

        tap(home.navigationView, R.id.nav_qlhc);
        // Clearing the cache stores an empty JSON array, "[]", rather than an empty string.
        assertEquals("[]", mSharedPreferences.readWodeZuji());
    }

    @Test
    public void categoriesListOnlyTheirCourses() throws Exception {
        // Football is opened from Main2's tile, table tennis from Main4's drawer, and basketball
        // from the NavigationView in Main3's second tab.
        Main2Activity main2 = start(Main2Activity.class, null);
        main2.findViewById(R.id.mainZq).performClick();
        Intent zuqiu = next(main2, KechengListActivity.class);
        Main4Activity main4 = start(Main4Activity.class, null);
        tap(main4.navigationView, R.id.nav_ppang);
        Intent pingpang = next(main4, KechengListActivity.class);
        Main3Activity main3 = start(Main3Activity.class, null);
        // Waiting for Main3's first tab to load keeps that request from overlapping the counts
        // below.
        assertEquals(4, loaded(find(main3, RecyclerView.class)));
        main3.navigation.setCurrentTab(1);
        tap(find(main3.navigation, NavigationView.class), R.id.nav_lqiu);
        Intent lanqiu = next(main3, KechengListActivity.class);

        // The expected course counts are football 1, table tennis 0 and basketball 2. Each list
        // screen's title must equal the extra it was opened with.
        int[] expected = {1, 0, 2};
        Intent[] opened = {zuqiu, pingpang, lanqiu};
        for (int i = 0; i < 3; i++) {
            KechengListActivity list = start(KechengListActivity.class, opened[i]);
            assertEquals(opened[i].getStringExtra("title"), list.getTitle());
            assertEquals(expected[i], loaded(find(list, RecyclerView.class)));
        }
        // No load in this test may end in an error toast.
        assertNull(getTextOfLatestToast());
    }

    // Accounts

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordsThenStoresTheUser() throws Exception {
        // An empty password is refused before any request is sent. A wrong password keeps the
        // screen open and leaves the token empty.
        login("");
        assertEquals("请输入手机号和密码", getTextOfLatestToast());
        assertFalse(login("654321").isFinishing());
        assertEquals("手机号或密码错误", getTextOfLatestToast());
        assertEquals("", mSharedPreferences.readToken());

        LoginActivity login = login("123456");
        // A successful login returns RESULT_OK with loginNum echoed back, stores the user's name
        // and saves a non-empty token.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("3", shadowOf(login).getResultIntent().getStringExtra("loginNum"));
        assertEquals("张三", mSharedPreferences.readUserName());
        assertFalse(mSharedPreferences.readToken().isEmpty());
    }

    @Test
    public void main3GuardedTabAsksForLoginThenOpens() throws Exception {
        Main3Activity home = start(Main3Activity.class, null);
        // Tab 3 requires a login. Without one, the tab bar asks LoginActivity with loginNum "3"
        // and does not show MyFragment yet.
        home.navigation.setCurrentTab(3);
        Intent login = next(home, LoginActivity.class);
        assertEquals("3", login.getStringExtra("loginNum"));
        assertFalse(home.getSupportFragmentManager().getFragments().get(0) instanceof MyFragment);

        login("123456");
        // The login intent is reused as the result data. RESULT_OK makes Main3 show MyFragment,
        // filled with the stored user.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, login);
        MyFragment my = (MyFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals("姓名：张三\n手机号：13800000000\n性别：男", text(my.getView(), R.id.form_title));
    }

    @Test
    public void main2HomeButtonOpensLoginOrTheDrawerAndTheUserPageLogsOut() throws Exception {
        Main2Activity home = start(Main2Activity.class, null);
        // Without a token the home button opens login. After logging in, the same button starts
        // opening the drawer.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        next(home, LoginActivity.class);
        login("123456");
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(opening(home.drawerLayout));

        home.navigationView.getHeaderView(0).findViewById(R.id.user_ll).performClick();
        UserActivity user = start(UserActivity.class, next(home, UserActivity.class));
        // The user page's button logs out and redraws its text with empty values.
        user.findViewById(R.id.form_ok).performClick();
        assertEquals("", mSharedPreferences.readToken());
        assertEquals("姓名：\n手机号：\n性别：", text(user.findViewById(android.R.id.content), R.id.form_title));
    }

    @Test
    public void main4TopBarOpensLoginOrMyPageAndTheDrawer() {
        Main4Activity home = start(Main4Activity.class, null);
        home.findViewById(R.id.qmui_tab_segment_item_id).performClick();
        next(home, LoginActivity.class);
        // With any token text stored, the top bar here opens My2Activity instead of login.
        mSharedPreferences.saveToken("token");
        home.findViewById(R.id.qmui_tab_segment_item_id).performClick();
        next(home, My2Activity.class);
        home.findViewById(R.id.image_grid).performClick();
        assertTrue(opening(home.drawerLayout));
    }

    @Test
    public void logoutClearsTheUserAndCancellationForgetsTheAccount() throws Exception {
        login("123456");
        Main2Activity home = start(Main2Activity.class, null);
        // The logout item clears both the token and the phone.
        tap(home.navigationView, R.id.nav_tuichu);
        assertEquals("", mSharedPreferences.readToken());
        assertEquals("", mSharedPreferences.readPhone());

        login("123456");
        tap(home.navigationView, R.id.nav_cancellation);
        // The cancellation menu is a DialogX BottomMenu, and its item listener is called directly
        // with "注销" at index 0. Once the account is gone, logging in again is refused.
        BottomMenu menu = (BottomMenu) BaseDialog.getRunningDialogList().get(0);
        OnMenuItemClickListener<BottomMenu> listener = ReflectionHelpers.getField(menu, "onMenuItemClickListener");
        listener.onClick(menu, "注销", 0);
        waitFor(() -> mSharedPreferences.readToken().isEmpty());
        assertEquals("注销成功!", WaitDialog.getMessage());
        login("123456");
        assertEquals("手机号或密码错误", getTextOfLatestToast());
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        // A token the server does not know makes the bookings request fail, so the list shows zero
        // rows and the login toast.
        mSharedPreferences.saveToken("unknown");
        assertEquals(0, loaded(find(start(YuyueActivity.class, null), RecyclerView.class)));
        assertEquals("请先登录", getTextOfLatestToast());
    }

    // Bookings and feedback

    static void book(Intent intent) throws InterruptedException {
        // The form is prefilled with the stored name. Emptying it must be refused, and a filled
        // form must finish after submitting.
        YuyueBaomingActivity form = start(YuyueBaomingActivity.class, intent);
        EditText name = form.findViewById(R.id.form_1);
        assertEquals("张三", name.getText().toString());
        name.setText("");
        form.findViewById(R.id.form_ok).performClick();
        assertEquals("请填写姓名和手机号", getTextOfLatestToast());
        name.setText("张三");
        form.findViewById(R.id.form_ok).performClick();
        waitFor(form::isFinishing);
    }

    @Test
    public void bookingsFromTwoCoursesShowInBothBookingLists() throws Exception {
        Main2Activity home = start(Main2Activity.class, null);
        loaded(home.myKechengList);
        // Booking requires login: the first tap opens LoginActivity, and the tap after logging in
        // opens the booking form.
        row(home.myKechengList, 0).findViewById(R.id.list_yuyue).performClick();
        next(home, LoginActivity.class);
        login("123456");
        row(home.myKechengList, 0).findViewById(R.id.list_yuyue).performClick();
        book(next(home, YuyueBaomingActivity.class));
        // The second booking, for course 2, goes through the detail screen's booking button
        // instead of the list.
        Intent course = new Intent().putExtra("kecheng", home.dataList.getString(2));
        start(KechengXiangqingActivity.class, course).findViewById(R.id.list_yuyue).performClick();
        book(next(home, YuyueBaomingActivity.class));

        // The bookings screen and Main3's third tab each list both bookings.
        assertEquals(2, loaded(find(start(YuyueActivity.class, null), RecyclerView.class)));
        Main3Activity main3 = start(Main3Activity.class, null);
        main3.navigation.setCurrentTab(2);
        assertEquals(2, loaded(find(main3, RecyclerView.class)));
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() throws Exception {
        login("123456");
        OpinionActivity opinion = start(OpinionActivity.class, null);
        // Empty feedback is refused. The accepted text becomes the only entry the server records.
        opinion.findViewById(R.id.form_ok).performClick();
        assertEquals("请输入反馈内容", getTextOfLatestToast());
        ((EditText) opinion.findViewById(R.id.form_1)).setText("希望增加周末的课程");
        opinion.findViewById(R.id.form_ok).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(Arrays.asList("希望增加周末的课程"), server.opinions);
    }

    // News and texts

    static void opensNews(Activity screen, View row, int number) {
        row.performClick();
        WebActivity web = start(WebActivity.class, next(screen, WebActivity.class));
        // Each news row opens WebActivity on the server's page for its 1-based number, e.g. row 1
        // opens /news/2.
        assertEquals("http://localhost:8090/news/" + number, shadowOf(find(web, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void main4PagesNewsUntilMaxPageAndRefreshStartsOver() throws Exception {
        Main4Activity home = start(Main4Activity.class, null);
        // A page holds five items, and two load-mores reach 10 and then 15 rows. After that the
        // footer is in its no-more-data state.
        assertEquals(5, loaded(home.mNewsList));
        for (int rows : new int[]{10, 15}) {
            assertTrue(home.refreshLayout.autoLoadMore(0));
            // idle(2) lets the refresh layout's timed steps finish before and after each load.
            idle(2);
            waitFor(() -> home.mNewsList.getAdapter().getItemCount() == rows);
            idle(2);
        }
        assertTrue(ReflectionHelpers.getField(home.refreshLayout, "mFooterNoMoreData"));
        // A refresh returns to the first page of five rows.
        assertTrue(home.refreshLayout.autoRefresh(0));
        idle(2);
        waitFor(() -> home.mNewsList.getAdapter().getItemCount() == 5);
        opensNews(home, row(home.mNewsList, 1), 2);
        // Calling onResume again reloads the list, and it still shows five rows, not ten.
        home.onResume();
        assertEquals(5, loaded(home.mNewsList));
    }

    @Test
    public void newsTileOpensTheNewsList() throws Exception {
        Main2Activity home = start(Main2Activity.class, null);
        // The news tile opens NewsActivity, whose first page has five rows; row 0 opens news 1.
        home.findViewById(R.id.main_xinwen).performClick();
        NewsActivity news = start(NewsActivity.class, next(home, NewsActivity.class));
        assertEquals(5, loaded(find(news, RecyclerView.class)));
        opensNews(news, row(find(news, RecyclerView.class), 0), 1);
    }

    @Test
    public void drawerOpensThePrivacyPolicyAndAbout() {
        Main2Activity home = start(Main2Activity.class, null);
        // The privacy item opens TextActivity titled 隐私政策 with the app_yinsi string as its body.
        // The about item opens GuanyuActivity showing the app name and version text.
        tap(home.navigationView, R.id.nav_jxkx);
        TextActivity text = start(TextActivity.class, next(home, TextActivity.class));
        assertEquals("隐私政策", text.getTitle());
        assertEquals(text.getString(R.string.app_yinsi), find(text, TextView.class).getText().toString());
        tap(home.navigationView, R.id.nav_gywm);
        assertEquals("运动课程\n版本 1.0", find(start(GuanyuActivity.class, next(home, GuanyuActivity.class)), TextView.class).getText().toString());
    }
}
