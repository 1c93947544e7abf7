/*
 * Logs a user in with a name and password, stores the session, and registers the user id as the
 * push alias. login validates the fields and sends an MD5 of the password. On success it saves the
 * reply, the user id, a password hash and a logged-in flag, sets the Application-wide user, posts
 * MSG_SET_ALIAS to mHandler, returns result 233 and finishes. The handler calls the push SDK, and
 * its callback posts the same message again after a delay when the result code is 6002.
 */
package com.dorvelia.paycat.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.MD5;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.LoginDao;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.utils.SPUtil;

import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView forgetPwd, register;
    private EditText phone, pwd;
    private Button login;

    /**
     * Width budget for the phone field, measured in the units the filter counts.
     */
    final int maxLen = 14;
    // Limits input length: ASCII characters count as 1, others as 2
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // dest is counted from its start over its full length, including any range being
            // replaced, and the loop stops as soon as the count passes maxLen.
            int dindex = 0;
            int count = 0;

            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // When the existing text alone passes the budget, the result is dest cut just before
            // the character that crossed it.
            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }

            int sindex = 0;
            // source is counted from index 0, not from start. Example with maxLen 14: dest holds
            // 12 ASCII chars (count 12); typing one wide char adds 2 to reach 14, sindex is 1, and
            // the char is kept.
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // The character that pushed the count past maxLen is dropped: with 13 ASCII chars in
            // dest, a wide char reaches 15, sindex returns to 0, and an empty sequence is
            // returned, so nothing is inserted.
            if (count > maxLen) {
                sindex--;
            }
            return source.subSequence(0, sindex);
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        setTitle("登陆");
        forgetPwd = findViewById(R.id.login_forget_pwd);
        register = findViewById(R.id.login_register);
        phone = findViewById(R.id.login_phone);
        pwd = findViewById(R.id.login_pwd);
        login = findViewById(R.id.login_login);
        forgetPwd.setOnClickListener(this);
        register.setOnClickListener(this);
        login.setOnClickListener(this);

        // Only the phone (user name) field is length-filtered; the password field is not.
        phone.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                login();
                break;
            case R.id.login_forget_pwd:
                showActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_register:
                showActivity(RegisterActivity.class);
                break;
        }
    }

    private void login() {
        String phone = this.phone.getText().toString().trim();
        final String pwd = this.pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ShowToast("请输入用户名");
        } else if (TextUtils.isEmpty(pwd)) {
            ShowToast("请输入密码");
        } else {
            // The server receives MD5.getStringMD5 of the password, while the copy stored below
            // uses MD5.getPasswordHash.
            LoginDao.getInstance().Login(aty, phone, MD5.getStringMD5(pwd), new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    LoginEntity bean = data.getBean(LoginEntity.class);
                    // The full data string of the reply is saved under a fixed key in the "lzb"
                    // preferences, next to the user id and a login flag set further down.
                    SPUtil.getInstance(aty, "lzb").save("http://huamao.com.au/api/index.php/Home/Index/login", data.getDataString());
                    SPUtil.getInstance(aty, "lzb").save("userId", bean.getUserid());
                    SPUtil.getInstance(aty, "lzb").save("pwd", MD5.getPasswordHash(pwd));
                    Application.setLoginEntity(bean);
                    Application.setUserid(bean.getUserid());
                    SPUtil.getInstance(aty, "lzb").save("is_login", true);
                    // The alias is set through the handler rather than directly, so the retry path
                    // in mAliasCallback can post the same message again.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, bean.getUserid()));
                    setResult(233);
                    finish();
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    ShowToast("用户名或密码不正确！");

                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    ShowToast("密码不正确！");
                }
            });
        }
    }

    private static final int MSG_SET_ALIAS = 1001;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The message's obj carries the user id, which is used as the alias; tags are
                    // passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 needs no action; 6002 posts MSG_SET_ALIAS again with the same alias, so each
            // 6002 result leads to another attempt a minute later, and this repeats for as long as
            // 6002 comes back.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // retry setting the alias after a minute
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

}
