/*
 * Shows a product's description page in a WebView. newInstance stores the URL in the arguments
 * Bundle and inflaterView supplies the layout. initView finds and sets up the WebView, and
 * initData reads the URL back and loads it. initData uses the mWvDetails field set in initView, so
 * it relies on initView having run first.
 */
package com.dorvelia.paycat.fragment.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;

/**
 * 商品详情 tab: shows the product's description page. prodescription is a URL, loaded the same
 * way ProductFragment loads it.
 */
public class DetailsFragment extends BaseFragment {

    private WebView mWvDetails;

    /**
     * Passing the URL through fragment arguments rather than a field lets it survive when the
     * system recreates the fragment.
     */
    public static DetailsFragment newInstance(String prodescription) {
        Bundle args = new Bundle();
        args.putString("prodescription", prodescription);
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details, container, false);
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mWvDetails = parentView.findViewById(R.id.wv_details);
        mWvDetails.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        mWvDetails.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        String prodescription = getArguments().getString("prodescription");
        // Loading is skipped when the argument is null or empty, so the WebView stays blank.
        if (!TextUtils.isEmpty(prodescription)) {
            mWvDetails.loadUrl(prodescription);
        }
    }
}
