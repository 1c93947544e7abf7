/*
 * Runs Robolectric tests of start-up and login, built on ShopTestSupport helpers such as login,
 * type and awaitToast. They check that the application's DaoSession can store and load a Search
 * row. They check that a successful login sets the user id and that the id is still returned after
 * the in-memory value is cleared. They check that the login button rejects empty fields and a
 * wrong password.
 */
package com.dorvelia.paycat;

import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.greendao.Search;
import com.dorvelia.paycat.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up and the account screens, against the shop stand-in. */
public class AccountTest extends ShopTestSupport {

    @Test
    public void startUpOpensTheSearchDatabase() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Search search = new Search();
        search.setText("奶粉");
        app.getDaoSession().getSearchDao().insert(search);
        // Expecting exactly one row assumes the table is empty when each test starts.
        List<Search> all = app.getDaoSession().loadAll(Search.class);
        assertEquals(1, all.size());
        assertEquals("奶粉", all.get(0).getText());
    }

    @Test
    public void loginKeepsTheUserAcrossARestart() throws Exception {
        LoginActivity login = login("alice", "123456");
        // The test expects result code 233 from the login screen.
        assertEquals(233, shadowOf(login).getResultCode());
        assertEquals("1", Application.getUserid());
        // The stored pwd preference must not contain the typed password as plain text.
        assertFalse(SPUtil.getInstance(login, "lzb").read("pwd", "").contains("123456"));
        Application.setUserid(null);
        // getUserid still returns "1" after setUserid(null), so the login survives the cleared
        // value.
        assertEquals("1", Application.getUserid());
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, "alice");
        login.findViewById(R.id.login_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_pwd, "wrong");
        login.findViewById(R.id.login_login).performClick();
        awaitToast("用户名或密码不正确！");
        assertTrue(!login.isFinishing());
    }
}
