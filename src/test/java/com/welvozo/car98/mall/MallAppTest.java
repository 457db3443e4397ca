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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Destroys the screens a test opened (and so their EventBus registrations). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed already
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void await(BooleanSupplier cond) {
        idleUntil(() -> {
            settle();
            return cond.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The view of a list's row (an adapter position: a header is row 0), scrolled into sight. */
    protected static View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing text: a clickable one, else the nearest clickable ancestor of the first. */
    protected static void clickText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        View target = null;
        for (TextView view : found) {
            target = target == null && view.isClickable() ? view : target;
        }
        for (View v = found.get(0); target == null; v = (View) v.getParent()) {
            target = v.isClickable() ? v : null;
        }
        target.performClick();
        settle();
    }

    protected static boolean shows(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return !found.isEmpty();
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** The latest dialog shown that is not a loading tip. */
    protected static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof QMUITipDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Waits for a pay dialog other than before, picks way 0 (WeChat) or 1 (Alipay) and confirms; returns the dialog. */
    protected static Dialog pay(Dialog before, int way) {
        await(() -> latestDialog() instanceof PayDialog && latestDialog() != before);
        Dialog dialog = latestDialog();
        rowView(dialog.findViewById(R.id.recyclerView), way).performClick();
        settle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        return dialog;
    }

    /** The activity that activity started last, checked to be of type. */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent next = nextStarted(activity);
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but was " + next);
        }
        return next;
    }

    protected static boolean startedNext(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName());
    }

    /** The WeChat app's pay answer, delivered to WXPayEntryActivity as the SDK delivers it. */
    protected Activity weChatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return open(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
    }

    /** The city the user chose: routes start there and the nearest pickup plant is found from it. */
    protected static void inBeijing() {
        UserPrefs.setLng_Lat_CityName("116.40", "39.90", "北京");
    }

    /** Adds an address in 广东 深圳市 南山区 through the api and returns it. */
    protected static AddressListBean.DataBean.ListBean addAddress(String name, String details) {
        BaseResp resp = RetrofitClient.getService().postAddAddress(null, UserPrefs.getUserId(), UserPrefs.getToken(),
                name, "13912345678", "440000", "440300", "440305", details).blockingGet();
        List<AddressListBean.DataBean.ListBean> list = RetrofitClient.getService()
                .qryAddressList(UserPrefs.getUserId(), UserPrefs.getToken()).blockingGet().getData().getList();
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
}
