package com.dorvelia.paycat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.login.RegisterActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.shopstub.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register through RegisterActivity (image code, SMS code, register), then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private ShopState state;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        Application.setUserid(null);
        Application.setLoginEntity(null);
        state = AppHost.server().state();
    }

    /** Opens the screen and waits until it shows its image code (the server keeps the code it drew). */
    private RegisterActivity open() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ImageView image = (ImageView) reg.findViewById(R.id.register_image);
        assertTrue(AppHost.idleUntil(() -> image.getDrawable() != null && state.captchas.containsKey("DEVICE_KEY"), 10000));
        return reg;
    }

    private void type(RegisterActivity reg, int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity reg = open();
        type(reg, R.id.register_name, "dora");
        type(reg, R.id.register_phone, "13912340001");
        type(reg, R.id.register_code, state.captchas.get("DEVICE_KEY"));
        TextView getVer = (TextView) reg.findViewById(R.id.register_getVer);
        getVer.performClick();
        // the reply's code starts the countdown on the button
        assertTrue(AppHost.idleUntil(() -> getVer.getText().toString().endsWith("s"), 10000));
        type(reg, R.id.register_ver, state.codes.get("13912340001"));
        type(reg, R.id.register_pwd, "pw4321");
        type(reg, R.id.register_pwd2, "pw4321");
        reg.findViewById(R.id.register_register).performClick();
        assertTrue(AppHost.idleUntil(reg::isFinishing, 10000));
        assertEquals("亲，注册成功啦，请登录！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("dora");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("pw4321");
        login.findViewById(R.id.login_login).performClick();
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        JSONObject user = state.find("users", "user_login", "dora");
        assertEquals("13912340001", user.getString("email"));
        assertEquals(user.getString("userid"), Application.getUserid());
    }

    @Test
    public void wrongImageCodeOrSmsCodeIsRefused() throws Exception {
        RegisterActivity reg = open();
        type(reg, R.id.register_name, "erin");
        type(reg, R.id.register_phone, "13912340002");
        TextView getVer = (TextView) reg.findViewById(R.id.register_getVer);
        String label = getVer.getText().toString();
        // a wrong image code: send_sms keeps no code and the button does not count down
        type(reg, R.id.register_code, "0000" + state.captchas.get("DEVICE_KEY"));
        getVer.performClick();
        AppHost.idleUntil(() -> false, 1500); // the screen shows nothing: give the reply time
        assertNull(state.codes.get("13912340002"));
        assertEquals(label, getVer.getText().toString());

        // a wrong SMS code: register refuses it with the server's message and makes no account
        type(reg, R.id.register_code, state.captchas.get("DEVICE_KEY"));
        getVer.performClick();
        assertTrue(AppHost.idleUntil(() -> state.codes.get("13912340002") != null, 10000));
        String wrong = state.codes.get("13912340002").equals("111111") ? "222222" : "111111";
        type(reg, R.id.register_ver, wrong);
        type(reg, R.id.register_pwd, "pw1");
        type(reg, R.id.register_pwd2, "pw1");
        reg.findViewById(R.id.register_register).performClick();
        assertTrue(AppHost.idleUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(reg.isFinishing());
        assertNull(state.find("users", "user_login", "erin"));
    }
}
