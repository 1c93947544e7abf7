/*
 * Drives the forgotten-password screen along both of its routes and then logs in with the new
 * password, which must reach the same user. The phone route types an image code, an SMS code and
 * the password twice. The e-mail route switches the form, sends a code to the address and types
 * one password. Each test adds its own user, stored with ShopState.md5 of old123, and opens the
 * screen the way the login link does. The codes to type are read from state().codes. The last test
 * sends three bad requests and checks that the stored password still holds the old hash.
 */
package com.dorvelia.paycat;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.login.ForgetPwdActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.shopstub.ShopState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password by phone and by e-mail (ForgetPwdActivity, opened from LoginActivity), then log in. */
public class ForgetPwdTest extends ShopTestSupport {

    /** A user of this test's own, with a phone number, an e-mail address and the password old123. */
    private static JSONObject addUser(String name, String phone, String mail) {
        // Starts from newUser's record and overwrites its fields. The phone number goes into the
        // field named email and the address into mail.
        JSONObject u = newUser("V0");
        u.putAll(obj("user_login", name, "password", ShopState.md5("old123"), "email", phone, "mail", mail, "nickname", name));
        return u;
    }

    /** Opens ForgetPwdActivity the way LoginActivity does. */
    private static ForgetPwdActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_pwd).performClick();
        // The intent that LoginActivity started is replayed into a fresh ForgetPwdActivity, so the
        // screen gets whatever extras the login link passes.
        return Robolectric.buildActivity(ForgetPwdActivity.class, nextStarted(login, ForgetPwdActivity.class)).setup().get();
    }

    @Test
    public void resetByPhoneThenLogIn() throws Exception {
        JSONObject u = addUser("fay", "13912340011", "fay@example.com");
        ForgetPwdActivity aty = open();
        String imageCode = imageCode(aty, "YOUR_DEVICE_KEY");
        type(aty, R.id.forgetpwd_phone, "13912340011");
        type(aty, R.id.register_code, imageCode);
        // The SMS code is requested with the get-code button for the same number, and the returned
        // value is typed straight into the code field.
        type(aty, R.id.forgetpwd_ver, smsCode(aty, R.id.forgetpwd_getVer, "13912340011"));
        type(aty, R.id.forgetpwd_pwd, "new111");
        type(aty, R.id.forgetpwd_pwd2, "new111");
        aty.findViewById(R.id.forgetpwd_ensure).performClick();
        // Success shows as the activity finishing, waited for up to 10000 ms. The toast is read
        // only after that.
        assertTrue(AppHost.idleUntil(aty::isFinishing, 10000));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A login with the new password must give the userid of the record added above, so the
        // reset changed this user and did not make another one.
        login("fay", "new111");
        assertEquals(u.getString("userid"), Application.getUserid());
    }

    @Test
    public void resetByEmailThenLogIn() throws Exception {
        JSONObject u = addUser("gail", "13912340012", "gail@example.com");
        ForgetPwdActivity aty = open();
        // Switches to the e-mail form. It has its own field and button ids and only one password
        // field.
        aty.findViewById(R.id.tv_email).performClick();
        type(aty, R.id.et_email, "gail@example.com");
        aty.findViewById(R.id.tv_getVer).performClick();
        awaitToast("验证码已发送至 gail@example.com");
        // The code sent is read from state().codes, keyed by the e-mail address.
        type(aty, R.id.et_ver, state().codes.get("gail@example.com"));
        type(aty, R.id.et_pwd, "new222");
        aty.findViewById(R.id.bt_ensure).performClick();
        assertTrue(AppHost.idleUntil(aty::isFinishing, 10000));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        login("gail", "new222");
        assertEquals(u.getString("userid"), Application.getUserid());
    }

    @Test
    public void mismatchedPasswordsUnknownEmailAndWrongCodeAreRefused() throws Exception {
        JSONObject u = addUser("hope", "13912340013", "hope@example.com");
        ForgetPwdActivity aty = open();
        type(aty, R.id.forgetpwd_phone, "13912340013");
        type(aty, R.id.register_code, "ABCD");
        type(aty, R.id.forgetpwd_pwd, "new333");
        type(aty, R.id.forgetpwd_pwd2, "new334");
        aty.findViewById(R.id.forgetpwd_ensure).performClick();
        // The toast is read at once, not awaited, so the mismatch between new333 and new334 must
        // be refused on the click itself, whatever the image code.
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());

        aty.findViewById(R.id.tv_email).performClick();
        type(aty, R.id.et_email, "nobody@example.com");
        aty.findViewById(R.id.tv_getVer).performClick();
        // An address with no user is refused when the code is requested.
        awaitToast("该邮箱未注册");

        type(aty, R.id.et_email, "hope@example.com");
        aty.findViewById(R.id.tv_getVer).performClick();
        awaitToast("验证码已发送至 hope@example.com");
        type(aty, R.id.et_pwd, "new333");
        aty.findViewById(R.id.bt_ensure).performClick();
        // With the code field empty, the confirm click is refused at once.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the one sent: 111111, or 222222 if 111111 was the code
        // sent.
        String wrong = state().codes.get("hope@example.com").equals("111111") ? "222222" : "111111";
        type(aty, R.id.et_ver, wrong);
        type(aty, R.id.et_pwd, "new333");
        aty.findViewById(R.id.bt_ensure).performClick();
        awaitToast("验证码错误");
        // After the wrong code the screen stays open, and the record still holds the hash of
        // old123.
        assertFalse(aty.isFinishing());
        assertEquals(ShopState.md5("old123"), u.getString("password"));
    }
}
