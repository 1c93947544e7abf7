/*
 * Shows the amount to pay for one order and, for online orders, offers WeChat or Alipay. The
 * choice goes to OrderDao.Order_Pay, whose onPay callback hands the returned charge string to
 * Pingpp.createPayment. Pingpp reports back through onActivityResult, which opens
 * PaySucceedActivity on success and shows a toast on fail, cancel or invalid. initView reads the
 * order from intent extras after ButterKnife.bind. is_online decides which layout is shown and
 * whether leaving asks for confirmation.
 */
package com.dorvelia.paycat.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.LogUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dao.OrderDao;
import com.pingplusplus.android.Pingpp;

/**
 * 支付
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tr_wx)
    TableRow mTrWx;
    @BindView(R.id.tr_zfb)
    TableRow mTrZfb;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    @BindView(R.id.ll_offline)
    LinearLayout ll_offline;
    /**
     * 是否是线上支付
     */
    private boolean is_online;
    /**
     * money: 应付金额
     * total: 订单金额
     */
    private String money, total;
    private String orderid;
    /**
     * These are the pay_type values passed to Order_Pay; onClick maps tr_wx to "wx" and tr_zfb to
     * "alipay".
     */
    private final String PAY_WX = "wx", PAY_ALI = "alipay";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("收银台");
        // The title-bar back and the system back behave alike: online goes through onBackPressed
        // to the confirm dialog, offline closes at once.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是线上支付，则弹出确认框
                if (is_online) {
                    onBackPressed();
                } else {
                    finish();
                }
            }
        });
        ButterKnife.bind(this);
        // A missing extra defaults to true, so the screen is treated as online unless the caller
        // passes false.
        is_online = getIntent().getBooleanExtra("is_online", true);
        money = getIntent().getStringExtra("money");
        total = getIntent().getStringExtra("total");
        orderid = getIntent().getStringExtra("orderid");
        mTvMoney.setText(money);
        // Only one of the two layouts is made visible here; the other keeps the visibility set in
        // the layout file.
        if (is_online) {
            ll_online.setVisibility(View.VISIBLE);
        } else {
            ll_offline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 线上支付时先弹出确认框，否则直接关闭
     */
    @Override
    public void onBackPressed() {
        if (is_online) {
            DialogShow();
        } else {
            finish();
        }
    }

    private void DialogShow() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定离开吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // A null listener only dismisses the dialog, leaving the user on this screen to pay.
        dialog.setNegativeButton("继续支付", null);
        dialog.show();
    }

    @OnClick({R.id.tr_wx, R.id.tr_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tr_wx:
                pay(PAY_WX);
                break;
            case R.id.tr_zfb:
                pay(PAY_ALI);
                break;
        }
    }

    /**
     * 线上支付
     *
     * @param pay_type
     */
    private void pay(String pay_type) {
        // total, the order amount, is what gets passed along with orderid, not money, the amount
        // shown on screen.
        OrderDao.getInstance().Order_Pay(aty, pay_type, total, orderid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
            }

            @Override
            public void onPay(String charge) {
                super.onPay(charge);
                // Pingpp runs the payment flow and later delivers its outcome to onActivityResult
                // under REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(aty, charge);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // A non-OK resultCode skips all of this. Any pay_result other than the four
                // literals below falls through every check, so only the log line runs.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                LogUtil.i("result==" + result + "\n" + errorMsg + "\n" + extraMsg);
                if ("success".equals(result)) {
                    Intent intent = new Intent(aty, PaySucceedActivity.class);
                    intent.putExtra("orderid", orderid);
                    // orderid is forwarded so the success screen can open this order's details.
                    skipActivity(intent);
                }
                if ("fail".equals(result)) {
                    ShowToast("支付失败！");
                }
                if ("cancel".equals(result)) {
                    ShowToast("取消支付！");
                }
                if ("invalid".equals(result)) {
                    ShowToast("微信客户端未安装！");
                }
            }
        }
    }

}
