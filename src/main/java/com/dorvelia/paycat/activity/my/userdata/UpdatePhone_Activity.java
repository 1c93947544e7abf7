/*
 * Changes the account's phone number. The getVer button validates the new number with
 * StrUtil.isMobileNO, starts a countdown on itself and asks VerifyDao to send a code. Saving
 * checks the typed password against the stored hash, the number format and a non-empty code, then
 * calls UserDataDao. On success the shared LoginEntity's email field takes the new number and is
 * written back as JSON to the "lzb" SPUtil store.
 */
package com.dorvelia.paycat.activity.my.userdata;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.MD5;
import com.dorvelia.lzb_tools.utils.StrUtil;
import com.dorvelia.lzb_tools.utils.TimeCountUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.UserDataDao;
import com.dorvelia.paycat.dao.VerifyDao;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.utils.SPUtil;

public class UpdatePhone_Activity extends BaseActivity implements View.OnClickListener {
    private EditText password, newPhone, ver;
    private TextView getVer;
    private TimeCountUtil timeCountUtil;
    int code;
    private TextView mTv_account;
    /**
     * Holds the password hash read from the "lzb" store in initView; save compares the typed
     * password against it, and inside save a local of the same name shadows this field.
     */
    private String pwd;
    /**
     * This is kept in a field because the success callback in save writes it into the LoginEntity.
     */
    private String newTel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getVer:
                // This local shadows the newTel field, which only save sets.
                String newTel = newPhone.getText().toString().trim();
                if (!StrUtil.isMobileNO(newTel)) {
                    ShowToast("手机号输入不正确！");
                    return;
                }

                getVer(newTel);


                break;
        }
    }

    private void getVer(String phone) {
        // The countdown is configured in initView with a 60000 ms total and 1000 ms ticks, and it
        // starts before the request is made.
        timeCountUtil.start();
        // Yields 100000 to 999999; for example, a random value of 0.5 gives (0.5*9+1)*100000 =
        // 550000.
        code = (int) ((Math.random() * 9 + 1) * 100000);

        // The success toast comes from the String overload of onSuccess, while the JsonData
        // overload is left empty.
        VerifyDao.getInstance().sendVer(this, "864329034270619", "", phone, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                Toast.makeText(UpdatePhone_Activity.this, "发送成功！", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void initView() {
        setTitle("修改手机号");
        password = findViewById(R.id.password);
        newPhone = findViewById(R.id.newPhone);
        ver = findViewById(R.id.ver);
        getVer = findViewById(R.id.getVer);
        mTv_account = findViewById(R.id.tv_account);
        getVer.setOnClickListener(this);
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, getVer);

        LoginEntity loginEntity = Application.getLoginEntity();
        String email = loginEntity.getEmail();
        String phoneHide = StrUtil.PhoneHide(email);
        mTv_account.setText("当前账户："+phoneHide);

        pwd = SPUtil.getInstance(aty, "lzb").read("pwd", "");

        setRight("保存");
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, getVer);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_updataphone);

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        save();
    }

    private void save() {
        String pwd = password.getText().toString().trim();
        newTel = newPhone.getText().toString().trim();
        String verCode = ver.getText().toString().trim();
        // Checks stop at the first failure: password against the stored hash, then number format,
        // then an empty code.
        if (!MD5.checkPasswordHash(pwd, this.pwd)){
            ShowToast("当前密码不正确！");
        }else if (!StrUtil.isMobileNO(newTel)) {
            ShowToast("手机号输入不正确！");
        }else if (TextUtils.isEmpty(verCode)){
            ShowToast("请输入验证码！");
        }else{
            // The typed password is sent as entered, not its hash.
            UserDataDao.getInstance().UserDataPhone(aty, Application.getUserid(), pwd,newTel, verCode, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShowToast("修改成功！");
                    LoginEntity loginEntity = Application.getLoginEntity();
                    // The shared LoginEntity from Application is changed in place, then serialised
                    // with fastjson and saved so that the new number persists.
                    loginEntity.setEmail(newTel);
                    String json = JSON.toJSONString(loginEntity);
                    Log.e("toJSON", json);
                    SPUtil.getInstance(aty, "lzb").save("http://huamao.com.au/api/index.php/Home/Index/login", json);
                    finish();
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    ShowToast(message);
                }
            });
        }
    }
}
