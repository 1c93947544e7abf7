/*
 * Checks the messages screen opened by MainActivity's message button. With a login it lists the
 * user's own and the common messages, newest first. Without one it only shows the login toast and
 * starts nothing.
 */
package com.dorvelia.paycat;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dorvelia.shopstub.ShopServer.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages screen, opened from the home tab, against the shop stand-in. */
public class MessageTest extends ShopTestSupport {

    /**
     * The message id is 9 followed by the digits of the time, so 2099-01-02 08:00:00 gives
     * 920990102080000. Distinct times give distinct ids.
     */
    private static JSONObject message(String userid, String time, String title) {
        return obj("message_id", "9" + time.replaceAll("\\D", ""), "userid", userid, "add_time", time, "n_title", title,
                "n_content", title + "的内容");
    }

    @Test
    public void messagesShowTheUsersOwnAndTheCommonOnesNewestFirst() throws Exception {
        // One row for userid 1, the one expected first on screen, and one for userid 2, which must
        // never show.
        List<JSONObject> added = Arrays.asList(message("1", "2099-01-02 08:00:00", "给 alice 的消息"),
                message("2", "2099-01-03 08:00:00", "给 bob 的消息"));
        addRows("messages", added);
        try {
            login("alice", "123456");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.bt_msg).performClick();
            Intent open = nextStarted(main, MessageActivity.class);

            // Counts the rows with userid 0 or 1, so the expected length follows whatever the
            // table already holds.
            int expected = 0;
            for (JSONObject m : state().table("messages")) {
                if ("0".equals(m.getString("userid")) || "1".equals(m.getString("userid"))) expected++;
            }
            // Copied because the lambda can only use an effectively final variable, and the loop
            // changes expected.
            int mine = expected;
            MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
            ListView list = (ListView) messages.findViewById(R.id.lv_msg);
            assertTrue(AppHost.idleUntil(() -> list.getCount() == mine, 10000));
            AppHost.settle(messages);
            String shown = AppHost.texts(list);
            assertTrue(shown.startsWith("2099-01-02 08:00:00\n给 alice 的消息\n给 alice 的消息的内容\n"));
            assertFalse(shown.contains("给 bob 的消息"));
        } finally {
            // Runs even when an assert fails, so the shared table loses the two added rows.
            removeRows("messages", added);
        }
    }

    @Test
    public void messagesNeedALogin() throws Exception {
        // No login happens in this test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_msg).performClick();
        assertEquals("亲，请登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
