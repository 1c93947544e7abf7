/*
 * Hosts the four bottom-bar tabs in one container, plus a start-side drawer that lists product
 * categories. initView wires the tab views, recovers any fragments the FragmentManager restored by
 * their "tab"+index tags, sets up the drawer list and shows the tab chosen by the launch intent;
 * initData then fills the drawer from the category request. showTab is the one path every tab
 * switch takes, whether from a bar tap, a new intent or changeHomeFragment/changeMyFragment. It
 * keeps the fragments array, current and the tab colors in step.
 */
package com.dorvelia.paycat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductListActivity;
import com.dorvelia.paycat.adapter.ListMenuAdapter;
import com.dorvelia.paycat.dao.ProductsDao;
import com.dorvelia.paycat.entity.ProductsEntity;
import com.dorvelia.paycat.fragment.HomeFragment;
import com.dorvelia.paycat.fragment.MyFragment;
import com.dorvelia.paycat.fragment.ShoppingCartFragment;
import com.dorvelia.paycat.fragment.TypeFragment;
import com.dorvelia.paycat.utils.SPUtil;

import java.util.List;

/**
 * 主页面：首页、分类、购物车、我的四个标签，加上首页左侧的分类抽屉。
 * The tabs are shown and hidden in one transaction (never replaced), because MyFragment and
 * ShoppingCartFragment act in onHiddenChanged. A tab's fragment is added the first time it is
 * shown. The int extra "type" picks the tab: 0 home, 1 category, 2 me, 3 cart (ProductDetailsActivity
 * sends 3, MyYouHuiQuanFragment 0); it is read again in onNewIntent (launchMode singleTask).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    // tab positions in the bottom bar
    private static final int TAB_HOME = 0, TAB_TYPE = 1, TAB_CART = 2, TAB_MY = 3;

    // same icons, in the same order, as TypeFragment gives the server's categories
    private static final int[] MENU_ICONS = {R.mipmap.myzq, R.mipmap.bjhl, R.mipmap.mrhf, R.mipmap.jfss,
            R.mipmap.xdx, R.mipmap.otc, R.mipmap.jjry, R.mipmap.grxh, R.mipmap.rhzq, R.mipmap.nasp};

    /**
     * Public field; onBackPressed and the drawer's row click both close its start-side drawer.
     */
    public DrawerLayout drawer;
    /**
     * Indexed by the TAB_ constants, in the order built in initView; showTab colors each view by
     * that index.
     */
    private TextView[] tabs;
    /**
     * One slot per tab, with the same index as tabs; a slot stays null until showTab first adds
     * that fragment, and after that the fragment is only hidden or shown.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Index of the tab last shown, or -1 before the first showTab; onClick uses it to tell a fresh
     * cart tap from a repeated one.
     */
    private int current = -1;
    private ListMenuAdapter menuAdapter;
    /**
     * Category rows from the server, null until initData's request succeeds; the drawer click
     * handler reads rows from it by position.
     */
    private List<ProductsEntity> menuList;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        super.initView();
        TitleHide();
        drawer = findViewById(R.id.drawer_layout);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_type),
                findViewById(R.id.tv_tab_cart), findViewById(R.id.tv_tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // fragments kept by the FragmentManager after a restore are reused, not added twice
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // These tags must match the "tab"+index that showTab uses when adding, or restored
            // fragments would be added a second time.
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }

        ListView lv_menu = findViewById(R.id.lv_menu);
        menuAdapter = new ListMenuAdapter(aty);
        lv_menu.setAdapter(menuAdapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuAdapter.setSelectedPosition(position);
                menuAdapter.notifyDataSetChanged();
                drawer.closeDrawer(GravityCompat.START);
                // The position indexes straight into menuList, the same list that initData handed
                // to the adapter.
                ProductsEntity entity = menuList.get(position);
                Intent intent = new Intent(aty, ProductListActivity.class);
                intent.putExtra("title", entity.getCategoryname());
                intent.putExtra("id", entity.getCategory_id());
                startActivity(intent);
            }
        });

        // A missing "type" extra reads as 0, so a plain launch opens home; for example, type 3
        // maps to TAB_CART (2).
        showTab(tabOfType(getIntent().getIntExtra("type", 0)));
    }

    @Override
    public void initData() {
        super.initData();
        // the category list TypeFragment loads, with its local icons
        ProductsDao.getInstance().Products(aty, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                menuList = data.getList(ProductsEntity.class);
                // Stops at the shorter of the two lists: with 12 categories only the first 10 get
                // icons here, and with 4 categories only 4 icons are used.
                for (int i = 0; i < menuList.size() && i < MENU_ICONS.length; i++) {
                    menuList.get(i).setIcon(MENU_ICONS[i]);
                    // no separate unselected art: unselected rows show the same icon
                    menuList.get(i).setIcon2(MENU_ICONS[i]);
                }
                menuAdapter.setList(menuList);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of the ones that first
        // launched the activity.
        setIntent(intent);
        // The activity is reused rather than recreated, so the requested tab is applied here as
        // well as in initView.
        showTab(tabOfType(intent.getIntExtra("type", 0)));
    }

    /**
     * Maps the "type" extra to a bottom-bar position: 0 home, 1 category, 2 me, 3 cart.
     */
    private int tabOfType(int type) {
        // Any value other than 1, 2 or 3 falls back to home.
        switch (type) {
            case 1:
                return TAB_TYPE;
            case 2:
                return TAB_MY;
            case 3:
                return TAB_CART;
            default:
                return TAB_HOME;
        }
    }

    /**
     * Entry points for switching tabs from outside the bar; they go through showTab just as a tap
     * does.
     */
    public void changeHomeFragment() {
        showTab(TAB_HOME);
    }

    public void changeMyFragment() {
        showTab(TAB_MY);
    }

    /**
     * Hides every other fragment that exists, then shows the target, or adds it on first use, all
     * in one transaction, so only one tab is visible after the commit. Example: from home, the
     * first cart tap hides tab0 and adds a new ShoppingCartFragment tagged "tab2"; tapping home
     * again hides tab2 and shows the existing tab0.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // commit only schedules the transaction, while current and the colors below update at
        // once.
        ft.commit();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab turns red and the rest turn gray.
            tabs[i].setTextColor(ContextCompat.getColor(aty, i == index ? R.color.red_main : R.color.gray_text_color));
        }
    }

    /**
     * Builds the fragment for a bar position; any unknown index gets HomeFragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case TAB_TYPE:
                return new TypeFragment();
            case TAB_CART:
                return new ShoppingCartFragment();
            case TAB_MY:
                return new MyFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                showTab(TAB_HOME);
                break;
            case R.id.tv_tab_type:
                showTab(TAB_TYPE);
                break;
            case R.id.tv_tab_cart:
                // opened from the bar, not from a product: the cart shows no arrow back to a product
                if (current != TAB_CART) {
                    // Skipped when the cart is already showing, so a repeated tap leaves is_open
                    // as it was.
                    SPUtil.getInstance(aty, "paycat").save("is_open", false);
                }
                showTab(TAB_CART);
                break;
            case R.id.tv_tab_my:
                showTab(TAB_MY);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; the activity handles it only when the drawer
        // is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
