/*
 * Checks the home tab and the screens it leads to against rows of the shop state. These cover the
 * sale, new, hot and banner items, the category sections, the flash-sale and new-product lists
 * with their paging, and the help pages in the web view. Expected products, counts and titles are
 * worked out from state() tables when the test runs. Most tests start from home(), click views,
 * and read the intent the activity started next. The refresh and paging tests first make a request
 * with the network down, then repeat it with the network up.
 */
package com.dorvelia.paycat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.common.ProductListActivity;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.activity.home.FlashSaleActivity;
import com.dorvelia.paycat.activity.home.NewProductActivity;
import com.dorvelia.paycat.activity.my.MyCreditActivity;
import com.dorvelia.paycat.activity.my.MyGradeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the flash-sale and new-product lists and the web pages, against the shop stand-in. */
public class HomeTest extends ShopTestSupport {

    /**
     * Sets up MainActivity and lets AppHost settle it before any test reads its views.
     */
    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle(main);
        return main;
    }

    /**
     * A product is on sale when original is above price. The list keeps the products table's
     * order, which the tests take as the order the app shows.
     */
    private List<JSONObject> onSale() {
        List<JSONObject> sale = new ArrayList<>();
        for (JSONObject p : state().table("products")) {
            // getDoubleValue gives 0 for a missing value, so a product with no original never
            // counts as on sale.
            if (p.getDoubleValue("original") > p.getDoubleValue("price")) sale.add(p);
        }
        return sale;
    }

    @Test
    public void homeShowsTheServersSaleNewHotBannerAndSections() throws Exception {
        MainActivity main = home();
        List<JSONObject> sale = onSale();
        // Sale slots 1 and 3 must show the first and third sale products, so the state needs at
        // least three products on sale.
        assertEquals(sale.get(0).getString("product"), text(main, R.id.tv_qg_name1));
        assertEquals(sale.get(2).getString("product"), text(main, R.id.tv_qg_name3));
        RecyclerView news = (RecyclerView) main.findViewById(R.id.rv_new);
        // The new row holds at most ten items: with 25 products it shows 10, with 7 it shows all
        // 7.
        assertEquals(Math.min(10, state().table("products").size()), news.getAdapter().getItemCount());
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(state().table("banners").size(), banner.getAdapter().getCount());
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        // Clicking it must open the first banner's product, so the pager is expected to start on
        // banner 0.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        assertEquals(state().table("banners").get(0).getString("product_id"),
                shadowOf(main).getNextStartedActivity().getStringExtra("category_id"));

        main.findViewById(R.id.ll_qg1).performClick();
        Intent next = nextStarted(main, ProductDetailsActivity.class);
        assertEquals(sale.get(0).getString("product_id"), next.getStringExtra("category_id"));
        // Opened from a sale slot, the product page gets isDiscount true.
        assertTrue(next.getBooleanExtra("isDiscount", false));

        main.findViewById(R.id.iv_rx1).performClick();
        next = shadowOf(main).getNextStartedActivity();
        // The first hot product in table order fills the first hot slot.
        assertEquals(firstHot(), next.getStringExtra("category_id"));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_home);
        // The home list has two rows before one section per top category, so the first section
        // sits at position 2.
        assertEquals(2 + state().topCategories().size(), list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        // scrollToPosition only asks for a layout. The holder is read after waiting up to 5 s for
        // it to exist.
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null, 5000);
        View section = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(state().topCategories().get(0).getString("categoryname"), text(section, R.id.tv_name));
        // The section's more link opens the product list with that category's id.
        section.findViewById(R.id.tv_more).performClick();
        next = nextStarted(main, ProductListActivity.class);
        assertEquals(state().topCategories().get(0).getString("category_id"), next.getStringExtra("id"));
    }

    /**
     * Returns the product_id of the first row whose hot flag is true, or null when none is.
     */
    private String firstHot() {
        for (JSONObject p : state().table("products")) {
            if (p.getBooleanValue("hot")) return p.getString("product_id");
        }
        return null;
    }

    @Test
    public void pullToRefreshLoadsTheBannersAgain() throws Exception {
        MainActivity main = home();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        int before = banner.getAdapter().getCount();
        // The added banner lets a successful refresh be seen as the count rising by one.
        List<JSONObject> added = Arrays.asList(obj("img", "/img/banner9.png", "product_id", "0"));
        addRows("banners", added);
        try {
            // With the network down, the refresh must still end, its refreshing label gone within
            // 10 s, although the load failed.
            networkDown();
            drag(main.findViewById(R.id.rv_home), 400);
            assertTrue(AppHost.idleUntil(() -> !texts(main).contains("正在刷新..."), 10000));
            networkUp();
            drag(main.findViewById(R.id.rv_home), 400);
            // The second drag, with the network back, must bring the banner count to before + 1.
            assertTrue(AppHost.idleUntil(() -> banner.getAdapter().getCount() == before + 1, 10000));
        } finally {
            // Runs in finally, so the banners table gets its extra row back out even when an
            // assertion above fails.
            removeRows("banners", added);
        }
    }

    @Test
    public void homeShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = home();
        AdapterView<?> menu = (AdapterView<?>) main.findViewById(R.id.gv_menu);
        // A null entry skips the intent check for item 2. Its started intent is still taken off
        // the queue, so it cannot be mistaken for item 3's.
        Class<?>[] opens = {FlashSaleActivity.class, NewProductActivity.class, null, MyCreditActivity.class};
        for (int i = 0; i < opens.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (opens[i] != null) {
                assertEquals(opens[i].getName(), next.getComponent().getClassName());
            }
        }
        // The condition never holds, so this only runs the looper for the full 300 ms, giving the
        // tab switch time to take effect.
        AppHost.idleUntil(() -> false, 300);
        // After the menu clicks, tab3 is expected to show in place of the home tab.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab3").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        main.findViewById(R.id.tv_limit_more).performClick();
        nextStarted(main, FlashSaleActivity.class);
        main.findViewById(R.id.tv_new_more).performClick();
        nextStarted(main, NewProductActivity.class);
    }

    @Test
    public void flashSaleListsTheSaleAndStopsAtTheLastPage() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tv_limit_more).performClick();
        FlashSaleActivity sale = Robolectric.buildActivity(FlashSaleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) sale.findViewById(R.id.rl_flash_sale);
        List<JSONObject> onSale = onSale();
        // The list must reach exactly one row per sale product within 10 s.
        assertTrue(AppHost.idleUntil(() -> rows(list) == onSale.size(), 10000));
        assertTrue(AppHost.texts(list).contains(onSale.get(0).getString("product")));
        // A load-more made with the network down comes first. The next one finds no further page:
        // it gives the no-more-data toast and the row count stays the same.
        loadMoreWhileTheNetworkIsDown(list);
        loadMore(list);
        awaitToast("亲，没有更多数据啦~~~");
        assertEquals(onSale.size(), rows(list));
        list.scrollToPosition(0);
        // The first sale product is expected at adapter position 1, not at 0.
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted(sale, ProductDetailsActivity.class);
        assertEquals(onSale.get(0).getString("product_id"), next.getStringExtra("category_id"));
    }

    @Test
    public void newProductsPageByTenUntilTheLastPage() throws Exception {
        NewProductActivity news = Robolectric.buildActivity(NewProductActivity.class).setup().get();
        RecyclerView list = (RecyclerView) news.findViewById(R.id.rl_new_product);
        int total = state().table("products").size();
        // The first page is exactly ten rows, so this needs at least ten products.
        assertTrue(AppHost.idleUntil(() -> rows(list) == 10, 10000));
        while (rows(list) < total) {
            int before = rows(list);
            // Only the load after the first page is first tried with the network down, which
            // checks that a failed page load can be made again.
            if (before == 10) {
                loadMoreWhileTheNetworkIsDown(list);
            }
            loadMore(list);
            // Each load adds ten rows or the rest: with 23 products the count goes 10, 20, 23.
            assertTrue(AppHost.idleUntil(() -> rows(list) == Math.min(total, before + 10), 10000));
        }
        // No toast may have shown while pages remained. The no-more toast is expected only for the
        // load past the end.
        assertNull(ShadowToast.getTextOfLatestToast());
        loadMore(list);
        awaitToast("亲，没有更多数据啦~~~");
        assertEquals(total, rows(list));
    }

    @Test
    public void pagesOpenInTheWebViewAndTheServerServesThem() throws Exception {
        MainActivity main = home();
        AdapterView<?> menu = (AdapterView<?>) main.findViewById(R.id.gv_menu);
        List<Intent> opened = new ArrayList<>();
        // Menu items 4 to 7 give the first four intents, in the order of the first four paths
        // below.
        for (int i = 4; i < 8; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            opened.add(shadowOf(main).getNextStartedActivity());
        }
        login("alice", "123456");
        // The grade and credit screens, built after logging in, give the last two intents.
        MyGradeActivity grade = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        grade.findViewById(R.id.tv_right).performClick();
        opened.add(shadowOf(grade).getNextStartedActivity());
        MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        AppHost.settle(credit);
        credit.findViewById(R.id.tr_rule).performClick();
        opened.add(shadowOf(credit).getNextStartedActivity());

        String[] paths = {"home/appview/guide", "home/appview/promise", "home/appview/delivery", "home/appview/contact",
                "home/appview/grades", "home/Integral/index"};
        for (int i = 0; i < paths.length; i++) {
            Intent intent = opened.get(i);
            String url = intent.getStringExtra("url");
            // The URL is also the assertion message, so a failure shows which page went wrong.
            assertTrue(url, url.endsWith("/api/index.php/" + paths[i]));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("title"), text(page, R.id.tv_titles));
            // Robolectric's WebView renders nothing, so its shadow's last loaded URL shows what
            // the page asked for.
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
            String html = fetch(url);
            // The expected title is keyed by the lower-cased path, so home/Integral/index is
            // looked up as home/integral/index.
            String title = state().data.getJSONObject("pages").getJSONObject(paths[i].toLowerCase()).getString("title");
            assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains("<title>" + title + "</title>"));
        }
        // The delivery page, intent 2, must also contain the first shipping row's text.
        assertTrue(fetch(opened.get(2).getStringExtra("url")).contains(state().table("shipping").get(0).getString("shipping")));
    }

    /** The page as the web view would get it: through the proxy the app's requests use. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body one token. An empty body makes next() throw
            // NoSuchElementException.
            return sc.useDelimiter("\\A").next();
        }
    }
}
