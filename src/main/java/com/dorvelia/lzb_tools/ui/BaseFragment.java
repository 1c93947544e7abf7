package com.dorvelia.lzb_tools.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments: inflaterView makes the root view, then initView(root) and initData() run,
 * all before the first onResume.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * the host activity, set when attached (null before)
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflaterView(inflater, container, savedInstanceState);
        initView(rootView);
        initData();
        return rootView;
    }

    //加载根布局
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    //初始化view
    protected void initView(View parentView) {

    }

    //初始化数据
    protected void initData() {

    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void showActivity(Intent intent) {
        startActivity(intent);
    }
}
