/*
 * Tests the settings screen and the screens it opens under Robolectric, with the in-process server
 * state playing the backend. The logged-in user's record is changed directly (pay password, Alipay
 * account, WeChat openid), and openSettings waits until the screen has read it before labels are
 * checked. WeChat replies reach WXEntryActivity as intents built with fromWeChat, and their codes
 * come from WeChatSignIn.authorize. The update test edits the seed's release list in place and
 * puts it back in finally blocks, because later steps read the same list.
 */
package com.welvozo.car98.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.net.prilanor.base.common.BaseWebActivity;

import com.allenliu.versionchecklib.v2.ui.VersionDialogActivity;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.helper.MessageDialog;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.server.SettingsModule;
import com.welvozo.car98.server.State;
import com.welvozo.car98.server.WeChatSignIn;
import com.welvozo.car98.ui.commonactivity.MobileLoginActivity;
import com.welvozo.car98.ui.mine.PrivateActivity;
import com.welvozo.car98.ui.mine.SetAliInfoActivity;
import com.welvozo.car98.ui.mine.SetPayPwdActivity;
import com.welvozo.car98.ui.mine.SettingActivity;
import com.welvozo.car98.upload.UploadFlags;
import com.welvozo.car98.wxapi.WXEntryActivity;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings and what it opens: pay password, Alipay account, WeChat binding, update check, log out. */
public class SettingsTest extends AppTest {

    /** Settings once the user's state has arrived (the pay password row leaves its neutral label). */
    private static SettingActivity openSettings() {
        SettingActivity settings = start(SettingActivity.class);
        // The pay password row starts with a neutral label and changes to the set or the change
        // text once the profile arrives, which marks the end of loading.
        idleUntil(() -> !"支付密码".equals(text(settings, R.id.tv_payPwd)));
        return settings;
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Every response carries the same state value; only errCode and code vary between the
        // cases below.
        resp.state = "diandi_wx_login";
        return resp;
    }

    @Test
    public void settingsShowTheUsersStateAndOpenEachScreen() {
        String phone = logIn();
        SettingActivity fresh = openSettings();
        // A new user has no pay password, no Alipay account and no WeChat binding.
        assertEquals("设置支付密码", text(fresh, R.id.tv_payPwd));
        assertEquals("未设置", text(fresh, R.id.tv_isBindAliText));
        assertEquals("未绑定", text(fresh, R.id.tv_isBindWxText));

        State.User user = user(phone);
        user.payPassword = "246810";
        user.alipayAccount = "pay@example.com";
        user.alipayName = "张三";
        user.wxOpenid = "o" + phone;
        // A new screen is opened so that the changed record is read afresh.
        SettingActivity settings = openSettings();
        assertEquals("修改支付密码", text(settings, R.id.tv_payPwd));
        assertEquals("已设置", text(settings, R.id.tv_isBindAliText));
        assertEquals("已绑定", text(settings, R.id.tv_isBindWxText));

        click(settings, R.id.tv_payPwd);
        // With a password already set, the row opens the password screen titled for changing it.
        assertEquals("修改支付密码", started(settings, SetPayPwdActivity.class).getStringExtra("title"));
        click(settings, R.id.ll_ali);
        started(settings, SetAliInfoActivity.class);
        click(settings, R.id.ll_privacy);
        started(settings, PrivateActivity.class);
        click(settings, R.id.ll_groupChat);
        // The group chat and about rows open the web screen on the same page with different type
        // parameters, 2 and 1.
        assertEquals("http://app.example/index.php/h5/webview/index?type=2",
                started(settings, BaseWebActivity.class).getStringExtra(BaseWebActivity.EXTRA_URL));
        click(settings, R.id.ll_about);
        assertEquals("http://app.example/index.php/h5/webview/index?type=1",
                started(settings, BaseWebActivity.class).getStringExtra(BaseWebActivity.EXTRA_URL));
    }

    @Test
    public void setAndChangeThePayPassword() {
        String phone = logIn();
        SetPayPwdActivity screen = start(SetPayPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetPayPwdActivity.class).putExtra("title", "设置支付密码"));
        assertEquals("设置支付密码", text(screen, R.id.titleTv));
        click(screen, R.id.tv_send_vCode);
        // Asking for a code while the phone field is empty is refused with a toast.
        assertEquals("请输入正确的手机号码", toast());

        type(screen, R.id.et_phone, phone);
        click(screen, R.id.tv_send_vCode);
        awaitToast("发送成功");
        // The code last issued for this phone is read back from the server state.
        type(screen, R.id.et_code, state().lastCode(phone));
        type(screen, R.id.et_password, "135790");
        click(screen, R.id.tv_confirm);
        awaitToast("设置成功");
        assertTrue(screen.isFinishing());
        assertEquals("135790", user(phone).payPassword);
        // The new password is stored on the server record, and settings then offers to change it.
        assertEquals("修改支付密码", text(openSettings(), R.id.tv_payPwd));
    }

    @Test
    public void setTheAlipayAccount() {
        String phone = logIn();
        user(phone).alipayName = "李四";
        user(phone).alipayAccount = "13900000000";
        SetAliInfoActivity screen = start(SetAliInfoActivity.class);
        idleUntil(() -> "李四".equals(text(screen, R.id.et_name)));
        assertEquals("13900000000", text(screen, R.id.et_account));

        // The name is typed with spaces around it; the stored name below has them trimmed.
        type(screen, R.id.et_name, " 王五 ");
        type(screen, R.id.et_account, "wangwu@example.com");
        click(screen, R.id.btn_bind);
        awaitToast("设置成功");
        assertTrue(screen.isFinishing());
        assertEquals("王五", user(phone).alipayName);
        assertEquals("wangwu@example.com", user(phone).alipayAccount);
        assertEquals("已设置", text(openSettings(), R.id.tv_isBindAliText));
    }

    @Test
    public void bindWeChat() {
        String phone = logIn();
        // The flag is static, so it is reset first and no value from an earlier test carries over.
        UploadFlags.bindingWx = false;
        // tapped before the profile has come: nothing happens yet
        Held profile = hold("user/get_info");
        click(start(SettingActivity.class), R.id.ll_wx);
        // A tap before the profile has arrived leaves the flag unset.
        assertFalse(UploadFlags.bindingWx);
        profile.release();
        SettingActivity settings = openSettings();
        click(settings, R.id.ll_wx);
        // With no WeChat client present, the app shows this toast but still marks that a binding
        // is in progress.
        assertEquals("您还未安装微信客户端", toast());
        assertTrue(UploadFlags.bindingWx);

        // The user consents in WeChat, which hands its code to WXEntryActivity.
        String code = WeChatSignIn.authorize(state(), "微信" + phone);
        // The entry screen receives the authorization code, binds the account while bindingWx is
        // set, and finishes.
        WXEntryActivity entry = start(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK, code)));
        awaitToast("绑定成功");
        assertTrue(entry.isFinishing());
        // A finished binding clears the flag.
        assertFalse(UploadFlags.bindingWx);
        assertNotNull(user(phone).wxOpenid);
        assertEquals("微信" + phone, user(phone).wxNickname);
        SettingActivity bound = openSettings();
        assertEquals("已绑定", text(bound, R.id.tv_isBindWxText));
        // bound already: the row asks WeChat no more
        int toasts = ShadowToast.shownToastCount();
        // Once bound, the row neither sets the flag nor shows any toast, which the unchanged toast
        // count confirms.
        click(bound, R.id.ll_wx);
        assertFalse(UploadFlags.bindingWx);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // a sign-in that binds nothing closes the entry screen too
        WXEntryActivity signIn = start(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK, WeChatSignIn.authorize(state(), "微信" + phone))));
        // With no binding pending, the entry screen still finishes after it handles the code.
        idleUntil(signIn::isFinishing);

        // A cancelled or denied reply shows its own toast at once and closes the screen.
        WXEntryActivity cancelled = start(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_USER_CANCEL, null)));
        assertEquals("微信登录取消", toast());
        assertTrue(cancelled.isFinishing());
        WXEntryActivity denied = start(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null)));
        assertEquals("微信登录拒绝", toast());
        assertTrue(denied.isFinishing());
    }

    @Test
    public void checkForAnUpdate() throws Exception {
        logIn();
        // Both storage permissions are granted so the download can write the APK without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonArray releases = state().seed().getAsJsonArray("releases");
        JsonObject newest = releases.get(releases.size() - 1).getAsJsonObject();
        // The download is written to this file; deleting it first means the byte comparison below
        // sees only this run's download.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "shopping");
        apk.delete();
        SettingActivity settings = openSettings();

        // No build newer than the app's (8): the server answers, and nothing opens.
        JsonArray newer = new JsonArray();
        for (JsonElement e : releases) {
            // Builds above 8 count as newer than the app; they are taken out so the server has
            // nothing newer to offer.
            if (Integer.parseInt(e.getAsJsonObject().get("build_name").getAsString()) > 8) {
                newer.add(e);
            }
        }
        for (JsonElement e : newer) {
            releases.remove(e);
        }
        PrintStream out = System.out;
        StringBuffer log = new StringBuffer();
        // Every printed line is also copied into log, so the test can tell when the server has
        // answered the version request.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                log.append(line).append('\n');
                super.println(line);
            }
        });
        try {
            click(settings, R.id.ll_updateVersion);
            // Waits for the logged 200 reply, then idles 50 more rounds of 10 ms so that any late
            // dialog or toast has time to show.
            idleUntil(() -> log.indexOf("common.version/get_new_version -> 200") >= 0);
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(10);
            }
            // With nothing newer to offer, neither a screen nor a toast follows.
            assertNull(nextStarted(settings));
            assertNull(toast());
        } finally {
            System.setOut(out);
            // Puts the removed releases back so the newest one is offered below.
            releases.addAll(newer);
        }

        click(settings, R.id.ll_updateVersion);
        // The version library starts its own dialog activity; starting that intent here makes the
        // dialog show.
        start(VersionDialogActivity.class, awaitStarted(settings, VersionDialogActivity.class));
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals(newest.get("version_name").getAsString(), text(dialog.findViewById(R.id.tv_title)));
        assertEquals(newest.get("update_text").getAsString(), text(dialog.findViewById(R.id.tv_message)));
        // An update that is not forced keeps the close button visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());

        // Confirming downloads the APK and then starts the installer through the app's file
        // provider.
        click(dialog.findViewById(R.id.versionchecklib_version_dialog_commit));
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.welvozo.car98.fileprovider", install.getData().getAuthority());
        // The downloaded file must hold exactly the bytes the server module builds for this
        // release.
        assertArrayEquals(SettingsModule.apkBytes(newest), Files.readAllBytes(apk.toPath()));

        // A forced update: no close button.
        JsonObject forced = newest.deepCopy();
        // Build 99 is above every seeded build, so this release is the one offered; it also names
        // its own APK file.
        forced.addProperty("build_name", "99");
        forced.addProperty("is_force_update", "yes");
        forced.addProperty("apk", "car98-forced.apk");
        releases.add(forced);
        try {
            click(settings, R.id.ll_updateVersion);
            start(VersionDialogActivity.class, awaitStarted(settings, VersionDialogActivity.class));
            assertEquals(View.INVISIBLE, latestDialog().findViewById(R.id.iv_close).getVisibility());
        } finally {
            // Removing it again leaves the release list as the test found it.
            releases.remove(forced);
        }
    }

    @Test
    public void logOut() {
        // utilcode tracks activities from its init on (its provider, declared in the manifest, does it at
        // app start on a device; here utilcode keeps the previous test's app in its static).
        Utils.init(RuntimeEnvironment.getApplication());
        logIn();
        MainActivity main = start(MainActivity.class);
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_logout);
        // Logging out clears the login flag and sets the stored user id to an empty string.
        assertFalse(UserPrefs.isLogin());
        assertEquals("", UserPrefs.getUserId());
        started(settings, MobileLoginActivity.class);
        assertTrue(settings.isFinishing());
        // Both the settings screen and the main screen opened before it are finished, which relies
        // on utilcode tracking them since Utils.init.
        assertTrue(main.isFinishing());
    }
}
