/*
 * Tests the order screens under Robolectric: MyOrderActivity's five status tabs with paging, order
 * details, cancel and delete behind a confirm dialog, logistics, writing an evaluation and listing
 * one's own evaluations. order(user, status, ...) seeds an order and returns its id. The tests use
 * status 1 for unpaid, 3 for reviewed and 4 for awaiting review, and expect 6 after a cancel. The
 * helpers find a tab's list inside its fragment and a row by its printed order number. Each test
 * waits with AppHost.idleUntil for the background load, clicks, then checks both the screen and
 * the stored rows.
 */
package com.dorvelia.paycat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.my.EvaluateSucceedActivity;
import com.dorvelia.paycat.activity.my.MyEvaluateActivity;
import com.dorvelia.paycat.activity.my.MyOrderActivity;
import com.dorvelia.paycat.activity.my.OrderDetailsActivity;
import com.dorvelia.paycat.activity.my.PublishEvaluateActivity;
import com.dorvelia.paycat.activity.my.WuLiuNumberActivity;
import com.dorvelia.paycat.fragment.order.AllOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by status with paging, details, cancel, delete, logistics, evaluate, my evaluations. */
public class OrdersTest extends ShopTestSupport {

    /** MyOrderActivity as MyFragment's shortcuts open it, on this tab. */
    private static MyOrderActivity myOrders(int tab) {
        // The type extra picks the tab the pager opens on, as the tab 4 check shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", tab);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The order list of a tab. */
    private static RecyclerView list(MyOrderActivity orders, int tab) {
        // Fragments are matched by their type argument and must already have a view. A ViewPager
        // builds pages only near the current one, so null means that tab's page is not built yet.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllOrderFragment && f.getArguments().getInt("type") == tab && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.lv_all_order);
            }
        }
        return null;
    }

    /** The laid-out row showing this order, or null. */
    private static View row(RecyclerView list, String orderid) {
        // Only children laid out now are searched, so a row scrolled off screen gives null, as
        // does a null list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View number = child.findViewById(R.id.tv_order_number);
            // Every order number in these tests is this fixed prefix followed by the order id.
            if (number != null && text(child, R.id.tv_order_number).equals("订单号：20240102030405_" + orderid)) {
                return child;
            }
        }
        return null;
    }

    /** Flings the list to its end and lets the scroll come to rest. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Advances the main looper 100 ms per poll so the smooth scroll makes progress. The wait
        // result is ignored and callers check the outcome.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        }, 5000);
    }

    // ---- main paths ----

    @Test
    public void myOrdersShowsTabsByStatusWithPaging() throws Exception {
        // One status 2 order, one status 4 order and eleven status 1 orders make 13 in the all
        // tab: a first page of 10 and three more after load more.
        JSONObject u = newShopper(0);
        order(u, 2, "1", "111", 1);
        String review = order(u, 4, "1", "104", 1);
        for (int i = 0; i < 11; i++) {
            order(u, 1, "1", "116", 1);
        }
        MyOrderActivity orders = myOrders(0);
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("待评价", tabs.getTabAt(4).getText().toString());

        RecyclerView all = list(orders, 0);
        assertTrue(AppHost.idleUntil(() -> rows(all) == 10, 10000));
        AppHost.settle(orders);
        // A failed load-more comes first, then a real one brings the count to 13.
        loadMoreWhileTheNetworkIsDown(all);
        loadMore(all);
        assertTrue(AppHost.idleUntil(() -> rows(all) == 13, 10000));
        // A further scroll to the end finds no more orders: the toast appears and the count stays
        // 13.
        scrollToEnd(all);
        awaitToast("亲，没有更多数据啦~~~");
        assertEquals(13, rows(all));

        RecyclerView unpaid = list(orders, 1);
        // The eleven unpaid orders also fill a first page of 10.
        assertTrue(AppHost.idleUntil(() -> rows(unpaid) == 10, 10000));
        assertEquals("待付款", text(unpaid.getChildAt(1), R.id.tv_state));

        // MyFragment's 待评价 shortcut opens tab 4
        MyOrderActivity toReview = myOrders(4);
        // Opening on tab 4 puts the pager on item 4.
        assertEquals(4, ((android.support.v4.view.ViewPager) toReview.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView reviewList = list(toReview, 4);
        assertTrue(AppHost.idleUntil(() -> rows(reviewList) == 1 && row(reviewList, review) != null, 10000));
        assertEquals("待评价", text(row(reviewList, review), R.id.tv_state));
        // Totals show a dollar figure with the yuan figure in brackets. In these tests the yuan
        // figure is five times the dollar one, here 36.00 to 180.00.
        assertEquals("$36.00(￥180.00)", text(row(reviewList, review), R.id.tv_total));
    }

    @Test
    public void orderDetailsShowTheOrder() throws Exception {
        JSONObject u = newShopper(0);
        String id = order(u, 1, "1", "105", 2);
        MyOrderActivity orders = myOrders(0);
        RecyclerView all = list(orders, 0);
        // The row appears only after the background load. Clicking it opens the details with the
        // order id.
        assertTrue(AppHost.idleUntil(() -> row(all, id) != null, 10000));
        row(all, id).performClick();
        Intent intent = nextStarted(orders, OrderDetailsActivity.class);
        assertEquals(id, intent.getStringExtra("order_id"));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> text(details, R.id.tv_order_type).equals("等待买家付款"), 10000));
        assertEquals("订单号：20240102030405_" + id, text(details, R.id.tv_order_number));
        // The receiver line ends with the user id.
        assertEquals("李四 1390000" + u.getString("userid"), text(details, R.id.tv_order_name));
        // The sum $44.00 plus freight $8.00 gives the total $52.00, and ￥220.0 plus ￥40.0 gives
        // ￥260.0.
        assertEquals("$44.00(￥220.0)", text(details, R.id.tv_order_sum));
        assertEquals("+$8.00(￥40.0)", text(details, R.id.tv_yunfei));
        assertEquals("$52.00(￥260.0)", text(details, R.id.tv_total));
        // An order without a note shows a fixed placeholder.
        assertEquals("无", text(details, R.id.tv_note));
        ListView goods = (ListView) details.findViewById(R.id.lv_shop_list);
        assertEquals(1, goods.getAdapter().getCount());
        // The unpaid action bar is shown for a status 1 order.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_daifukuan).getVisibility());
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        JSONObject u = newShopper(0);
        // A second unpaid order keeps the tab from going empty, so the single remaining row can be
        // checked after the cancel.
        String keep = order(u, 1, "1", "116", 1);
        int stock = state().product("103").getIntValue("amount");
        String id = order(u, 1, "1", "103", 2);
        // The test takes the order's 2 units out of stock itself, under state()'s lock, so the
        // cancel can be checked to put them back.
        synchronized (state()) {
            state().product("103").put("amount", stock - 2);
        }
        MyOrderActivity orders = myOrders(1);
        RecyclerView unpaid = list(orders, 1);
        assertTrue(AppHost.idleUntil(() -> row(unpaid, id) != null, 10000));
        AppHost.settle(orders);
        row(unpaid, id).findViewById(R.id.tv_cancel).performClick();
        // Confirming the dialog is what sends the cancel.
        answerDialog("亲，确定取消订单吗？", DialogInterface.BUTTON_POSITIVE);

        awaitToast("订单已取消");
        assertTrue(AppHost.idleUntil(() -> rows(unpaid) == 1 && row(unpaid, keep) != null, 10000));
        // The order is now status 6 and the stock is back to its value before the order.
        assertEquals(6, orderRow(id).getIntValue("status"));
        assertEquals(stock, state().product("103").getIntValue("amount"));
    }

    @Test
    public void deleteAReviewedOrder() throws Exception {
        JSONObject u = newShopper(0);
        // A status 3 order shows the reviewed label and a delete button.
        String id = order(u, 3, "1", "104", 1);
        MyOrderActivity orders = myOrders(0);
        RecyclerView all = list(orders, 0);
        assertTrue(AppHost.idleUntil(() -> row(all, id) != null, 10000));
        assertEquals("已评价", text(row(all, id), R.id.tv_state));
        AppHost.settle(orders);
        row(all, id).findViewById(R.id.tv_del).performClick();
        answerDialog("亲，确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);

        awaitToast("订单已删除");
        assertTrue(AppHost.idleUntil(() -> rows(all) == 0, 10000));
        assertNull(orderRow(id));
        // Clicking delete on the row must not also open the details screen.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void logisticsOfAShippedOrder() throws Exception {
        JSONObject u = newShopper(0);
        String id = order(u, 4, "1", "104", 1);
        // Tab 3 lists this status 4 order.
        MyOrderActivity orders = myOrders(3);
        RecyclerView shipped = list(orders, 3);
        assertTrue(AppHost.idleUntil(() -> row(shipped, id) != null, 10000));
        row(shipped, id).findViewById(R.id.tv_wuliu).performClick();
        Intent intent = nextStarted(orders, WuLiuNumberActivity.class);

        WuLiuNumberActivity wuliu = Robolectric.buildActivity(WuLiuNumberActivity.class, intent).setup().get();
        // The tracking number is HY followed by the order id. tr_web opens an ACTION_VIEW intent
        // with the carrier's web address.
        assertTrue(AppHost.idleUntil(() -> text(wuliu, R.id.tv_wuliu_number).equals("HY" + id), 10000));
        assertEquals("20240102030405_" + id, text(wuliu, R.id.tv_order_id));
        assertEquals("HY Express", text(wuliu, R.id.tv_company));
        click(wuliu.findViewById(R.id.tr_web));
        Intent web = shadowOf(wuliu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.hyexpress.com.au", web.getDataString());
    }

    @Test
    public void evaluateAnOrder() throws Exception {
        JSONObject u = newShopper(0);
        String id = order(u, 4, "1", "115", 1);
        MyOrderActivity orders = myOrders(4);
        RecyclerView toReview = list(orders, 4);
        assertTrue(AppHost.idleUntil(() -> row(toReview, id) != null, 10000));
        row(toReview, id).findViewById(R.id.tv_right_pingjia).performClick();
        Intent intent = nextStarted(orders, PublishEvaluateActivity.class);

        PublishEvaluateActivity publish = Robolectric.buildActivity(PublishEvaluateActivity.class, intent).setup().get();
        ListView lines = (ListView) publish.findViewById(R.id.rv_evaluate);
        // The adapter holds two entries: the first row has the product name and text field, the
        // second the rating bar. The layout wait's result is ignored, and getChildAt below needs
        // both rows laid out.
        assertTrue(AppHost.idleUntil(() -> lines.getAdapter().getCount() == 2, 10000));
        AppHost.idleUntil(() -> lines.getChildCount() == 2, 2000);
        assertEquals("Comvita 麦卢卡蜂蜜 UMF10+ 250g", text(lines.getChildAt(0), R.id.tv_name));
        ((EditText) lines.getChildAt(0).findViewById(R.id.et_message)).setText("蜂蜜很香，包装完好");
        ((AppCompatRatingBar) lines.getChildAt(1).findViewById(R.id.ratingBar)).setRating(4);
        // Submitting shows the success toast, starts the success screen and finishes this one.
        publish.findViewById(R.id.tv_right).performClick();

        awaitToast("评价成功");
        nextStarted(publish, EvaluateSucceedActivity.class);
        assertTrue(publish.isFinishing());
        // The stored comment keeps the text and the rating as the string 4, and the order moves to
        // status 3.
        JSONObject comment = state().findAll("comments", "orderid", id).get(0);
        assertEquals("蜂蜜很香，包装完好", comment.getString("message"));
        assertEquals("4", comment.getString("rating"));
        assertEquals(3, orderRow(id).getIntValue("status"));
    }

    @Test
    public void myEvaluationsListMyComments() throws Exception {
        JSONObject u = newShopper(0);
        // Two comments, the January one for product 106 and the February one for product 108.
        addRow("comments", "comment_id", state().nextId("comments", "comment_id"), "product_id", "106",
                "userid", u.getString("userid"), "orderid", "", "message", "面霜好用", "rating", "5",
                "timestamp", "2024-01-01 10:00:00", "reply", "");
        addRow("comments", "comment_id", state().nextId("comments", "comment_id"), "product_id", "108",
                "userid", u.getString("userid"), "orderid", "", "message", "奶昔一般", "rating", "3",
                "timestamp", "2024-02-01 10:00:00", "reply", "");
        MyEvaluateActivity mine = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.lv_evaluate);
        // At least three children are needed because the rows read begin at child 1. Child 1 is
        // the newer February comment, child 2 the older one.
        assertTrue(AppHost.idleUntil(() -> rows(list) == 2 && list.getChildCount() >= 3, 10000));
        assertEquals("奶昔一般", text(list.getChildAt(1), R.id.tv_context));
        assertEquals("Optislim 代餐奶昔 巧克力味", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("面霜好用", text(list.getChildAt(2), R.id.tv_context));

        // The row click opens product details with product id 106 under the extra category_id.
        list.getChildAt(2).performClick();
        Intent open = nextStarted(mine, ProductDetailsActivity.class);
        assertEquals("106", open.getStringExtra("category_id"));
        loadMoreWhileTheNetworkIsDown(list);
        loadMore(list);
        awaitToast("亲，没有更多数据啦~~~");
    }

    // ---- rules and error paths ----

    @Test
    public void afterACancelTheListReloadsFromPageOne() throws Exception {
        JSONObject u = newShopper(0);
        // Eleven older unpaid orders and then the newest make 12. Page one holds 10, and scrolling
        // to the end loads the other 2.
        for (int i = 0; i < 11; i++) {
            order(u, 1, "1", "116", 1);
        }
        String newest = order(u, 1, "1", "112", 1);
        MyOrderActivity orders = myOrders(0);
        RecyclerView all = list(orders, 0);
        assertTrue(AppHost.idleUntil(() -> rows(all) == 10, 10000));
        AppHost.settle(orders);
        scrollToEnd(all);
        assertTrue(AppHost.idleUntil(() -> rows(all) == 12, 10000));
        // Scrolling back to the top brings the newest order into view for the cancel.
        all.scrollToPosition(0);
        assertTrue(AppHost.idleUntil(() -> row(all, newest) != null, 2000));
        AppHost.settle(orders);

        row(all, newest).findViewById(R.id.tv_cancel).performClick();
        answerDialog("亲，确定取消订单吗？", DialogInterface.BUTTON_POSITIVE);
        awaitToast("订单已取消");
        // After the cancel the list loads again from page one: the newest order shows as cancelled
        // and only the 10 rows of the first page remain.
        assertTrue(AppHost.idleUntil(() -> row(all, newest) != null && text(row(all, newest), R.id.tv_state).equals("已取消"), 10000));
        assertEquals(10, rows(all));
    }

    @Test
    public void detailsCancelAndDeleteAskFirst() throws Exception {
        JSONObject u = newShopper(0);
        String unpaid = order(u, 1, "1", "114", 1);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_id", unpaid)).setup().get();
        assertTrue(AppHost.idleUntil(() -> text(details, R.id.tv_order_type).equals("等待买家付款"), 10000));
        // Answering negative leaves status 1. The second try answers positive, the header changes
        // and status becomes 6.
        click(details.findViewById(R.id.tv_cancel));
        answerDialog("亲，确定取消订单吗？", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, orderRow(unpaid).getIntValue("status"));
        click(details.findViewById(R.id.tv_cancel));
        answerDialog("亲，确定取消订单吗？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.idleUntil(() -> text(details, R.id.tv_order_type).equals("订单已取消"), 10000));
        assertEquals(6, orderRow(unpaid).getIntValue("status"));

        // A status 3 order opens with the reviewed header and a delete button.
        String reviewed = order(u, 3, "1", "114", 1);
        OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_id", reviewed)).setup().get();
        assertTrue(AppHost.idleUntil(() -> text(shown, R.id.tv_order_type).equals("订单已评价"), 10000));
        click(shown.findViewById(R.id.tv_del));
        // The click only opens the dialog; nothing is started before it is answered.
        assertNull(shadowOf(shown).getNextStartedActivity());
        answerDialog("亲，确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);
        // After the delete the screen finishes and the stored order is gone.
        assertTrue(AppHost.idleUntil(shown::isFinishing, 10000));
        assertNull(orderRow(reviewed));
    }

    @Test
    public void evaluationRefusesEmptyMeaninglessOrShortText() throws Exception {
        JSONObject u = newShopper(0);
        String id = order(u, 4, "1", "106", 1);
        PublishEvaluateActivity publish = Robolectric.buildActivity(PublishEvaluateActivity.class,
                new Intent().putExtra("order_id", id)).setup().get();
        ListView lines = (ListView) publish.findViewById(R.id.rv_evaluate);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 2, 10000));
        EditText message = (EditText) lines.getChildAt(0).findViewById(R.id.et_message);

        // Three rejected inputs in turn: an empty text, punctuation only, and a single character,
        // each with its own toast.
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());
        message.setText("！！。。??");
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals("请不要填写无意义内容！", ShadowToast.getTextOfLatestToast());
        message.setText("好");
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals("输入长度不够", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the order keeps status 4, so no evaluation was stored.
        assertFalse(publish.isFinishing());
        assertEquals(4, orderRow(id).getIntValue("status"));
    }
}
