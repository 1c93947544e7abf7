/*
 * Drives the user-profile tab: it shows the login state, nickname, grade label, avatar, cart and
 * collect counts, and badges on three order views, and routes taps to other screens. Login state
 * is read from the "is_login" flag in the "lzb" SPUtil store, and isLogin renders either the
 * logged-in or logged-out layout. The logged-in layout is drawn first from the cached LoginEntity,
 * then again when the asynchronous Summary call returns. initView must run before isLogin, because
 * it creates the badges that isLogin writes to. onResume, a successful login result, and
 * onHiddenChanged re-check the flag; only the first two re-render.
 */
package com.dorvelia.paycat.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.lzb_tools.view.BadgeView;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.ShoppingCartActivity;
import com.dorvelia.paycat.activity.common.MessageActivity;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.my.MyAddressActivity;
import com.dorvelia.paycat.activity.my.MyCollectActivity;
import com.dorvelia.paycat.activity.my.MyCreditActivity;
import com.dorvelia.paycat.activity.my.MyEvaluateActivity;
import com.dorvelia.paycat.activity.my.MyGradeActivity;
import com.dorvelia.paycat.activity.my.MyOrderActivity;
import com.dorvelia.paycat.activity.my.MySettingActivity;
import com.dorvelia.paycat.activity.my.MyWalletActivity;
import com.dorvelia.paycat.activity.my.MyYouHuiQuanActivity;
import com.dorvelia.paycat.activity.my.userdata.UserDataActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.entity.SummaryEntity;
import com.dorvelia.paycat.utils.SPUtil;
import com.dorvelia.paycat.utils.SystemBarHelper;
import com.dorvelia.paycat.view.CircleImageView;

/**
 * View references are filled by ButterKnife through the binder for this class, and are only valid
 * between inflaterView and unbind.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_shuoming)
    TextView mTvShuoming;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_gowuche)
    TextView mTvGowuche;
    @BindView(R.id.tv_jilu)
    TextView mTvJilu;
    @BindView(R.id.tv_login)
    TextView mTv_login;
    @BindView(R.id.ll_my_bg)
    LinearLayout mLl_my_bg;
    @BindView(R.id.tv_gowuche_number)
    TextView mTv_gowuche_number;
    @BindView(R.id.tv_collect_number)
    TextView mTv_collect_number;
    @BindView(R.id.tv_daifukuan)
    TextView mTv_daifukuan;
    @BindView(R.id.tv_daifahuo)
    TextView mTv_daifahuo;
    @BindView(R.id.tv_yifahuo)
    TextView mTv_yifahuo;
    /**
     * Set by isLogin(true) and read later inside the Summary callback for the avatar address, so
     * it must stay non-null while that request is pending.
     */
    LoginEntity loginEntity;

    /**
     * Root returned from inflaterView; the view fields are looked up inside it.
     */
    View myView;


    /**
     * Created in initView; isLogin dereferences all three in both branches, so it must not run
     * before initView.
     */
    private BadgeView daifukuan_badge, daifahuo_badge, yifahuo_badge;

    /**
     * Kept public and empty because Android re-creates fragments through the no-argument
     * constructor.
     */
    public MyFragment() {

    }


    /**
     * Inflates without attaching to container, leaving attachment to the fragment machinery, then
     * binds the annotated fields and click handlers to this view tree.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        myView = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, myView);

        return myView;

    }

    /**
     * Short toast on the context inherited from BaseFragment.
     */
    public void ShowToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * One handler for all 20 click-bound ids; the binder calls it with the tapped view, and the
     * switch dispatches on its id.
     */
    @OnClick({R.id.tv_credit, R.id.tv_money, R.id.bt_msg, R.id.tv_comment, R.id.tv_address,
            R.id.bt_set, R.id.ll_shop_cart, R.id.tv_order,
            R.id.ll_record, R.id.ll_collect, R.id.tv_login, R.id.iv_head, R.id.tv_shuoming,
            R.id.tv_grade, R.id.ll_order, R.id.tv_daifukuan, R.id.tv_daifahuo, R.id.tv_yifahuo, R.id.tv_daipingjia, R.id.tv_youhui})
    public void onClick(View view) {

        switch (view.getId()) {

            // Each gated case returns after the toast, so without the "is_login" flag nothing
            // opens. Only bt_set and tv_login skip this check.
            case R.id.tv_credit:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MyCreditActivity.class);
                break;
            case R.id.tv_money:     //我的钱包
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MyWalletActivity.class);
                break;
            case R.id.tv_address:    //我的地址
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MyAddressActivity.class);
                break;
            case R.id.ll_shop_cart:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(ShoppingCartActivity.class);
                break;
            case R.id.iv_head:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(UserDataActivity.class);
                break;
            case R.id.bt_msg:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MessageActivity.class);
                break;
            // Settings opens even when logged out.
            case R.id.bt_set:
                showActivity(MySettingActivity.class);
                break;

            // Started for result with request code 0, which onActivityResult uses to refresh the
            // header after a successful login.
            case R.id.tv_login:
                Intent intent2 = new Intent(context, LoginActivity.class);
                startActivityForResult(intent2, 0);
                break;
            case R.id.tv_grade:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MyGradeActivity.class);
                break;
            case R.id.tv_shuoming:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                // Opens the web page with a title and a fixed page address passed as the two
                // string arguments.
                WebViewActivity.openActivity(context, "会员等级说明", "http://shop.example/api/index.php/home/appview/grades");  //H5链接配置

                break;
            case R.id.ll_collect:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                // ll_collect and ll_record open the same activity, told apart only by the title
                // string.
                MyCollectActivity.openActivity(context, "我的收藏");
                break;
            case R.id.ll_record:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                MyCollectActivity.openActivity(context, "游览记录");
                break;
            case R.id.ll_order:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                // The order screen takes an integer index: 0 here, then 1 to 4 for tv_daifukuan,
                // tv_daifahuo, tv_yifahuo and tv_daipingjia.
                MyOrderActivity.openActivity(context, 0);
                break;
            case R.id.tv_daifukuan:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                MyOrderActivity.openActivity(context, 1);
                break;
            case R.id.tv_daifahuo:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                MyOrderActivity.openActivity(context, 2);
                break;
            case R.id.tv_yifahuo:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                MyOrderActivity.openActivity(context, 3);
                break;
            case R.id.tv_daipingjia:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                MyOrderActivity.openActivity(context, 4);
                break;
            case R.id.tv_youhui:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MyYouHuiQuanActivity.class);
                break;
            case R.id.tv_comment:
                if (!LoginState()) {
                    ShowToast("亲，请登录！");
                    return;
                }
                showActivity(MyEvaluateActivity.class);
                break;

        }

    }


    /**
     * Runs after the views are bound, since it pads and decorates bound fields.
     */
    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // Pads the top layout through SystemBarHelper so the header clears the system status bar.
        SystemBarHelper.setPadding(context, mLl_my_bg);

        // The three badges are configured identically, differing only in which order view they
        // attach to; each count is later set by isLogin.
        daifukuan_badge = new BadgeView(context);
        daifukuan_badge.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        daifukuan_badge.setTextColor(getResources().getColor(R.color.red_main));
        daifukuan_badge.setBadgeMargin(10, 0, 0, 0);
        daifukuan_badge.setTypeface(Typeface.DEFAULT);
        daifukuan_badge.setBackgroundResource(R.drawable.custom_circle2);
        daifukuan_badge.setTargetView(mTv_daifukuan);

        daifahuo_badge = new BadgeView(context);
        daifahuo_badge.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        daifahuo_badge.setTextColor(getResources().getColor(R.color.red_main));
        daifahuo_badge.setBadgeMargin(10, 0, 0, 0);
        daifahuo_badge.setTypeface(Typeface.DEFAULT);
        daifahuo_badge.setBackgroundResource(R.drawable.custom_circle2);
        daifahuo_badge.setTargetView(mTv_daifahuo);

        yifahuo_badge = new BadgeView(context);
        yifahuo_badge.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        yifahuo_badge.setTextColor(getResources().getColor(R.color.red_main));
        yifahuo_badge.setBadgeMargin(10, 0, 0, 0);
        yifahuo_badge.setTypeface(Typeface.DEFAULT);
        yifahuo_badge.setBackgroundResource(R.drawable.custom_circle2);
        yifahuo_badge.setTargetView(mTv_yifahuo);

        // This check uses the stored user id, not the "is_login" flag that LoginState reads, so
        // the two can disagree.
        if (TextUtils.isEmpty(Application.getUserid())) {
            showActivity(LoginActivity.class);
            Toast.makeText(context, "亲，你还没登陆！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Renders the header for the given state. When true, it needs a cached LoginEntity; if that
     * entity is null, the views are left unchanged and no summary is requested.
     */
    private void isLogin(boolean is_login) {

        if (is_login) {
            loginEntity = Application.getLoginEntity();
            if (loginEntity != null) {
                mTv_login.setVisibility(View.GONE);
                mTvNickname.setVisibility(View.VISIBLE);
                mTvGrade.setVisibility(View.VISIBLE);
                mTvNickname.setText(loginEntity.getUser_login());
                // Picks the grade suffix and icon from the group type; any other value, including
                // null, falls to the last branch. Example: type "V2" with user_tyep "X" shows
                // "X(97折)" with the wddj_v2 icon.
                if ("V1".equals(loginEntity.getUsergroup_type())) {
                    mTvGrade.setText(loginEntity.getUser_tyep() + "(99折)");
                    Drawable img_off = getResources().getDrawable(R.mipmap.wddj_v1);
                    // setCompoundDrawables draws with the drawable's own bounds, so these must be
                    // set first, or the icon is not shown at its size.
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    mTvGrade.setCompoundDrawables(img_off, null, null, null);
                } else if ("V2".equals(loginEntity.getUsergroup_type())) {
                    mTvGrade.setText(loginEntity.getUser_tyep() + "(97折)");
                    Drawable img_off = getResources().getDrawable(R.mipmap.wddj_v2);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    mTvGrade.setCompoundDrawables(img_off, null, null, null);
                } else if ("W1".equals(loginEntity.getUsergroup_type())) {
                    mTvGrade.setText(loginEntity.getUser_tyep() + "(9-95折)");
                    Drawable img_off = getResources().getDrawable(R.mipmap.wddj_vipdl);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    mTvGrade.setCompoundDrawables(img_off, null, null, null);
                } else if ("W2".equals(loginEntity.getUsergroup_type())) {
                    mTvGrade.setText(loginEntity.getUser_tyep() + "(88-93折)");
                    Drawable img_off = getResources().getDrawable(R.mipmap.wddj_btdl);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    mTvGrade.setCompoundDrawables(img_off, null, null, null);
                } else {
                    mTvGrade.setText(loginEntity.getUser_tyep() + "(无折扣)");
                    Drawable img_off = getResources().getDrawable(R.mipmap.wddj_v0);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    mTvGrade.setCompoundDrawables(img_off, null, null, null);
                }

                // Asynchronous: the callback can arrive after the views have changed state. On
                // success, it overwrites the nickname and grade just drawn from the cache.
                MyDao.getInstance().Summary(context, Application.getUserid(), new ResultCallBack() {
                    @Override
                    public void onSuccess(JsonData data) {
                        // Parses the response into SummaryEntity; its fields drive the counts,
                        // badges, avatar and grade below.
                        SummaryEntity dataBean = data.getBean(SummaryEntity.class);

                        mTv_gowuche_number.setText(dataBean.getGouwuche());

                        mTv_collect_number.setText(dataBean.getShoucang());

                        // Sets each of the three badges from its matching count in the summary.
                        daifahuo_badge.setBadgeCount(dataBean.getDaifahuo());
                        daifukuan_badge.setBadgeCount(dataBean.getDaifukuang());
                        yifahuo_badge.setBadgeCount(dataBean.getYifahuo());

                        String user_tyep = dataBean.getUser_tyep();
                        String usergroup_type = dataBean.getUsergroup_type();
                        mTvNickname.setText(dataBean.getUser_login());

                        // The avatar address is cached in the view's tag, so a repeat resume with
                        // the same address skips reloading the image.
                        if (!TextUtils.isEmpty(loginEntity.getFace())) {
                            if (!loginEntity.getFace().equals(mIvHead.getTag())) {
                                LoadImg.loadImg(mIvHead, loginEntity.getFace());
                                mIvHead.setTag(loginEntity.getFace());
                            }
                        } else {
                            // Without an avatar address, the image depends on sex: "F" gets the
                            // woman image, and any other value, including null, gets the man
                            // image.
                            if ("F".equals(dataBean.getSex())) {
                                mIvHead.setImageResource(R.mipmap.woman);
                            } else {
                                mIvHead.setImageResource(R.mipmap.man);
                            }
                        }

                        // Same mapping as the cached branch above, now using the group type and
                        // user type from the server summary.
                        if ("V1".equals(usergroup_type)) {
                            mTvGrade.setText(user_tyep + "(99折)");
                            Drawable img_off = getResources().getDrawable(R.mipmap.wddj_v1);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            mTvGrade.setCompoundDrawables(img_off, null, null, null);
                        } else if ("V2".equals(usergroup_type)) {
                            mTvGrade.setText(user_tyep + "(97折)");
                            Drawable img_off = getResources().getDrawable(R.mipmap.wddj_v2);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            mTvGrade.setCompoundDrawables(img_off, null, null, null);
                        } else if ("W1".equals(usergroup_type)) {
                            mTvGrade.setText(user_tyep + "(9-95折)");
                            Drawable img_off = getResources().getDrawable(R.mipmap.wddj_vipdl);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            mTvGrade.setCompoundDrawables(img_off, null, null, null);
                        } else if ("W2".equals(usergroup_type)) {
                            mTvGrade.setText(user_tyep + "(88-93折)");
                            Drawable img_off = getResources().getDrawable(R.mipmap.wddj_btdl);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            mTvGrade.setCompoundDrawables(img_off, null, null, null);
                        } else {
                            mTvGrade.setText(user_tyep + "(无折扣)");
                            Drawable img_off = getResources().getDrawable(R.mipmap.wddj_v0);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            mTvGrade.setCompoundDrawables(img_off, null, null, null);
                        }

                    }
                });

            }

        } else {
            // Logged-out layout: shows the login entry, resets the avatar, shows "0" for both
            // counts, and sets all three badges to zero.
            mTv_login.setVisibility(View.VISIBLE);
            mTvNickname.setVisibility(View.GONE);
            mTvGrade.setVisibility(View.GONE);
            mIvHead.setImageResource(R.mipmap.man);
            mTv_gowuche_number.setText("0");

            mTv_collect_number.setText("0");

            daifahuo_badge.setBadgeCount(0);
            daifukuan_badge.setBadgeCount(0);
            yifahuo_badge.setBadgeCount(0);

        }

    }


    /**
     * Reads the "is_login" flag, defaulting to false if it was never written.
     */
    public boolean LoginState() {

        return SPUtil.getInstance(context, "lzb").read("is_login", false);

    }


    /**
     * Re-renders on every resume, so a login or logout made on another screen is shown on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean is_login = SPUtil.getInstance(context, "lzb").read("is_login", false);
        isLogin(is_login);
    }


    /**
     * Handles only request code 0, which the tv_login case starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                // Only result code 233 triggers the refresh; other codes leave the header as it
                // was.
                if (resultCode == 233) {  //表示数据回传成功，可以进行页面跳转，或者停留当前页面等
                    isLogin(true);
                }
        }
    }


    /**
     * Called when this fragment is shown or hidden without a resume. On becoming visible while
     * logged out, it prompts for login but does not re-render the header.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.e("TAG", hidden + "");

        if (!hidden) {

            boolean is_login = SPUtil.getInstance(context, "lzb").read("is_login", false);

            if (!is_login) {
                DialogShow();
            }

        }


    }

    /**
     * Confirming opens the login screen with showActivity, not for result, so onActivityResult is
     * not called for logins made from this dialog.
     */
    private void DialogShow() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setMessage("亲，你还没有登陆？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showActivity(LoginActivity.class);
            }
        });

        // A null listener on the negative button just closes the dialog.
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

}
