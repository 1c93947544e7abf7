package com.dorvelia.paycat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.login.ForgetPwdActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.shopstub.ShopServer;
import com.dorvelia.shopstub.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password by phone and by e-mail (ForgetPwdActivity, opened from LoginActivity), then log in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private ShopState state;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        Application.setUserid(null);
        Application.setLoginEntity(null);
        state = AppHost.server().state();
    }

    /** A user of this test's own, with a phone number and an e-mail address. */
    private JSONObject addUser(String name, String phone, String mail) {
        JSONObject u = ShopServer.obj("userid", state.nextId("users", "userid"), "user_login", name,
                "password", ShopState.md5("old123"), "email", phone, "mail", mail, "nickname", name, "gender", "F",
                "face", "", "usergroup_type", "V0", "agencyInfo", ShopServer.obj("name", "", "phone", ""),
                "integral", 0, "wallet", 0.0, "consumption", 0.0);
        state.table("users").add(u);
        return u;
    }

    /** Opens ForgetPwdActivity the way LoginActivity does. */
    private ForgetPwdActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
    }

    private void type(ForgetPwdActivity aty, int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    private void logIn(String name, String pwd, String userid) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(name);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        login.findViewById(R.id.login_login).performClick();
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        assertEquals(userid, Application.getUserid());
    }

    @Test
    public void resetByPhoneThenLogIn() throws Exception {
        JSONObject u = addUser("fay", "13912340011", "fay@example.com");
        ForgetPwdActivity aty = open();
        ImageView image = (ImageView) aty.findViewById(R.id.register_image);
        assertTrue(AppHost.idleUntil(() -> image.getDrawable() != null
                && state.captchas.containsKey("YOUR_DEVICE_KEY"), 10000));
        type(aty, R.id.forgetpwd_phone, "13912340011");
        type(aty, R.id.register_code, state.captchas.get("YOUR_DEVICE_KEY"));
        TextView getVer = (TextView) aty.findViewById(R.id.forgetpwd_getVer);
        getVer.performClick();
        assertTrue(AppHost.idleUntil(() -> getVer.getText().toString().endsWith("s"), 10000));
        type(aty, R.id.forgetpwd_ver, state.codes.get("13912340011"));
        type(aty, R.id.forgetpwd_pwd, "new111");
        type(aty, R.id.forgetpwd_pwd2, "new111");
        aty.findViewById(R.id.forgetpwd_ensure).performClick();
        assertTrue(AppHost.idleUntil(aty::isFinishing, 10000));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        logIn("fay", "new111", u.getString("userid"));
    }

    @Test
    public void resetByEmailThenLogIn() throws Exception {
        JSONObject u = addUser("gail", "13912340012", "gail@example.com");
        ForgetPwdActivity aty = open();
        aty.findViewById(R.id.tv_email).performClick();
        type(aty, R.id.et_email, "gail@example.com");
        aty.findViewById(R.id.tv_getVer).performClick();
        assertTrue(AppHost.idleUntil(() -> "验证码已发送至 gail@example.com".equals(ShadowToast.getTextOfLatestToast()), 10000));
        type(aty, R.id.et_ver, state.codes.get("gail@example.com"));
        type(aty, R.id.et_pwd, "new222");
        aty.findViewById(R.id.bt_ensure).performClick();
        assertTrue(AppHost.idleUntil(aty::isFinishing, 10000));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        logIn("gail", "new222", u.getString("userid"));
    }

    @Test
    public void unknownEmailAndWrongCodeAreRefused() throws Exception {
        JSONObject u = addUser("hope", "13912340013", "hope@example.com");
        ForgetPwdActivity aty = open();
        aty.findViewById(R.id.tv_email).performClick();
        type(aty, R.id.et_email, "nobody@example.com");
        aty.findViewById(R.id.tv_getVer).performClick();
        assertTrue(AppHost.idleUntil(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()), 10000));

        type(aty, R.id.et_email, "hope@example.com");
        aty.findViewById(R.id.tv_getVer).performClick();
        assertTrue(AppHost.idleUntil(() -> "验证码已发送至 hope@example.com".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String wrong = state.codes.get("hope@example.com").equals("111111") ? "222222" : "111111";
        type(aty, R.id.et_ver, wrong);
        type(aty, R.id.et_pwd, "new333");
        aty.findViewById(R.id.bt_ensure).performClick();
        assertTrue(AppHost.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(aty.isFinishing());
        assertEquals(ShopState.md5("old123"), u.getString("password"));
    }
}
