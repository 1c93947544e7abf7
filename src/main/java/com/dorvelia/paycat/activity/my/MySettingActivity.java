/*
 * Settings screen that shows the cache size, a push on/off switch and rows for profile, feedback,
 * policy page, cache wipe and logout. initData fills the views from the "lzb" SPUtil store and
 * installs the switch listener, which saves the choice and starts or stops JPush. onClick routes
 * each row by view id. Logout goes through a confirm dialog that clears the stored login state,
 * then posts a message to mHandler. mHandler sets the JPush alias, and mAliasCallback schedules a
 * retry through that same handler, so the two form a retry loop.
 */
package com.dorvelia.paycat.activity.my;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.my.userdata.UserDataActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.utils.DataCleanManager;
import com.dorvelia.paycat.utils.SPUtil;

import java.util.Set;

public class MySettingActivity extends BaseActivity{
    @BindView(R.id.Set_UpdateUser)
    RelativeLayout Set_UpdateUser;
    @BindView(R.id.sw_push)
    SwitchCompat mSwPush;
    @BindView(R.id.Set_serviceMessageBtn)
    RelativeLayout mSetServiceMessageBtn;
    @BindView(R.id.Set_feedbackBtn)
    RelativeLayout mSetFeedbackBtn;
    @BindView(R.id.Set_updateAppBtn)
    RelativeLayout mSetUpdateAppBtn;
    @BindView(R.id.Set_wipeCacheSize)
    TextView mSetWipeCacheSize;
    @BindView(R.id.Set_wipeCacheBtn)
    RelativeLayout mSetWipeCacheBtn;
    @BindView(R.id.Set_AppPolicyBtn)
    RelativeLayout mSetAppPolicyBtn;
    @BindView(R.id.tv_exitApp)
    TextView mTv_exitApp;
    private String totalCacheSize;

    private static final int MSG_SET_ALIAS = 1001;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there. MSG_SET_ALIAS carries the alias string in msg.obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;


                default:

            }
        }
    };

    /**
     * Receives JPush's result for the alias request. On code 6002 it re-posts the same alias as
     * MSG_SET_ALIAS after 60000 ms, which restarts the request through mHandler. It does this
     * every time 6002 comes back, with no limit.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:

                    break;
                case 6002:
                    // retry setting the alias a minute later
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);

                    break;

                default:
                    String logs = "Failed with errorCode = " + code;

            }
        }
    };


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("设置");
        try {
            // If reading the cache size throws, the stack trace is printed and the label keeps
            // whatever text it had before this call.
            totalCacheSize = DataCleanManager.getCacheSize(getCacheDir());
            mSetWipeCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "is_login" defaults to false. Without a saved login, both the profile row and the logout
        // text are hidden.
        if(!SPUtil.getInstance(aty,"lzb").read("is_login",false)){
            Set_UpdateUser.setVisibility(View.GONE);
            mTv_exitApp.setVisibility(View.GONE);
        }

        // "is_push" defaults to true, so a fresh install shows push as on.
        boolean is_push = SPUtil.getInstance(aty,"lzb").read("is_push", true);
        if(is_push){
            mSwPush.setChecked(true);
        }else{
            mSwPush.setChecked(false);
        }

        // The listener is attached only after the switch is set from storage. Setting it earlier
        // would make that first setChecked save the value again and call JPush.
        mSwPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtil.getInstance(aty,"lzb").save("is_push", true);
                    JPushInterface.init(aty);
                    JPushInterface.resumePush(aty);
                } else {
                    SPUtil.getInstance(aty,"lzb").save("is_push", false);
                    JPushInterface.stopPush(aty);
                }
            }
        });

    }

    /**
     * The annotation lists eight ids. Rows not matched by a case below fall through the switch
     * without action.
     */
    @OnClick({R.id.sw_push, R.id.Set_serviceMessageBtn, R.id.Set_feedbackBtn, R.id.Set_updateAppBtn, R.id.Set_wipeCacheBtn, R.id.Set_AppPolicyBtn, R.id.tv_exitApp, R.id.Set_UpdateUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Set_UpdateUser:
                showActivity(UserDataActivity.class);
                break;
            case R.id.Set_feedbackBtn:
                showActivity(FeedbackActivity.class);
                break;
            case R.id.Set_AppPolicyBtn:

                WebViewActivity.openActivity(this,"关于我们","http://shop.example/api/index.php/home/appview/contact");
                break;
            case R.id.Set_wipeCacheBtn:
                DataCleanManager.cleanInternalCache(this);
                // The label is set to a fixed zero text instead of being measured again after
                // cleaning.
                mSetWipeCacheSize.setText("0.0Byte");
                break;
            case R.id.tv_exitApp:
                DialogShow();
                break;
        }
    }


    /**
     * Asks for logout confirmation. Cancel just closes the dialog, while the positive button
     * clears the session.
     */
    private void DialogShow() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(aty);
        dialog.setMessage("亲，确定退出登陆吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清空登录状态
                Application.setUserid("");
                Application.setLoginEntity(null);
                SPUtil.getInstance(aty, "lzb").save("is_login",false);
                SPUtil.getInstance(aty, "lzb").remove("userId");
                SPUtil.getInstance(aty, "lzb").remove("http://huamao.com.au/api/index.php/Home/Index/login");
                skipActivity(LoginActivity.class);
                // The empty alias is sent through mHandler rather than set directly. A 6002 result
                // from the callback then reuses the same delayed-retry path.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

}
