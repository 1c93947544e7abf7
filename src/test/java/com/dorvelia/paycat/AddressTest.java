/*
 * Drives the address screens through their views in Robolectric tests, then compares the outcome
 * with the rows returned by state().find and findAll. The static helpers chain screens by hand: a
 * tap returns the Intent the activity would start, and the test builds the next activity from that
 * Intent, so each step can assert which screen comes next. pickRegion walks from the province list
 * to a city or county list, then hands the final Intent to the edit screen that is already
 * running. The class-wide h1600dp qualifier gives a tall screen, so the rows the tests tap are
 * laid out as ListView children, which getChildAt needs.
 */
package com.dorvelia.paycat;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.address.SelectCityActivity;
import com.dorvelia.paycat.activity.address.SelectCountyActivity;
import com.dorvelia.paycat.activity.address.SelectProvinceActivity;
import com.dorvelia.paycat.activity.my.MyAddressActivity;
import com.dorvelia.paycat.activity.my.MyEditAddressActivity;
import com.dorvelia.paycat.activity.my.MyIDCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses: list, delete, add and edit with the region picker. */
@Config(qualifiers = "h1600dp")
public class AddressTest extends ShopTestSupport {

    static MyAddressActivity openList(int rows) throws Exception {
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_address);
        // Waits with AppHost.idleUntil, under a limit of 10000, until the adapter holds exactly
        // rows items; a wrong count fails the assert instead of returning the screen.
        assertTrue(AppHost.idleUntil(() -> lv.getAdapter().getCount() == rows, 10000));
        return list;
    }

    /** Taps row i of the list view of a screen and returns the screen it starts. */
    static Intent tapRow(Activity a, int listId, int i) {
        idle();
        ListView lv = (ListView) a.findViewById(listId);
        // getChildAt(i) only reaches rows that are laid out, so i must be an on-screen row; i
        // serves as both position and id.
        lv.performItemClick(lv.getChildAt(i), i, i);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Presses row i of a list view for a second. */
    static void longPress(ListView lv, int i) {
        View row = lv.getChildAt(i);
        // Touches at x = 20 in the vertical middle of the row and advances the main looper one
        // second between down and up, past the long-press timeout. The 0 and 1000 passed to touch
        // match that gap.
        float y = row.getTop() + row.getHeight() / 2f;
        touch(lv, MotionEvent.ACTION_DOWN, 20, y, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(lv, MotionEvent.ACTION_UP, 20, y, 1000);
    }

    /** Picks a region from SelectProvinceActivity on and hands the result to the singleTask edit screen. */
    static void pickRegion(ActivityController<MyEditAddressActivity> edit, int province, Class<? extends Activity> second,
                           int row) throws Exception {
        Intent next = clickOpens(edit.get(), R.id.tv_address, SelectProvinceActivity.class);
        SelectProvinceActivity provinces = Robolectric.buildActivity(SelectProvinceActivity.class, next).setup().get();
        // Waits until the province list (arrayList) is loaded before tapping a row.
        assertTrue(AppHost.idleUntil(() -> provinces.arrayList != null, 10000));
        next = tapRow(provinces, R.id.lv_province, province);
        // The province chosen decides the second picker: the tests expect SelectCityActivity for
        // rows 0 and 1 and SelectCountyActivity for row 4.
        assertEquals(second.getName(), next.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(second, next).setup().get();
        next = tapRow(picker, R.id.lv_province, row);
        assertEquals(MyEditAddressActivity.class.getName(), next.getComponent().getClassName());
        // Delivers the result to the caller's existing edit screen, so fields typed before the
        // pick are still there when it saves.
        edit.newIntent(next);
    }

    @Test
    public void listShowsTheAddressesAndOpensThemForEditing() throws Exception {
        JSONObject u = newUser("V0");
        JSONObject p = profileWithCard(u.getString("userid"), "13911112222", "西湖路1号");
        login(u);
        MyAddressActivity list = openList(1);
        assertEquals("我的收货地址", text(list, R.id.tv_titles));
        // Only the phone and detail address are passed in, so the consignee name and the province
        // and city in this row come from profileWithCard.
        assertTrue(texts(list).contains("李四\n13911112222\n浙江省-杭州市 西湖路1号"));
        Intent edit = tapRow(list, R.id.lv_address, 0);
        assertEquals(MyEditAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEdit", false));
        assertEquals(p.getString("profile_id"), edit.getStringExtra("profile_id"));
        // The add button opens the same screen with isEdit false; the default true makes a missing
        // extra fail the assert.
        assertTrue(!clickOpens(list, R.id.iv_right, MyEditAddressActivity.class).getBooleanExtra("isEdit", true));
    }

    @Test
    public void longPressDeletesAnAddressAfterConfirming() throws Exception {
        JSONObject u = newUser("V0");
        String id = u.getString("userid");
        profileWithCard(id, "13911112222", "西湖路1号");
        JSONObject second = profileWithCard(id, "13911112222", "西湖路1号");
        login(u);
        MyAddressActivity list = openList(2);
        ListView lv = (ListView) list.findViewById(R.id.lv_address);

        longPress(lv, 1);
        answerDialog("确定删除收货地址吗？", DialogInterface.BUTTON_NEGATIVE);
        AppHost.settle(list);
        // After answering the negative button, both rows must still be there.
        assertEquals(2, lv.getAdapter().getCount());

        longPress(lv, 1);
        answerDialog("确定删除收货地址吗？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.idleUntil(() -> lv.getAdapter().getCount() == 1, 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> left = state().findAll("profiles", "userid", id);
        assertEquals(1, left.size());
        // Compares references: the remaining profile is not the second one created, so
        // long-pressing row 1 removed that profile.
        assertTrue(left.get(0) != second);
    }

    @Test
    public void addAnAddressWithRegionAndIdCard() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyAddressActivity list = openList(0);
        Intent add = clickOpens(list, R.id.iv_right, MyEditAddressActivity.class);
        ActivityController<MyEditAddressActivity> ec = Robolectric.buildActivity(MyEditAddressActivity.class, add).setup();
        MyEditAddressActivity edit = ec.get();
        assertEquals("添加收货地址", text(edit, R.id.tv_titles));
        type(edit, R.id.et_name, "王五");
        type(edit, R.id.et_phone, "13922223333");
        type(edit, R.id.et_address_detail, "科技园2号");
        type(edit, R.id.et_postal, "518000");
        pickRegion(ec, 0, SelectCityActivity.class, 1);
        assertEquals("广东省-深圳市", text(edit, R.id.tv_address));

        Intent idCard = clickOpens(edit, R.id.tv_id, MyIDCardActivity.class);
        Intent result = submitIdCard(idCard, "44030119900101123X");
        // Returns the ID-card screen's result with code 200; its data extra is later used as the
        // profile_id for finding the saved row.
        shadowOf(edit).receiveResult(idCard, 200, result);
        assertEquals("已填写", text(edit, R.id.tv_id));

        click(edit.findViewById(R.id.tv_right));
        // The edit screen finishes once the save succeeds; only then are the toast and the stored
        // profile checked.
        assertTrue(AppHost.idleUntil(edit::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject p = state().find("profiles", "profile_id", result.getStringExtra("data"));
        assertEquals(u.getString("userid"), p.getString("userid"));
        // Joins all saved fields with spaces, so a single assert shows every mismatch at once.
        assertEquals("王五 13922223333 广东省 深圳市 科技园2号 518000 44030119900101123X",
                String.join(" ", p.getString("consignee"), p.getString("phone"), p.getString("province"),
                        p.getString("city"), p.getString("address"), p.getString("zipcode"), p.getString("card")));
    }

    @Test
    public void editAnAddressAndPickAMunicipalityDistrict() throws Exception {
        JSONObject u = newUser("V0");
        JSONObject p = profileWithCard(u.getString("userid"), "13911112222", "西湖路1号");
        login(u);
        Intent open = tapRow(openList(1), R.id.lv_address, 0);
        ActivityController<MyEditAddressActivity> ec = Robolectric.buildActivity(MyEditAddressActivity.class, open).setup();
        MyEditAddressActivity edit = ec.get();
        // The region label is filled in after the screen opens, so the test waits for it before
        // checking the other fields.
        assertTrue(AppHost.idleUntil(() -> "浙江省-杭州市".equals(text(edit, R.id.tv_address)), 10000));
        assertEquals("编辑收货地址", text(edit, R.id.tv_titles));
        assertEquals("李四", text(edit, R.id.et_name));
        assertEquals("已填写", text(edit, R.id.tv_id));

        type(edit, R.id.et_name, "李四四");
        pickRegion(ec, 4, SelectCountyActivity.class, 2);
        assertEquals("北京市-朝阳区", text(edit, R.id.tv_address));
        removeRows("users", Arrays.asList(u));  // the account is gone on the server: the save is refused
        click(edit.findViewById(R.id.tv_right));
        awaitToast("请先登录");
        assertTrue(!edit.isFinishing());
        addRows("users", Arrays.asList(u));
        click(edit.findViewById(R.id.tv_right));
        assertTrue(AppHost.idleUntil(edit::isFinishing, 10000));
        // p is the object profileWithCard returned, and the saved changes show up in it directly;
        // the detail address keeps its old value.
        assertEquals("李四四 北京市 朝阳区 西湖路1号", String.join(" ", p.getString("consignee"), p.getString("province"),
                p.getString("city"), p.getString("address")));
    }

    @Test
    public void saveChecksEachFieldAndTheIdCardInTurn() throws Exception {
        login(newUser("V0"));
        ActivityController<MyEditAddressActivity> ec = Robolectric.buildActivity(MyEditAddressActivity.class).setup();
        MyEditAddressActivity edit = ec.get();
        // Each click must stop at the next missing field in this order. After each toast the test
        // fills that field, so the following click gets one step further.
        String[] toasts = {"请输入收货人姓名", "请输入电话号码", "请选择地区", "请输入详细地址！", "请输入身份证信息"};
        // Entry 2 is never typed: the region comes from pickRegion. The ID card (i = 4) is never
        // filled, so the last click is refused too.
        int[] fields = {R.id.et_name, R.id.et_phone, 0, R.id.et_address_detail};
        for (int i = 0; i < toasts.length; i++) {
            click(edit.findViewById(R.id.tv_right));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i == 2) {
                pickRegion(ec, 1, SelectCityActivity.class, 0);
            } else if (i < fields.length) {
                // The phone gets a real number, while "x" is enough for the name and the detail
                // address.
                type(edit, fields[i], i == 1 ? "13933334444" : "x");
            }
        }
        assertTrue(!edit.isFinishing());
        // No other screen was started, since all five clicks were refused.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
