package com.dorvelia.paycat.activity;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.fragment.ShoppingCartFragment;

/**
 * 购物车（从"我的"打开）：hosts ShoppingCartFragment on its own. The fragment draws its own top
 * bar; with is_padding false it shows iv_back2, which closes this screen.
 */
public class ShoppingCartActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    public void initView() {
        super.initView();
        TitleHide();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_cart) == null) {
            ShoppingCartFragment fragment = new ShoppingCartFragment();
            fragment.is_padding = false;
            getSupportFragmentManager().beginTransaction().add(R.id.fl_cart, fragment).commit();
        }
    }
}
