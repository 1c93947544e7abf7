/*
 * Shows a web page under a title. openActivity packs the title and address into the intent;
 * initView sets the title and prepares the WebView with JavaScript on, and initData loads the
 * address.
 */
package com.dorvelia.paycat.activity.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;

/**
 * H5 页面：shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWvWeb;

    /**
     * Starts the screen from any Context; the extra keys match those read in initView and
     * initData.
     */
    public static void openActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("title"));
        mWvWeb = findViewById(R.id.wv_web);
        // Scripts on the page can run because JavaScript is switched on here.
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        // links open in this page, not in a browser
        mWvWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        super.initData();
        mWvWeb.loadUrl(getIntent().getStringExtra("url"));
    }

}
