package com.dorvelia.paycat;

import android.widget.EditText;

import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.greendao.Search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up and the account screens, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        Application.setUserid(null);
        Application.setLoginEntity(null);
    }

    @Test
    public void startUpOpensTheSearchDatabase() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Search search = new Search();
        search.setText("奶粉");
        app.getDaoSession().getSearchDao().insert(search);
        List<Search> all = app.getDaoSession().loadAll(Search.class);
        assertEquals(1, all.size());
        assertEquals("奶粉", all.get(0).getText());
    }

    @Test
    public void loginKeepsTheUserAcrossARestart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("alice");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_login).performClick();
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        assertEquals(233, shadowOf(login).getResultCode());
        assertEquals("1", Application.getUserid());
        Application.setUserid(null);
        assertEquals("1", Application.getUserid());
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phone)).setText("alice");
        login.findViewById(R.id.login_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_pwd)).setText("wrong");
        login.findViewById(R.id.login_login).performClick();
        assertTrue(AppHost.idleUntil(() -> "用户名或密码不正确！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(!login.isFinishing());
    }
}
