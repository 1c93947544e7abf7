/*
 * Confirms and submits an order for one item_id, then hands off to the payment screen. On start,
 * initData asks for the order's items, delivery origin and default address, and separately asks
 * for a settlement with zero credit and discount, whose response fills the price rows and
 * dataBean. Row taps open picker screens for a result, and onActivityResult stores the chosen
 * address, payment type, discount card or credit, asking for settlement again when discount or
 * credit change. Tapping commit runs XiaDan, which checks the choices and needs a settlement
 * already received before it sends the order with the latest settlement figures.
 */
package com.dorvelia.paycat.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.my.MyAddressActivity;
import com.dorvelia.paycat.activity.my.MyCreditActivity;
import com.dorvelia.paycat.activity.my.MyIDCardActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.OrderDao;
import com.dorvelia.paycat.entity.AddOrderEntity;
import com.dorvelia.paycat.entity.ConfirmOrderEntity;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.entity.OrderPayEntity;
import com.dorvelia.paycat.entity.SettlementEntity;
import com.dorvelia.paycat.utils.SPUtil;
import com.dorvelia.paycat.view.NoScrollerListView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.rl_id)
    RelativeLayout mRlId;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.tv_delivery)
    TextView mTvDelivery;
    @BindView(R.id.rl_delivery)
    RelativeLayout mRlDelivery;
    @BindView(R.id.tv_pay_mode)
    TextView mTvPayMode;
    @BindView(R.id.rl_pay)
    RelativeLayout mRlPay;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.rl_discount)
    RelativeLayout mRlDiscount;
    @BindView(R.id.tv_credit)
    TextView mTvCredit;
    @BindView(R.id.rl_credit)
    RelativeLayout mRlCredit;
    @BindView(R.id.tv_order_sum)
    TextView mTvOrderSum;
    @BindView(R.id.tv_order_vip_sum)
    TextView mTvOrderVipSum;
    @BindView(R.id.tv_order_credit)
    TextView mTvOrderCredit;
    @BindView(R.id.tv_order_balance)
    TextView mTvOrderBalance;
    @BindView(R.id.tv_yunfei)
    TextView mTvYunfei;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_vip_name)
    TextView mTv_vip_name;
    @BindView(R.id.lv_order)
    NoScrollerListView mLv_Order;
    /**
     * Draws datalist into the order list; created in initView and refilled when the AddOrder
     * response arrives.
     */
    private ListViewCommonAdapter<AddOrderEntity> commonAdapter;

    @BindView(R.id.ll_agency)
    LinearLayout mLlAgency;
    @BindView(R.id.et_agency_name)
    EditText mEtAgencyName;
    @BindView(R.id.et_agency_phone)
    EditText mEtAgencyPhone;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;

    //请求码
    public final int ADDRESS = 1, DELIVERY = 2, ID = 3, PAY = 4, DISCOUNT = 5, CREDIT = 6;
    /**
     * Stays null until a payment method is chosen, and XiaDan refuses to submit while it is null;
     * "16" means offline transfer and any other value means online payment.
     */
    String pay_type;//支付方式
    /**
     * Read from the launching Intent's "item_id" extra and sent with every order request.
     */
    private String item_id;//商品id
    /**
     * Shared with commonAdapter, so items added here show in the list after notifyDataSetChanged.
     */
    List<AddOrderEntity> datalist = new ArrayList<>();
    //    配送方式（澳洲直邮Y，否则国内现货） 积分 打折卡号
    String WuLiu, credit = "0", discount_number = "0";
    //    是否有积分商品
    int is_prointegral;
    //    收货地址ID，代理姓名，代理电话
    private String profile_id;
    /**
     * Set from the agency fields only for W1 and W2 users in XiaDan; for other users it stays at
     * its default null and is sent that way.
     */
    private String name;
    private String phone;
    /**
     * Set only by Settlement's success callback. Until one settlement response has come, XiaDan
     * submits nothing.
     */
    private SettlementEntity dataBean;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_confirm_order);

    }

    @Override
    public void initView() {
        // ButterKnife.bind must run before any view field below is touched, since it is what fills
        // those fields.
        super.initView();
        setTitle("确认订单");
        ButterKnife.bind(this);
        item_id = getIntent().getStringExtra("item_id");
        // Each row shows the product, the price as "$price(￥price_2)", the quantity as "x" plus
        // amount, and the image.
        commonAdapter = new ListViewCommonAdapter<AddOrderEntity>(aty, R.layout.item_shop_list, datalist) {
            @Override
            protected void convert(ListViewHolder listViewHolder, AddOrderEntity item, int position) {
                listViewHolder.setText(R.id.tv_name, item.getProduct());
                listViewHolder.setText(R.id.tv_money, "$" + item.getPrice() + "(￥" + item.getPrice_2() + ")");
                listViewHolder.setText(R.id.tv_number, "x" + item.getAmount());
                ImageView iv_img = listViewHolder.getView(R.id.iv_img);
                LoadImg.loadImg(iv_img, item.getImg());

            }
        };
        mLv_Order.setAdapter(commonAdapter);
//如果是代理用户，展示代理信息
        String usergroup_type = Application.getLoginEntity().getUsergroup_type();
        // W1 and W2 are the agency user groups; for them the VIP discount row is relabelled and
        // the agency name and phone fields are shown.
        if ("W1".equals(usergroup_type) || "W2".equals(usergroup_type)) {
            mTv_vip_name.setText("代理折扣");
            mLlAgency.setVisibility(View.VISIBLE);
        }

        // The agency name and phone are prefilled for every user, but only W1 and W2 users see and
        // submit them.
        LoginEntity.AgencyInfoBean agencyInfo = Application.getLoginEntity().getAgencyInfo();
        mEtAgencyName.setText(agencyInfo.getName());
        mEtAgencyPhone.setText(agencyInfo.getPhone());


    }


    @OnClick({R.id.rl_address, R.id.rl_delivery, R.id.rl_pay,
            R.id.rl_discount, R.id.rl_credit, R.id.rl_id, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address://选择实物地址
                Intent intent = new Intent(aty, MyAddressActivity.class);
                // edit=false opens the address list for picking rather than editing; the pick
                // returns with result code 238.
                intent.putExtra("edit", false);
                startActivityForResult(intent, ADDRESS);
                break;
            case R.id.rl_id://选择身份证
                Intent intent2 = new Intent(aty, MyIDCardActivity.class);
                startActivityForResult(intent2, ID);

                break;
            case R.id.rl_delivery://选择配送方式


                Intent intent3 = new Intent(aty, DeliveryModeActivity.class);
                // The delivery screen gets the current WuLiu, which stays null until the AddOrder
                // response has set it.
                intent3.putExtra("WuLiu", WuLiu);
                intent3.putExtra("item_id", item_id);//商品id
                startActivityForResult(intent3, DELIVERY);

                break;
            case R.id.rl_pay://选择支付方式
                Intent intent4 = new Intent(aty, PayModeActivity.class);
                startActivityForResult(intent4, PAY);
                break;
            case R.id.rl_discount://打折卡折扣
                Intent intent5 = new Intent(aty, AddDiscountActivity.class);
                startActivityForResult(intent5, DISCOUNT);
                break;
            case R.id.rl_credit://积分
                // is_prointegral is 0 until AddOrder answers, so a tap before then opens the
                // credit page instead of the credit picker.
                if (is_prointegral == 0) {
                    showActivity(MyCreditActivity.class);
                } else {
                    Intent intent6 = new Intent(aty, CreditDiscountActivity.class);
                    intent6.putExtra("item_id", item_id);
                    startActivityForResult(intent6, CREDIT);
                }
                break;
            case R.id.tv_commit:
                XiaDan();//提交订单
                break;
        }
    }

    // 下单
    private void XiaDan() {
        // The checks run in order: address, payment type, then agency name and phone, each
        // stopping with a toast at the first gap.
        if (profile_id == null) {
            ShowToast("亲，请选择收货地址！");
            return;
        }
        if (pay_type == null) {
            ShowToast("亲，请选择支付方式！");
            return;
        }
        // The agency fields are read and trimmed only here, so edits made after the screen opens
        // are what gets sent.
        String usergroup_type = Application.getLoginEntity().getUsergroup_type();
        if ("W1".equals(usergroup_type) || "W2".equals(usergroup_type)) {
            name = mEtAgencyName.getText().toString().trim();
            phone = mEtAgencyPhone.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ShowToast("亲，请选择代理姓名！");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ShowToast("亲，请选择代理电话！");
                return;
            }

        }
        // With no settlement response yet this returns without any message, because there are no
        // figures to send.
        if (dataBean == null) {
            return;
        }
        //商品金额，积分，邮费，优惠，实付，会员卡折扣,钱包
        List<String> subtotalList = new ArrayList<>();
        // The order here is what the request carries: goods total, credit, freight, discount,
        // amount due, member discount, wallet; for example seven values become a JSON array of
        // seven strings.
        subtotalList.add(dataBean.getPrototal() + "");
        subtotalList.add(dataBean.getIntegrals() + "");
        subtotalList.add(dataBean.getYufei() + "");
        subtotalList.add(dataBean.getYouhui() + "");
        subtotalList.add(dataBean.getShifu() + "");
        subtotalList.add(dataBean.getUser_v() + "");
        subtotalList.add(dataBean.getWallet_coupon() + "");

        String subtotal = JSON.toJSONString(subtotalList);

        // A negative amount due, for example -3, means the discounts exceed the goods, so the
        // warning dialog is shown and nothing is sent.
        if (dataBean.getShifu() < 0) {
            showDialog();
        } else {
            // The whole latest settlement goes along as order_info, next to the subtotal array
            // built from it.
            String order_info = JSON.toJSONString(dataBean);
            String remark = mEtRemark.getText().toString();
            OrderDao.getInstance().XiaDan(aty, Application.getUserid(), item_id, profile_id, WuLiu, pay_type, subtotal, remark, discount_number, name, phone, order_info, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    // Resets the stored "position" value in the "lzb" preferences to 0 before
                    // leaving this screen.
                    SPUtil.getInstance(aty, "lzb").save("position", 0);
                    ShowToast(data.getDataString());
                    Intent intent = new Intent(aty, PayActivity.class);
                    //订单支付类
                    OrderPayEntity orderPayEntity = JsonData.getBean(OrderPayEntity.class, data.getData1());
                    // Both branches pass the same money, total and orderid; only is_online
                    // differs, false when pay_type is "16".
                    if (!"16".equals(pay_type)) {
                        intent.putExtra("is_online", true);//是否在线支付
                        intent.putExtra("money", "$" + dataBean.getShifu() + "(￥" + dataBean.getShifu_2() + ")");
                        intent.putExtra("total", orderPayEntity.getTotal());
                        intent.putExtra("orderid", orderPayEntity.getOrderid());
                    } else {
                        intent.putExtra("is_online", false);
                        intent.putExtra("money", "$" + dataBean.getShifu() + "(￥" + dataBean.getShifu_2() + ")");
                        intent.putExtra("total", orderPayEntity.getTotal());
                        intent.putExtra("orderid", orderPayEntity.getOrderid());
                    }
                    startActivity(intent);
                    // Finishing removes this screen, so going back from payment cannot submit the
                    // same order again.
                    finish();
                }

                @Override
                public void onError(String str) {
                    super.onError(str);
                    ShowToast(str);
                }
            });
        }
    }

    /**
     * 下单 获取订单商品、默认地址、是否是澳洲直邮
     */
    @Override
    public void initData() {
        super.initData();
        // This request and the Settlement call below are both started here, so their responses may
        // arrive in either order.
        OrderDao.getInstance().AddOrder(aty, Application.getUserid(), item_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {

                List<AddOrderEntity> list = data.getList(AddOrderEntity.class);
                // addAll appends, so the list would repeat items if this response were handled
                // twice.
                datalist.addAll(list);
                commonAdapter.notifyDataSetChanged();

                ConfirmOrderEntity bean = JsonData.getBean(ConfirmOrderEntity.class, data.getData1());

                // "Y" marks Australian direct mail; any other value, null included, shows domestic
                // stock.
                WuLiu = bean.getIs_direct_sell();//获取国内还是澳洲
                if ("Y".equals(WuLiu)) {
                    mTvDelivery.setText("澳洲直邮");
                } else {
                    mTvDelivery.setText("国内现货");
                }
                is_prointegral = bean.getProintegral();
                // Only the 0 case relabels the credit row; other values keep the layout's text and
                // let the credit picker open.
                if (is_prointegral == 0) {
                    mTvCredit.setText("无积分商品");
                }
//                如果有默认地址
                if (bean.getIs_profile() == 1) {
                    mTvOrderName.setText(bean.getProfile().getUser_login() + " " + bean.getProfile().getB_phone());
                    mTvOrderAddress.setText(bean.getProfile().getB_address());
                    // Filling profile_id here lets XiaDan pass its address check without the user
                    // choosing an address.
                    profile_id = bean.getProfile().getProfile_id();
                } else {
                    mTvOrderName.setText("亲，你还没有收货地址，快去添加吧！");
                }

            }
        });
        //结算详情
        Settlement(credit, discount_number);
    }

    /**
     * 结算详情 用积分
     */
    private void Settlement(String credit, String discount) {
        // The current credit and discount card number are sent each time, so either pick re-prices
        // the order with the other one unchanged.
        OrderDao.getInstance().Settlement(aty, Application.getUserid(), item_id, credit, discount, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Each success replaces dataBean, so the rows shown and the figures XiaDan submits
                // come from the latest response handled.
                dataBean = data.getBean(SettlementEntity.class);
                // Each row pairs the dollar figure with its yuan figure in brackets; deductions
                // get a "-$" prefix and freight "+$".
                mTvOrderSum.setText("$" + dataBean.getPrototal() + "(￥" + dataBean.getPrototal_2() + ")");
                mTvOrderCredit.setText("-$" + dataBean.getIntegrals() + "(￥" + dataBean.getIntegrals_2() + ")");
                mTvYunfei.setText("+$" + dataBean.getYufei() + "(￥" + dataBean.getYufei_2() + ")");
                mTvMoney.setText("$" + dataBean.getShifu() + "(￥" + dataBean.getShifu_2() + ")");
                mTvOrderBalance.setText("-$" + dataBean.getYouhui() + "(￥" + dataBean.getYouhui_2() + ")");
                mTvOrderVipSum.setText("-$" + dataBean.getUser_v() + "(￥" + dataBean.getUser_v2() + ")");
                mTvWallet.setText("-$" + dataBean.getWallet_coupon() + "(￥" + dataBean.getWallet_coupon_2() + ")");

            }
        });
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // builder.show() below builds and shows its own dialog from the configured builder after
        // title, message and buttons are set.
        final AlertDialog alertDialog = builder.create();
        builder.setTitle("温馨提醒");
        builder.setMessage("抱歉！由于您的订单金额小于优惠账户中的金额，订单无法提交！请加购其他商品后再提交订单！");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the warning closes the order screen, since the order cannot be sent
                // while the amount due is negative.
                finish();
            }
        });
        builder.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker answers with its own result code (238 address, 234 payment, 235 discount,
        // 236 credit); any other code or request leaves state unchanged.
        switch (requestCode) {
            case ADDRESS:
                if (resultCode == 238) {
                    String phone = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    profile_id = data.getStringExtra("profile_id");//收货地址id
                    // The returned phone goes into the name row, replacing the "name phone" text
                    // shown for a default address.
                    mTvOrderName.setText(phone);
                    mTvOrderAddress.setText(address);
                }
                break;
            case PAY:
                //获取支付方式
                if (resultCode == 234) {
                    pay_type = data.getStringExtra("pay_type");
                    // Any pay_type other than "16" is shown as online payment.
                    if (!"16".equals(pay_type)) {
                        mTvPayMode.setText("在线支付");
                    } else
                        mTvPayMode.setText("线下转账");
                }

                break;
            case DISCOUNT:
                //获取打折卡号
                if (resultCode == 235) {
                    // The card number is shown as returned and the order is priced again with it
                    // and the current credit.
                    discount_number = data.getStringExtra("discount_number");
                    mTvDiscount.setText(discount_number);
                    //重新结算
                    Settlement(credit, discount_number);
                }
                break;
            case CREDIT:
                //获取积分
                if (resultCode == 236) {
                    // The chosen credit triggers a new settlement and is shown as returned; the
                    // price rows update when that response arrives.
                    credit = data.getStringExtra("credit");
                    //再来请求结算接口
                    Settlement(credit, discount_number);
                    mTvCredit.setText(credit);
                }
                break;
        }
    }
}
