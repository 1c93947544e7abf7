/*
 * Shows one order fetched from the server. setRootView binds the layout and reads the order id
 * from the launching intent, initView builds the product list adapter over a list that each fetch
 * refills, and every onResume calls getNetData to reload the order and refresh all text and
 * section visibility. onClick reads the last fetched order held in dataBean to start PayActivity,
 * WuLiuNumberActivity or PublishEvaluateActivity, or to confirm cancel or delete in a dialog. A
 * confirmed cancel reloads the order after the server replies, while a confirmed delete closes the
 * screen.
 */
package com.dorvelia.paycat.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.order.PayActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.OrderDao;
import com.dorvelia.paycat.entity.OrderDetailsEntity;
import com.dorvelia.paycat.view.NoScrollerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {


    /**
     * These fields are not private because the binder in this package assigns them directly; they
     * are null until ButterKnife.bind runs in setRootView.
     */
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.tv_order_sum)
    TextView mTvOrderSum;
    @BindView(R.id.tv_order_vip_sum)
    TextView mTvOrderVipSum;
    @BindView(R.id.tv_order_credit)
    TextView mTvOrderJifen;
    @BindView(R.id.tv_order_balance)
    TextView mTvOrderBalance;
    @BindView(R.id.tv_yunfei)
    TextView mTvYunfei;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.rl_daifukuan)
    RelativeLayout mRlDaifukuan;
    @BindView(R.id.tv_wuliu)
    TextView mTvWuliu;
    @BindView(R.id.tv_right_pingjia)
    TextView mTvRightPingjia;
    @BindView(R.id.tv_total)
    TextView mTv_total;
    @BindView(R.id.rl_pingjia)
    RelativeLayout mRlPingjia;
    @BindView(R.id.lv_shop_list)
    NoScrollerListView mLv_shop_list;
    @BindView(R.id.sl_order)
    ScrollView sl_order;
    @BindView(R.id.tv_vip_name)
    TextView mTv_vip_name;
    @BindView(R.id.tv_note)
    TextView mTv_note;
    @BindView(R.id.rl_del)
    RelativeLayout mRl_del;
    @BindView(R.id.tv_del)
    TextView mTv_del;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    /**
     * Read from the "order_id" intent extra in setRootView and sent with every details request in
     * getNetData.
     */
    private String order_id;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_order_details);
        // Binding must follow setContentView, since the binder looks up the views in the layout
        // that call inflates.
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
    }

    /**
     * Null until the first fetch succeeds; the cancel, payment and delete branches of onClick
     * check it before reading from it.
     */
    private OrderDetailsEntity dataBean;
    private ListViewCommonAdapter goodsadapter;

    /**
     * The adapter is built over this exact list instance, so getNetData refreshes the rows by
     * clearing and refilling it in place rather than assigning a new list.
     */
    private List<OrderDetailsEntity.ProductarrEntity> productarr = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        setTitle("订单详情");
        String usergroup_type = Application.getLoginEntity().getUsergroup_type();
        // For usergroup_type W1 or W2 the label in mTv_vip_name is replaced; any other value,
        // including null, keeps the text from the layout.
        if ("W1".equals(usergroup_type) || "W2".equals(usergroup_type)) {
            mTv_vip_name.setText("代理折扣");
        }
        // convert fills one item_shop_list row; the price line joins two fields, so price 12 and
        // price_2 84 show as "$12(￥84)", and amount 3 shows as "x3".
        goodsadapter = new ListViewCommonAdapter<OrderDetailsEntity.ProductarrEntity>(aty, R.layout.item_shop_list, productarr) {
            @Override
            protected void convert(ListViewHolder listViewHolder, OrderDetailsEntity.ProductarrEntity item, int position) {
                listViewHolder.setText(R.id.tv_name, item.getProduct());
                listViewHolder.setText(R.id.tv_money,  "$" + item.getPrice() + "(￥" + item.getPrice_2() + ")");
                listViewHolder.setText(R.id.tv_number, "x" + item.getAmount());
                ImageView iv_img = listViewHolder.getView(R.id.iv_img);
                LoadImg.loadImg(iv_img, item.getImg());
            }
        };

        mLv_shop_list.setAdapter(goodsadapter);

        mLv_shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes productarr directly, which matches the adapter rows because
                // both use the same list; the product id goes to ProductDetailsActivity under the
                // "category_id" extra key.
                String product_id = productarr.get(position).getProduct_id();
                Intent intent = new Intent(aty, ProductDetailsActivity.class);
                intent.putExtra("category_id", product_id);
                startActivity(intent);
            }
        });

    }

    /**
     * The annotation lists the same five ids that the binder attaches listeners to; dispatch is by
     * view id, and an id outside the switch does nothing.
     */
    @OnClick({R.id.tv_payment, R.id.tv_cancel, R.id.tv_right_pingjia, R.id.tv_wuliu, R.id.tv_del})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {

                if (dataBean != null) {
                    // The order's integral is turned into a string by concatenation, so an
                    // integral of 5 reaches the cancel request as "5".
                    DialogShow(order_id, dataBean.getIntegral() + "");
                }
            }
            break;
            case R.id.tv_payment: {
                if (dataBean != null) {
                    String payment = dataBean.getPayment();
                    Intent payIntent = new Intent(aty, PayActivity.class);
                    // A payment value of "16" sets is_online to false, and any other value,
                    // including null, sets it to true; both branches pass the same money label,
                    // total_2 as a string, and the order id.
                    if (!"16".equals(payment)) {
                        payIntent.putExtra("is_online", true);
                        payIntent.putExtra("money", "$" + dataBean.getTotal() + "(￥" + dataBean.getTotal_2() + ")");
                        payIntent.putExtra("total", dataBean.getTotal_2() + "");
                        payIntent.putExtra("orderid", dataBean.getOrder_id());
                    } else {
                        payIntent.putExtra("is_online", false);
                        payIntent.putExtra("money", "$" + dataBean.getTotal() + "(￥" + dataBean.getTotal_2() + ")");
                        payIntent.putExtra("total", dataBean.getTotal_2() + "");
                        payIntent.putExtra("orderid", dataBean.getOrder_id());
                    }
                    startActivity(payIntent);
                }

            }
            break;
            case R.id.tv_wuliu: {
                Intent intent = new Intent(aty, WuLiuNumberActivity.class);
                intent.putExtra("order_id", dataBean.getOrder_id());
                startActivity(intent);
            }
            break;
            case R.id.tv_right_pingjia: {
                Intent evaluateIntent = new Intent(aty, PublishEvaluateActivity.class);
                evaluateIntent.putExtra("order_id", dataBean.getOrder_id());
                startActivity(evaluateIntent);
            }
            break;
            case R.id.tv_del: {
                if (dataBean != null) {
                    DialogShow2(dataBean.getOrder_id());
                }
            }
            break;
        }
    }

    /**
     * The cancel request is sent only when the positive button is pressed; the negative button has
     * no listener, so it just dismisses the dialog.
     */
    private void DialogShow(final String orderId, final String integral) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(aty);
        dialog.setMessage("亲，确定取消订单吗？");
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        OrderCancel(orderId, integral);

                    }
                });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Same confirmation flow as DialogShow, but the positive button leads to Order_Del.
     */
    private void DialogShow2(final String orderId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(aty);
        dialog.setMessage("亲，确定删除订单吗？");
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Order_Del(orderId);
                    }
                });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    private void Order_Del(String orderId) {
        OrderDao.getInstance().Order_Del(aty, Application.getUserid(), orderId, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                Toast.makeText(aty, data.getDataString(), Toast.LENGTH_SHORT).show();
                // finish() runs once the delete succeeds, returning to the previous screen instead
                // of reloading an order that was just deleted.
                finish();

            }
        });
    }

    private void OrderCancel(String orderId, String integral) {
        OrderDao.getInstance().Order_Cancel(aty, Application.getUserid(), orderId, integral, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                Toast.makeText(aty, data.getDataString(), Toast.LENGTH_SHORT).show();
                // After a successful cancel the order is fetched again, so the status text and
                // sections show its new state.
                getNetData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the screen when the user returns from the
        // payment, evaluation or other screens started here.
        getNetData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void getNetData() {

        OrderDao.getInstance().MyOrderDetails(aty, Application.getUserid(), order_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {

                dataBean = data.getBean(OrderDetailsEntity.class);
                // The status picks the headline text and which action sections are visible; a
                // value outside 1, 2, 3, 4 and 6 changes neither, so whatever the previous load or
                // the layout set stays on screen.
                int strtus = dataBean.getStrtus();
                switch(strtus){
                    case 1:
                        mTvOrderType.setText("等待买家付款");
                        mRlDaifukuan.setVisibility(View.VISIBLE);
                        mRlPingjia.setVisibility(View.GONE);
                        break;
                    case 2:
                        mTvOrderType.setText("等待卖家发货");
                        mRlDaifukuan.setVisibility(View.GONE);
                        mRlPingjia.setVisibility(View.GONE);
                        break;
                    case 3:
                        mTvOrderType.setText("订单已评价");
                        mRlDaifukuan.setVisibility(View.GONE);
                        mRlPingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mTvOrderType.setText("待评价");
                        mRlDaifukuan.setVisibility(View.GONE);
                        mRlPingjia.setVisibility(View.VISIBLE);
                        mRl_del.setVisibility(View.GONE);
                        break;
                    case 6:
                        mTvOrderType.setText("订单已取消");
                        mRlDaifukuan.setVisibility(View.GONE);
                        mRlPingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.GONE);
                        break;
                }

                // Clearing before addAll keeps repeated loads from duplicating rows; the list view
                // shows the new rows only after notifyDataSetChanged, and the scroll view is then
                // moved back to the top.
                productarr.clear();
                productarr.addAll(dataBean.getProductarr());
                goodsadapter.notifyDataSetChanged();
                sl_order.smoothScrollTo(0, 0);
                mTvOrderName.setText(dataBean.getUsername() + " " + dataBean.getPhone());
                mTvOrderAddress.setText("收货地址：" + dataBean.getAddress());
                mTvOrderNumber.setText("订单号：" + dataBean.getOrder_inv_id());
                // Each amount shows the first field after "$" and the second after "￥" in
                // parentheses; deductions get a leading "-" and freight a "+", so freight 3 with
                // freight_2 21 reads "+$3(￥21)".
                mTvOrderSum.setText("$" + dataBean.getSubtotal() + "(￥" + dataBean.getSubtotal_2() + ")");
                mTvOrderJifen.setText("-$" + dataBean.getIntegral() + "(￥" + dataBean.getIntegral_2() + ")");
                mTvYunfei.setText("+$" + dataBean.getFreight() + "(￥" + dataBean.getFreight_2() + ")");
                mTv_total.setText("$" + dataBean.getTotal() + "(￥" + dataBean.getTotal_2() + ")");
                mTvOrderTime.setText("下单时间：" + dataBean.getTimes());
                mTvOrderBalance.setText("-$" + dataBean.getYouhui() + "(￥" + dataBean.getYouhui_2() + ")");
                mTvOrderVipSum.setText("-$" + dataBean.getUser_v() + "(￥" + dataBean.getUser_v2() + ")");
                // TextUtils.isEmpty treats both null and "" as empty, so either shows a fixed
                // placeholder instead of a blank note.
                mTv_note.setText(TextUtils.isEmpty(dataBean.getNotes()) ? "无" : dataBean.getNotes());
                mTvWallet.setText("-$"+dataBean.getWallet_coupon()+"(￥"+dataBean.getWallet_coupon_2()+")");

            }
        });
    }


}
