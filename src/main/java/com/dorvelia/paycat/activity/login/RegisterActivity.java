/*
 * Sign-up screen that checks the form locally, asks the server for a code using the phone number
 * and the image captcha, and submits the registration through RegisterDao. initView wires the
 * three clickable views to onClick, which dispatches by view id, and loads the captcha image with
 * Glide. A successful getVer response whose data1 is empty starts the countdown on getVer and
 * attaches the length filter to the name field. register checks the fields in a fixed order and
 * stops at the first failure with a toast.
 */
package com.dorvelia.paycat.activity.login;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.StrUtil;
import com.dorvelia.lzb_tools.utils.TimeCountUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dao.RegisterDao;
import com.dorvelia.paycat.dao.VerifyDao;
import com.dorvelia.paycat.entity.CodeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ver holds the code the user types after getVer; captcha holds the text of the image shown in
     * image, which getVer requires before it calls the server.
     */
    private EditText name, phone, ver, pwd, pwd2,captcha;
    private TextView getVer;
    private Button register;
    private TextView login;
    /**
     * Set from the CodeBean in a successful getVer response.
     */
    private int codes;
    /**
     * Overwritten with a six-digit random number on each getVer tap that passes the phone check,
     * before the captcha text is checked.
     */
    int code;
    private ImageView image;
    /**
     * Created anew and started on each getVer success whose data1 is empty.
     */
    TimeCountUtil timeCountUtil;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        setTitle("注册");
        name = findViewById(R.id.register_name);
        phone = findViewById(R.id.register_phone);
        ver = findViewById(R.id.register_ver);
        pwd = findViewById(R.id.register_pwd);
        pwd2 = findViewById(R.id.register_pwd2);
        getVer = findViewById(R.id.register_getVer);
        register = findViewById(R.id.register_register);
        login = findViewById(R.id.register_login);
        captcha = findViewById(R.id.register_code);
        image = findViewById(R.id.register_image);

        getVer.setOnClickListener(this);
        register.setOnClickListener(this);
        login.setOnClickListener(this);
        // First captcha load, with Glide's default caching; the tap handler below reloads it.
        String url="http://app-server.example//api//index.php//Home//Index//get_code_1//imageW//300//imageH//150//fontSize//36//deviceKey//DEVICE_KEY";
        Glide.with(this).load(url).into(image);
        // Reload the captcha image, bypassing caches
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="http://app-server.example//api//index.php//Home//Index//get_code_1//imageW//310//imageH//150//fontSize//36//deviceKey//DEVICE_KEY";
                Glide.with(RegisterActivity.this).load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three listeners set in initView by view id.
        switch (v.getId()) {
            case R.id.register_getVer:
                getVer();
                break;
            case R.id.register_register:
                register();
                break;
            case R.id.register_login:
                skipActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Checks, in order, name, phone, code, password, confirmation and their equality, and shows
     * one toast for the first check that fails; only when all pass does it call
     * RegisterDao.Register.
     */
    private void register() {
        String nameString = name.getText().toString().trim();
        String phoneString = phone.getText().toString().trim();
        String verString = ver.getText().toString().trim();
        String pwdString = pwd.getText().toString().trim();
        String pwd2String = pwd2.getText().toString().trim();
        String code=captcha.getText().toString().trim();
        if (TextUtils.isEmpty(nameString)) {
            ShowToast("请输入用户名！");
        } else if (!StrUtil.isMobileNO(phoneString)) {
            Toast.makeText(RegisterActivity.this, "手机号输入不合法", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(verString)) {
            ShowToast("请输入验证码！");
        } else {
            // The code must parse as an int: letters or a value beyond int range throw
            // NumberFormatException and get the same toast as an empty field. The number, not the
            // typed text, is sent, so leading zeros are dropped; for example 0123 goes out as 123.
            int verCode;
            try {
                verCode = Integer.valueOf(verString).intValue();
            } catch (NumberFormatException e) {
                ShowToast("请输入验证码！");
                return;
            }
            if (TextUtils.isEmpty(pwdString)) {
                ShowToast("请输入密码！");
            } else if (TextUtils.isEmpty(pwd2String)) {
                ShowToast("请输入确认密码！");
            } else if (!pwdString.equals(pwd2String)) {
                ShowToast("密码不一致！");
            }else {
                // Both password fields go to the server together with the device key and the code
                // turned back into a string.
                RegisterDao.getInstance().Register(this, nameString, phoneString, pwdString,pwd2String, "DEVICE_KEY", verCode+"", new ResultCallBack() {
                    // On success the user is sent to LoginActivity; onFailed and onError first
                    // keep the base behaviour through super, then add a toast, and onError shows
                    // the server's message as it is.
                    @Override
                    public void onSuccess(JsonData data) {
                        ShowToast("亲，注册成功啦，请登录！");
                        skipActivity(LoginActivity.class);
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        ShowToast("亲，非常抱歉，注册失败！");
                    }

                    @Override
                    public void onError(String str) {
                        super.onError(str);
                        ShowToast(str);
                    }

                });
            }
        }

    }

    /**
     * Checks the phone, draws a random code, then requires the captcha text before calling
     * VerifyDao.sendVer with the device key, the captcha and the phone.
     */
    private void getVer() {
        final String phoneString = phone.getText().toString();
        if (!StrUtil.isMobileNO(phoneString)) {
            Toast.makeText(RegisterActivity.this, "手机号输入不合法", Toast.LENGTH_LONG).show();
        } else {
            // Math.random() lies in [0,1), so the product spans [100000, 1000000) and the cast
            // gives 100000 to 999999; for example 0.5 gives (4.5+1)*100000 = 550000.
            code = (int) ((Math.random() * 9 + 1) * 100000);
            final String captchaText = captcha.getText().toString().trim();
            if (TextUtils.isEmpty(captchaText)){
                ShowToast("请输入图形验证码！");
            }else {
                VerifyDao.getInstance().sendVer(this, "DEVICE_KEY", captchaText, phoneString, new ResultCallBack() {
                    private String data1;

                    @Override
                    public void onSuccess(JsonData data) {
                        // The response is read as a CodeBean and its code is stored in codes
                        // before data1 is checked.
                        CodeBean bean = data.getBean(CodeBean.class);
                        codes = bean.getCode();
                        data1 = data.getData1();
                        if (data1.equals("")){
                            // The countdown is built with 60000 ms in total and a 1000 ms step,
                            // bound to the getVer view.
                            timeCountUtil = new TimeCountUtil(RegisterActivity.this, 60000, 1000, getVer);
                        // setFilters replaces any filters the name field already has with this
                        // single one.
                        name.setFilters(new InputFilter[]{filter});
                        timeCountUtil.start();
                        }
                    }

                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                    }
                });
            }

        }
    }

    /**
     * Budget in units: an ASCII char costs 1 and any other char costs 2, so 14 ASCII chars or 7
     * wider ones fit.
     */
    final int maxLen = 14;
    // Limits input to maxLen units, counting non-ASCII characters as two
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // First the current text is costed, walking dest while the count is still within the
            // budget.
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

            // If the existing text is already over budget, all new input is rejected by returning
            // an empty sequence.
            if (count > maxLen) {
                return "";
            }

            int sindex = 0;
            // Then the new chars are added one by one; the loop stops right after the first char
            // that pushes the count over maxLen.
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // That last char is dropped. Example: dest holds 13 ASCII chars and source is ab; a
            // brings the count to 14 and b to 15, sindex is 2, and backing off by one keeps only
            // a. A single wider char after 13 units gives 15, and an empty sequence is returned.
            if (count > maxLen) {
                sindex--;
            }

            // Returning only a prefix of source makes the editor insert just that part.
            return source.subSequence(0, sindex);
        }
    };
}
