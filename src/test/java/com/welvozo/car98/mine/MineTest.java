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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.MNScanActivity;
import com.umeng.socialize.WeChatShareActivity;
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
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab's jobs: profile, invitations, the invite poster and binding an inviter. */
public class MineTest extends AppTest {

    private static State.User me() {
        return server().state().userById(UserPrefs.getUserId());
    }

    /** The logged-in user binds pid as inviter through the api; the answer's code. */
    private static int bind(String pid) {
        BaseResp resp = RetrofitClient.getService()
                .postBindSuperior(UserPrefs.getUserId(), UserPrefs.getToken(), pid).blockingGet();
        return resp.getCode();
    }

    /** The view under root showing exactly text, or null. */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        click(view);
    }

    /** Writes image as a PNG into the app's Pictures folder, where the picker and the scanner look. */
    private static File picture(String name, BufferedImage image) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Glide showed a served or picked image, not the square placeholder (the test images aren't square). */
    private static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        return d != null && d.getIntrinsicWidth() != d.getIntrinsicHeight();
    }

    @Test
    public void changeAvatar() throws Exception {
        logIn();
        picture("me.png", new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB));
        MyInfoActivity info = start(MyInfoActivity.class);
        idleUntil(() -> me().nickname.equals(text(info, R.id.tv_nickname)));

        click(info, R.id.rl_head);
        Intent request = nextStarted(info);
        assertEquals(BoxingActivity.class.getName(), request.getComponent().getClassName());
        BoxingActivity picker = start(BoxingActivity.class, request);
        picker.setTicked("me.png", true);
        clickText(picker, "确定(1/1)");
        shadowOf(info).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> !me().avatar.isEmpty() && !info.getLoadDialog().isShowing());
        assertTrue(me().avatar, me().avatar.contains("/app/user/file/"));
        assertEquals(200, ((HttpURLConnection) new URL(me().avatar).openConnection()).getResponseCode());

        // the profile shows the stored avatar when opened again
        MyInfoActivity again = start(MyInfoActivity.class);
        idleUntil(() -> loaded(again.findViewById(R.id.iv_head)));
    }

    @Test
    public void changeNickname() {
        logIn();
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity info = controller.get();
        idleUntil(() -> me().nickname.equals(text(info, R.id.tv_nickname)));
        click(info, R.id.tv_nickname);
        Intent edit = nextStarted(info);
        assertEquals(me().nickname, edit.getStringExtra("data"));

        FixInfoActivity fix = start(FixInfoActivity.class, edit);
        assertEquals(me().nickname, text(fix, R.id.et_text));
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
        idleUntil(() -> "老王修车".equals(text(info, R.id.tv_nickname)));
        MainActivity main = start(MainActivity.class);
        openMine(main);
        idleUntil(() -> "老王修车".equals(text(main, R.id.tvName)));
    }

    /** Shows the Mine tab of main and returns it. */
    private static MineFragment openMine(MainActivity main) {
        clickText(main, "我的");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void mineSummaryAndItsTiles() {
        logIn();
        State.User user = me();
        user.coins = 1234;
        user.points = 56;
        user.avatar = server().baseUrl() + "share/poster_bg.png";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        openMine(main);
        idleUntil(() -> "12.34".equals(text(main, R.id.tvCoin)) && loaded(main.findViewById(R.id.ivHead)));
        assertEquals("56", text(main, R.id.tvIntegral));
        assertEquals(user.nickname, text(main, R.id.tvName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_scan).getVisibility());

        int[] tiles = {R.id.setting, R.id.info, R.id.coin, R.id.integral, R.id.appointment, R.id.cars,
                R.id.orders, R.id.coupons, R.id.bank, R.id.invite, R.id.inviteCode, R.id.openCode2};
        Class<?>[] screens = {SettingActivity.class, MyInfoActivity.class, CoinActivity.class,
                IntegralActivity.class, MyAppointmentActivity.class, MyCarsActivity.class, MyOrderActivity.class,
                CouponsActivity.class, BankActivity.class, MyInviteActivity.class, MyInviteCodeActivity.class,
                MyInviteCodeActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }

        // once an inviter is bound the scan button goes, from the next showing on
        user.pid = "2";
        controller.pause().resume();
        idleUntil(() -> main.findViewById(R.id.tv_scan).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void bindAnInviterByScanningTheirQrCode() throws Exception {
        logIn();
        String inviter = UserPrefs.getUserId();
        String qrcode = RetrofitClient.getService().qryShareInfo(inviter, UserPrefs.getToken()).blockingGet()
                .getData().getQrcode();
        logIn();
        // what the camera can be pointed at: the inviter's poster code, and a code that isn't a link
        try (InputStream in = new URL(qrcode).openStream()) {
            picture("invite.png", ImageIO.read(in));
        }
        picture("note.png", MineModule.qrCode("car98 pid=" + inviter, 240));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        openMine(main);
        idleUntil(() -> main.findViewById(R.id.tv_scan).getVisibility() == View.VISIBLE);

        click(main, R.id.tv_scan);
        Intent scan = nextStarted(main);
        assertEquals(MNScanActivity.class.getName(), scan.getComponent().getClassName());
        MNScanActivity camera = start(MNScanActivity.class, scan);
        clickText(camera, "note.png");
        assertTrue(camera.isFinishing());
        idle();
        assertNull(toast());
        assertNull(me().pid);

        click(main, R.id.tv_scan);
        camera = start(MNScanActivity.class, nextStarted(main));
        clickText(camera, "invite.png");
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
        for (int i = 0; i < 21; i++) {
            logIn();
            assertEquals(200, bind(inviter));
            last = UserPrefs.getUserId();
        }
        logIn(inviterPhone);

        MyInviteActivity invite = start(MyInviteActivity.class);
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> "21".equals(text(invite, R.id.tv_peopleNumber)) && adapter.getData().size() == 20);
        assertEquals("105.00", text(invite, R.id.tv_prize));
        // the latest invitee first, with the day of binding
        View first = list.getChildAt(0);
        assertEquals(server().state().userById(last).nickname, ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(State.date(System.currentTimeMillis() / 1000),
                ((TextView) first.findViewById(R.id.tv_date)).getText().toString());

        // scrolling to the end loads the second page
        list.scrollToPosition(adapter.getItemCount() - 1);
        idleUntil(() -> adapter.getData().size() == 21);
        assertEquals(21 * 500, server().state().userById(inviter).coins);
    }

    @Test
    public void invitePosterSaveAndShare() {
        logIn();
        MyInviteCodeActivity code = start(MyInviteCodeActivity.class);
        ImageView qr = code.findViewById(R.id.iv_qrcode);
        ImageView bg = code.findViewById(R.id.iv_bg);
        idleUntil(() -> qr.getDrawable() != null && bg.getDrawable() != null);

        click(code, R.id.tv_save);
        assertEquals("保存到相册成功", toast());
        File pictures = code.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        BoxingActivity gallery = Robolectric.buildActivity(BoxingActivity.class).setup().get();
        assertEquals(1, gallery.getFiles().size());
        assertEquals(pictures, gallery.getFiles().get(0).getParentFile());

        click(code, R.id.tv_weChatFriend);
        Intent friend = nextStarted(code);
        assertEquals(WeChatShareActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("WEIXIN", friend.getStringExtra(WeChatShareActivity.EXTRA_PLATFORM));
        assertTrue(new File(friend.getStringExtra(WeChatShareActivity.EXTRA_IMAGE)).length() > 0);
        WeChatShareActivity wechat = start(WeChatShareActivity.class, friend);
        assertNotNull(findText(wechat.getWindow().getDecorView(), "发送给朋友"));
        clickText(wechat, "发送");
        assertEquals(Activity.RESULT_OK, shadowOf(wechat).getResultCode());

        click(code, R.id.tv_weChatMoments);
        Intent moments = nextStarted(code);
        assertEquals("WEIXIN_CIRCLE", moments.getStringExtra(WeChatShareActivity.EXTRA_PLATFORM));
    }
}
