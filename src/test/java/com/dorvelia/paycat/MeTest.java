/*
 * Drives the Me tab of MainActivity and the screens reached from it under Robolectric. Each test
 * first seeds users, favourites, cart lines, orders and log rows, then logs in, so the screens
 * find the session when they start. It then builds an activity and waits with AppHost.idleUntil
 * until data loaded in the background shows on screen. Finally it checks texts, visibility,
 * started intents, toasts and the rows left in state(). The paging checks fail one load on purpose
 * before the real one, to show that a failed page can be asked for again.
 */
package com.dorvelia.paycat;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.my.MyAddressActivity;
import com.dorvelia.paycat.activity.my.MyCollectActivity;
import com.dorvelia.paycat.activity.my.MyCreditActivity;
import com.dorvelia.paycat.activity.my.MyCreditDetailActivity;
import com.dorvelia.paycat.activity.my.MyGradeActivity;
import com.dorvelia.paycat.activity.my.MyOrderActivity;
import com.dorvelia.paycat.activity.my.MySettingActivity;
import com.dorvelia.paycat.activity.my.MyWalletActivity;
import com.dorvelia.paycat.activity.my.MyYouHuiQuanActivity;
import com.dorvelia.paycat.activity.my.userdata.UserDataActivity;
import com.dorvelia.paycat.activity.order.AddDiscountActivity;
import com.dorvelia.paycat.activity.order.DiscountActivity;
import com.dorvelia.paycat.base.Application;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab and the screens it opens: grade, credits, wallet, coupons, favourites; and the coupon screen
 * DiscountActivity. A tall screen, so that the rows under a list's header are laid out.
 */
@Config(qualifiers = "h1600dp")
public class MeTest extends ShopTestSupport {

    @Test
    public void meTabShowsTheSummaryAndOpensItsShortcuts() throws Exception {
        // The grade code given to newUser comes back on screen, as the grade tests below show with
        // "当前等级V1", so the grade label asserted here depends on V2.
        JSONObject u = newUser("V2");
        String id = u.getString("userid");
        // One favourite, one cart line of quantity 3 and one order with status 1 give the counts 1
        // and 3 and the unpaid badge 1 checked below.
        addRow("collections", "item_id", state().nextId("collections", "item_id"), "userid", id, "product_id", "101");
        cartLine(u, "102", 3);
        order(u, 1, "1", "101", 1);
        login(u);

        // Extra type 2 is how every MainActivity in this file is opened onto the Me tab.
        Intent me = new Intent(Application.getInstance(), MainActivity.class).putExtra("type", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, me).setup().get();
        // The summary arrives in the background. The test waits until the favourites count reads
        // 1, then reads the other fields without waiting again.
        assertTrue(AppHost.idleUntil(() -> "1".equals(text(main, R.id.tv_collect_number)), 10000));
        assertEquals("3", text(main, R.id.tv_gowuche_number));
        assertEquals("Me" + id, text(main, R.id.tv_nickname));
        assertEquals("金卡会员(97折)", text(main, R.id.tv_grade));
        assertEquals("1", badgeOf(main.findViewById(R.id.tv_daifukuan)));
        // The login prompt stays hidden because login(u) ran before setup.
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());

        // Every shortcut is clicked on the same activity. The last three calls return the started
        // Intent so its extras can be checked: the favourites title, order tab 1 for unpaid, and
        // the web page title.
        clickOpens(main, R.id.tv_grade, MyGradeActivity.class);
        clickOpens(main, R.id.tv_credit, MyCreditActivity.class);
        clickOpens(main, R.id.tv_money, MyWalletActivity.class);
        clickOpens(main, R.id.tv_youhui, MyYouHuiQuanActivity.class);
        clickOpens(main, R.id.tv_address, MyAddressActivity.class);
        clickOpens(main, R.id.iv_head, UserDataActivity.class);
        clickOpens(main, R.id.bt_set, MySettingActivity.class);
        assertEquals("我的收藏", clickOpens(main, R.id.ll_collect, MyCollectActivity.class).getStringExtra("title"));
        assertEquals(1, clickOpens(main, R.id.tv_daifukuan, MyOrderActivity.class).getIntExtra("type", -1));
        assertEquals("会员等级说明", clickOpens(main, R.id.tv_shuoming, WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void meTabKeepsTheAgentDiscountLabelAfterTheSummary() throws Exception {
        // The favourite is seeded only so that the summary has something to load and the wait
        // below has a signal to end on.
        JSONObject u = newUser("W2");
        addRow("collections", "item_id", state().nextId("collections", "item_id"), "userid", u.getString("userid"), "product_id", "101");
        login(u);

        Intent me = new Intent(Application.getInstance(), MainActivity.class).putExtra("type", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, me).setup().get();
        assertTrue(AppHost.idleUntil(() -> "1".equals(text(main, R.id.tv_collect_number)), 10000));
        // Checked after the summary has loaded, so a grade label rewritten by the summary would
        // fail here.
        assertTrue(text(main, R.id.tv_grade).endsWith("(88-93折)"));
    }

    @Test
    public void meTabLoggedOutAsksForLoginAndOpensNothing() throws Exception {
        // Without a login, building MainActivity starts LoginActivity at once, and nextStarted
        // takes that intent before the later checks.
        Intent me = new Intent(Application.getInstance(), MainActivity.class).putExtra("type", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, me).setup().get();
        nextStarted(main, LoginActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals("0", text(main, R.id.tv_collect_number));
        // A protected shortcut only shows the login toast and starts nothing, while settings still
        // opens without a session.
        click(main.findViewById(R.id.tv_credit));
        assertEquals("亲，请登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        clickOpens(main, R.id.bt_set, MySettingActivity.class);
    }

    @Test
    public void gradeShowsTheMemberGradeAndPaidOrders() throws Exception {
        JSONObject u = newUser("V1");
        // Consumption 1200.5 is shown as 1200.50. Adding the remaining 3799.50 asserted below
        // gives 5000.00.
        u.put("consumption", 1200.5);
        // orderRow turns the returned order id into the stored row, so its order_code can be
        // matched on screen.
        JSONObject order = orderRow(order(u, 2, "1", "112", 10));
        login(u);

        MyGradeActivity grade = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        // The "+88.00" line of the seeded status 2 order is the signal that the order list has
        // loaded.
        assertTrue(AppHost.idleUntil(() -> texts(grade).contains("+88.00"), 10000));
        assertEquals("当前等级V1", text(grade, R.id.tv_user_grade));
        assertEquals("会员折扣(99折)", text(grade, R.id.tv_user_discount));
        assertEquals("累计消费：1200.50", text(grade, R.id.tv_total));
        assertEquals("据下一级还需3799.50消费金额", text(grade, R.id.tv_next));
        assertTrue(texts(grade).contains("订单 " + order.getString("order_code")));
    }

    @Test
    public void gradeOfAnAgentShowsTheAgentDiscountAndNoNextGrade() throws Exception {
        login(newUser("W1"));
        MyGradeActivity grade = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        // For W1 the grade line is the wait signal. The next-grade text stays empty and ll_common
        // is hidden.
        assertTrue(AppHost.idleUntil(() -> text(grade, R.id.tv_user_grade).equals("当前等级W1"), 10000));
        assertEquals("代理折扣(9折)", text(grade, R.id.tv_user_discount));
        assertEquals("", text(grade, R.id.tv_next));
        assertEquals(View.GONE, grade.findViewById(R.id.ll_common).getVisibility());
    }

    @Test
    public void creditsShowTheBalanceTheMallAndTheDetail() throws Exception {
        JSONObject u = newUser("V0");
        // The balance is 450, and the two log rows, 500 with status 1 and 50 with status 2, net to
        // the same 450.
        u.put("integral", 450);
        String id = u.getString("userid");
        addRow("credit_log", "userid", id, "reason", "注册赠送", "times", "2018-05-01 09:00:00", "status", 1, "amount", "500");
        addRow("credit_log", "userid", id, "reason", "订单抵扣", "times", "2018-05-02 09:00:00", "status", 2, "amount", "50");
        login(u);

        MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        assertTrue(AppHost.idleUntil(() -> "450".equals(text(credit, R.id.tv_credit_number)), 10000));
        // The mall list loads on its own. This wait's result is ignored and the assert right after
        // reports a failure.
        AppHost.idleUntil(() -> texts(credit).contains("300积分"), 5000);
        assertTrue(texts(credit).contains("300积分"));
        RecyclerView mall = (RecyclerView) credit.findViewById(R.id.rv_credit);
        // A load-more attempt with the network down comes first, then a real one that ends with
        // the no-more-data toast.
        loadMoreWhileTheNetworkIsDown(mall);
        loadMore(mall);
        awaitToast("亲，没有更多数据啦~~~");
        // Clearing the toast lets the awaitToast at the end of the test see a new toast, not this
        // one.
        ShadowToast.reset();
        Intent rule = clickOpens(credit, R.id.tr_rule, WebViewActivity.class);
        assertTrue(rule.getStringExtra("url").endsWith("/home/Integral/index"));

        Intent next = clickOpens(credit, R.id.tr_detail, MyCreditDetailActivity.class);
        MyCreditDetailActivity detail = Robolectric.buildActivity(MyCreditDetailActivity.class, next).setup().get();
        assertTrue(AppHost.idleUntil(() -> texts(detail).contains("+500"), 10000));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("订单抵扣\n") && shown.contains("支出") && shown.contains("-50"));
        // Entries are listed newest first: the 05-02 row comes before the 05-01 row.
        assertTrue(shown.indexOf("订单抵扣") < shown.indexOf("注册赠送"));

        RecyclerView list = (RecyclerView) detail.findViewById(R.id.lv_credit);
        loadMoreWhileTheNetworkIsDown(list);
        loadMore(list);
        awaitToast("亲，没有更多数据啦~~~");
    }

    @Test
    public void creditDetailWithoutEntriesShowsTheEmptyPicture() throws Exception {
        login(newUser("V0"));
        MyCreditDetailActivity detail = Robolectric.buildActivity(MyCreditDetailActivity.class).setup().get();
        // settle lets loading finish with no condition to wait on. The empty picture is the second
        // child of the list's parent and must be visible when the user has no entries.
        AppHost.settle(detail);
        View empty = ((ViewGroup) detail.findViewById(R.id.lv_credit).getParent()).getChildAt(1);
        assertTrue(empty instanceof ImageView && empty.isShown());
    }

    @Test
    public void walletTabsSplitTheRecordsByType() throws Exception {
        JSONObject u = newUser("V0");
        // A balance of 12.5 is shown as 12.50. One log row of type red and one of type cost feed
        // the three tabs.
        u.put("wallet", 12.5);
        String id = u.getString("userid");
        addRow("wallet_log", "userid", id, "type", "red", "name", "活动红包", "amount", "15.50", "timestamp", "2018-05-01 09:00:00");
        addRow("wallet_log", "userid", id, "type", "cost", "name", "订单抵扣", "amount", "-3.00", "timestamp", "2018-05-02 09:00:00");
        login(u);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits for both the balance and the third page. page(...) gives null until the pager has
        // made that fragment.
        assertTrue(AppHost.idleUntil(() -> "12.50".equals(wallet.mTvMoney.getText().toString())
                && page(wallet, 2) != null && AppHost.texts(page(wallet, 2).getView()).contains("订单抵扣"), 10000));
        TabLayout tabs = (TabLayout) wallet.findViewById(R.id.tabLayout);
        assertEquals("商家红包", tabs.getTabAt(1).getText().toString());
        String all = AppHost.texts(page(wallet, 0).getView());
        String red = AppHost.texts(page(wallet, 1).getView());
        String cost = AppHost.texts(page(wallet, 2).getView());
        assertTrue(all, all.contains("活动红包") && all.contains("订单抵扣"));
        // Tab 1 holds only the red row and tab 2 only the cost row, each after its tab heading,
        // while tab 0 shows both.
        assertTrue(red, red.contains("商家红包\n活动红包\n") && red.contains("15.50") && !red.contains("订单抵扣"));
        assertTrue(cost, cost.contains("购物抵现\n订单抵扣\n") && cost.contains("-3.00") && !cost.contains("活动红包"));
    }

    @Test
    public void walletClosedBeforeTheServerAnswersDoesNotCrash() throws Exception {
        login(newUser("V0"));
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class);
        // Holding state()'s lock from setup to destroy keeps any answer that needs the same lock
        // waiting, so the answer lands on a destroyed activity.
        synchronized (state()) {  // the server answers after the user has left
            wallet.setup();
            AppHost.idleUntil(() -> page(wallet.get(), 1) != null, 5000);
            wallet.pause().stop().destroy();
        }
        // Passes once no dialog shown during the test is still showing.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 10000));
    }

    @Test
    public void couponsShowTheUnusedListAndAnEmptyUsedTab() throws Exception {
        login(newUser("V0"));
        MyYouHuiQuanActivity coupons = Robolectric.buildActivity(MyYouHuiQuanActivity.class).setup().get();
        // The wait result is ignored. Page 1 existing means both coupon pages have been made.
        AppHost.idleUntil(() -> page(coupons, 1) != null, 5000);
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tabLayout);
        assertEquals("未使用", tabs.getTabAt(0).getText().toString());
        View unused = page(coupons, 0).getView();
        // The unused tab lists 20 coupons, with tv_use hidden.
        assertEquals(20, ((ListView) unused.findViewById(R.id.lv_all_order)).getAdapter().getCount());
        assertEquals(View.GONE, unused.findViewById(R.id.tv_use).getVisibility());

        tabs.getTabAt(1).select();
        View used = page(coupons, 1).getView();
        assertEquals(View.VISIBLE, used.findViewById(R.id.rl_empty).getVisibility());
        // The empty view's back button finishes the screen and starts MainActivity with type 0.
        click(used.findViewById(R.id.bt_back));
        assertTrue(coupons.isFinishing());
        assertEquals(0, nextStarted(coupons, MainActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void discountScreenReturnsThePickedCoupon() throws Exception {
        // No login happens in this test.
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        AppHost.idleUntil(() -> page(discount, 1) != null, 5000);
        TabLayout tabs = (TabLayout) discount.findViewById(R.id.tabLayout);
        assertEquals("不可用优惠券", tabs.getTabAt(1).getText().toString());
        clickOpens(discount, R.id.tv_right, AddDiscountActivity.class);

        ListView list = (ListView) page(discount, 0).getView().findViewById(R.id.lv_all_order);
        // Clicking row 3 finishes the screen with result code 233 and names the picked row in the
        // data extra.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertTrue(discount.isFinishing());
        assertEquals(233, shadowOf(discount).getResultCode());
        assertEquals("position3", shadowOf(discount).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void favouritesPageOnAndASwipedRowIsDeleted() throws Exception {
        JSONObject u = newUser("V0");
        String id = u.getString("userid");
        // Favourites for products 101 to 112, twelve in all.
        for (int p = 101; p <= 112; p++) {
            addRow("collections", "item_id", state().nextId("collections", "item_id"), "userid", id, "product_id", String.valueOf(p));
        }
        login(u);
        Intent open = new Intent(Application.getInstance(), MyCollectActivity.class).putExtra("title", "我的收藏");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, open).setup().get();
        RecyclerView rv = (RecyclerView) collect.findViewById(R.id.rv_collect);
        // The adapter count includes two views beside the rows: 12 favourites load fully as 14,
        // and one delete leaves 13 with 11 stored. So 12 here is a first page of 10 rows.
        assertTrue(AppHost.idleUntil(() -> rv.getAdapter().getItemCount() == 12, 10000));
        assertEquals("我的收藏", text(collect, R.id.tv_titles));
        assertTrue(texts(collect).contains(state().product("112").getString("product")));

        networkDown();
        // A drag from y 600 up to 50 over 200 ms scrolls to the end and asks for the next page.
        // With the network down, the footer must return to Normal so the load can be tried again.
        drag(rv, 100, 600, 100, 50, 200);
        assertTrue(AppHost.idleUntil(() -> ((LRecyclerViewAdapter) rv.getAdapter()).getFooterView().getState()
                == LoadingFooter.State.Normal, 10000));
        networkUp();
        // With the network back, the same drag loads the last two favourites. A third drag finds
        // nothing more and leaves the footer at TheEnd.
        drag(rv, 100, 600, 100, 50, 200);
        assertTrue(AppHost.idleUntil(() -> rv.getAdapter().getItemCount() == 14, 10000));
        drag(rv, 100, 600, 100, 50, 200);
        assertTrue(AppHost.idleUntil(() -> ((LRecyclerViewAdapter) rv.getAdapter()).getFooterView().getState()
                == LoadingFooter.State.TheEnd, 10000));

        // Back at the top, adapter position 1 is the first favourite row, the one for product 112
        // as the final check shows.
        rv.scrollToPosition(0);
        idle();
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        // A 380 px leftward drag from near the right edge slides the row open, shown by its
        // negative translationX.
        drag(rv, row.getRight() - 20, y, row.getRight() - 400, y, 200);
        assertTrue(row.getTranslationX() < 0);
        // A down and an up 100 ms apart near the right edge make a tap on the uncovered area,
        // which removes the favourite.
        touch(rv, MotionEvent.ACTION_DOWN, row.getRight() - 10, y, 0);
        touch(rv, MotionEvent.ACTION_UP, row.getRight() - 10, y, 100);
        assertTrue(AppHost.idleUntil(() -> rv.getAdapter().getItemCount() == 13, 10000));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Eleven of the twelve stored favourites remain, and none of product 112's favourites
        // belongs to this user.
        assertEquals(11, state().findAll("collections", "userid", id).size());
        assertTrue(state().findAll("collections", "product_id", "112").stream()
                .noneMatch(c -> id.equals(c.getString("userid"))));
    }
}
