/*
 * Drives the login screens against the shared server and checks what each answer leaves behind:
 * UserPrefs, the screen started next, toasts and the server's State. The seeded password account
 * and cards are used by several tests. New phone users always come from newPhone, so no test
 * collides with another's user. The last tests close a screen while its login answer is held back
 * and check that the late answer raises no RxJava error.
 */
package com.welvozo.car98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import cn.net.prilanor.base.common.BaseWebActivity;

import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.BindPhoneActivity;
import com.welvozo.car98.ui.commonactivity.CardLoginActivity;
import com.welvozo.car98.ui.commonactivity.MobileLoginActivity;
import com.welvozo.car98.ui.commonactivity.PwdLoginActivity;
import com.welvozo.car98.ui.mine.PrivateActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start and the login jobs, through the real screens. */
public class LoginTest extends AppTest {

    @Test
    public void freshInstallShowsLoginThenLoggedInStartShowsMain() {
        MainActivity main = start(MainActivity.class);
        // With no one logged in, MainActivity finishes at once and opens MobileLoginActivity.
        assertTrue(main.isFinishing());
        started(main, MobileLoginActivity.class);

        // Logging in through the API sets UserPrefs, so the second start stays on the main screen.
        logIn();
        main = start(MainActivity.class);
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.rg_tab));
    }

    @Test
    public void phoneAndSmsCodeLogin() {
        MobileLoginActivity login = start(MobileLoginActivity.class);
        // An empty phone and the too-short "12345" are both rejected before any request is sent.
        click(login, R.id.tv_send_vCode);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.et_phone, "12345");
        click(login, R.id.tv_send_vCode);
        assertEquals("请输入正确的手机号码", toast());

        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_send_vCode);
        // The answer is asynchronous, so the test waits for the toast instead of reading it at
        // once.
        awaitToast("发送成功");
        String code = state().lastCode(phone);
        assertNotNull(code);
        // Once the code is sent, the button no longer shows its initial label.
        assertFalse("获取验证码".equals(text(login, R.id.tv_send_vCode)));

        // The checks run in this order: the agreement box first, then the missing code.
        click(login, R.id.btn_login);
        assertEquals("请同意用户协议和隐私政策", toast());
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.btn_login);
        assertEquals("信息不完整", toast());

        // Picks a code that differs from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(login, R.id.et_vCode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        assertFalse(UserPrefs.isLogin());

        type(login, R.id.et_vCode, code);
        click(login, R.id.btn_login);
        idleUntil(UserPrefs::isLogin);
        assertEquals(user(phone).id, UserPrefs.getUserId());
        // Logging in also stores a coupon in UserPrefs.
        assertEquals("新人保养折扣券", UserPrefs.getCoupon().getName());
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void accountAndPasswordLogin() {
        MobileLoginActivity mobile = start(MobileLoginActivity.class);
        click(mobile, R.id.tv_pwd_login);
        started(mobile, PwdLoginActivity.class);

        PwdLoginActivity login = start(PwdLoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        awaitToast("账号或密码错误");

        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        idleUntil(UserPrefs::isLogin);
        // "1" is the seeded account's user id on the server.
        assertEquals("1", UserPrefs.getUserId());
        started(login, MainActivity.class);
    }

    @Test
    public void serviceCardLoginAndBindingAPhone() {
        MobileLoginActivity mobile = start(MobileLoginActivity.class);
        click(mobile, R.id.tv_cardLogin);
        started(mobile, CardLoginActivity.class);

        CardLoginActivity card = start(CardLoginActivity.class);
        type(card, R.id.et_account, "C10002");
        type(card, R.id.et_pwd, "000000");
        click(card, R.id.tv_login);
        awaitToast("卡号或卡密错误");
        // An error answer must also hide the loading dialog.
        assertFalse(card.getLoadDialog().isShowing());
        type(card, R.id.et_pwd, "666666");
        click(card, R.id.tv_login);
        idleUntil(UserPrefs::isLogin);
        assertEquals("1", UserPrefs.getUserId());
        started(card, MainActivity.class);
        // Logs out, so the next login starts from a clean UserPrefs.
        UserPrefs.clear();

        // A card with no phone yet: 204 opens the binding screen.
        CardLoginActivity unbound = start(CardLoginActivity.class);
        type(unbound, R.id.et_account, "C10001");
        type(unbound, R.id.et_pwd, "888888");
        click(unbound, R.id.tv_login);
        Intent bind = awaitStarted(unbound, BindPhoneActivity.class);
        // Opening the binding screen must not log the user in yet.
        assertFalse(UserPrefs.isLogin());

        BindPhoneActivity binding = start(BindPhoneActivity.class, bind);
        String phone = newPhone();
        type(binding, R.id.et_phone, phone);
        click(binding, R.id.tv_send_vcode);
        idleUntil(() -> state().lastCode(phone) != null);
        type(binding, R.id.et_vcode, state().lastCode(phone));
        click(binding, R.id.tv_login);
        idleUntil(UserPrefs::isLogin);
        started(binding, MainActivity.class);
        // Binding writes the new phone onto the card in the server's State.
        assertEquals(phone, state().card("C10001").phone);
        assertEquals(user(phone).id, UserPrefs.getUserId());
    }

    @Test
    public void loginsAnsweredAfterTheirScreenClosed() {
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that no subscriber receives go to this handler, so the list gathers them
        // for the check at the end.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Held login = hold("login/do_login");
            // Built directly rather than through start(), because the test destroys the screen
            // itself before the answer arrives.
            ActivityController<PwdLoginActivity> pwd = Robolectric.buildActivity(PwdLoginActivity.class).setup();
            type(pwd.get(), R.id.et_account, "13800000001");
            type(pwd.get(), R.id.et_pwd, "654321");
            click(pwd.get(), R.id.btn_login);
            // The screen is destroyed while its request is held, so release delivers the answer to
            // a closed screen.
            pwd.pause().stop().destroy();
            login.release();

            // An earlier test may have bound a phone to this card in the shared State.
            state().card("C10001").phone = null; // a card with no phone yet: 204
            login = hold("login/do_login");
            ActivityController<CardLoginActivity> card = Robolectric.buildActivity(CardLoginActivity.class).setup();
            type(card.get(), R.id.et_account, "C10001");
            type(card.get(), R.id.et_pwd, "888888");
            click(card.get(), R.id.tv_login);
            card.pause().stop().destroy();
            login.release();
            // Comparing with an empty list puts any collected errors in the failure message.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Reset in finally, so later tests do not inherit the handler even when this one
            // fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void agreementAndPrivacyPolicy() {
        MobileLoginActivity mobile = start(MobileLoginActivity.class);
        click(mobile, R.id.tvPrivate);
        // started() takes the intent the login screen sent and opens the page with it.
        PrivateActivity page = start(PrivateActivity.class, started(mobile, PrivateActivity.class));
        assertTrue(text(page, R.id.tv_content).contains("隐私政策"));

        click(mobile, R.id.privateLogin);
        Intent agreement = started(mobile, BaseWebActivity.class);
        BaseWebActivity web = start(BaseWebActivity.class, agreement);
        WebView view = web.findViewById(R.id.web_view);
        // The web view must load the URL that the intent's EXTRA_URL carries.
        assertEquals(agreement.getStringExtra("EXTRA_URL"), shadowOf(view).getLastLoadedUrl());
    }
}
