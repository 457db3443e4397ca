/*
 * Base class for Robolectric tests that drive the app's real screens against one BackendServer.
 * The server lives in a static field and is started lazily by server(); its State is shared by
 * every test, so tests use fresh phone numbers from newPhone. @Before points the app at the server
 * and resets click and Alipay state. @After destroys the screens opened through start() and puts
 * back routes that hold() replaced. Answers reach the app asynchronously, so the helpers alternate
 * main-looper runs (idle, idleFor) with short real sleeps until a condition holds or 10 s pass.
 * The API helpers call RetrofitClient directly with UserPrefs credentials, so logIn must run
 * before them.
 */
package com.welvozo.car98;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.alipay.sdk.app.PayTask;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.helper.Md5Utils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.BackendServer;
import com.welvozo.car98.server.Handler;
import com.welvozo.car98.server.Request;
import com.welvozo.car98.server.State;
import com.welvozo.car98.wxapi.WXPayEntryActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shared harness: one backend stand-in for the whole run (the app keeps its first base URL),
 * and the steps a user takes: type, click, wait for the answer, read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Created on the first server() call and reused by every later test, so all tests share its
     * State.
     */
    private static BackendServer server;
    /**
     * Counter behind newPhone: the first call gives "13900001000", the next "13900001001".
     */
    private static int nextPhone = 1000;
    /**
     * Controllers made by start(); closeScreens destroys them and empties the list.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /**
     * For each held api key, the handler routed before the first hold on it. putIfAbsent keeps
     * that first handler even when the key is held twice, so closeScreens restores the original
     * route and not an earlier hold.
     */
    private static final Map<String, Handler> HELD = new HashMap<>();

    protected static BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        return server;
    }

    protected static State state() {
        return server().state();
    }

    protected static State.User user(String phone) {
        return state().userByPhone(phone);
    }

    /** The logged-in user, as the server has it. */
    protected static State.User me() {
        // Looks up the user id stored in UserPrefs in the server's State.
        return state().userById(UserPrefs.getUserId());
    }

    /** Each Robolectric sandbox has its own server: point the setting at this one. Alipay starts unpaid. */
    @Before
    public void startServer() {
        System.setProperty("car98.server", server().baseUrl());
        // a click that crashed an earlier test never got its re-enable posted back
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        PayTask.reset();
    }

    /** Destroys the screens the test started (and so their EventBus registrations). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed already
            }
        }
        STARTED.clear();
        // Without this, a hold left unreleased would keep delaying that key's requests for up to
        // 10 s in later tests.
        HELD.forEach(server()::route);
        HELD.clear();
    }

    /** The server's answers held back by hold(). */
    protected static final class Held {
        /**
         * Opens only once. After release, every later request this hold matches passes straight
         * through, because await returns at once on a zero count.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Number of requests blocked in the handler right now. The count rises before await and
         * falls in a finally block, so it drops even when the handler throws.
         */
        private final AtomicInteger waiting = new AtomicInteger();

        /** Whether a request is being held. */
        public boolean waiting() {
            return waiting.get() > 0;
        }

        /** Lets the held answers go, and waits until they have reached the app. */
        public void release() {
            latch.countDown();
            // Waits until the held handlers have returned. If no request has arrived yet, the
            // count is already zero and this returns at once.
            idleUntil(() -> waiting.get() == 0);
            // Fifty rounds of 10 ms looper time plus 10 ms real sleep, about half a second, let
            // the answers travel from the server to the callbacks on the main thread.
            for (int i = 0; i < 50; i++) {
                idleFor(10);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Holds back the server's answers to the api action key (e.g. "user/get_info") until release. */
    protected static Held hold(String key) {
        return hold(key, req -> true);
    }

    /** As hold(key), for the requests that which picks. */
    protected static Held hold(String key, Predicate<Request> which) {
        Held held = new Held();
        // Captures the current handler before replacing it. Requests that which rejects go to it
        // without waiting.
        Handler handler = server().route(key);
        HELD.putIfAbsent(key, handler);
        server().route(key, req -> {
            if (!which.test(req)) {
                return handler.handle(req);
            }
            held.waiting.incrementAndGet();
            try {
                // The await result is ignored: after 10 s the request is answered anyway, not
                // failed.
                held.latch.await(10, TimeUnit.SECONDS);
                return handler.handle(req);
            } catch (InterruptedException e) {
                // Interruption becomes an unchecked exception on the server's thread.
                throw new IllegalStateException(e);
            } finally {
                held.waiting.decrementAndGet();
            }
        });
        return held;
    }

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        return "1390000" + (nextPhone++);
    }

    /** Idles the main looper until done holds, for 10 s at most. */
    protected static void idleUntil(BooleanSupplier done) {
        // A 10 s real-time limit, measured with nanoTime.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each pass runs the tasks already due, then sleeps 10 ms real time so other threads
            // can progress. The final idle after the condition holds runs tasks posted in the
            // meantime.
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** As idleUntil, with 100 ms passing on the main looper's clock each time, so frames run and lists lay out. */
    protected static void await(BooleanSupplier done) {
        idleUntil(() -> {
            // Advancing the clock inside the condition moves it 100 ms on every check.
            idleFor(100);
            return done.getAsBoolean();
        });
    }

    protected static void idle() {
        // Runs only the tasks due now; the looper's clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets millis pass on the main looper's clock: layout, global-layout and timers run. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Clicks a view, then lets the main looper run (ButterKnife enables the next click there). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Sets the text directly without key events; text watchers on the view still run.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first text view under view that matches, or null. */
    private static TextView find(View view, Predicate<TextView> matches) {
        // Depth-first and pre-order: a view is tested before its children, and children in index
        // order, so the first match in that order wins.
        if (view instanceof TextView && matches.test((TextView) view)) {
            return (TextView) view;
        }
        // The instanceof check in the loop condition means views that are not groups have no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view under root showing exactly text, or null. */
    protected static View viewWithText(View root, String text) {
        // contentEquals compares the characters only, so styled text matches its plain string.
        return find(root, view -> text.contentEquals(view.getText()));
    }

    /** Clicks what shows text under root (the nearest clickable view around it). */
    protected static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("nothing shows " + text, view);
        // Climbs to the nearest clickable ancestor. If none is clickable, it stops at the top
        // view, whose parent is not a View, and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The text of the latest toast, or null when none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with its own view has no text in ShadowToast, so the first TextView inside
        // that view is read instead.
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            TextView view = find(toast.getView(), any -> true);
            text = view == null ? null : text(view);
        }
        return text;
    }

    /** Waits for a toast with exactly this text. */
    protected static void awaitToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }

    /** The activity started last (by activity or any other), as an intent, or null. */
    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each start can be read only
        // once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity started last, checked to be of type. */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent next = nextStarted(activity);
        // Fails when nothing was started, the intent has no component, or the class differs. The
        // intent is consumed even on failure.
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but was " + next);
        }
        return next;
    }

    /** Waits until an activity is started, and returns its intent, checked to be of type. */
    protected static Intent awaitStarted(Activity activity, Class<?> type) {
        // peek leaves the intent queued, so started() below can still take it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return started(activity, type);
    }

    /** The latest dialog shown that is not a loading tip. */
    protected static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first and skips QMUITipDialog, the loading tip. Returns null when only
        // tips, or no dialogs, were shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof QMUITipDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The window of the latest dialog. */
    protected static View dialog() {
        // Runs pending tasks first, so a dialog posted to the looper has been shown.
        idle();
        return latestDialog().getWindow().getDecorView();
    }

    /** The rows a list's adapter holds. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(RecyclerView list) {
        // The unchecked cast holds only for lists whose adapter is a BaseQuickAdapter.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The view of a list's row (an adapter position: a header is row 0), scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Gives the list 100 ms of looper time to lay out, so the view holder exists when it is
        // looked up.
        idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of the view id in the rows of list that are laid out, top first. */
    protected static List<String> texts(RecyclerView list, int id) {
        idleFor(20);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of sight are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(text(view));
            }
        }
        return texts;
    }

    /** Waits until the texts of the view id in list's rows are done, and returns them. */
    protected static List<String> awaitTexts(RecyclerView list, int id, Predicate<List<String>> done) {
        try {
            idleUntil(() -> done.test(texts(list, id)));
        } catch (AssertionError e) {
            // On timeout, the error carries the row texts as they last stood.
            throw new AssertionError("rows: " + texts(list, id), e);
        }
        return texts(list, id);
    }

    /** The laid-out row of list whose view id shows text. */
    protected static View rowWith(RecyclerView list, int id, String text) {
        idleFor(20);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(text(view))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A pull on the list: the spinner shows and the page's refresh listener runs (Robolectric draws no spinner). */
    protected static void pull(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the private mListener field is read
        // by reflection and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    /** Shows main's tab titled title and returns its page, a fragment of type. */
    protected static View tab(MainActivity main, String title, Class<? extends Fragment> type) {
        // Clicks the title's text inside rg_tab; clickText climbs to the clickable tab that holds
        // it.
        clickText(main.findViewById(R.id.rg_tab), title);
        Fragment page = fragment(main, type);
        if (!page.isVisible()) {
            throw new AssertionError(type.getSimpleName() + " not shown");
        }
        return page.getView();
    }

    protected static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A result from the WeChat app, as its SDK hands it to the app's entry screen. */
    protected static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, including errCode, into the extras the entry
        // screen reads.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + MyApp.WX_APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), entry)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /** WeChat answers a payment with errCode; the WXPayEntryActivity that took the answer. */
    protected static Activity weChatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Opened through start(), so closeScreens destroys it.
        Activity entry = start(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp));
        idle();
        return entry;
    }

    /** Waits for a pay dialog other than before, picks way 0 (WeChat) or 1 (Alipay) and confirms; returns the dialog. */
    protected static Dialog pay(Dialog before, int way) {
        // Comparing with before lets a test wait for a second pay dialog after an earlier one;
        // pass null for the first.
        await(() -> latestDialog() instanceof PayDialog && latestDialog() != before);
        Dialog dialog = latestDialog();
        // way is an adapter position in the dialog's list of pay methods.
        row(dialog.findViewById(R.id.recyclerView), way).performClick();
        idleFor(100);
        dialog.findViewById(R.id.btn_confirm).performClick();
        idleFor(100);
        return dialog;
    }

    /** Waits until the screen has the user's profile (user/get_info), which its pay step reads. */
    protected static void awaitProfile(Activity screen) {
        // Reads the screen's private mineData field by reflection.
        idleUntil(() -> ReflectionHelpers.getField(screen, "mineData") != null);
    }

    /** Types password on the keyboard of the pay password dialog on screen. */
    protected static Dialog enterPassword(String password) {
        // Unlike latestDialog, this may return a loading tip if one was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View keyboard = dialog.findViewById(R.id.keyboard3);
        for (char digit : password.toCharArray()) {
            // Each key is found by the digit shown on it.
            click(viewWithText(keyboard, String.valueOf(digit)));
        }
        return dialog;
    }

    /** A picture (or, for .mp4, a small video file) in the folder the picker offers. */
    protected static File picture(String name, BufferedImage image) throws Exception {
        // Names ending in .mp4 go to the movies folder, all others to the pictures folder.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(
                name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        if (image != null) {
            // Written as PNG whatever the file name says. Without an image, a few fixed bytes are
            // written instead.
            ImageIO.write(image, "png", file);
        } else {
            java.nio.file.Files.write(file.toPath(), "\0\0\0\30ftypisom".getBytes("ISO-8859-1"));
        }
        return file;
    }

    /** Answers the picker activity opened last: ticks name's row, confirms, and hands the result back. */
    protected static void pick(Activity activity, String name) {
        // Consumes the picker intent the activity sent and replays it into a real BoxingActivity.
        Intent request = started(activity, BoxingActivity.class);
        BoxingActivity picker = start(BoxingActivity.class, request);
        clickText(root(picker), name);
        clickText(root(picker), "确定(1/1)");
        // The picker's result code and intent are delivered to the activity's onActivityResult, as
        // when the picker returns.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The body of GET url, or null when not found. */
    protected static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 gives null; the body is read only on 200.
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The city the user chose: routes start there and the nearest pickup plant is found from it. */
    protected static void inBeijing() {
        // Arguments are longitude, latitude and city name, in that order.
        UserPrefs.setLng_Lat_CityName("116.40", "39.90", "北京");
    }

    /** Adds an address in 广东 深圳市 南山区 through the api and returns it. */
    protected static AddressListBean.DataBean.ListBean addAddress(String name, String details) {
        RetrofitClient.getService().postAddAddress(null, UserPrefs.getUserId(), UserPrefs.getToken(),
                name, "13912345678", "440000", "440300", "440305", details).blockingGet();
        List<AddressListBean.DataBean.ListBean> list = RetrofitClient.getService()
                .qryAddressList(UserPrefs.getUserId(), UserPrefs.getToken()).blockingGet().getData().getList();
        // Takes the last address in the list as the one just added.
        return list.get(list.size() - 1);
    }

    /** Orders through the api, for pickup at plantId or delivery to addressId; the order number. */
    protected static String order(String goodsId, String addressId, boolean useCoins, String plantId) {
        return RetrofitClient.getService().postSubmitOrder(UserPrefs.getUserId(), UserPrefs.getToken(), goodsId,
                addressId, useCoins ? "1" : "0", plantId, "2").blockingGet().getData().getOrder_num();
    }

    protected static String status(String orderNum) {
        return RetrofitClient.getService().qryMyOrderDetail(UserPrefs.getUserId(), UserPrefs.getToken(), orderNum)
                .blockingGet().getData().getStatus();
    }

    /** Logs a new phone user in through the api, as MobileLoginActivity does, and returns the phone. */
    protected static String logIn() {
        return logIn(newPhone());
    }

    protected static String logIn(String phone) {
        // The time is in whole seconds, and the signature is the MD5 of the phone followed by that
        // time string.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        RetrofitClient.getService().sendVCode(phone, time, Md5Utils.getMD5(phone + time)).blockingGet();
        // The code is read from the server's State instead of an SMS.
        String code = state().lastCode(phone);
        com.welvozo.car98.bean.resp.LoginResp resp =
                RetrofitClient.getService().login("1", phone, code, "", "", "", "").blockingGet();
        // Storing the id and token makes both the screens and the API helpers act as this user.
        UserPrefs.setUserIdAndToken(resp.getData().getUser_id(), resp.getData().getToken());
        return phone;
    }
}
