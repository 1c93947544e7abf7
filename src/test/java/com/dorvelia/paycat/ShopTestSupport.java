package com.dorvelia.paycat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.view.BadgeView;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.my.MyIDCardActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.shopstub.ShopState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the paycat tests share. Each test runs under Robolectric against the shop stand-in, starts with nobody
 * logged in and with ButterKnife's clicks enabled; the helpers make the test's own users and rows in the
 * stand-in's state, log in, and click, type, read and drag on the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestSupport {

    @Before
    public void startServerWithNobodyLoggedIn() throws Exception {
        AppHost.startServer();
        Application.setUserid(null);
        Application.setLoginEntity(null);
        clicksEnabled();
    }

    /** Leaves ButterKnife's clicks enabled, and the network up, for the tests that follow. */
    @After
    public void enableClicksForTheNextTest() throws Exception {
        clicksEnabled();
        if (networkIsDown) {
            networkUp();
        }
    }

    /**
     * ButterKnife's click listeners ignore clicks until a runnable posted by the last click has run; Robolectric
     * drops that runnable when a test ends, so a click made at the end of an earlier test would block them all.
     */
    static void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request the app has sent is answered and its reply handled. */
    static void idleUntilAnswered() throws Exception {
        Field client = LoadDataUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(LoadDataUtil.getInstance())).dispatcher();
        assertTrue(AppHost.idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000));
        idle();
    }

    // ---- the network ----

    private static boolean networkIsDown;

    /** The network goes down: the shop stand-in stops, and its open connections with it. */
    static void networkDown() {
        AppHost.server().stop();
        networkIsDown = true;
    }

    /** The network is back: the stand-in starts again, on a new port that the proxy setting follows. */
    static void networkUp() throws Exception {
        System.setProperty("http.proxyPort", String.valueOf(AppHost.server().start(0)));
        networkIsDown = false;
    }

    // ---- own users and rows in the stand-in's state ----

    static ShopState state() {
        return AppHost.server().state();
    }

    /** A fresh user of the given grade in the server's state (password "pw" + id), not logged in. */
    static JSONObject newUser(String grade) {
        ShopState st = state();
        synchronized (st) {
            String id = st.nextId("users", "userid");
            JSONObject u = obj("userid", id, "user_login", "me" + id, "password", ShopState.md5("pw" + id),
                    "email", String.format("139%08d", Integer.parseInt(id)), "mail", "", "nickname", "Me" + id,
                    "gender", "M", "face", "", "usergroup_type", grade, "agencyInfo", obj("name", "", "phone", ""),
                    "integral", 0, "wallet", 0.0, "consumption", 0.0);
            st.table("users").add(u);
            return u;
        }
    }

    /** A new V0 user with this many credits, no wallet, one address with an ID card; logged in as LoginActivity does it. */
    static JSONObject newShopper(int integral) {
        JSONObject u = newUser("V0");
        u.put("integral", integral);
        String id = u.getString("userid");
        profileWithCard(id, "1390000" + id, "西湖路" + id + "号");
        String json = JSON.toJSONString(state().loginEntity(u));
        RuntimeEnvironment.getApplication().getSharedPreferences("lzb", Context.MODE_PRIVATE).edit()
                .putString("http://huamao.com.au/api/index.php/Home/Index/login", json)
                .putString("userId", id).putBoolean("is_login", true).commit();
        Application.setLoginEntity(JSON.parseObject(json, LoginEntity.class));
        Application.setUserid(id);
        return u;
    }

    /** An address of the user in 浙江省 杭州市, with an ID card and both its photos. */
    static JSONObject profileWithCard(String userid, String phone, String address) {
        return addRow("profiles", "profile_id", state().nextId("profiles", "profile_id"), "userid", userid,
                "consignee", "李四", "phone", phone, "province", "浙江省", "city", "杭州市", "address", address,
                "zipcode", "310000", "card", "330106198001011234", "img1", "/img/c1a.png", "img2", "/img/c1b.png",
                "status", 1);
    }

    /** Adds a row to a table of the server's state. */
    static JSONObject addRow(String table, Object... keysAndValues) {
        JSONObject row = obj(keysAndValues);
        addRows(table, Arrays.asList(row));
        return row;
    }

    /** Adds rows to a table of the server's state (a test that adds rows other tests may see removes them when done). */
    static void addRows(String table, List<JSONObject> rows) {
        synchronized (state()) {
            state().table(table).addAll(rows);
        }
    }

    static void removeRows(String table, List<JSONObject> rows) {
        synchronized (state()) {
            state().table(table).removeAll(rows);
        }
    }

    /** A cart line of the user; returns its item_id. */
    static String cartLine(JSONObject u, String productId, int amount) {
        synchronized (state()) {
            String id = state().nextId("cart", "item_id");
            addRow("cart", "item_id", id, "userid", u.getString("userid"), "product_id", productId, "parameter", "",
                    "amount", amount);
            return id;
        }
    }

    /**
     * An order of the user for amount x product, $8 freight, in this status and payment mode, to the user's first
     * address (blank without one); returns its orderid.
     */
    static String order(JSONObject u, int status, String payment, String productId, int amount) {
        ShopState s = state();
        synchronized (s) {
            JSONObject p = s.product(productId);
            List<JSONObject> profiles = s.findAll("profiles", "userid", u.getString("userid"));
            JSONObject profile = profiles.isEmpty() ? obj("profile_id", "", "consignee", "", "phone", "") : profiles.get(0);
            String id = s.nextId("orders", "orderid");
            double goods = p.getDoubleValue("price") * amount;
            s.table("orders").add(obj("orderid", id, "order_code", "20240102030405_" + id, "userid", u.getString("userid"),
                    "status", status, "payment", payment, "type", p.getString("is_direct_sell"), "profile_id", profile.getString("profile_id"),
                    "username", profile.getString("consignee"), "phone", profile.getString("phone"), "address", "浙江省-杭州市 西湖路",
                    "notes", "", "promotions", "0", "times", "2024-01-02 03:04:05", "subtotal", goods, "integral", 0.0, "credits", 0,
                    "freight", 8.0, "youhui", 0.0, "user_v", 0.0, "wallet_coupon", 0.0, "total", goods + 8.0,
                    "items", new JSONArray(Arrays.asList(obj("product_id", productId, "product", p.getString("product"),
                            "img", ShopState.img(p), "price", p.getDoubleValue("price"), "amount", amount, "parameter", ""))),
                    "tracking_number", status == 3 || status == 4 ? "HY" + id : "", "wuliu", status == 3 || status == 4 ? "HY Express" : "",
                    "agency_name", "", "agency_phone", ""));
            return id;
        }
    }

    static JSONObject orderRow(String orderid) {
        synchronized (state()) {
            return state().find("orders", "orderid", orderid);
        }
    }

    static List<JSONObject> cartOf(JSONObject u) {
        synchronized (state()) {
            return state().findAll("cart", "userid", u.getString("userid"));
        }
    }

    // ---- logging in ----

    /** Types the account and password into this login screen, clicks login and waits until the screen has closed. */
    static LoginActivity login(LoginActivity login, String account, String password) throws Exception {
        type(login, R.id.login_phone, account);
        type(login, R.id.login_pwd, password);
        click(login.findViewById(R.id.login_login));
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        return login;
    }

    /** Logs in through a newly opened LoginActivity. */
    static LoginActivity login(String account, String password) throws Exception {
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, password);
    }

    /** Logs a user made by newUser in through LoginActivity. */
    static void login(JSONObject user) throws Exception {
        login(user.getString("user_login"), "pw" + user.getString("userid"));
    }

    // ---- clicking, typing and reading on screens ----

    /** Clicks between idles of the main looper: ButterKnife ignores a click until the one before it has been idled away. */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** The screen started last from this one, which must be of the class given. */
    static Intent nextStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the view with this id and returns the screen it starts, which must be of the class given. */
    static Intent clickOpens(Activity from, int id, Class<?> screen) {
        click(from.findViewById(id));
        return nextStarted(from, screen);
    }

    /** Clicks a button of the support AlertDialog shown last, after checking its message. */
    static void answerDialog(String message, int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) d).getButton(which).performClick();
        idle();
    }

    /** Waits (10 s at most) until the latest toast says this text. */
    static void awaitToast(String text) throws InterruptedException {
        assertTrue(AppHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The user taps into the field (Robolectric keeps the activity's focused view in its shadow). */
    static void focus(Activity screen, EditText field) {
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
    }

    /** The texts the screen shows, one a line. */
    static String texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id, one outside list rows where there is one (rows may reuse the screen's ids). */
    static String text(View root, int id) {
        View outside = findOutsideLists(root, id);
        return ((TextView) (outside != null ? outside : root.findViewById(id))).getText().toString();
    }

    private static View findOutsideLists(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findOutsideLists(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the badge shown on this view, or null. */
    static String badgeOf(View target) {
        if (target == null) {
            return null;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BadgeView && child.getVisibility() == View.VISIBLE) {
                return ((BadgeView) child).getText().toString();
            }
        }
        return null;
    }

    /** The page fragment a FragmentPagerAdapter made for position i of the pager R.id.viewPager. */
    static Fragment page(FragmentActivity screen, int i) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    // ---- lists and fingers ----

    /** Rows of a list with a refresh header and a load-more footer (the stand-in XRecyclerView); -1 for no list yet. */
    static int rows(RecyclerView list) {
        return list == null ? -1 : list.getAdapter().getItemCount() - 2;
    }

    /** Scrolls to the end of the list and drags it up a little, as a finger does to load the next page. */
    static void loadMore(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idleUntil(() -> false, 200);
        drag(list, -150);
    }

    /** A load-more while the network is down: the list stops loading (the same page is asked for next); the network comes back. */
    static void loadMoreWhileTheNetworkIsDown(RecyclerView list) throws Exception {
        networkDown();
        loadMore(list);
        assertTrue(AppHost.idleUntil(() -> !AppHost.texts(list).contains("正在加载..."), 10000));
        networkUp();
    }

    /** A slow finger drag down the middle of the view by dy pixels (up when negative), slow enough not to fling. */
    static void drag(View view, int dy) throws InterruptedException {
        float x = view.getWidth() / 2f, y = dy > 0 ? 20 : view.getHeight() - 20;
        drag(view, x, y, x, y + dy, 5000);
        AppHost.idleUntil(() -> false, 300);
    }

    /** Drags from (x1, y1) to (x2, y2) in four steps, stepMillis apart. */
    static void drag(View view, float x1, float y1, float x2, float y2, long stepMillis) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1, 0);
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, i * stepMillis);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y2, 5 * stepMillis);
    }

    /** One touch event at (x, y), time ms after the finger went down; then runs what it posted. */
    static void touch(View view, int action, float x, float y, long time) {
        MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    // ---- codes sent by the server ----

    /** Waits until the screen shows the image code the server drew for this device key; returns the code. */
    static String imageCode(Activity screen, String deviceKey) throws InterruptedException {
        ImageView image = (ImageView) screen.findViewById(R.id.register_image);
        assertTrue(AppHost.idleUntil(() -> image.getDrawable() != null && state().captchas.containsKey(deviceKey), 10000));
        return state().captchas.get(deviceKey);
    }

    /** Clicks the button that asks for an SMS code, waits for the countdown the reply starts; returns the code sent. */
    static String smsCode(Activity screen, int buttonId, String phone) throws InterruptedException {
        TextView button = (TextView) screen.findViewById(buttonId);
        button.performClick();
        assertTrue(AppHost.idleUntil(() -> button.getText().toString().endsWith("s"), 10000));
        return state().codes.get(phone);
    }

    // ---- the ID card screen ----

    /** Taps the picture view, picks 拍照 in the dialog and answers the camera with a picture. */
    static void takePhoto(Activity a, int imageId, int color) throws Exception {
        click(a.findViewById(imageId));
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView items = (ListView) pick.findViewById(R.id.lv_select_pic);
        items.performItemClick(items.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    /** Waits until the upload started by a photo has been answered (its progress dialog is gone). */
    static void awaitUpload() throws Exception {
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /** Fills MyIDCardActivity opened with this intent (number and both photos), submits it and returns its result. */
    static Intent submitIdCard(Intent opened, String number) throws Exception {
        MyIDCardActivity card = Robolectric.buildActivity(MyIDCardActivity.class, opened).setup().get();
        type(card, R.id.et_card, number);
        takePhoto(card, R.id.iv_img1, Color.RED);
        awaitUpload();
        takePhoto(card, R.id.iv_img2, Color.BLUE);
        awaitUpload();
        click(card.findViewById(R.id.bt_commit));
        assertTrue(AppHost.idleUntil(card::isFinishing, 10000));
        assertEquals("身份信息提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(card).getResultCode());
        return shadowOf(card).getResultIntent();
    }
}
