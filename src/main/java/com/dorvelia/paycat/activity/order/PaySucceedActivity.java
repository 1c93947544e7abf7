/*
 * Shown after a successful payment and given the paid order's id as the "orderid" extra. It offers
 * two exits: one to that order's details, one back to the main screen.
 */
package com.dorvelia.paycat.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.my.OrderDetailsActivity;

/**
 * 支付成功
 */
public class PaySucceedActivity extends BaseActivity {

    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_shopping)
    TextView mTvShopping;
    private String orderid;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_pay_succeed);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("支付成功");
        ButterKnife.bind(this);
        // Stays null if the caller omitted the extra, and is then forwarded as null.
        orderid=getIntent().getStringExtra("orderid");
    }

    @OnClick({R.id.tv_order, R.id.tv_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                Intent intent = new Intent(aty, OrderDetailsActivity.class);
                // The id is sent on under the key "order_id", not the "orderid" key this screen
                // received it with.
                intent.putExtra("order_id",orderid);
                startActivity(intent);
                // Finishing removes this screen, so going back from the details does not return to
                // it.
                finish();
                break;
            case R.id.tv_shopping:
                // Unlike the order branch, this branch does not call finish here.
                showActivity(MainActivity.class);
                break;
        }
    }

}
