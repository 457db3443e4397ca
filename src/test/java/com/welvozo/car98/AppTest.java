package com.welvozo.car98;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvozo.car98.helper.Md5Utils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.BackendServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared harness: one backend stand-in for the whole run (the app keeps its first base URL),
 * and the steps a user takes: type, click, wait for the answer, read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static BackendServer server;
    private static int nextPhone = 1000;

    protected static BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        return server;
    }

    /** Each Robolectric sandbox has its own server: point the setting at this one. */
    @Before
    public void startServer() {
        System.setProperty("car98.server", server().baseUrl());
    }

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        return "1390000" + (nextPhone++);
    }

    /** Idles the main looper until done holds, for 10 s at most. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view, then lets the main looper run (ButterKnife enables the next click there). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, or null when none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            text = findText(toast.getView());
        }
        return text;
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Waits for a toast with exactly this text. */
    protected static void awaitToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }

    /** The activity that activity started last, as an intent, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs a new phone user in through the api, as MobileLoginActivity does, and returns the phone. */
    protected static String logIn() {
        return logIn(newPhone());
    }

    protected static String logIn(String phone) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        RetrofitClient.getService().sendVCode(phone, time, Md5Utils.getMD5(phone + time)).blockingGet();
        String code = server().state().lastCode(phone);
        com.welvozo.car98.bean.resp.LoginResp resp =
                RetrofitClient.getService().login("1", phone, code, "", "", "", "").blockingGet();
        UserPrefs.setUserIdAndToken(resp.getData().getUser_id(), resp.getData().getToken());
        return phone;
    }
}
