package com.dorvelia.paycat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.lzb_tools.view.BadgeView;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.ShoppingCartActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.order.ConfirmOrderActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.view.FlowLayout;
import com.dorvelia.shopstub.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to cart from product details, and the cart: list, select, quantity, delete, settle. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        Application.setUserid(null);
        Application.setLoginEntity(null);
    }

    // ---- shared by CartTest, CheckoutTest and OrdersTest: own users and rows in the stand-in's state ----

    static ShopState state() {
        return AppHost.server().state();
    }

    /** A new V0 user with this many credits, no wallet, one address with an ID card; logged in as LoginActivity does it. */
    static JSONObject newShopper(int integral) {
        ShopState s = state();
        JSONObject u;
        synchronized (s) {
            String id = s.nextId("users", "userid");
            u = obj("userid", id, "user_login", "shopper" + id, "password", ShopState.md5("pw" + id), "email", "1390000" + id,
                    "nickname", "Shopper" + id, "gender", "F", "face", "", "usergroup_type", "V0",
                    "agencyInfo", obj("name", "", "phone", ""), "integral", integral, "wallet", 0.0, "consumption", 0.0);
            s.table("users").add(u);
            s.table("profiles").add(obj("profile_id", s.nextId("profiles", "profile_id"), "userid", id, "consignee", "李四",
                    "phone", "1390000" + id, "province", "浙江省", "city", "杭州市", "address", "西湖路" + id + "号", "zipcode", "310000",
                    "card", "330102199001011234", "img1", "/img/card1a.png", "img2", "/img/card1b.png", "status", 1));
        }
        String json = JSON.toJSONString(s.loginEntity(u));
        RuntimeEnvironment.getApplication().getSharedPreferences("lzb", Context.MODE_PRIVATE).edit()
                .putString("http://huamao.com.au/api/index.php/Home/Index/login", json)
                .putString("userId", u.getString("userid")).putBoolean("is_login", true).commit();
        Application.setLoginEntity(JSON.parseObject(json, LoginEntity.class));
        Application.setUserid(u.getString("userid"));
        return u;
    }

    /** A cart line of the user; returns its item_id. */
    static String cartLine(JSONObject u, String productId, int amount) {
        ShopState s = state();
        synchronized (s) {
            String id = s.nextId("cart", "item_id");
            s.table("cart").add(obj("item_id", id, "userid", u.getString("userid"), "product_id", productId,
                    "parameter", "", "amount", amount));
            return id;
        }
    }

    /** An order of the user for amount x product, $8 freight, in this status and payment mode; returns its orderid. */
    static String order(JSONObject u, int status, String payment, String productId, int amount) {
        ShopState s = state();
        synchronized (s) {
            JSONObject p = s.product(productId);
            JSONObject profile = s.findAll("profiles", "userid", u.getString("userid")).get(0);
            String id = s.nextId("orders", "orderid");
            double goods = p.getDoubleValue("price") * amount;
            s.table("orders").add(obj("orderid", id, "order_code", "20240102030405_" + id, "userid", u.getString("userid"),
                    "status", status, "payment", payment, "type", p.getString("is_direct_sell"), "profile_id", profile.getString("profile_id"),
                    "username", profile.getString("consignee"), "phone", profile.getString("phone"), "address", "浙江省-杭州市 西湖路",
                    "notes", "", "promotions", "0", "times", "2024-01-02 03:04:05", "subtotal", goods, "integral", 0.0, "credits", 0,
                    "freight", 8.0, "youhui", 0.0, "user_v", 0.0, "wallet_coupon", 0.0, "total", goods + 8.0,
                    "items", new JSONArray(java.util.Arrays.asList(obj("product_id", productId, "product", p.getString("product"),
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

    /** The text of the view with this id that is not inside a list row (rows may reuse the screen's ids). */
    static String text(View root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks and lets the main looper run (ButterKnife's click listeners ignore a second click until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the support AlertDialog shown last. */
    static void answerDialog(String message, int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) d).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void addToCartFromProductDetails() throws Exception {
        JSONObject u = newShopper(0);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("category_id", "109")).setup().get();
        ViewGroup cartIcon = (ViewGroup) details.findViewById(R.id.iv_cart).getParent();
        assertTrue(AppHost.idleUntil(() -> cartIcon.getChildCount() == 2, 10000));
        AppHost.settle(details);

        details.findViewById(R.id.tv_add_cart).performClick();
        Dialog dialog = details.shoppingNumberDialog;
        AppHost.idleUntil(dialog::isShowing, 2000);
        assertTrue(dialog.isShowing());
        assertEquals("库存" + state().product("109").getIntValue("amount") + "件", text(dialog.getWindow().getDecorView(), R.id.tv_repertory));
        ListView groups = (ListView) dialog.findViewById(R.id.listView);
        AppHost.idleUntil(() -> groups.getChildCount() == 2, 2000);
        ((FlowLayout) groups.getChildAt(0).findViewById(R.id.flowLayout)).getChildAt(1).findViewById(R.id.rb_flow).performClick();
        ((FlowLayout) groups.getChildAt(1).findViewById(R.id.flowLayout)).getChildAt(1).findViewById(R.id.rb_flow).performClick();
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.iv_add).performClick();
        assertEquals("数量3件", text(dialog.getWindow().getDecorView(), R.id.tv_sum));
        dialog.findViewById(R.id.ll_shopcartaddbuy).performClick();

        assertTrue(AppHost.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(dialog.isShowing());
        BadgeView badge = (BadgeView) cartIcon.getChildAt(1);
        assertEquals("3", badge.getText().toString());
        List<JSONObject> cart = cartOf(u);
        assertEquals(1, cart.size());
        assertEquals("109", cart.get(0).getString("product_id"));
        assertEquals("14*77:15*80", cart.get(0).getString("parameter"));
        assertEquals(3, cart.get(0).getIntValue("amount"));
    }

    @Test
    public void cartTabListsTheLinesAndSelectsOneOrAll() throws Exception {
        JSONObject u = newShopper(0);
        cartLine(u, "103", 2);
        cartLine(u, "104", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_cart).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.lv_cart) != null
                && text(root, R.id.cart_total).equals("合计：$41.00(￥205.00)"), 10000));
        ListView lines = (ListView) main.findViewById(R.id.lv_cart);
        assertEquals(2, lines.getChildCount());
        AppHost.settle(main);
        assertEquals("Rafferty's Garden 婴儿米粉", text(lines.getChildAt(0), R.id.item_cart_title));
        assertEquals("$6.50(￥32.50)", text(lines.getChildAt(0), R.id.item_cart_price));
        assertEquals("去结算(2)", text(root, R.id.tv_jiesuan));
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("category_id"));

        lines.getChildAt(1).findViewById(R.id.item_cart_isCheck).performClick();
        assertTrue(AppHost.idleUntil(() -> text(root, R.id.cart_total).equals("合计：$13.00(￥65.00)"), 10000));
        assertEquals("总重量:0.6kg", text(root, R.id.cart_peisong));
        assertEquals("去结算(1)", text(root, R.id.tv_jiesuan));

        main.findViewById(R.id.cart_checkBox).performClick();
        assertTrue(AppHost.idleUntil(() -> text(root, R.id.cart_total).equals("合计：$41.00(￥205.00)"), 10000));
        main.findViewById(R.id.cart_checkBox).performClick();
        assertEquals("合计：$0(￥0)", text(root, R.id.cart_total));
        assertEquals("去结算", text(root, R.id.tv_jiesuan));
    }

    @Test
    public void cartChangesAQuantity() throws Exception {
        JSONObject u = newShopper(0);
        cartLine(u, "105", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 1 && text(root, R.id.cart_total).equals("合计：$22.00(￥110.00)"), 10000));
        AppHost.settle(cart);

        lines.getChildAt(0).findViewById(R.id.count_add).performClick();
        assertTrue(AppHost.idleUntil(() -> text(root, R.id.cart_total).equals("合计：$44.00(￥220.00)"), 10000));
        assertEquals("2", text(lines.getChildAt(0), R.id.count_num));
        assertEquals(2, cartOf(u).get(0).getIntValue("amount"));
    }

    @Test
    public void cartDeletesTheSelectedLines() throws Exception {
        JSONObject u = newShopper(0);
        cartLine(u, "103", 1);
        String keep = cartLine(u, "116", 3);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 2, 10000));
        AppHost.settle(cart);

        cart.findViewById(R.id.cart_edit).performClick();
        assertEquals("删除", text(cart.getWindow().getDecorView(), R.id.tv_jiesuan));
        lines.getChildAt(1).findViewById(R.id.item_cart_isCheck).performClick();
        cart.findViewById(R.id.tv_jiesuan).performClick();
        answerDialog("亲，确定删除吗？", DialogInterface.BUTTON_POSITIVE);

        assertTrue(AppHost.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 1, 2000));
        assertEquals("Tim Tam 巧克力饼干", text(lines.getChildAt(0), R.id.item_cart_title));
        List<JSONObject> left = cartOf(u);
        assertEquals(1, left.size());
        assertEquals(keep, left.get(0).getString("item_id"));
    }

    @Test
    public void cartSettlesTheSelectedLinesIntoConfirmOrder() throws Exception {
        JSONObject u = newShopper(0);
        String first = cartLine(u, "103", 1);
        cartLine(u, "116", 1);
        String third = cartLine(u, "112", 2);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 3, 10000));
        AppHost.settle(cart);

        lines.getChildAt(1).findViewById(R.id.item_cart_isCheck).performClick();
        cart.findViewById(R.id.tv_jiesuan).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(JSON.toJSONString(new String[]{first, third}), next.getStringExtra("item_id"));
    }

    // ---- rules and error paths ----

    @Test
    public void addToCartNeedsLoginAndStock() throws Exception {
        // logged out: the login prompt, then LoginActivity
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("category_id", "110")).setup().get();
        AppHost.settle(details);
        details.findViewById(R.id.tv_add_cart).performClick();
        answerDialog("亲，登陆才能添加购物车!", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // an amount over the stock is refused by the server; nothing is added
        JSONObject u = newShopper(0);
        details = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("category_id", "110")).setup().get();
        AppHost.settle(details);
        int stock;
        synchronized (state()) {
            stock = state().product("110").getIntValue("amount");
        }
        details.findViewById(R.id.tv_add_cart).performClick();
        Dialog dialog = details.shoppingNumberDialog;
        ((EditText) dialog.findViewById(R.id.et_num)).setText(String.valueOf(stock + 1));
        dialog.findViewById(R.id.ll_shopcartaddbuy).performClick();
        assertTrue(AppHost.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(cartOf(u).isEmpty());

        // a product out of stock: the dialog refuses at once
        ShadowToast.reset();
        details = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("category_id", "107")).setup().get();
        AppHost.settle(details);
        details.findViewById(R.id.tv_add_cart).performClick();
        dialog = details.shoppingNumberDialog;
        assertEquals("库存0件", text(dialog.getWindow().getDecorView(), R.id.tv_repertory));
        dialog.findViewById(R.id.ll_shopcartaddbuy).performClick();
        assertEquals("库存数量不足", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(cartOf(u).isEmpty());
    }

    @Test
    public void cartRefusesAQuantityOverStockAndSettlingNothing() throws Exception {
        JSONObject u = newShopper(0);
        int stock;
        synchronized (state()) {
            stock = state().product("106").getIntValue("amount");
        }
        cartLine(u, "106", stock);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 1, 10000));
        AppHost.settle(cart);

        lines.getChildAt(0).findViewById(R.id.count_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppHost.idleUntil(() -> text(lines.getChildAt(0), R.id.count_num).equals(String.valueOf(stock)), 2000);
        assertEquals(String.valueOf(stock), text(lines.getChildAt(0), R.id.count_num));
        assertEquals(stock, cartOf(u).get(0).getIntValue("amount"));

        lines.getChildAt(0).findViewById(R.id.item_cart_isCheck).performClick();
        cart.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("亲，请选择商品！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
