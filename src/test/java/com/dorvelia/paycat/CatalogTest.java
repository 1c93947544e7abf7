/*
 * Exercises browsing: the categories tab, a category's product list with its sorts and subcategory
 * filter, paging of lists and search results, and the search screen with its saved history.
 * Expected contents are computed from the same state() tables the server answers from, so the
 * tests follow the seeded data rather than fixed names. Tests that need extra rows add them with
 * addRows and remove them in a finally block, leaving the shared tables as other tests expect
 * them. Search history is read directly from the app's greenDAO session.
 */
package com.dorvelia.paycat;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.common.ProductListActivity;
import com.dorvelia.paycat.activity.common.SearchActivity;
import com.dorvelia.paycat.activity.home.SearchResultActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.greendao.Search;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab, a category's product list and search, against the shop stand-in. */
public class CatalogTest extends ShopTestSupport {

    @Test
    public void categoriesTabOpensAListThatSortsAndFilters() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_type).performClick();
        AppHost.settle(main);
        // The first top category must both appear in the grid and open the product list with its
        // id under the id extra.
        JSONObject top = state().topCategories().get(0);
        assertTrue(AppHost.texts(main.findViewById(R.id.gv_type)).contains(top.getString("categoryname")));
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_type);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(top.getString("category_id"), open.getStringExtra("id"));

        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, open).setup().get();
        RecyclerView grid2 = (RecyclerView) list.findViewById(R.id.gv_product);
        List<JSONObject> all = state().productsIn(top.getString("category_id"));
        // The list fills asynchronously; waiting until the row count equals the category's product
        // count is what makes the order checks below meaningful.
        assertTrue(AppHost.idleUntil(() -> rows(grid2) == all.size(), 10000));
        assertEquals("总共" + all.size() + "个商品", text(list, R.id.tv_number));
        // The default order is newest first. The added strings are compared in reverse, which
        // matches date order only while they share one zero-padded format.
        all.sort((a, b) -> b.getString("added").compareTo(a.getString("added")));
        assertEquals(names(all), names(grid2));
        // List.sort is stable, so products with equal prices keep the newest-first order from
        // above; the screen must order such ties the same way for the comparisons to pass.
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> p.getDoubleValue("price"));
        list.findViewById(R.id.tv_price_low).performClick();
        all.sort(byPrice);
        assertTrue(AppHost.idleUntil(() -> names(all).equals(names(grid2)), 10000));
        idleUntilAnswered();
        list.findViewById(R.id.tv_price_high).performClick();
        all.sort(Collections.reverseOrder(byPrice));
        assertTrue(AppHost.idleUntil(() -> names(all).equals(names(grid2)), 10000));
        idleUntilAnswered();

        // Opening the subcategory panel makes it visible; choosing an entry hides it again and
        // retitles the list.
        list.findViewById(R.id.ll_type2).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_type).getVisibility());
        AdapterView<?> subs = (AdapterView<?>) list.findViewById(R.id.gv_type);
        JSONObject sub = state().findAll("categories", "parent", top.getString("category_id")).get(0);
        // Position 1 maps to the first child category found in the state, so position 0 of this
        // grid is not a child category.
        subs.performItemClick(subs.getChildAt(1), 1, 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_type).getVisibility());
        assertEquals(sub.getString("categoryname"), text(list, R.id.tv_titles));
        int n = state().productsIn(sub.getString("category_id")).size();
        assertTrue(AppHost.idleUntil(() -> rows(grid2) == n, 10000));
        assertEquals("总共" + n + "个商品", text(list, R.id.tv_number));
        // Adapter position 1 is the first product row, matching how names() counts positions.
        grid2.findViewHolderForAdapterPosition(1).itemView.performClick();
        nextStarted(list, ProductDetailsActivity.class);
    }

    @Test
    public void categoriesTabOpensACategoryPastTheTenthWithItsOwnTitle() throws Exception {
        // An eleventh top-level category, id 98, exists for this test only; the finally block
        // removes it again.
        List<JSONObject> added = Arrays.asList(obj("category_id", "98", "categoryname", "新西兰专区", "parent", "0"));
        addRows("categories", added);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tv_tab_type).performClick();
            idle();
            AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_type);
            // The grid must show all 11 categories. The click at position 10 passes a null view,
            // so the handler must work from the position alone, and the intent carries that
            // category's own id and title.
            assertTrue(AppHost.idleUntil(() -> grid.getCount() == 11, 10000));
            grid.performItemClick(null, 10, 10);
            Intent open = nextStarted(main, ProductListActivity.class);
            assertEquals("98", open.getStringExtra("id"));
            assertEquals("新西兰专区", open.getStringExtra("title"));
        } finally {
            removeRows("categories", added);
        }
    }

    @Test
    public void productListAndSearchResultsPageUntilTheLastPage() throws Exception {
        // Twelve products form their own category 99, so the list holds exactly these: a first
        // page of 10 and a second page of 2.
        List<JSONObject> rows = pageOfProducts(12);
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
            open.putExtra("title", "分页");
            open.putExtra("id", "99");
            ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, open).setup().get();
            RecyclerView grid = (RecyclerView) list.findViewById(R.id.gv_product);
            assertTrue(AppHost.idleUntil(() -> rows(grid) == 10, 10000));
            assertEquals("总共12个商品", text(list, R.id.tv_number));
            // A load attempt with the network down must add nothing. The next load brings the
            // remaining 2, and one more load finds nothing and shows the no-more-data toast, with
            // the count still 12.
            loadMoreWhileTheNetworkIsDown(grid);
            loadMore(grid);
            assertTrue(AppHost.idleUntil(() -> rows(grid) == 12, 10000));
            loadMore(grid);
            awaitToast("亲，没有更多数据啦~~~");
            assertEquals(12, rows(grid));

            ShadowToast.reset();
            // Search results page the same way: the name of every row added above contains this
            // keyword, and the expected counts are those 10 and then 12 rows.
            SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class,
                    new Intent().putExtra("keyword", "分页测试")).setup().get();
            RecyclerView results = (RecyclerView) found.findViewById(R.id.rl_flash_sale);
            assertTrue(AppHost.idleUntil(() -> rows(results) == 10, 10000));
            loadMoreWhileTheNetworkIsDown(results);
            loadMore(results);
            assertTrue(AppHost.idleUntil(() -> rows(results) == 12, 10000));
            loadMore(results);
            awaitToast("亲，没有更多数据啦~~~");
            assertEquals(12, rows(results));
        } finally {
            removeRows("products", rows);
        }
    }

    @Test
    public void searchKeepsItsHistoryUntilCleared() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.gv_hot);
        // The first hot word comes from the state's hot_words array, and the grid must show the
        // whole array before its first item is clicked.
        String firstHot = state().data.getJSONArray("hot_words").getString(0);
        assertTrue(AppHost.idleUntil(() -> hot.getCount() == state().data.getJSONArray("hot_words").size(), 10000));
        assertEquals(firstHot, hot.getItemAtPosition(0));
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals(firstHot, shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        // A fresh SearchActivity is built for each step because searching finishes the screen.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.et_search);
        focus(search, box);
        box.setText("鱼油");
        // The keyboard search action saves the keyword to history, finishes the search screen and
        // starts the results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        Intent result = nextStarted(search, SearchResultActivity.class);
        assertEquals(1, history().size());

        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        RecyclerView results = (RecyclerView) found.findViewById(R.id.rl_flash_sale);
        // The expected result count is every product whose name contains the keyword. It is copied
        // to an effectively final local so the lambda can use it.
        int matches = 0;
        for (JSONObject p : state().table("products")) {
            if (p.getString("product").contains("鱼油")) matches++;
        }
        int expected = matches;
        assertTrue(AppHost.idleUntil(() -> rows(results) == expected && AppHost.texts(results).contains("鱼油"), 10000));

        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView historyList = (ListView) search.findViewById(R.id.lv_search);
        // The history list holds one row more than the saved searches, and the saved keyword sits
        // at position 1.
        assertEquals(2, historyList.getCount());
        assertEquals("鱼油", ((Search) historyList.getItemAtPosition(1)).getText());
        historyList.performItemClick(null, 1, 1);
        assertEquals("鱼油", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        // Clearing asks for confirmation; the stored history empties asynchronously, while the
        // list keeps its one extra row.
        search.findViewById(R.id.tv_empty).performClick();
        answerDialog("确定清空吗？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.idleUntil(() -> history().isEmpty(), 5000));
        assertEquals(1, historyList.getCount());
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndFindsNothingForAnUnknownOne() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.et_search);
        focus(search, box);
        // An empty keyword is refused on the spot: a toast, no started activity and nothing saved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, history().size());

        // A keyword that matches no product yields an empty result list once the screen has
        // settled.
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", "没有这种商品")).setup().get();
        AppHost.settle(found);
        assertEquals(0, rows((RecyclerView) found.findViewById(R.id.rl_flash_sale)));
    }

    private static List<Search> history() {
        // Reads every saved Search row straight from the app's DAO session, without going through
        // any screen.
        return ((Application) RuntimeEnvironment.getApplication()).getDaoSession().loadAll(Search.class);
    }

    /** count products of their own category 99, oldest of all, named "分页测试商品 n". */
    private List<JSONObject> pageOfProducts(int count) {
        // Ids run from 901 to 900 + count and prices from 2.0 upward. The added values are
        // zero-padded so they sort as text. All rows go through addRows and are returned so the
        // caller can remove them.
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            rows.add(obj("product_id", String.valueOf(900 + i), "category_id", "99", "product", "分页测试商品 " + i,
                    "price", 1.0 + i, "original", 0, "amount", 5, "weight", "0.1", "added", String.format("2000-01-%02d", i),
                    "color", "#607D8B"));
        }
        addRows("products", rows);
        return rows;
    }

    /** The product names the grid shows, in order. */
    private static List<String> names(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // Positions run from 1 to rows(grid) inclusive, so product rows are taken to sit there; a
        // row not laid out yields null and fails the comparison instead of throwing.
        for (int i = 1; i <= rows(grid); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? null : text(holder.itemView, R.id.tv_shop_name));
        }
        return out;
    }

    private static List<String> names(List<JSONObject> products) {
        List<String> out = new ArrayList<>();
        // Keeps the list's current order, so callers sort the list before comparing.
        for (JSONObject p : products) out.add(p.getString("product"));
        return out;
    }
}
