/*
 * Checks the Mine tab and the screens behind it against the server: changing the avatar and
 * nickname, the tab's summary and tiles, binding an inviter by scanning a QR code, the paged
 * invitation list with its prize, and saving and sharing the invite poster. Tests change the
 * user's record on the server side through me() or user(), then resume or reopen a screen before
 * checking the change. bind() calls the api directly with the current login, and loaded() tells a
 * drawn image from Glide's placeholder by its shape.
 */
package com.welvozo.car98.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.MNScanActivity;
import com.umeng.socialize.WeChatShareActivity;
import com.bumptech.glide.request.BaseRequestOptions;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.MineModule;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.mine.BankActivity;
import com.welvozo.car98.ui.mine.CoinActivity;
import com.welvozo.car98.ui.mine.CouponsActivity;
import com.welvozo.car98.ui.mine.FixInfoActivity;
import com.welvozo.car98.ui.mine.IntegralActivity;
import com.welvozo.car98.ui.mine.MineFragment;
import com.welvozo.car98.ui.mine.MyAppointmentActivity;
import com.welvozo.car98.ui.mine.MyCarsActivity;
import com.welvozo.car98.ui.mine.MyInfoActivity;
import com.welvozo.car98.ui.mine.MyInviteActivity;
import com.welvozo.car98.ui.mine.MyInviteCodeActivity;
import com.welvozo.car98.ui.mine.MyOrderActivity;
import com.welvozo.car98.ui.mine.SettingActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab's jobs: profile, invitations, the invite poster and binding an inviter by its QR code. */
public class MineTest extends AppTest {

    /** The logged-in user binds pid as inviter through the api; the answer's code. */
    private static int bind(String pid) {
        // Uses the id and token of whoever is logged in at the call, so that login is the one
        // bound to pid; the answer code 200 counts as success below.
        BaseResp resp = RetrofitClient.getService()
                .postBindSuperior(UserPrefs.getUserId(), UserPrefs.getToken(), pid).blockingGet();
        return resp.getCode();
    }

    /** Glide showed a served or picked image, not the square placeholder (the test images aren't square). */
    private static boolean loaded(ImageView view) {
        // The pictures used are wider than tall, 90 by 60 for the avatar, so unequal intrinsic
        // sides mean a real image was drawn; a null drawable counts as not loaded.
        Drawable d = view.getDrawable();
        return d != null && d.getIntrinsicWidth() != d.getIntrinsicHeight();
    }

    @Test
    public void changeAvatar() throws Exception {
        logIn();
        // Offers a 90 by 60 picture under the name me.png for the picker to choose.
        picture("me.png", new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB));
        MyInfoActivity info = start(MyInfoActivity.class);
        idleUntil(() -> me().nickname.equals(text(info, R.id.tv_nickname)));

        click(info, R.id.rl_head);
        pick(info, "me.png");
        // the picked picture's preview does not take the avatar's placeholder
        Object preview = info.findViewById(R.id.iv_head).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals(0, ReflectionHelpers.<BaseRequestOptions<?>>getField(preview, "requestOptions").getPlaceholderId());
        // The upload is done once the server record has an avatar and the loading dialog has gone.
        idleUntil(() -> !me().avatar.isEmpty() && !info.getLoadDialog().isShowing());
        assertTrue(me().avatar, me().avatar.contains("/app/user/file/"));
        // The stored URL must also be fetchable.
        assertNotNull(fetch(me().avatar));

        // the profile shows the stored avatar when opened again
        MyInfoActivity again = start(MyInfoActivity.class);
        idleUntil(() -> loaded(again.findViewById(R.id.iv_head)));
    }

    @Test
    public void changeNickname() {
        logIn();
        // Built with a controller so this same screen can be paused and resumed later.
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity info = controller.get();
        idleUntil(() -> me().nickname.equals(text(info, R.id.tv_nickname)));
        click(info, R.id.tv_nickname);
        // The nickname editor receives the current name as its data extra.
        Intent edit = nextStarted(info);
        assertEquals(me().nickname, edit.getStringExtra("data"));

        FixInfoActivity fix = start(FixInfoActivity.class, edit);
        assertEquals(me().nickname, text(fix, R.id.et_text));
        // A name of spaces only is refused as empty.
        type(fix, R.id.et_text, "  ");
        click(fix, R.id.tv_confirm);
        assertEquals("昵称不能为空", toast());

        type(fix, R.id.et_text, "老王修车");
        click(fix, R.id.tv_confirm);
        awaitToast("修改成功");
        assertTrue(fix.isFinishing());
        assertEquals("老王修车", me().nickname);

        // back on the profile
        controller.pause().resume();
        // After the resume the profile shows the new name, and a new main screen's Mine tab shows
        // it too.
        idleUntil(() -> "老王修车".equals(text(info, R.id.tv_nickname)));
        MainActivity main = start(MainActivity.class);
        tab(main, "我的", MineFragment.class);
        idleUntil(() -> "老王修车".equals(text(main, R.id.tvName)));
    }

    @Test
    public void mineSummaryAndItsTiles() {
        logIn();
        State.User user = me();
        // Coins are kept in hundredths, so 1234 shows as 12.34; points show as they are.
        user.coins = 1234;
        user.points = 56;
        // The avatar points at a non-square served image, so loaded() can see it drawn.
        user.avatar = server().baseUrl() + "share/poster_bg.png";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, "我的", MineFragment.class);
        idleUntil(() -> "12.34".equals(text(main, R.id.tvCoin)) && loaded(main.findViewById(R.id.ivHead)));
        assertEquals("56", text(main, R.id.tvIntegral));
        assertEquals(user.nickname, text(main, R.id.tvName));
        // With no inviter bound the scan button is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_scan).getVisibility());

        int[] tiles = {R.id.setting, R.id.info, R.id.coin, R.id.integral, R.id.appointment, R.id.cars,
                R.id.orders, R.id.coupons, R.id.bank, R.id.invite, R.id.inviteCode, R.id.openCode2};
        Class<?>[] screens = {SettingActivity.class, MyInfoActivity.class, CoinActivity.class,
                IntegralActivity.class, MyAppointmentActivity.class, MyCarsActivity.class, MyOrderActivity.class,
                CouponsActivity.class, BankActivity.class, MyInviteActivity.class, MyInviteCodeActivity.class,
                MyInviteCodeActivity.class};
        // Each tile is clicked in turn and must start the screen at the same index; the last two
        // tiles both lead to the invite code screen.
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            started(main, screens[i]);
        }

        // once an inviter is bound the scan button goes, from the next showing on
        user.pid = "2";
        // The change of pid shows only after a resume; the button becomes INVISIBLE, so it keeps
        // its space in the layout.
        controller.pause().resume();
        idleUntil(() -> main.findViewById(R.id.tv_scan).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void bindAnInviterByScanningTheirQrCode() throws Exception {
        logIn();
        // The first login is the inviter; its share info gives the URL of its poster's QR code.
        String inviter = UserPrefs.getUserId();
        String qrcode = RetrofitClient.getService().qryShareInfo(inviter, UserPrefs.getToken()).blockingGet()
                .getData().getQrcode();
        // The second login is the user who scans and binds.
        logIn();
        // what the camera can be pointed at: the inviter's poster code, and a code that isn't a link
        try (InputStream in = new URL(qrcode).openStream()) {
            picture("invite.png", ImageIO.read(in));
        }
        // A 240-pixel code holding plain text, for the case that must bind nothing.
        picture("note.png", MineModule.qrCode("car98 pid=" + inviter, 240));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, "我的", MineFragment.class);
        // Wait until the tab has loaded and shows the scan button before using it.
        idleUntil(() -> main.findViewById(R.id.tv_scan).getVisibility() == View.VISIBLE);

        click(main, R.id.tv_scan);
        Intent scan = started(main, MNScanActivity.class);
        MNScanActivity camera = start(MNScanActivity.class, scan);
        // The scanner lists the offered pictures by name; choosing the text code closes it with no
        // toast and no inviter bound.
        clickText(root(camera), "note.png");
        assertTrue(camera.isFinishing());
        idle();
        assertNull(toast());
        assertNull(me().pid);

        click(main, R.id.tv_scan);
        // The second scan intent is the next one started from main.
        camera = start(MNScanActivity.class, nextStarted(main));
        clickText(root(camera), "invite.png");
        // The poster code binds the inviter, and after a resume the scan button hides.
        awaitToast("绑定成功");
        assertEquals(inviter, me().pid);
        controller.pause().resume();
        idleUntil(() -> main.findViewById(R.id.tv_scan).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void myInvitationsWithPrizeAndPagedList() {
        String inviterPhone = logIn();
        String inviter = UserPrefs.getUserId();
        String last = null;
        // Each pass logs in a new user who binds to the inviter, 21 in all, one more than a page;
        // last keeps the newest one's id.
        for (int i = 0; i < 21; i++) {
            logIn();
            assertEquals(200, bind(inviter));
            last = UserPrefs.getUserId();
        }
        // Back to the inviter, by its phone.
        logIn(inviterPhone);

        MyInviteActivity invite = start(MyInviteActivity.class);
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The count shows all 21 while the list holds only the first page of 20.
        idleUntil(() -> "21".equals(text(invite, R.id.tv_peopleNumber)) && adapter.getData().size() == 20);
        // 21 invitees at 500 coins each make 10500 in hundredths, shown as the 105.00 prize and
        // checked again as coins below.
        assertEquals("105.00", text(invite, R.id.tv_prize));
        // the latest invitee first, with the day of binding
        View first = list.getChildAt(0);
        assertEquals(state().userById(last).nickname, text(first, R.id.tv_name));
        // State.date takes epoch seconds, hence the division; the bind happened during this run,
        // so the current time gives its day.
        assertEquals(State.date(System.currentTimeMillis() / 1000),
                text(first, R.id.tv_date));

        // scrolling to the end loads the second page
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The second page brings the one remaining invitee.
        idleUntil(() -> adapter.getData().size() == 21);
        assertEquals(21 * 500, state().userById(inviter).coins);
    }

    @Test
    public void invitePosterSaveAndShare() {
        logIn();
        MyInviteCodeActivity code = start(MyInviteCodeActivity.class);
        ImageView qr = code.findViewById(R.id.iv_qrcode);
        ImageView bg = code.findViewById(R.id.iv_bg);
        // Both the code and the background must be drawn before saving.
        idleUntil(() -> qr.getDrawable() != null && bg.getDrawable() != null);

        click(code, R.id.tv_save);
        // Saving writes exactly one file into the app's external pictures folder, which the picker
        // screen then lists by name.
        assertEquals("保存到相册成功", toast());
        File[] saved = code.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertNotNull(viewWithText(root(start(BoxingActivity.class)), saved[0].getName()));

        click(code, R.id.tv_weChatFriend);
        Intent friend = started(code, WeChatShareActivity.class);
        // Sharing to a friend passes the platform and a path to a non-empty image file; the share
        // screen's send button ends it with RESULT_OK.
        assertEquals("WEIXIN", friend.getStringExtra(WeChatShareActivity.EXTRA_PLATFORM));
        assertTrue(new File(friend.getStringExtra(WeChatShareActivity.EXTRA_IMAGE)).length() > 0);
        WeChatShareActivity wechat = start(WeChatShareActivity.class, friend);
        assertNotNull(viewWithText(root(wechat), "发送给朋友"));
        clickText(root(wechat), "发送");
        assertEquals(Activity.RESULT_OK, shadowOf(wechat).getResultCode());

        // Moments goes through the same share screen with the other platform value.
        click(code, R.id.tv_weChatMoments);
        Intent moments = nextStarted(code);
        assertEquals("WEIXIN_CIRCLE", moments.getStringExtra(WeChatShareActivity.EXTRA_PLATFORM));
    }
}
