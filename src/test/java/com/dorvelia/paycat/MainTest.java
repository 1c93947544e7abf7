/*
 * Exercises MainActivity's four tabs, kept as fragments tagged tab0 to tab3, along with its type
 * extra and its category drawer. After each switch, assertShown waits for the wanted tab, then
 * requires that fragment to be visible and every other added tab hidden. Expected names come from
 * the shop state, and clicks are followed through the intents they start. Opening the drawer also
 * needs hand-pumped frames.
 */
package com.dorvelia.paycat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.common.ProductListActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.fragment.HomeFragment;
import com.dorvelia.paycat.fragment.MyFragment;
import com.dorvelia.paycat.fragment.ShoppingCartFragment;
import com.dorvelia.paycat.fragment.TypeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: the home tab with the server's data, the four tabs, the "type" extra and the category drawer. */
// a tall screen, so that the home list lays out its first category sections
@Config(qualifiers = "w400dp-h2400dp")
public class MainTest extends ShopTestSupport {

    private static Fragment tab(MainActivity main, int index) {
        // For example, index 2 looks up tab2. The lookup gives null for a tab never added.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** Once the fragment of tab index shows (5 s at most): it is of the class given, and every other added tab is hidden. */
    private static void assertShown(MainActivity main, int index, Class<?> type) throws InterruptedException {
        // The result of the wait is ignored, so a tab that never shows is reported by the
        // assertions below.
        AppHost.idleUntil(() -> tab(main, index) != null && tab(main, index).isVisible(), 5000);
        for (int i = 0; i < 4; i++) {
            Fragment f = tab(main, i);
            if (i == index) {
                assertTrue(type.isInstance(f) && f.isVisible());
            } else {
                // f == null lets a tab that was never opened pass.
                assertTrue(f == null || f.isHidden());
            }
        }
    }

    /** One second of frames for the drawer's slide: Robolectric draws none, and each drawn frame calls computeScroll. */
    private static void frames(View drawer) {
        // 60 steps of 16 ms is 960 ms. computeScroll after each step moves the drawer's scroller
        // on, as a drawn frame would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void startsOnTheHomeTabWithTheServersData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, 0, HomeFragment.class);
        View home = tab(main, 0).getView();
        JSONObject category = state().topCategories().get(0);
        // The first product of the first top category must appear on the home tab.
        String product = state().productsIn(category.getString("category_id")).get(0).getString("product");
        TextView sale = (TextView) home.getRootView().findViewById(R.id.tv_qg_name1);
        // Waits up to 15 s for the category name, that product and a filled sale slot, all
        // together.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(home).contains(category.getString("categoryname"))
                && AppHost.texts(home).contains(product) && sale.getText().length() > 0, 15000));
        // the banner holds the server's banners; the new-products row its new arrivals
        ViewPager banner = (ViewPager) ((ViewGroup) home.getRootView().findViewById(R.id.banner)).getChildAt(0);
        // One banner page per row of the banners table.
        assertEquals(state().table("banners").size(), banner.getAdapter().getCount());
        RecyclerView newRow = (RecyclerView) home.getRootView().findViewById(R.id.rv_new);
        assertTrue(newRow.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachTabOpensAndMyTabAsksToLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_type).performClick();
        assertShown(main, 1, TypeFragment.class);

        main.findViewById(R.id.tv_tab_cart).performClick();
        assertShown(main, 2, ShoppingCartFragment.class);
        View cart = tab(main, 2).getView();
        // nobody logged in: the empty cart, and no arrow back (opened from the bar)
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_nodata).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.iv_back).getVisibility());

        main.findViewById(R.id.tv_tab_my).performClick();
        assertShown(main, 3, MyFragment.class);
        // first shown with nobody logged in: it opens the login screen and says so
        nextStarted(main, LoginActivity.class);
        // The toast is read right after the login intent is taken.
        assertEquals("亲，你还没登陆！", ShadowToast.getTextOfLatestToast());
        View my = tab(main, 3).getView();
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());
        // Logged out, the balance entry only shows a toast. The null next intent means nothing new
        // was started, since nextStarted already took the login intent.
        my.findViewById(R.id.tv_money).performClick();
        assertEquals("亲，请登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // shown again: it asks in a dialog
        main.findViewById(R.id.tv_tab_home).performClick();
        assertShown(main, 0, HomeFragment.class);
        main.findViewById(R.id.tv_tab_my).performClick();
        AppHost.idleUntil(() -> tab(main, 3).isVisible(), 5000);
        // The second visit asks in a dialog, found as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("亲，你还没有登陆？"));
    }

    @Test
    public void typeExtraPicksTheTabAlsoWhenAlreadyOpen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", 3)).setup();
        MainActivity main = controller.get();
        assertShown(main, 2, ShoppingCartFragment.class);

        // newIntent delivers to the same running activity, as when MainActivity is already open.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("type", 0));
        assertShown(main, 0, HomeFragment.class);

        // the cart button of a product's page sends type 3 to the open MainActivity
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("category_id", "101")).setup().get();
        details.findViewById(R.id.ll_shop_cart).performClick();
        // The intent the product page started is handed to the running MainActivity.
        controller.newIntent(nextStarted(details, MainActivity.class));
        assertShown(main, 2, ShoppingCartFragment.class);
        // Opened this way, the cart shows its back arrow, unlike when opened from the bar.
        assertEquals(View.VISIBLE, tab(main, 2).getView().findViewById(R.id.iv_back).getVisibility());
        // the arrow leads back to that product
        click(tab(main, 2).getView().findViewById(R.id.iv_back));
        // The arrow opens the product page again with the same category_id, 101.
        assertEquals("101", nextStarted(main, ProductDetailsActivity.class).getStringExtra("category_id"));
    }

    @Test
    public void drawerOpensFromTheMenuButtonWithTheServersCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        List<JSONObject> categories = state().topCategories();
        // Waits for the menu to hold one entry per top category.
        assertTrue(AppHost.idleUntil(() -> menu.getAdapter().getCount() == categories.size(), 10000));
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));

        // The menu button sits in the home fragment's view, not in the activity's own layout.
        tab(main, 0).getView().findViewById(R.id.bt_menu).performClick();
        frames(main.drawer);
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(AppHost.texts(menu).contains(categories.get(1).getString("categoryname")));

        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        // The chosen category's name and id go to the product list as title and id.
        Intent list = nextStarted(main, ProductListActivity.class);
        assertEquals(categories.get(1).getString("categoryname"), list.getStringExtra("title"));
        assertEquals(categories.get(1).getString("category_id"), list.getStringExtra("id"));
        // Choosing an item closes the drawer. The second run of frames lets the closing slide
        // finish before the check.
        frames(main.drawer);
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
    }
}
