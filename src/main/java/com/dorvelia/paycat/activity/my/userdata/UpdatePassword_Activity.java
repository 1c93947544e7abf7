/*
 * Changes the login password. The typed current password is checked against the hash stored under
 * "pwd" in the "lzb" SPUtil store, and the two new entries must match. UserDataDao then sends the
 * old and new passwords. On success the stored hash is replaced with MD5.getPasswordHash of the
 * new password, so later checks on this and the phone screen use it.
 */
package com.dorvelia.paycat.activity.my.userdata;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.MD5;
import com.dorvelia.lzb_tools.utils.StrUtil;
import com.dorvelia.lzb_tools.utils.TimeCountUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.UserDataDao;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.utils.SPUtil;

public class UpdatePassword_Activity extends BaseActivity {
    EditText mUpdatePasswordPasswordEd,UpdatePassword_PasswordEd2, mEt_old_password;
    private TimeCountUtil timeCountUtil;
    int code;
    private String new_pwd;
    private TextView mTv_account;

    private void assignViews() {
        mUpdatePasswordPasswordEd = findViewById(R.id.UpdatePassword_PasswordEd);
        UpdatePassword_PasswordEd2 = findViewById(R.id.UpdatePassword_PasswordEd2);
        mEt_old_password = findViewById(R.id.et_old_password);
        mTv_account = findViewById(R.id.tv_account);
    }


    @Override
    public void initView() {
        setTitle("登录密码修改");
        LoginEntity loginEntity = Application.getLoginEntity();
        String email = loginEntity.getEmail();

        String phoneHide = StrUtil.PhoneHide(email);
        mTv_account.setText("当前账户："+phoneHide);

        setRight("保存");

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_updatepassword);
        // initView sets mTv_account's text, so it relies on this lookup having already run.
        assignViews();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();


        String pwd = mEt_old_password.getText().toString().trim();
        // This is kept in a field rather than a local because onSuccess below hashes and saves it.
        new_pwd = mUpdatePasswordPasswordEd.getText().toString().trim();
        String new_pwd2 = UpdatePassword_PasswordEd2.getText().toString().trim();
        String loginpwd = SPUtil.getInstance(aty, "lzb").read("pwd", "");
        // Checks stop at the first failure: wrong current password, then empty new password, then
        // a mismatch between the two entries. A new password made only of spaces trims to empty
        // and is rejected.
        if (!MD5.checkPasswordHash(pwd, loginpwd)){
            ShowToast("当前密码不正确！");
        }else if (TextUtils.isEmpty(new_pwd)){
            ShowToast("请输入新密码！");
        }else if (!new_pwd.equals(new_pwd2)){
            ShowToast("两次密码输入不一致！");
        }else {

            UserDataDao.getInstance().UserDataPwd(aty, Application.getUserid(), pwd, new_pwd, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShowToast("修改成功");
                    // Only the hash is stored; the phone-number screen reads this same "pwd" key
                    // for its check.
                    SPUtil.getInstance(aty,"lzb").save("pwd",MD5.getPasswordHash(new_pwd));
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
