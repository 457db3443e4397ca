package com.welvozo.car98.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps the mall, address and order tests share. */
public abstract class MallAppTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetBilling() {
        PayTask.reset();
    }

    /** Destroys the screens a test opened (their EventBus registrations go with them). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Runs the main looper, frames included, so answers show and lists lay out. */
    protected static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Settles until cond holds (10 s at most). */
    protected static void await(java.util.function.BooleanSupplier cond) {
        idleUntil(() -> {
            settle();
            return cond.getAsBoolean();
        });
    }

    /** The data rows of a list on screen. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The row view of data position (headers counted as in the adapter: header rows first). */
    protected static View rowView(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) {
            throw new AssertionError("row " + adapterPosition + " is not laid out");
        }
        return holder.itemView;
    }

    /** Clicks the view showing text under root: a clickable one first, else the nearest clickable ancestor. */
    protected static void clickText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        View target = null;
        for (TextView view : found) {
            if (view.isClickable()) {
                target = view;
                break;
            }
        }
        for (View v = found.isEmpty() ? null : found.get(0); target == null && v != null;
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                target = v;
            }
        }
        if (target == null) {
            throw new AssertionError("no clickable \"" + text + "\"");
        }
        target.performClick();
        settle();
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }

    /** Whether a view under root shows text. */
    protected static boolean shows(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return !found.isEmpty();
    }

    /** Waits for a pay dialog on screen other than before, and returns it. */
    protected static Dialog payDialog(Dialog before) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof PayDialog && dialog != before && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The latest dialog shown that is not a loading tip. */
    protected static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof com.qmuiteam.qmui.widget.dialog.QMUITipDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that activity started last, checked to be of type. */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent next = nextStarted(activity);
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but was " + next);
        }
        return next;
    }

    /** The WeChat app's pay answer, delivered to WXPayEntryActivity as the SDK delivers it. */
    protected Activity weChatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        String appPackage = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage));
        return open(WXPayEntryActivity.class, intent);
    }

    /** The user's pick-up city: the app reads it from UserPrefs as the start of routes and for the nearest plant. */
    protected static void inBeijing() {
        UserPrefs.setLng_Lat_CityName("116.40", "39.90", "北京");
    }

    /** Adds an address through the api and returns it as the list answers it. */
    protected static AddressListBean.DataBean.ListBean addAddress(String name, String details) {
        BaseResp resp = RetrofitClient.getService().postAddAddress(null, UserPrefs.getUserId(), UserPrefs.getToken(),
                name, "13912345678", "440000", "440300", "440305", details).blockingGet();
        if (resp.getCode() != 200) {
            throw new AssertionError(resp.getMsg());
        }
        List<AddressListBean.DataBean.ListBean> list = RetrofitClient.getService()
                .qryAddressList(UserPrefs.getUserId(), UserPrefs.getToken()).blockingGet().getData().getList();
        return list.get(list.size() - 1);
    }

    /** Places an order through the api (plant "1" for pickup, else the address) and returns its number. */
    protected static String order(String goodsId, String addressId, boolean useCoins, String plantId, int num) {
        com.welvozo.car98.bean.resp.OrderResp resp = RetrofitClient.getService().postSubmitOrder(UserPrefs.getUserId(),
                UserPrefs.getToken(), goodsId, addressId, useCoins ? "1" : "0", plantId, String.valueOf(num)).blockingGet();
        if (resp.getCode() != 200) {
            throw new AssertionError(resp.getMsg());
        }
        return resp.getData().getOrder_num();
    }

    /** The order's status as the server answers it. */
    protected static String status(String orderNum) {
        return RetrofitClient.getService().qryMyOrderDetail(UserPrefs.getUserId(), UserPrefs.getToken(), orderNum)
                .blockingGet().getData().getStatus();
    }
}
