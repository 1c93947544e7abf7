package com.dorvelia.paycat.activity.order;

import android.content.Intent;
import android.view.View;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;

/**
 * 支付方式：returns the chosen code in "pay_type" with result 234 (ConfirmOrderActivity). "16" is
 * offline transfer; the app treats any other code as online payment, whose channel (WeChat or
 * Alipay) is picked later in PayActivity.
 */
public class PayModeActivity extends BaseActivity implements View.OnClickListener {

    private static final String PAY_ONLINE = "1", PAY_OFFLINE = "16";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_pay_mode);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("支付方式");
        findViewById(R.id.tv_online).setOnClickListener(this);
        findViewById(R.id.tv_offline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("pay_type", v.getId() == R.id.tv_offline ? PAY_OFFLINE : PAY_ONLINE);
        setResult(234, intent);
        finish();
    }
}
