/*
 * Resets a forgotten password either by phone or by email, with a pair of tabs that toggles which
 * input panel is visible. The phone path needs a valid number and the typed image captcha before
 * VerifyDao sends a code, and it starts its countdown only when the reply's data1 is empty. The
 * email path starts its countdown as soon as the address passes validation. Both submit paths
 * validate their fields and call LoginDao.ForgetPwd with mode "1" (phone) or "2" (email), sharing
 * resetCallBack, which closes the screen on success.
 */
package com.dorvelia.paycat.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.StrUtil;
import com.dorvelia.lzb_tools.utils.TimeCountUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dao.LoginDao;
import com.dorvelia.paycat.dao.VerifyDao;
import com.dorvelia.paycat.entity.CodeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText phone;
    private EditText ver;
    private EditText pwd, pwd2;
    private Button ensure;
    private TextView getVer, tv_phone, tv_email;

    @Override
    public void setRootView() {
        setContentViewNoTitle(R.layout.activity_forget_pwd);
    }

    @Override
    public void initView() {

        phone = findViewById(R.id.forgetpwd_phone);
        ver = findViewById(R.id.forgetpwd_ver);
        pwd = findViewById(R.id.forgetpwd_pwd);
        pwd2 = findViewById(R.id.forgetpwd_pwd2);
        ensure = findViewById(R.id.forgetpwd_ensure);
        getVer = findViewById(R.id.forgetpwd_getVer);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);

        ensure.setOnClickListener(this);
        getVer.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_email.setOnClickListener(this);

        captcha = findViewById(R.id.register_code);
        image = findViewById(R.id.register_image);
        ll_phone = findViewById(R.id.ll_phone);
        ll_email = findViewById(R.id.ll_email);
        String url = "http://api.shop.example//api//index.php//Home//Index//get_code_1//imageW//300//imageH//150//fontSize//36//deviceKey//YOUR_DEVICE_KEY";
        // Glide loads the captcha image into the ImageView; the user types what it shows into the
        // captcha field, which getVer and ensure require to be non-empty.
        Glide.with(this).load(url).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping both the memory cache and the disk cache makes Glide fetch a new image
                // from the server on every tap rather than showing the cached one.
                String url = "http://api.shop.example//api//index.php//Home//Index//get_code_1//imageW//310//imageH//150//fontSize//36//deviceKey//YOUR_DEVICE_KEY";
                //刷新图片验证码
                Glide.with(ForgetPwdActivity.this).load(url).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image);
            }
        });
        tv_getVer = findViewById(R.id.tv_getVer);
        tv_getVer.setOnClickListener(this);
        et_email = findViewById(R.id.et_email);
        et_ver = findViewById(R.id.et_ver);
        et_pwd = findViewById(R.id.et_pwd);
        bt_ensure = findViewById(R.id.bt_ensure);
        bt_ensure.setOnClickListener(this);
        // 60000 ms in total with 1000 ms ticks gives a 60-step countdown on the email send button;
        // this one object is built here and started again on each email send.
        timeCountUtil2 = new TimeCountUtil(this, 60000L, 1000L, tv_getVer);//构造倒计时对象

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The selected tab gets an image background and red text, the other tab a transparent
            // background (color 0) and white text, and only the matching input panel stays
            // visible.
            case R.id.tv_phone:
                tv_phone.setBackgroundResource(R.mipmap.bai_you);
                tv_email.setBackgroundColor(0);
                tv_phone.setTextColor(getResources().getColor(R.color.red_main));
                tv_email.setTextColor(getResources().getColor(R.color.white));
                ll_email.setVisibility(View.GONE);
                ll_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_email:
                tv_email.setBackgroundResource(R.mipmap.baizuo);
                tv_phone.setBackgroundColor(0);
                tv_email.setTextColor(getResources().getColor(R.color.red_main));
                tv_phone.setTextColor(getResources().getColor(R.color.white));
                ll_phone.setVisibility(View.GONE);
                ll_email.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_getVer:
                getVerEmail();
                break;

            case R.id.bt_ensure:
                ensureEmail();
                break;
            case R.id.forgetpwd_getVer:
                getVer();
                break;
            case R.id.forgetpwd_ensure:
                ensure();
                break;


        }
    }

    /**
     * Validates the address, starts the countdown on tv_getVer before the request is sent, and
     * shows the server's data string or error message as a toast.
     */
    private void getVerEmail() {
        String email = et_email.getText().toString();
        if (!StrUtil.isEmail(email)) {
            Toast.makeText(this, "邮箱输入不合法", Toast.LENGTH_LONG).show();
            return;
        } else {

            timeCountUtil2.start();
            // Math.random() * 9 + 1 lies in [1, 10), so after scaling by 100000 and truncating,
            // code2 is a six-digit number from 100000 to 999999.
            code2 = (int) ((Math.random() * 9 + 1)
                    * 100000);
            LoginDao.getInstance().Send_Email(aty, email, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShowToast(data.getDataString());
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    ShowToast(message);
                }
            });
        }
    }

    /**
     * timeCountUtil2 drives the email send button and is created in initView; timeCountUtil drives
     * the phone send button and is created anew after each accepted phone request.
     */
    TimeCountUtil timeCountUtil2;
    TimeCountUtil timeCountUtil;
    private LinearLayout ll_email;
    private EditText et_email;
    private EditText et_ver;
    private EditText et_pwd;
    private Button bt_ensure;
    private LinearLayout ll_phone;
    int code2;
    private EditText captcha;
    private ImageView image;
    private TextView tv_getVer;
    ImageView iv_back;

    private void getVer() {
        String phone = this.phone.getText().toString();
        if (!StrUtil.isMobileNO(phone)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Same six-digit range as code2 in getVerEmail.
            code = (int) ((Math.random() * 9 + 1)
                    * 100000);
            String captchaText = captcha.getText().toString().trim();
            // With an empty captcha the method only shows a toast; no request is sent and no
            // countdown starts.
            if (TextUtils.isEmpty(captchaText)) {
                ShowToast("请输入图形验证码！");

            } else {

                VerifyDao.getInstance().passendVer(this, "YOUR_DEVICE_KEY", captchaText, phone, new ResultCallBack() {
                    @Override
                    public void onSuccess(JsonData data) {


                        CodeBean bean = data.getBean(CodeBean.class);
                        codes = bean.getCode();

                        // The countdown starts only when data1 is exactly the empty string; any
                        // other value leaves the button clickable.
                        if (data.getData1().equals("")) {
                            // A new TimeCountUtil bound to the getVer view is built for each such
                            // reply, with the same 60 s total and 1 s tick as the email one.
                            timeCountUtil = new TimeCountUtil(ForgetPwdActivity.this, 60000L, 1000L, getVer);//构造倒计时对象
                            timeCountUtil.start();//开始计时
                        }


                    }

                    @Override
                    public void onSuccess(String result) {

                        super.onSuccess(result);

                    }
                });


            }

        }

    }

    private int codes;
    int code;

    /**
     * Checks run in order: phone format, non-empty captcha, non-empty password, then the two
     * passwords matching. The first failure shows its toast and stops. The typed SMS code is sent
     * as entered.
     */
    private void ensure() {
        String phone = this.phone.getText().toString().trim();
        String ver = this.ver.getText().toString().trim();
        String pwd = this.pwd.getText().toString().trim();
        String captchaText = captcha.getText().toString().trim();
        if (!StrUtil.isMobileNO(phone)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_LONG).show();
            return;
        }  else if (TextUtils.isEmpty(captchaText)) {
            ShowToast("请输入图形验证码！");
            return;
        } else if (TextUtils.isEmpty(pwd)) {

            ShowToast("请输入正确的密码！");
        } else if (!pwd.equals(pwd2.getText().toString().trim())) {
            ShowToast("两次密码输入不一致！");
        } else {
            // Mode "1" marks the phone path; the device key and the typed code go with the new
            // password, and resetCallBack handles the reply.
            LoginDao.getInstance().ForgetPwd(aty, phone, pwd, "1", "YOUR_DEVICE_KEY", ver, resetCallBack);
        }

    }

    /**
     * Shared by both submit paths: success shows the server's data string and closes the screen,
     * while an error shows the message and keeps the screen open.
     */
    private final ResultCallBack resetCallBack = new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShowToast(data.getDataString());
                    finish();
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    ShowToast(message);
                }
            };

    /**
     * Email variant of ensure: the email address is sent in the argument slot the phone path uses
     * for the number, with mode "2".
     */
    private void ensureEmail() {
        String phone = this.et_email.getText().toString().trim();
        String ver = this.et_ver.getText().toString().trim();
        String pwd = this.et_pwd.getText().toString().trim();
        if (!StrUtil.isEmail(phone)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // Used only as a numeric check: empty text, letters, or a value beyond the int
                // range (such as "", "12a", "99999999999") throw NumberFormatException and stop
                // with a toast; the original string is what gets sent.
                Integer.parseInt(ver);
            } catch (NumberFormatException e) {
                ShowToast("请输入验证码！");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ShowToast("请输入正确的密码！");
            } else {
                LoginDao.getInstance().ForgetPwd(aty, phone, pwd, "2", "YOUR_DEVICE_KEY", ver, resetCallBack);
            }
        }

    }

}
