package com.dorvelia.paycat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.login.RegisterActivity;
import com.dorvelia.paycat.base.Application;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register through RegisterActivity (image code, SMS code, register), then log in with the new account. */
public class RegisterTest extends ShopTestSupport {

    /** Opens the screen and waits until it shows its image code (the server keeps the code it drew). */
    private static RegisterActivity open() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        imageCode(reg, "DEVICE_KEY");
        return reg;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity reg = open();
        type(reg, R.id.register_name, "dora");
        type(reg, R.id.register_phone, "13912340001");
        type(reg, R.id.register_code, state().captchas.get("DEVICE_KEY"));
        // the reply's code starts the countdown on the button
        type(reg, R.id.register_ver, smsCode(reg, R.id.register_getVer, "13912340001"));
        type(reg, R.id.register_pwd, "pw4321");
        type(reg, R.id.register_pwd2, "pw4321");
        reg.findViewById(R.id.register_register).performClick();
        assertTrue(AppHost.idleUntil(reg::isFinishing, 10000));
        assertEquals("亲，注册成功啦，请登录！", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted(reg, LoginActivity.class);
        login(Robolectric.buildActivity(LoginActivity.class, next).setup().get(), "dora", "pw4321");
        JSONObject user = state().find("users", "user_login", "dora");
        assertEquals("13912340001", user.getString("email"));
        assertEquals(user.getString("userid"), Application.getUserid());
    }

    @Test
    public void aNameTypedLongBeforeTheSmsCodeIsNotRepeated() throws Exception {
        RegisterActivity reg = open();
        type(reg, R.id.register_name, "abcdefghijklmnop"); // 16 units, before the name gets its filter
        type(reg, R.id.register_phone, "13912340003");
        type(reg, R.id.register_code, state().captchas.get("DEVICE_KEY"));
        smsCode(reg, R.id.register_getVer, "13912340003");
        EditText name = (EditText) reg.findViewById(R.id.register_name);
        name.getText().append("q");
        assertEquals("abcdefghijklmnop", name.getText().toString());
        name.getText().delete(15, 16);
        assertEquals("abcdefghijklmno", name.getText().toString());
    }

    @Test
    public void wrongImageCodeOrSmsCodeIsRefused() throws Exception {
        RegisterActivity reg = open();
        type(reg, R.id.register_name, "erin");
        type(reg, R.id.register_phone, "13912340002");
        TextView getVer = (TextView) reg.findViewById(R.id.register_getVer);
        String label = getVer.getText().toString();
        // a wrong image code: send_sms keeps no code and the button does not count down
        type(reg, R.id.register_code, "0000" + state().captchas.get("DEVICE_KEY"));
        getVer.performClick();
        AppHost.idleUntil(() -> false, 1500); // the screen shows nothing: give the reply time
        assertNull(state().codes.get("13912340002"));
        assertEquals(label, getVer.getText().toString());

        // a wrong SMS code: register refuses it with the server's message and makes no account
        type(reg, R.id.register_code, state().captchas.get("DEVICE_KEY"));
        getVer.performClick();
        assertTrue(AppHost.idleUntil(() -> state().codes.get("13912340002") != null, 10000));
        String wrong = state().codes.get("13912340002").equals("111111") ? "222222" : "111111";
        type(reg, R.id.register_ver, wrong);
        type(reg, R.id.register_pwd, "pw1");
        type(reg, R.id.register_pwd2, "pw1");
        type(reg, R.id.register_ver, "13912340002"); // the phone number typed into the code field
        reg.findViewById(R.id.register_register).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_ver, wrong);
        reg.findViewById(R.id.register_register).performClick();
        awaitToast("短信验证码错误");
        assertFalse(reg.isFinishing());
        assertNull(state().find("users", "user_login", "erin"));
    }
}
