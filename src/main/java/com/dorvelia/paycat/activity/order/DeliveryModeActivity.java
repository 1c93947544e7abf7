/*
 * Shows delivery details for one item. initData reads the "WuLiu" and "item_id" extras from the
 * launching Intent and sends them, with the current user id, to OrderDao.Distribution. It then
 * fills the name, info and cost views from the WuLiuInfoEntity that comes back.
 */
package com.dorvelia.paycat.activity.order;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.OrderDao;
import com.dorvelia.paycat.entity.WuLiuInfoEntity;

/**
 * 配送方式
 */

public class DeliveryModeActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_cost)
    TextView mTvCost;

    @Override
    public void setRootView() {

        setContentView(R.layout.activity_delivery_mode);
        // Views are bound here, right after the layout is set, rather than in initView as the
        // other order screens do.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("配送方式");
    }

    @Override
    public void initData() {
        super.initData();
        String wuLiu = getIntent().getStringExtra("WuLiu");
        String item_id = getIntent().getStringExtra("item_id");
        OrderDao.getInstance().Distribution(aty, Application.getUserid(), item_id, wuLiu, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData json) {
                WuLiuInfoEntity dataBean = json.getBean(WuLiuInfoEntity.class);
                mTvName.setText(dataBean.getShipping());
                mTvInfo.setText(dataBean.getDelivery());
                // The cost line joins two values; for example, getYunfei "12" and getYunfei_2 "80"
                // produce "$12(￥80)".
                mTvCost.setText("$" + dataBean.getYunfei() + "(￥" + dataBean.getYunfei_2() + ")");
            }
        });
    }
}
