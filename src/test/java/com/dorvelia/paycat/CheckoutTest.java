/*
 * Walks the order confirmation and payment screens, so each test runs cart line → confirm → option
 * screens → submit → PayActivity. The helpers open ConfirmOrderActivity the way the cart does,
 * open each option screen from its row, and hand the finished screen's result back. open only
 * peeks at the pending start-for-result while answer consumes it. So a screen that is opened but
 * not answered needs its pending entry taken off by hand before the next open. Outcomes are
 * checked on screen and in the state's orders, cart, coupons and product rows, with yuan always
 * five times dollars.
 */
package com.dorvelia.paycat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.my.MyAddressActivity;
import com.dorvelia.paycat.activity.my.MyIDCardActivity;
import com.dorvelia.paycat.activity.my.OrderDetailsActivity;
import com.dorvelia.paycat.activity.order.AddDiscountActivity;
import com.dorvelia.paycat.activity.order.ConfirmOrderActivity;
import com.dorvelia.paycat.activity.order.CreditDiscountActivity;
import com.dorvelia.paycat.activity.order.DeliveryModeActivity;
import com.dorvelia.paycat.activity.order.PayActivity;
import com.dorvelia.paycat.activity.order.PayModeActivity;
import com.dorvelia.paycat.activity.order.PaySucceedActivity;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an order (address, delivery, pay mode, discount card, credits, ID card, submit) and pay it. */
public class CheckoutTest extends ShopTestSupport {

    /** ConfirmOrderActivity as the cart opens it, once its totals have come. */
    private static ConfirmOrderActivity confirm(String... itemIds) throws Exception {
        // The item ids travel as a JSON array string under item_id, the same form the cart sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("item_id", JSON.toJSONString(itemIds));
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The wait ends once the money label starts with a dollar sign, taken as the sign that the
        // server's totals have arrived; it fails after 10 s otherwise.
        assertTrue(AppHost.idleUntil(() -> text(c, R.id.tv_money).startsWith("$"), 10000));
        AppHost.settle(c);
        return c;
    }

    /** Clicks the row that opens a screen for a result, runs that screen, and returns it (not yet answered). */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen, int requestCode) {
        click(from.findViewById(row));
        // Peeks without consuming, so the pending entry stays for answer to take; the class and
        // request code must match what the caller expects.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The screen is built from the very intent that was started, so it sees the same extras.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    private static void answer(Activity from, Activity screen) {
        // The screen must already have finished, since its result code and result intent are read
        // from its shadow.
        assertTrue(screen.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Consumes the pending start and delivers the screen's result back to the opener, matched
        // to that start's intent.
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void choosePayMode(ConfirmOrderActivity c, int mode) {
        // Pay mode uses request code 4, and the clicked view id picks online or offline.
        PayModeActivity payMode = open(c, R.id.rl_pay, PayModeActivity.class, 4);
        payMode.findViewById(mode).performClick();
        answer(c, payMode);
    }

    private static Intent submit(ConfirmOrderActivity c) throws Exception {
        // Submitting finishes the confirm screen once the order exists and starts PayActivity; the
        // wait allows 10 s for the server.
        click(c.findViewById(R.id.tv_commit));
        assertTrue(AppHost.idleUntil(c::isFinishing, 10000));
        return nextStarted(c, PayActivity.class);
    }

    // ---- main paths ----

    @Test
    public void confirmOrderShowsItemsAndTotalsAndSubmits() throws Exception {
        JSONObject u = newShopper(0);
        String a = cartLine(u, "101", 1);
        String b = cartLine(u, "104", 1);
        int stock = state().product("101").getIntValue("amount");
        ConfirmOrderActivity c = confirm(a, b);
        // Both lines are listed; the delivery mode and the address come from the products and the
        // shopper's profile.
        assertEquals(2, ((ListView) c.findViewById(R.id.lv_order)).getAdapter().getCount());
        assertEquals("澳洲直邮", text(c, R.id.tv_delivery));
        assertEquals("李四 1390000" + u.getString("userid"), text(c, R.id.tv_order_name));
        // Goods at $60.0 plus freight of $13.0 give the $73.0 total (¥365.0); this screen formats
        // with one decimal.
        assertEquals("$60.0(￥300.0)", text(c, R.id.tv_order_sum));
        assertEquals("+$13.0(￥65.0)", text(c, R.id.tv_yunfei));
        assertEquals("$73.0(￥365.0)", text(c, R.id.tv_money));

        choosePayMode(c, R.id.tv_online);
        assertEquals("在线支付", text(c, R.id.tv_pay_mode));
        // The remark is typed before submitting, so it is stored as the order's notes.
        type(c, R.id.et_remark, "周末送货");
        Intent pay = submit(c);

        assertTrue(pay.getBooleanExtra("is_online", false));
        assertEquals("$73.0(￥365.0)", pay.getStringExtra("money"));
        // total is the yuan amount as a two-decimal string, while money repeats the label shown on
        // the confirm screen.
        assertEquals("365.00", pay.getStringExtra("total"));
        JSONObject o = orderRow(pay.getStringExtra("orderid"));
        assertEquals(u.getString("userid"), o.getString("userid"));
        // The new order has status 1. Submitting also clears the ordered lines from the cart and
        // takes one unit from the stock of 101.
        assertEquals(1, o.getIntValue("status"));
        assertEquals(73.0, o.getDoubleValue("total"), 0.001);
        assertEquals("周末送货", o.getString("notes"));
        assertTrue(cartOf(u).isEmpty());
        assertEquals(stock - 1, state().product("101").getIntValue("amount"));
    }

    @Test
    public void confirmOrderTakesTheAddressDeliveryModeAndIdCard() throws Exception {
        JSONObject u = newShopper(0);
        String first = state().findAll("profiles", "userid", u.getString("userid")).get(0).getString("profile_id");
        // A second profile for the same shopper, with empty card fields. The confirm screen shows
        // it first, so choosing row 0 in the address list below switches back to the original
        // profile.
        addRow("profiles", "profile_id", state().nextId("profiles", "profile_id"), "userid", u.getString("userid"),
                "consignee", "王五", "phone", "13700000000", "province", "上海市", "city", "", "address", "南京路8号",
                "zipcode", "200000", "card", "", "img1", "", "img2", "", "status", 0);
        ConfirmOrderActivity c = confirm(cartLine(u, "113", 1));
        assertEquals("王五 13700000000", text(c, R.id.tv_order_name));

        MyAddressActivity picker = open(c, R.id.rl_address, MyAddressActivity.class, 1);
        ListView rows = (ListView) picker.findViewById(R.id.lv_address);
        // The address list must show both profiles before row 0 is chosen.
        assertTrue(AppHost.idleUntil(() -> rows.getChildCount() == 2, 10000));
        rows.getChildAt(0).findViewById(R.id.iv_select).performClick();
        answer(c, picker);
        assertEquals("李四 1390000" + u.getString("userid"), text(c, R.id.tv_order_name));
        assertEquals("浙江省-杭州市 西湖路" + u.getString("userid") + "号", text(c, R.id.tv_order_address));

        // Product 113 decides the delivery mode; its option screen receives WuLiu N and lists that
        // mode at no cost.
        assertEquals("国内现货", text(c, R.id.tv_delivery));
        DeliveryModeActivity delivery = open(c, R.id.rl_delivery, DeliveryModeActivity.class, 2);
        assertEquals("N", delivery.getIntent().getStringExtra("WuLiu"));
        assertTrue(AppHost.idleUntil(() -> text(delivery, R.id.tv_name).equals("国内现货"), 10000));
        assertEquals("2-5个工作日送达", text(delivery, R.id.tv_info));
        assertEquals("$0.00(￥0.00)", text(delivery, R.id.tv_cost));
        // The delivery screen is left unanswered, so its pending start is consumed here to keep
        // the next open's peek aligned; the ID card screen below gets the same treatment.
        shadowOf(c).getNextStartedActivityForResult();

        MyIDCardActivity card = open(c, R.id.rl_id, MyIDCardActivity.class, 3);
        assertEquals("", text(card, R.id.et_card));
        shadowOf(c).getNextStartedActivityForResult();

        choosePayMode(c, R.id.tv_online);
        Intent pay = submit(c);
        JSONObject o = orderRow(pay.getStringExtra("orderid"));
        // The order keeps the picked profile, the N delivery type and zero freight.
        assertEquals(first, o.getString("profile_id"));
        assertEquals("N", o.getString("type"));
        assertEquals(0.0, o.getDoubleValue("freight"), 0.001);
    }

    @Test
    public void confirmOrderAppliesADiscountCardAndCredits() throws Exception {
        // The shopper starts with 500 credits.
        JSONObject u = newShopper(500);
        String code = "CARD" + u.getString("userid");
        // A fresh, unused coupon worth 10.0, named after the shopper so it cannot clash with
        // another test's coupon.
        addRow("coupons", "code", code, "value", 10.0, "used", false);
        ConfirmOrderActivity c = confirm(cartLine(u, "102", 1), cartLine(u, "105", 1));
        // Products 102 and 105 add up to the same $73.0 total as the first test, the starting
        // point for both deductions.
        assertEquals("$73.0(￥365.0)", text(c, R.id.tv_money));

        AddDiscountActivity discount = open(c, R.id.rl_discount, AddDiscountActivity.class, 5);
        EditText number = (EditText) discount.findViewById(R.id.et_discount);
        focus(discount, number);
        number.setText(code);
        discount.findViewById(R.id.tv_right).performClick();
        assertTrue(AppHost.idleUntil(discount::isFinishing, 10000));
        answer(c, discount);
        assertEquals(code, text(c, R.id.tv_discount));
        // The coupon takes $10.0 off: 73.0 − 10.0 = 63.0 (¥315.0).
        assertTrue(AppHost.idleUntil(() -> text(c, R.id.tv_money).equals("$63.0(￥315.0)"), 10000));
        assertEquals("-$10.0(￥50.0)", text(c, R.id.tv_order_balance));

        CreditDiscountActivity credits = open(c, R.id.rl_credit, CreditDiscountActivity.class, 6);
        // Of the 500 credits held, 50 may be used on this order.
        assertTrue(AppHost.idleUntil(() -> text(credits, R.id.tv_usable).equals("50"), 10000));
        assertEquals("500", text(credits, R.id.tv_account));
        EditText amount = (EditText) credits.findViewById(R.id.et_credit);
        focus(credits, amount);
        amount.setText("50");
        credits.findViewById(R.id.tv_right).performClick();
        answer(c, credits);
        assertEquals("50", text(c, R.id.tv_credit));
        // The 50 credits are worth $0.5, so 63.0 − 0.5 = 62.5 (¥312.5); at this rate 100 credits
        // make a dollar.
        assertTrue(AppHost.idleUntil(() -> text(c, R.id.tv_money).equals("$62.5(￥312.5)"), 10000));
        assertEquals("-$0.5(￥2.5)", text(c, R.id.tv_order_credit));

        choosePayMode(c, R.id.tv_online);
        JSONObject o = orderRow(submit(c).getStringExtra("orderid"));
        assertEquals(62.5, o.getDoubleValue("total"), 0.001);
        assertEquals(code, o.getString("promotions"));
        assertEquals(50, o.getIntValue("credits"));
        // After submitting, the shopper's 500 credits drop by the 50 spent, and the coupon is
        // marked used.
        assertEquals(450, u.getIntValue("integral"));
        assertTrue(state().find("coupons", "code", code).getBooleanValue("used"));
    }

    @Test
    public void payOnlineGoesToPingppWhichLeavesTheOrderUnpaid() throws Exception {
        JSONObject u = newShopper(0);
        // An existing order with status 1 for one unit of 104 is paid directly, without the
        // confirm screen.
        String id = order(u, 1, "1", "104", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("is_online", true)
                .putExtra("money", "$36.0(￥180.0)").putExtra("total", "180.00").putExtra("orderid", id)).setup().get();
        assertEquals("$36.0(￥180.0)", text(pay, R.id.tv_money));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_online).getVisibility());

        click(pay.findViewById(R.id.tr_wx));
        // The charge comes from the server before Ping++ is started, so the test waits for that
        // start to appear.
        assertTrue(AppHost.idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null, 10000));
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, charge.requestCode);
        // The charge names the order by its order number, a fixed prefix joined to the order id,
        // and its channel matches the clicked row.
        assertTrue(charge.intent.getStringExtra("charge").contains("20240102030405_" + id));
        PingppResultActivity pingpp = Robolectric.buildActivity(PingppResultActivity.class, charge.intent).setup().get();
        // The result screen's own result is handed back and is not a success. So PayActivity shows
        // the failure toast and stays open, and the order keeps status 1.
        shadowOf(pay).receiveResult(charge.intent, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());

        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(1, orderRow(id).getIntValue("status"));
        assertEquals("wx", JSON.parseObject(charge.intent.getStringExtra("charge")).getString("channel"));
    }

    @Test
    public void aSuccessResultStepsToPaySucceedAndItsSummary() throws Exception {
        JSONObject u = newShopper(0);
        String id = order(u, 1, "1", "105", 2);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("is_online", true)
                .putExtra("money", "$52.0(￥260.0)").putExtra("total", "260.00").putExtra("orderid", id)).setup().get();
        click(pay.findViewById(R.id.tr_zfb));
        assertTrue(AppHost.idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null, 10000));
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        // test only: the "success" no stand-in ever gives
        shadowOf(pay).receiveResult(charge.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));

        assertTrue(pay.isFinishing());
        // PayActivity finishes and starts PaySucceedActivity, whose order link opens
        // OrderDetailsActivity for the same order id.
        Intent next = nextStarted(pay, PaySucceedActivity.class);
        PaySucceedActivity done = Robolectric.buildActivity(PaySucceedActivity.class, next).setup().get();
        assertTrue(texts(done).contains("支付成功"));
        Intent details = clickOpens(done, R.id.tv_order, OrderDetailsActivity.class);
        assertEquals(id, details.getStringExtra("order_id"));
        OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        View root = shown.getWindow().getDecorView();
        // The texts of the whole screen serve as the failure message, showing what was displayed
        // instead.
        boolean shownNumber = AppHost.idleUntil(() -> text(root, R.id.tv_order_number).equals("订单号：20240102030405_" + id), 10000);
        assertTrue(AppHost.texts(root), shownNumber);
        assertEquals("$52.00(￥260.0)", text(root, R.id.tv_total));

        // the Me tab's summary still counts it as unpaid: nothing was paid at the server
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).setup().get();
        // Extra type 2 selects the tab holding the order summary. The unpaid badge must reach 1
        // for this single order, whose status is still 1.
        assertTrue(AppHost.idleUntil(() -> "1".equals(badgeOf(main.findViewById(R.id.tv_daifukuan))), 10000));
        assertEquals(1, orderRow(id).getIntValue("status"));
    }

    @Test
    public void offlineTransferLeavesTheOrderUnpaid() throws Exception {
        JSONObject u = newShopper(0);
        ConfirmOrderActivity c = confirm(cartLine(u, "116", 2));
        choosePayMode(c, R.id.tv_offline);
        assertEquals("线下转账", text(c, R.id.tv_pay_mode));
        Intent next = submit(c);
        // The offline choice sends is_online as false, so PayActivity shows its offline panel.
        assertFalse(next.getBooleanExtra("is_online", true));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_offline).getVisibility());
        // In offline mode the back icon finishes the screen without the leave prompt, and the
        // order keeps status 1 with the payment value it was submitted with.
        pay.findViewById(R.id.iv_back).performClick();
        assertTrue(pay.isFinishing());
        JSONObject o = orderRow(next.getStringExtra("orderid"));
        assertEquals("16", o.getString("payment"));
        assertEquals(1, o.getIntValue("status"));
    }

    // ---- rules and error paths ----

    @Test
    public void submitNeedsAnAddressAPayModeAndAPositiveTotal() throws Exception {
        JSONObject nobody = newShopper(0);
        synchronized (state()) {
            // Every profile of this shopper is removed under the state's monitor, so the confirm
            // screen has no address and shows the prompt in its place.
            state().table("profiles").removeAll(state().findAll("profiles", "userid", nobody.getString("userid")));
        }
        ConfirmOrderActivity c = confirm(cartLine(nobody, "103", 1));
        assertEquals("亲，你还没有收货地址，快去添加吧！", text(c, R.id.tv_order_name));
        // The address is checked first: without one, the submit click shows a toast at once and
        // nothing else happens.
        click(c.findViewById(R.id.tv_commit));
        assertEquals("亲，请选择收货地址！", ShadowToast.getTextOfLatestToast());

        JSONObject u = newShopper(0);
        synchronized (state()) {
            // A wallet of $100.0 exceeds this one-unit order of 116, so the wallet line shows the
            // full $100.0 deduction.
            u.put("wallet", 100.0);
        }
        c = confirm(cartLine(u, "116", 1));
        assertEquals("-$100.0(￥500.0)", text(c, R.id.tv_wallet));
        click(c.findViewById(R.id.tv_commit));
        // With an address present, the next check is the pay mode; once that is chosen, the wallet
        // check refuses the order through a dialog.
        assertEquals("亲，请选择支付方式！", ShadowToast.getTextOfLatestToast());
        choosePayMode(c, R.id.tv_online);
        click(c.findViewById(R.id.tv_commit));
        answerDialog("抱歉！由于您的订单金额小于优惠账户中的金额，订单无法提交！请加购其他商品后再提交订单！", DialogInterface.BUTTON_POSITIVE);
        // Answering the dialog closes the confirm screen, yet no order is created and the cart
        // line stays.
        assertTrue(c.isFinishing());
        List<JSONObject> orders = state().findAll("orders", "userid", u.getString("userid"));
        assertTrue(orders.isEmpty());
        assertEquals(1, cartOf(u).size());
    }

    @Test
    public void discountCardAndCreditsRefuseBadInput() throws Exception {
        JSONObject u = newShopper(500);
        String line = cartLine(u, "104", 1);
        AddDiscountActivity discount = Robolectric.buildActivity(AddDiscountActivity.class).setup().get();
        // An empty code is refused before any request, so its toast is read at once. An unknown
        // code goes to the server, so its toast is awaited, and the screen stays open.
        discount.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入优惠券号码", ShadowToast.getTextOfLatestToast());
        type(discount, R.id.et_discount, "NO-SUCH-CARD");
        discount.findViewById(R.id.tv_right).performClick();
        awaitToast("优惠券号码无效！");
        assertFalse(discount.isFinishing());

        CreditDiscountActivity credits = Robolectric.buildActivity(CreditDiscountActivity.class,
                new Intent().putExtra("item_id", JSON.toJSONString(new String[]{line}))).setup().get();
        // Only 20 credits are usable for one unit of 104, so an entry of 21 is refused on the spot
        // and the screen stays open.
        assertTrue(AppHost.idleUntil(() -> text(credits, R.id.tv_usable).equals("20"), 10000));
        credits.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入积分！", ShadowToast.getTextOfLatestToast());
        type(credits, R.id.et_credit, "21");
        credits.findViewById(R.id.tv_right).performClick();
        assertEquals("积分输入不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(credits.isFinishing());
    }

    @Test
    public void submitWithoutTheTotalsOrCreditsFromTheServerDoesNothing() throws Exception {
        // the cart line is gone (settled elsewhere): the server refuses the totals; an address and a pay mode are picked
        JSONObject u = newShopper(500);
        String line = cartLine(u, "104", 1);
        // With the shopper's cart rows removed, the server refuses the totals, so the confirm
        // screen never gets them.
        removeRows("cart", cartOf(u));
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("item_id", JSON.toJSONString(new String[]{line}))).setup().get();
        AppHost.settle(c);
        MyAddressActivity picker = open(c, R.id.rl_address, MyAddressActivity.class, 1);
        ListView rows = (ListView) picker.findViewById(R.id.lv_address);
        // This shopper has a single profile, chosen explicitly so the address check passes.
        assertTrue(AppHost.idleUntil(() -> rows.getChildCount() == 1, 10000));
        rows.getChildAt(0).findViewById(R.id.iv_select).performClick();
        answer(c, picker);
        choosePayMode(c, R.id.tv_online);
        click(c.findViewById(R.id.tv_commit));
        // Even with an address and a pay mode set, the submit click neither finishes the screen
        // nor creates an order.
        assertFalse(c.isFinishing());
        assertTrue(state().findAll("orders", "userid", u.getString("userid")).isEmpty());

        // credits submitted before the server has answered how many may be used
        CreditDiscountActivity credits;
        // The build and the click run while holding the state's monitor, so server code that locks
        // the same object cannot answer in between. Submitting before the usable credits are known
        // must not finish the screen.
        synchronized (state()) {
            credits = Robolectric.buildActivity(CreditDiscountActivity.class,
                    new Intent().putExtra("item_id", JSON.toJSONString(new String[]{line}))).setup().get();
            type(credits, R.id.et_credit, "10");
            credits.findViewById(R.id.tv_right).performClick();
        }
        assertFalse(credits.isFinishing());
    }

    @Test
    public void leavingAnOnlinePaymentAsksFirst() throws Exception {
        JSONObject u = newShopper(0);
        String id = order(u, 1, "1", "103", 1);
        // No is_online extra is passed; the back icon and the back key each raise the same leave
        // prompt.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("money", "$14.5(￥72.5)")
                .putExtra("total", "72.50").putExtra("orderid", id)).setup().get();
        pay.findViewById(R.id.iv_back).performClick();
        // Declining keeps the screen open; confirming on the second attempt finishes it.
        answerDialog("确定离开吗？", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(pay.isFinishing());
        pay.onBackPressed();
        answerDialog("确定离开吗？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
    }
}
