/*
 * Drives the coin balance, withdrawal and bank-card screens under Robolectric against the
 * in-process server state reached through state() and user(...). Each test logs in and changes
 * that user's record directly: coins, pay password, bound accounts and cards. It then opens a
 * screen and waits with idleUntil, awaitTexts or awaitToast for the asynchronous server replies
 * before asserting. Coin amounts are kept in the state as integer hundredths and shown on screen
 * as yuan with two decimals, and several assertions rely on that.
 */
package com.welvozo.car98.money;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.mine.AddBankActivity;
import com.welvozo.car98.ui.mine.BankActivity;
import com.welvozo.car98.ui.mine.BankListActivity;
import com.welvozo.car98.ui.mine.CoinActivity;
import com.welvozo.car98.ui.mine.SetAliInfoActivity;
import com.welvozo.car98.ui.mine.SetPayPwdActivity;
import com.welvozo.car98.ui.mine.SettingActivity;
import com.welvozo.car98.ui.mine.SuccessActivity;
import com.welvozo.car98.ui.mine.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** F1 coins, F2 withdrawals and F3 bank cards, through their screens. */
@Config(qualifiers = "w360dp-h800dp")
public class CoinsTest extends AppTest {

    @Test
    public void coinBalanceAndTheTwoHistoryTabs() {
        State.User user = user(logIn());
        // Changes are in hundredths: 1250 + 500 - 200 = 1550, which the balance shows as 15.50
        // below.
        state().changeCoins(user, 1250, "3", "购物奖励");
        state().changeCoins(user, 500, "5", "邀请奖励");
        state().changeCoins(user, -200, "2", "提现到微信");

        CoinActivity coin = start(CoinActivity.class);
        idleUntil(() -> "15.50".equals(text(coin, R.id.tv_balance)));
        RecyclerView list = coin.findViewById(R.id.recyclerView);
        // The newest change comes first, so the three entries appear in the reverse of the order
        // they were made.
        assertEquals(asList("提现到微信", "邀请奖励", "购物奖励"), awaitTexts(list, R.id.tv_title, rows -> rows.size() == 3));
        assertEquals(asList("-2.00", "+5.00", "+12.50"), texts(list, R.id.tv_change));
        // Only the first row, the negative one, is checked for the expense suffix after its
        // timestamp.
        assertTrue(texts(list, R.id.tv_time).get(0).endsWith("  支出"));

        ((TabLayout) coin.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting the second tab narrows the same list to a single entry, the one recorded here
        // with type 5.
        assertEquals(asList("邀请奖励"), awaitTexts(list, R.id.tv_title, rows -> rows.size() == 1));

        click(coin, R.id.tv_withdraw);
        started(coin, WithdrawActivity.class);
    }

    /** A new withdraw screen, once it has the user's summary. */
    private static WithdrawActivity withdrawScreen() {
        WithdrawActivity screen = start(WithdrawActivity.class);
        awaitProfile(screen);
        return screen;
    }

    /**
     * Channel 0 is preselected, so only channels 1 and 2 need a tap on their row, found by the
     * label at that index. Every submit is followed by a password entry, and the dialog must be
     * closed afterwards.
     */
    private static Dialog submit(WithdrawActivity screen, int channel, String amount, String password) {
        if (channel > 0) {
            click(rowWith(screen.findViewById(R.id.recyclerView), R.id.tv_text, asList("提现到微信", "提现到支付宝", "提现到银行卡").get(channel)));
        }
        type(screen, R.id.et_price, amount);
        click(screen, R.id.btn_submit);
        Dialog dialog = enterPassword(password);
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void withdrawChecksPasswordChannelAndBalance() {
        State.User user = user(logIn());
        // 10000 hundredths is 100.00 coins, the amount the over-balance case below exceeds by one
        // hundredth.
        user.coins = 10000;
        // submitted before the profile has come: nothing happens yet
        Held profile = hold("user/get_info");
        WithdrawActivity early = start(WithdrawActivity.class);
        type(early, R.id.et_price, "10");
        click(early, R.id.btn_submit);
        // While the profile is held, the submit tap is ignored and no screen is started.
        assertEquals(null, nextStarted(early));
        profile.release();
        // A fresh screen is opened after the release because withdrawScreen waits for the profile
        // before returning.
        WithdrawActivity screen = withdrawScreen();
        click(screen, R.id.btn_submit);
        assertEquals("请输入提现金额", toast());
        type(screen, R.id.et_price, "10");
        click(screen, R.id.btn_submit);
        // No pay password is set yet, so a valid amount leads to the password setup screen instead
        // of a withdrawal.
        started(screen, SetPayPwdActivity.class);

        // With a pay password: each channel asks for its account first.
        user.payPassword = "123456";
        screen = withdrawScreen();
        // Each channel with no bound account sends the user to where that account is set: WeChat
        // to settings, Alipay to its info screen, bank to adding a card.
        submit(screen, 0, "10", "123456");
        assertEquals("请先绑定微信", toast());
        started(screen, SettingActivity.class);
        submit(screen, 1, "10", "123456");
        started(screen, SetAliInfoActivity.class);
        submit(screen, 2, "10", "123456");
        started(screen, AddBankActivity.class);

        // WeChat bound: the server checks the password and the balance.
        user.wxOpenid = "wx-openid";
        screen = withdrawScreen();
        submit(screen, 0, "10", "654321");
        awaitToast("支付密码错误");
        // 100.01 is 10001 hundredths, one more than the 10000 held, so the server refuses and the
        // balance stays whole.
        submit(screen, 0, "100.01", "123456");
        awaitToast("金币余额不足");
        assertEquals(10000, user.coins);
        submit(screen, 0, "10", "123456");
        Intent success = awaitStarted(screen, SuccessActivity.class);
        assertEquals("提现申请", success.getStringExtra("title"));
        assertTrue(screen.isFinishing());
        // A 10.00 withdrawal removes 1000 hundredths: 10000 - 1000 = 9000.
        assertEquals(9000, user.coins);

        // A bank card: the bank channel goes through.
        JsonObject card = new JsonObject();
        card.addProperty("bank_card_id", "1");
        user.bankCards.add(card);
        screen = withdrawScreen();
        submit(screen, 2, "5.5", "123456");
        awaitStarted(screen, SuccessActivity.class);
        // 5.5 becomes 550 hundredths: 9000 - 550 = 8450, and the last recorded change is -550.
        assertEquals(8450, user.coins);
        assertEquals("-550", user.goldChanges.get(user.goldChanges.size() - 1).get("change").getAsString());
    }

    @Test
    public void bankCardsListAndAddWithSmsCode() {
        logIn();
        // The screen is built through a controller rather than start so the test can later pause
        // and resume it to make the list reload.
        ActivityController<BankActivity> controller = Robolectric.buildActivity(BankActivity.class).setup();
        BankActivity bank = controller.get();
        click(bank, R.id.tv_add);
        Intent add = started(bank, AddBankActivity.class);

        AddBankActivity form = start(AddBankActivity.class, add);
        click(form, R.id.tv_choose_bank);
        started(form, BankListActivity.class);
        String phone = newPhone();
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_bank, "招商银行");
        type(form, R.id.et_card_num, "6225880012341234");
        type(form, R.id.et_id_card, "110101199001011234");
        type(form, R.id.et_phone, phone);
        click(form, R.id.tv_send_vCode);
        awaitToast("发送成功");
        String code = state().lastCode(phone);
        // Types a code that is sure to differ from the real one, so the first submit is always
        // rejected.
        type(form, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(form, R.id.btn_submit);
        awaitToast("验证码错误");
        type(form, R.id.et_code, code);
        click(form, R.id.btn_submit);
        awaitToast("添加成功");
        assertTrue(form.isFinishing());

        // Pausing and resuming the bank screen makes it load the cards again, now including the
        // one just added.
        controller.pause().resume();
        RecyclerView cards = bank.findViewById(R.id.recyclerView);
        // The card number is masked down to its last four digits.
        assertEquals(asList("**** **** **** 1234"), awaitTexts(cards, R.id.tv_card_num, rows -> rows.size() == 1));
        assertEquals(asList("招商银行"), texts(cards, R.id.tv_bank_name));
        assertEquals(asList("张三"), texts(cards, R.id.tv_user_name));
    }
}
