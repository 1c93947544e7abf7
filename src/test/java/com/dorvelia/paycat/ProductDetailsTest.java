/*
 * Robolectric tests that open the product details activity for a product id and check what its
 * three tab pages, quantity dialog, favourite button and share dialog show against rows read from
 * the shop state. Each test gets the screen from open(), reaches the tab pages through
 * page(details, n), and reads toasts through ShadowToast. The tests that add comment or collection
 * rows to the shared state remove them again in a finally block, so other tests see the state
 * unchanged.
 */
package com.dorvelia.paycat;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product details screen: its three tabs, the quantity dialog, favourites and share, against the shop stand-in. */
public class ProductDetailsTest extends ShopTestSupport {

    /**
     * The product id goes in the "category_id" extra, and the activity is returned only after
     * AppHost.settle has run on it.
     */
    private ProductDetailsActivity open(String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("category_id", productId);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        AppHost.settle(details);
        return details;
    }

    /**
     * Reads the expected reviews straight from the state's comments table. The same list supplies
     * the count in the tab header and the set of messages a list row may show.
     */
    private List<JSONObject> comments(String productId) {
        return state().findAll("comments", "product_id", productId);
    }

    @Test
    public void detailsShowTheProductItsDescriptionReviewsAndParameters() throws Exception {
        login("alice", "123456");
        JSONObject p = state().product("101");
        ProductDetailsActivity details = open("101");
        TabLayout tabs = (TabLayout) details.findViewById(R.id.tabLayout);
        assertEquals("商品", tabs.getTabAt(0).getText().toString());
        assertEquals("评价", tabs.getTabAt(2).getText().toString());

        // Page 0 shows the price in two currencies with two decimals each: a price of 12.5 gives
        // "$12.50" followed by state().rmb(12.5) in the same format in brackets.
        View product = page(details, 0).getView();
        assertEquals(p.getString("product"), text(product, R.id.tv_product_name));
        assertEquals(String.format("$%.2f (￥%.2f)", p.getDoubleValue("price"), state().rmb(p.getDoubleValue("price"))),
                text(product, R.id.tv_product_price));
        assertEquals("运输重量 " + p.getString("weight") + "kg", text(product, R.id.tv_weight));
        int reviews = comments("101").size();
        assertEquals("商品评价(" + reviews + ")", text(product, R.id.tv_evaluate_number));

        // Only the end of the URL is compared, so the host the page is loaded from does not
        // matter.
        WebView description = (WebView) page(details, 1).getView().findViewById(R.id.wv_details);
        assertTrue(shadowOf(description).getLastLoadedUrl().endsWith("/home/Products/desc/product_id/101"));

        ListView evaluate = (ListView) page(details, 2).getView().findViewById(R.id.lv_evaluate);
        assertEquals(reviews, evaluate.getCount());
        List<String> messages = new ArrayList<>();
        for (JSONObject c : comments("101")) messages.add(c.getString("message"));
        // Only row 0 is built, and it only has to match one of the stored messages, so the check
        // holds whatever order the adapter uses.
        assertTrue(messages.contains(text(evaluate.getAdapter().getView(0, null, evaluate), R.id.tv_context)));

        // Clicking the quantity row must open the activity's shoppingNumberDialog. Its stock line
        // and first option row are then read from the dialog's views.
        product.findViewById(R.id.ll_number).performClick();
        Dialog dialog = details.shoppingNumberDialog;
        assertTrue(dialog.isShowing());
        assertEquals("库存" + p.getString("amount") + "件", text(dialog.getWindow().getDecorView(), R.id.tv_repertory));
        AdapterView<?> options = (AdapterView<?>) dialog.findViewById(R.id.listView);
        JSONObject option = p.getJSONArray("options").getJSONObject(0);
        View row = options.getAdapter().getView(0, null, options);
        assertEquals(option.getString("typename"), text(row, R.id.tv_name));
        // AppHost.texts gathers the row's texts, so the first variant of the first option may
        // appear in any child view.
        assertTrue(AppHost.texts(row).contains(option.getJSONArray("typearr").getJSONObject(0).getString("variant_name")));
    }

    @Test
    public void reviewsShowTheFirstPageOnly() throws Exception {
        // Twelve comments for product 116 with ids 901 to 912. Their timestamps rise with i, so
        // "评价 12" is the newest.
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            added.add(obj("comment_id", String.valueOf(900 + i), "product_id", "116", "userid", "2", "message", "评价 " + i,
                    "rating", "4", "timestamp", String.format("2018-05-%02d 10:00:00", i)));
        }
        addRows("comments", added);
        try {
            ProductDetailsActivity details = open("116");
            // Both the header count and the list length equal the page size, not the number of
            // stored comments. The first row is the newest comment.
            int size = state().pageSize();
            assertEquals("商品评价(" + size + ")", text(page(details, 0).getView(), R.id.tv_evaluate_number));
            ListView evaluate = (ListView) page(details, 2).getView().findViewById(R.id.lv_evaluate);
            assertEquals(size, evaluate.getCount());
            assertEquals("评价 12", text(evaluate.getAdapter().getView(0, null, evaluate), R.id.tv_context));
        } finally {
            removeRows("comments", added);
        }
    }

    @Test
    public void favouritesAreAddedOnceForTheUser() throws Exception {
        login("alice", "123456");
        // Collections are cleared before the test so the count starts from zero, and cleared again
        // in finally.
        removeAlicesCollectionsOf("110");
        try {
            ProductDetailsActivity details = open("110");
            details.findViewById(R.id.tv_collect).performClick();
            awaitToast("收藏成功");
            assertEquals(1, alicesCollectionsOf("110"));
            // A second click on the same screen must only report it as already collected and add
            // no row.
            details.findViewById(R.id.tv_collect).performClick();
            assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            // A newly opened screen must also report it as already collected, and the count must
            // stay 1.
            details = open("110");
            details.findViewById(R.id.tv_collect).performClick();
            assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
            assertEquals(1, alicesCollectionsOf("110"));
        } finally {
            removeAlicesCollectionsOf("110");
        }
    }

    /**
     * Removes under the state object's lock, as alicesCollectionsOf counts under it, so neither
     * runs while other code holds that lock.
     */
    private void removeAlicesCollectionsOf(String productId) {
        synchronized (state()) {
            state().table("collections").removeIf(c -> "1".equals(c.getString("userid")) && productId.equals(c.getString("product_id")));
        }
    }

    /**
     * Counts the product's collection rows whose userid is "1".
     */
    private int alicesCollectionsOf(String productId) {
        int n = 0;
        synchronized (state()) {
            for (JSONObject c : state().findAll("collections", "product_id", productId)) {
                if ("1".equals(c.getString("userid"))) n++;
            }
        }
        return n;
    }

    @Test
    public void aLoggedOutUserCannotCollectOrChooseAQuantity() throws Exception {
        // No login here. The total number of collection rows is taken before the click.
        int before = state().table("collections").size();
        ProductDetailsActivity details = open("105");
        details.findViewById(R.id.tv_collect).performClick();
        assertEquals("亲 登录之后才能添加收藏！", ShadowToast.getTextOfLatestToast());
        // The condition is never true, so this only lets 500 ms pass, giving any request the click
        // started time to change the table before the size is compared.
        AppHost.idleUntil(() -> false, 500);
        assertEquals(before, state().table("collections").size());
        page(details, 0).getView().findViewById(R.id.ll_number).performClick();
        assertEquals("亲 登录之后才能添加购物车！", ShadowToast.getTextOfLatestToast());
        assertFalse(details.shoppingNumberDialog.isShowing());
    }

    @Test
    public void shareTellsThatNothingWasShared() throws Exception {
        ProductDetailsActivity details = open("101");
        // Opening share toasts "分享" and shows a dialog of four platforms. Choosing the first
        // toasts that sharing to WEIXIN failed and closes the dialog.
        details.findViewById(R.id.iv_share).performClick();
        assertEquals("分享", ShadowToast.getTextOfLatestToast());
        assertTrue(details.shareDialog.isShowing());
        AdapterView<?> platforms = (AdapterView<?>) details.shareDialog.findViewById(R.id.gv_share);
        assertEquals(4, platforms.getCount());
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertFalse(details.shareDialog.isShowing());
    }
}
