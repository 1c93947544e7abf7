package com.dorvelia.paycat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.activity.my.FeedbackActivity;
import com.dorvelia.paycat.activity.my.MySettingActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: cache, push, feedback, about and log out. */
public class SettingsTest extends ShopTestSupport {

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // This activity is built without setup only to reach its cache folder, so the files exist
        // before the screen below is created and measures them.
        MySettingActivity set = Robolectric.buildActivity(MySettingActivity.class).get();
        try (FileOutputStream out = new FileOutputStream(new File(set.getCacheDir(), "img.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        new File(set.getCacheDir(), "sub").mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(set.getCacheDir(), "sub/a.bin"))) {
            out.write(new byte[512]);
        }
        // A fresh screen measures 3 * 1024 + 512 = 3584 bytes, which is 3.5 KB, so the file in the
        // subfolder counts too.
        set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertEquals("3.5KB", text(set, R.id.Set_wipeCacheSize));
        click(set.findViewById(R.id.Set_wipeCacheBtn));
        assertEquals("0.0Byte", text(set, R.id.Set_wipeCacheSize));
        // Besides the label reading zero, the folder itself must be empty, with the subfolder gone
        // as well.
        assertEquals(0, set.getCacheDir().listFiles().length);
    }

    @Test
    public void pushSwitchStopsAndResumesPush() throws Exception {
        MySettingActivity set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        SwitchCompat push = (SwitchCompat) set.findViewById(R.id.sw_push);
        // The switch starts on when nothing is saved under is_push.
        assertTrue(push.isChecked());
        click(push);
        assertTrue(JPushInterface.stopped);
        // The choice is saved under is_push in the "lzb" preferences, so a new screen reads it
        // back.
        assertFalse(SPUtil.getInstance(set, "lzb").read("is_push", true));

        set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        push = (SwitchCompat) set.findViewById(R.id.sw_push);
        assertFalse(push.isChecked());
        // Resetting the flag lets the check below show that turning push back on also initializes
        // it.
        JPushInterface.initialized = false;
        click(push);
        assertFalse(JPushInterface.stopped);
        assertTrue(JPushInterface.initialized);
    }

    @Test
    public void feedbackThanksAndCloses() throws Exception {
        MySettingActivity set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Intent next = clickOpens(set, R.id.Set_feedbackBtn, FeedbackActivity.class);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        assertEquals("意见反馈", text(feedback, R.id.tv_titles));
        type(feedback, R.id.content, "希望多上新品");
        click(feedback.findViewById(R.id.commit));
        // The feedback screen stays open right after the commit and only closes once two seconds
        // of main-looper time have run.
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feedback.isFinishing());
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheContactPage() throws Exception {
        MySettingActivity set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Intent next = clickOpens(set, R.id.Set_AppPolicyBtn, WebViewActivity.class);
        WebViewActivity about = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_titles));
        assertEquals("http://shop.example/api/index.php/home/appview/contact",
                shadowOf((WebView) about.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsTheLoginAndThePushAlias() throws Exception {
        login(newUser("V0"));
        // Logging in sets the push alias through a callback posted to the main looper, so the test
        // waits for it rather than checking at once.
        assertTrue(AppHost.idleUntil(() -> !"".equals(JPushInterface.alias), 5000));
        MySettingActivity set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(set.findViewById(R.id.tv_exitApp));
        answerDialog("亲，确定退出登陆吗?", DialogInterface.BUTTON_POSITIVE);
        // The screen only finishes after the log-out is handled, so the test waits for it.
        assertTrue(AppHost.idleUntil(set::isFinishing, 5000));
        nextStarted(set, LoginActivity.class);
        // Logging out clears the alias back to the empty string.
        assertTrue(AppHost.idleUntil(() -> "".equals(JPushInterface.alias), 5000));

        Application.setUserid(null);
        Application.setLoginEntity(null);
        // With no user id set, the getter returns an empty string rather than null.
        assertEquals("", Application.getUserid());
        // A logged-out MainActivity opened with type 2 shows the login prompt and starts
        // LoginActivity.
        Intent me = new Intent(set, MainActivity.class).putExtra("type", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, me).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void settingsHideProfileAndLogOutWhenLoggedOutAndLogOutCanBeCancelled() throws Exception {
        // The base class's setup logs nobody in, so the profile and log-out entries start hidden.
        MySettingActivity set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertEquals(View.GONE, set.findViewById(R.id.Set_UpdateUser).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.tv_exitApp).getVisibility());

        login(newUser("V0"));
        set = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.Set_UpdateUser).getVisibility());
        click(set.findViewById(R.id.tv_exitApp));
        // Cancelling the dialog leaves the screen open, keeps is_login true in the preferences and
        // keeps the user id.
        answerDialog("亲，确定退出登陆吗?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(set.isFinishing());
        assertTrue(SPUtil.getInstance(set, "lzb").read("is_login", false));
        assertFalse(Application.getUserid().isEmpty());
    }
}
