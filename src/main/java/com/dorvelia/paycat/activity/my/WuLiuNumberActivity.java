/*
 * Shows the shipping details for one order. initData reads order_id from the intent, asks MyDao
 * for the record, and fills the order number, carrier and tracking number views from the returned
 * WuLiuEntity. Tapping the R.id.tr_web row opens a fixed web address in whichever app handles
 * ACTION_VIEW.
 */
package com.dorvelia.paycat.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.WuLiuEntity;

/**
 * 物流单号
 */

public class WuLiuNumberActivity extends BaseActivity {

    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_wuliu_number)
    TextView mTvWuliuNumber;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_wu_liu_number);
        setTitle("物流单号");

        // The three TextViews stay null until this line, and initData's onSuccess callback writes
        // to them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tr_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tr_web:
                Uri uri = Uri.parse("http://www.hyexpress.com.au");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        String order_id = getIntent().getStringExtra("order_id");
        MyDao.getInstance().WuLiu(aty, order_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Each record field maps to one TextView. Only onSuccess writes the views, so a
                // failed request leaves them unchanged.
                WuLiuEntity dataBean = data.getBean(WuLiuEntity.class);
                mTvOrderId.setText(dataBean.getOrder_inv_id());
                mTvCompany.setText(dataBean.getWuliu());
                mTvWuliuNumber.setText(dataBean.getTracking_number());
            }
        });

    }
}
