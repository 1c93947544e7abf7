/*
 * Drives the cart flows through Robolectric-built activities against the shared shop state. Each
 * test creates a shopper with newShopper and, where needed, seeds cart lines with cartLine. It
 * then clicks real views and waits with AppHost.idleUntil for the asynchronous answers. Finally it
 * checks both the screen text and the stored rows, read back through cartOf and state(). Toasts
 * are awaited when they follow a server reply, and read straight from ShadowToast when the check
 * happens without one. Amounts show dollars with yuan in brackets, and the yuan figure is five
 * times the dollar one in every case here.
 */
package com.dorvelia.paycat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.ShoppingCartActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.order.ConfirmOrderActivity;
import com.dorvelia.paycat.view.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to cart from product details, and the cart: list, select, quantity, delete, settle. */
public class CartTest extends ShopTestSupport {

    // ---- main paths ----

    @Test
    public void addToCartFromProductDetails() throws Exception {
        // The shopper starts with 0 credits and is the user for the screens built afterwards; u
        // stays the handle for reading the stored cart rows back.
        JSONObject u = newShopper(0);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("category_id", "109")).setup().get();
        // The badge is read later from the icon's parent. So the test waits up to 10 s for that
        // parent to hold a second child, and a false return fails the test here rather than at the
        // badge check.
        ViewGroup cartIcon = (ViewGroup) details.findViewById(R.id.iv_cart).getParent();
        assertTrue(AppHost.idleUntil(() -> cartIcon.getChildCount() == 2, 10000));
        AppHost.settle(details);

        details.findViewById(R.id.tv_add_cart).performClick();
        // The dialog is reached through the activity's field rather than a view lookup, and it is
        // shown asynchronously, so isShowing is polled before its views are used.
        Dialog dialog = details.shoppingNumberDialog;
        AppHost.idleUntil(dialog::isShowing, 2000);
        assertTrue(dialog.isShowing());
        // The stock label must match the product's amount in the server state at the moment of the
        // check.
        assertEquals("库存" + state().product("109").getIntValue("amount") + "件", text(dialog.getWindow().getDecorView(), R.id.tv_repertory));
        ListView groups = (ListView) dialog.findViewById(R.id.listView);
        // Each of the two option groups is a row holding a FlowLayout; the next two clicks pick
        // the second option in each, which produces the stored parameter string checked below.
        AppHost.idleUntil(() -> groups.getChildCount() == 2, 2000);
        ((FlowLayout) groups.getChildAt(0).findViewById(R.id.flowLayout)).getChildAt(1).findViewById(R.id.rb_flow).performClick();
        ((FlowLayout) groups.getChildAt(1).findViewById(R.id.flowLayout)).getChildAt(1).findViewById(R.id.rb_flow).performClick();
        // The quantity starts at 1, so two clicks on the plus icon give 3, the value later seen in
        // the badge and in the stored amount.
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.iv_add).performClick();
        assertEquals("数量3件", text(dialog.getWindow().getDecorView(), R.id.tv_sum));
        dialog.findViewById(R.id.ll_shopcartaddbuy).performClick();

        // The toast follows the server reply, so it is awaited; by then the dialog has closed.
        awaitToast("加入购物车成功");
        assertFalse(dialog.isShowing());
        assertEquals("3", badgeOf(details.findViewById(R.id.iv_cart)));
        List<JSONObject> cart = cartOf(u);
        assertEquals(1, cart.size());
        assertEquals("109", cart.get(0).getString("product_id"));
        // The parameter is stored exactly as the app sends it for the chosen options; clicking a
        // different option index above changes this string.
        assertEquals("14*77:15*80", cart.get(0).getString("parameter"));
        assertEquals(3, cart.get(0).getIntValue("amount"));
    }

    @Test
    public void cartTabListsTheLinesAndSelectsOneOrAll() throws Exception {
        JSONObject u = newShopper(0);
        // Lines are shown in the order they were added, so child 0 is product 103 (2 units) and
        // child 1 is product 104 (1 unit).
        cartLine(u, "103", 2);
        cartLine(u, "104", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_cart).performClick();
        // Waits for the list view and the full total: 2 × $6.50 for 103 plus $28.00 for 104 gives
        // $41.00, shown with its yuan value ¥205.00.
        assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.lv_cart) != null
                && text(main, R.id.cart_total).equals("合计：$41.00(￥205.00)"), 10000));
        ListView lines = (ListView) main.findViewById(R.id.lv_cart);
        assertEquals(2, lines.getChildCount());
        AppHost.settle(main);
        assertEquals("Rafferty's Garden 婴儿米粉", text(lines.getChildAt(0), R.id.item_cart_title));
        assertEquals("$6.50(￥32.50)", text(lines.getChildAt(0), R.id.item_cart_price));
        // Every line starts selected, so the settle button counts both.
        assertEquals("去结算(2)", text(main, R.id.tv_jiesuan));
        // Clicking a row rather than its checkbox opens the product details, with the product id
        // under the category_id extra.
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        Intent open = nextStarted(main, ProductDetailsActivity.class);
        assertEquals("103", open.getStringExtra("category_id"));

        // Unchecking the 104 line leaves only 2 × $6.50 = $13.00 (¥65.00) selected; the weight and
        // the settle count follow the selection.
        lines.getChildAt(1).findViewById(R.id.item_cart_isCheck).performClick();
        assertTrue(AppHost.idleUntil(() -> text(main, R.id.cart_total).equals("合计：$13.00(￥65.00)"), 10000));
        assertEquals("总重量:0.6kg", text(main, R.id.cart_peisong));
        assertEquals("去结算(1)", text(main, R.id.tv_jiesuan));

        // The select-all box toggles: the first click selects every line again ($41.00), and the
        // second clears them all.
        main.findViewById(R.id.cart_checkBox).performClick();
        assertTrue(AppHost.idleUntil(() -> text(main, R.id.cart_total).equals("合计：$41.00(￥205.00)"), 10000));
        main.findViewById(R.id.cart_checkBox).performClick();
        // With nothing selected, the total is shown without decimals and the settle label drops
        // its count.
        assertEquals("合计：$0(￥0)", text(main, R.id.cart_total));
        assertEquals("去结算", text(main, R.id.tv_jiesuan));
    }

    @Test
    public void cartChangesAQuantity() throws Exception {
        JSONObject u = newShopper(0);
        cartLine(u, "105", 1);
        // The standalone cart screen uses the same list, total and settle view ids as the main
        // tab.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        // One unit of product 105 costs $22.00; the plus click below must double it to $44.00
        // (¥220.00).
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 1 && text(cart, R.id.cart_total).equals("合计：$22.00(￥110.00)"), 10000));
        AppHost.settle(cart);

        lines.getChildAt(0).findViewById(R.id.count_add).performClick();
        assertTrue(AppHost.idleUntil(() -> text(cart, R.id.cart_total).equals("合计：$44.00(￥220.00)"), 10000));
        assertEquals("2", text(lines.getChildAt(0), R.id.count_num));
        // The new quantity is written to the server, not only shown.
        assertEquals(2, cartOf(u).get(0).getIntValue("amount"));
    }

    @Test
    public void cartDeletesTheSelectedLines() throws Exception {
        JSONObject u = newShopper(0);
        cartLine(u, "103", 1);
        // keep holds the item id of the 116 line, which must be the one left after the deletion.
        String keep = cartLine(u, "116", 3);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 2, 10000));
        AppHost.settle(cart);

        // Edit mode turns the settle button into the delete button.
        cart.findViewById(R.id.cart_edit).performClick();
        assertEquals("删除", text(cart, R.id.tv_jiesuan));
        // Lines start selected, so unchecking child 1 (the 116 line) leaves only the 103 line
        // marked for deletion.
        lines.getChildAt(1).findViewById(R.id.item_cart_isCheck).performClick();
        cart.findViewById(R.id.tv_jiesuan).performClick();
        // Deletion waits for the confirmation dialog; the positive answer sends the request.
        answerDialog("亲，确定删除吗？", DialogInterface.BUTTON_POSITIVE);

        awaitToast("删除成功");
        // The list shrinks only after the server reply, hence the wait; the surviving row is the
        // 116 line.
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

        // Unchecking the middle line leaves the first and third selected. Their item ids reach
        // ConfirmOrderActivity as one JSON array string, in list order.
        lines.getChildAt(1).findViewById(R.id.item_cart_isCheck).performClick();
        cart.findViewById(R.id.tv_jiesuan).performClick();
        Intent next = nextStarted(cart, ConfirmOrderActivity.class);
        assertEquals(JSON.toJSONString(new String[]{first, third}), next.getStringExtra("item_id"));
    }

    // ---- rules and error paths ----

    @Test
    public void addToCartNeedsLoginAndStock() throws Exception {
        // logged out: the login prompt, then LoginActivity
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("category_id", "110")).setup().get();
        AppHost.settle(details);
        // No shopper exists yet in this test, so the click raises the login prompt instead of the
        // quantity dialog; the positive answer starts LoginActivity.
        details.findViewById(R.id.tv_add_cart).performClick();
        answerDialog("亲，登陆才能添加购物车!", DialogInterface.BUTTON_POSITIVE);
        nextStarted(details, LoginActivity.class);

        // an amount over the stock is refused by the server; nothing is added
        JSONObject u = newShopper(0);
        details = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("category_id", "110")).setup().get();
        AppHost.settle(details);
        int stock;
        // The stock is read while holding the state's monitor, so it is not taken halfway through
        // an update by code that locks the same object.
        synchronized (state()) {
            stock = state().product("110").getIntValue("amount");
        }
        details.findViewById(R.id.tv_add_cart).performClick();
        Dialog dialog = details.shoppingNumberDialog;
        ((EditText) dialog.findViewById(R.id.et_num)).setText(String.valueOf(stock + 1));
        // The typed amount is one over the stock. The dialog lets it through and the server
        // refuses it, so the toast is awaited and the cart stays empty.
        dialog.findViewById(R.id.ll_shopcartaddbuy).performClick();
        awaitToast("库存不足");
        assertTrue(cartOf(u).isEmpty());

        // a product out of stock: the dialog refuses at once
        ShadowToast.reset();
        // Toasts were reset just before, so the latest toast read below can only come from this
        // out-of-stock product.
        details = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("category_id", "107")).setup().get();
        AppHost.settle(details);
        details.findViewById(R.id.tv_add_cart).performClick();
        dialog = details.shoppingNumberDialog;
        assertEquals("库存0件", text(dialog.getWindow().getDecorView(), R.id.tv_repertory));
        // With a stock of 0 the dialog refuses on its own, before any request. So the toast is
        // read at once and the dialog stays open.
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
        // The line is seeded at exactly the stock, so any increase goes over it.
        cartLine(u, "106", stock);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        assertTrue(AppHost.idleUntil(() -> lines.getChildCount() == 1, 10000));
        AppHost.settle(cart);

        // The plus click asks the server, which refuses; the displayed count returns to the stock
        // and the stored amount is unchanged.
        lines.getChildAt(0).findViewById(R.id.count_add).performClick();
        awaitToast("库存不足");
        AppHost.idleUntil(() -> text(lines.getChildAt(0), R.id.count_num).equals(String.valueOf(stock)), 2000);
        assertEquals(String.valueOf(stock), text(lines.getChildAt(0), R.id.count_num));
        assertEquals(stock, cartOf(u).get(0).getIntValue("amount"));

        // Unchecking the only line leaves nothing selected, so settling shows a toast straight
        // away and starts no activity.
        lines.getChildAt(0).findViewById(R.id.item_cart_isCheck).performClick();
        cart.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("亲，请选择商品！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
