/*
 * Confirmation screen with a fixed title; its back view just finishes it, returning to the screen
 * beneath.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;

/**
 * 评价成功：shown after PublishEvaluateActivity has published a review.
 */
public class EvaluateSucceedActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_evaluate_succeed);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("评价成功");
        // tv_back only closes this screen and starts nothing.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
