/*
 * Robolectric tests of the ID card screen and the user data screens (nickname, sex, head picture,
 * phone, password) against the shop state. Most tests make a fresh user row with newUser, log in,
 * open a screen with Robolectric, and drive it with type and click. They wait with
 * AppHost.idleUntil for replies that arrive later, then check both the screen and the user's
 * JSONObject, whose fields the tests expect to change as the server stores the edits. When a
 * screen opens another, the started intent is taken with clickOpens and built by hand, and the
 * child's result is handed back with receiveResult. openUserData and openSecurity are static
 * helpers that chain these steps.
 */
package com.dorvelia.paycat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dorvelia.host.AppHost;
import com.dorvelia.paycat.activity.my.MyIDCardActivity;
import com.dorvelia.paycat.activity.my.userdata.AccountSecurityActivity;
import com.dorvelia.paycat.activity.my.userdata.UpdateInfoActivity;
import com.dorvelia.paycat.activity.my.userdata.UpdatePassword_Activity;
import com.dorvelia.paycat.activity.my.userdata.UpdatePhone_Activity;
import com.dorvelia.paycat.activity.my.userdata.UpdateSexActivity;
import com.dorvelia.paycat.activity.my.userdata.UserDataActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.utils.SPUtil;
import com.dorvelia.shopstub.ShopState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID card and the user data screens: nickname, sex, head picture, phone and password. */
public class ProfileTest extends ShopTestSupport {

    /**
     * Both storage permissions are granted before each test so photo picking goes ahead. The ID
     * card test later denies one of them to reach the permission request.
     */
    @Before
    public void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void idCardShowsTheStoredCardAndReplacesOnePhoto() throws Exception {
        JSONObject u = newUser("V0");
        // Gives the new user a profile with a stored card number and both photo paths. The profile
        // id is passed in the intent with status 1 to open it for editing.
        JSONObject p = profileWithCard(u.getString("userid"), "13911112222", "西湖路1号");
        login(u);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyIDCardActivity.class)
                .putExtra("profile_id", p.getString("profile_id")).putExtra("status", 1);
        MyIDCardActivity card = Robolectric.buildActivity(MyIDCardActivity.class, open).setup().get();
        // The stored card is loaded after setup, so the test waits up to 10 s for the number to
        // appear before changing anything.
        assertTrue(AppHost.idleUntil(() -> "330106198001011234".equals(text(card, R.id.et_card)), 10000));
        assertEquals("身份证信息", text(card, R.id.tv_titles));

        // Only the front photo is replaced, and its upload must finish before commit. Afterwards
        // img1 points to a new file under /uploads/card/ held in state().files, while img2 keeps
        // its earlier path.
        takePhoto(card, R.id.iv_img1, Color.GREEN);
        awaitUpload();
        click(card.findViewById(R.id.bt_commit));
        assertTrue(AppHost.idleUntil(card::isFinishing, 10000));
        // The finished screen returns the profile id in its "data" result extra.
        assertEquals(p.getString("profile_id"), shadowOf(card).getResultIntent().getStringExtra("data"));
        assertTrue(p.getString("img1").startsWith("/uploads/card/"));
        assertTrue(state().files.containsKey(p.getString("img1")));
        assertEquals("/img/c1b.png", p.getString("img2"));
    }

    @Test
    public void idCardRefusesMissingDataAndAsksForTheStoragePermission() throws Exception {
        login(newUser("V0"));
        MyIDCardActivity card = Robolectric.buildActivity(MyIDCardActivity.class).setup().get();
        EditText number = (EditText) card.findViewById(R.id.et_card);
        click(card.findViewById(R.id.bt_commit));
        assertEquals("请填写身份号！", ShadowToast.getTextOfLatestToast());
        // 14 characters fail the local 18-character check before any photo is asked for.
        number.setText("33010619800101");
        click(card.findViewById(R.id.bt_commit));
        assertEquals("身份证号码不足18位！", ShadowToast.getTextOfLatestToast());
        // 18 characters pass the local length check. After both photos are uploaded the number
        // goes to the server, which refuses it, hence awaitToast, and the screen stays open.
        number.setText("33010619800101123A");
        click(card.findViewById(R.id.bt_commit));
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        takePhoto(card, R.id.iv_img1, Color.RED);
        awaitUpload();
        click(card.findViewById(R.id.bt_commit));
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        takePhoto(card, R.id.iv_img2, Color.BLUE);
        awaitUpload();
        click(card.findViewById(R.id.bt_commit));
        awaitToast("身份证号码不正确");
        assertTrue(!card.isFinishing());
        // editing a card whose data is not loaded: both photos are asked for, as for a new card
        MyIDCardActivity edit = Robolectric.buildActivity(MyIDCardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyIDCardActivity.class).putExtra("profile_id", "999").putExtra("status", 1)).setup().get();
        type(edit, R.id.et_card, "330106198001011234");
        click(edit.findViewById(R.id.bt_commit));
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        // Only WRITE is denied, yet the request on the first card screen asks for two permissions
        // with WRITE at index 1. Answering both as denied must show a dialog mentioning the
        // missing permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card.findViewById(R.id.iv_img2));
        ShadowActivity.PermissionsRequest asked = shadowOf(card).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        card.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("缺少必要权限"));
    }

    /**
     * Waits up to 10 s until tv_phone shows the user's "email" field, which holds the phone
     * number, so the profile has loaded before a test continues.
     */
    static UserDataActivity openUserData(JSONObject u) throws Exception {
        UserDataActivity data = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        assertTrue(AppHost.idleUntil(() -> u.getString("email").equals(text(data, R.id.tv_phone)), 10000));
        return data;
    }

    @Test
    public void userDataShowsNicknameSexAndPhone() throws Exception {
        JSONObject u = newUser("V0");
        // The gender is set on the row before login, so the screen must map "F" to "女" when it
        // loads.
        u.put("gender", "F");
        login(u);
        UserDataActivity data = openUserData(u);
        assertEquals("我的资料", text(data, R.id.tv_titles));
        assertEquals(u.getString("nickname"), text(data, R.id.tv_nickname));
        assertEquals("女", text(data, R.id.tv_sex));
    }

    @Test
    public void sexIsChangedThroughUpdateSex() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        UserDataActivity data = openUserData(u);
        // For a new user the sex screen is started with gender "M", and it marks the male option.
        Intent next = clickOpens(data, R.id.ll_sex, UpdateSexActivity.class);
        assertEquals("M", next.getStringExtra("gender"));
        UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, sex.findViewById(R.id.iv_male).getVisibility());
        click(sex.findViewById(R.id.sex_female));
        // Choosing female finishes the sex screen at once. Its result is fed back to the data
        // screen, which shows the new sex and then sends it to the server, so the row's gender
        // becomes "F" once the toast appears.
        assertTrue(sex.isFinishing());
        shadowOf(data).receiveResult(next, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(data, R.id.tv_sex));
        awaitToast("修改成功");
        assertEquals("F", u.getString("gender"));
    }

    @Test
    public void nicknameIsChangedThroughUpdateInfo() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        UserDataActivity data = openUserData(u);
        Intent next = clickOpens(data, R.id.ll_nickname, UpdateInfoActivity.class);
        UpdateInfoActivity info = Robolectric.buildActivity(UpdateInfoActivity.class, next).setup().get();
        assertEquals(u.getString("nickname"), text(info, R.id.editText));
        // Clearing the field makes the save button unclickable, and typing a name makes it
        // clickable again.
        click(info.findViewById(R.id.clean));
        assertTrue(!info.findViewById(R.id.tv_right).isClickable());
        type(info, R.id.editText, "小明");
        assertTrue(info.findViewById(R.id.tv_right).isClickable());
        click(info.findViewById(R.id.tv_right));
        // Saving waits for the server reply before the screen finishes, so the row already holds
        // the new nickname when the result is handed back.
        assertTrue(AppHost.idleUntil(info::isFinishing, 10000));
        assertEquals("小明", u.getString("nickname"));
        shadowOf(data).receiveResult(next, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("小明", text(data, R.id.tv_nickname));
    }

    @Test
    public void headPictureIsUploadedAndKeptInTheLogin() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        UserDataActivity data = openUserData(u);
        takePhoto(data, R.id.iv_head, Color.YELLOW);
        // The upload stores a path under /uploads/face/ in the user row. The login reply kept in
        // SPUtil's "lzb" store must then contain that path as well.
        assertTrue(AppHost.idleUntil(() -> u.getString("face").startsWith("/uploads/face/"), 10000));
        assertTrue(AppHost.idleUntil(() -> SPUtil.getInstance(data, "lzb")
                .read("http://huamao.com.au/api/index.php/Home/Index/login", "").contains(u.getString("face")), 10000));
        // Clearing the cached login entity means the face read back can come only from what was
        // kept, not from memory.
        Application.setLoginEntity(null);
        assertEquals(u.getString("face"), Application.getLoginEntity().getFace());
    }

    /**
     * Walks user data, then account security, then the row given, and returns the screen opened
     * for it.
     */
    static Activity openSecurity(JSONObject u, int row, Class<? extends Activity> screen) throws Exception {
        UserDataActivity data = openUserData(u);
        Intent next = clickOpens(data, R.id.ll_safety, AccountSecurityActivity.class);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, next).setup().get();
        return Robolectric.buildActivity(screen, clickOpens(security, row, screen)).setup().get();
    }

    @Test
    public void phoneIsChangedWithAnSmsCode() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        Activity phone = openSecurity(u, R.id.ll_update_phone, UpdatePhone_Activity.class);
        String old = u.getString("email");
        // The account is masked as the first three characters, four stars, then everything from
        // index 7: 13912345678 shows as 139****5678.
        assertEquals("当前账户：" + old.substring(0, 3) + "****" + old.substring(7), text(phone, R.id.tv_account));
        // The new number keeps all but the first three digits and starts with 137.
        String tel = "137" + old.substring(3);
        type(phone, R.id.newPhone, tel);
        click(phone.findViewById(R.id.getVer));
        awaitToast("发送成功！");
        // The current password is "pw" plus the user id, the same value whose md5 the row holds.
        type(phone, R.id.password, "pw" + u.getString("userid"));
        // Picks a code that cannot equal the one the stub stored for the new number. The refused
        // change leaves the row's email as it was.
        type(phone, R.id.ver, state().codes.get(tel).equals("111111") ? "222222" : "111111");
        click(phone.findViewById(R.id.tv_right));
        awaitToast("验证码错误");
        assertEquals(old, u.getString("email"));
        type(phone, R.id.ver, state().codes.get(tel));
        click(phone.findViewById(R.id.tv_right));
        assertTrue(AppHost.idleUntil(phone::isFinishing, 10000));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(tel, u.getString("email"));
        Application.setLoginEntity(null);
        assertEquals(tel, Application.getLoginEntity().getEmail());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        Activity pwd = openSecurity(u, R.id.ll_update_password, UpdatePassword_Activity.class);
        type(pwd, R.id.et_old_password, "pw" + u.getString("userid"));
        type(pwd, R.id.UpdatePassword_PasswordEd, "newpass1");
        type(pwd, R.id.UpdatePassword_PasswordEd2, "newpass1");
        click(pwd.findViewById(R.id.tv_right));
        assertTrue(AppHost.idleUntil(pwd::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The row stores the md5 of the new password.
        assertEquals(ShopState.md5("newpass1"), u.getString("password"));
        // kept as a hash, and the current password of the next change
        assertFalse(SPUtil.getInstance(pwd, "lzb").read("pwd", "").contains("newpass1"));
        // A fresh screen accepts "newpass1" as the current password and stops at the empty new
        // password, showing that the locally kept password was updated.
        UpdatePassword_Activity again = Robolectric.buildActivity(UpdatePassword_Activity.class).setup().get();
        type(again, R.id.et_old_password, "newpass1");
        click(again.findViewById(R.id.tv_right));
        assertEquals("请输入新密码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneAndPasswordScreensCheckTheirInput() throws Exception {
        JSONObject u = newUser("V0");
        login(u);
        // Checks run in a fixed order. getVer first validates the phone. On submit the current
        // password is checked before the phone, and the phone before the SMS code, so each toast
        // names the first failing field.
        UpdatePhone_Activity phone = Robolectric.buildActivity(UpdatePhone_Activity.class).setup().get();
        type(phone, R.id.newPhone, "12345");
        click(phone.findViewById(R.id.getVer));
        assertEquals("手机号输入不正确！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.password, "wrong");
        click(phone.findViewById(R.id.tv_right));
        assertEquals("当前密码不正确！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.password, "pw" + u.getString("userid"));
        click(phone.findViewById(R.id.tv_right));
        assertEquals("手机号输入不正确！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.newPhone, "13712345678");
        click(phone.findViewById(R.id.tv_right));
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        UpdatePassword_Activity pwd = Robolectric.buildActivity(UpdatePassword_Activity.class).setup().get();
        type(pwd, R.id.et_old_password, "wrong");
        click(pwd.findViewById(R.id.tv_right));
        assertEquals("当前密码不正确！", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_old_password, "pw" + u.getString("userid"));
        type(pwd, R.id.UpdatePassword_PasswordEd, "newpass1");
        type(pwd, R.id.UpdatePassword_PasswordEd2, "newpass2");
        click(pwd.findViewById(R.id.tv_right));
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught locally: the screen stays open and the row keeps the md5 of the
        // first password.
        assertTrue(!pwd.isFinishing());
        assertEquals(ShopState.md5("pw" + u.getString("userid")), u.getString("password"));
        // the server checks the current password too: one changed elsewhere since the login is refused
        u.put("password", ShopState.md5("elsewhere"));
        // With the confirmation now matching, only the server's check of the current password can
        // fail, and the row keeps the value set above.
        type(pwd, R.id.UpdatePassword_PasswordEd2, "newpass1");
        click(pwd.findViewById(R.id.tv_right));
        awaitToast("当前密码不正确");
        assertEquals(ShopState.md5("elsewhere"), u.getString("password"));
    }
}
