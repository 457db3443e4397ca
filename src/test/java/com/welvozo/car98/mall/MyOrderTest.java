package com.welvozo.car98.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.navi.AmapRouteActivity;
import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.MyOrderListResp;
import com.welvozo.car98.common.dialog.RepairPlantDialog;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.MallModule;
import com.welvozo.car98.ui.mine.MyOrderActivity;
import com.welvozo.car98.ui.mine.MyOrderDetailActivity;
import com.welvozo.car98.ui.mine.SuccessActivity;

import cn.net.prilanor.base.common.BaseWebActivity;

import org.junit.Test;

/** D1, D2: following my product orders, and the rules the order and pay endpoints keep. */
public class MyOrderTest extends MallAppTest {

    private MyOrderDetailActivity detail(String orderNum) {
        MyOrderDetailActivity screen = open(MyOrderDetailActivity.class, new Intent().putExtra("order_num", orderNum));
        await(() -> text(screen, R.id.tv_order_num).contains(orderNum));
        return screen;
    }

    @Test
    public void myOrdersByStatus() {
        String phone = logIn();
        server().state().userByPhone(phone).coins = 100000;
        String pickup = order("12", null, true, "1", 1);
        String unpaid = order("5", addAddress("张三", "科技园1号").getUser_address_id(), false, "", 2);

        SuccessActivity success = open(SuccessActivity.class, new Intent().putExtra("title", "支付成功").putExtra("desc", "支付成功"));
        click(success, R.id.btn_done);
        MyOrderActivity screen = open(MyOrderActivity.class, started(success, MyOrderActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() == 2);
        View newest = rowView(list, 0);
        assertEquals("统一润滑油半合成机油 5W-30 4L", text(newest, R.id.tv_name));
        assertEquals("¥198.00", text(newest, R.id.tv_price));
        assertEquals("未付款", text(newest, R.id.tv_status));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_pay).getVisibility());
        View picked = rowView(list, 1);
        assertEquals("待自提", text(picked, R.id.tv_status));
        picked.findViewById(R.id.tv_nav).performClick();
        RepairPlantDialog code = (RepairPlantDialog) latestDialog();
        assertTrue(code.isShowing());
        assertEquals(((MyOrderListResp.DataBean.ListBean) rows(list).get(1)).getCode(), code.getCode());
        assertEquals("地址：车98朝阳旗舰店(北京市朝阳区建国路88号)", text(code.findViewById(R.id.tv_address), R.id.tv_address));
        code.dismiss();
        newest.performClick();
        assertEquals(unpaid, started(screen, MyOrderDetailActivity.class).getStringExtra("order_num"));

        TabLayout tabs = screen.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        await(() -> rows(list).isEmpty());
        assertTrue(shows(rowView(list, 0), "暂无数据"));
        assertEquals("6", status(pickup));
    }

    @Test
    public void payFollowTheParcelAndConfirmReceipt() {
        logIn();
        inBeijing();
        String orderNum = order("18", addAddress("张三", "科技园1号").getUser_address_id(), false, "", 1);
        MyOrderDetailActivity screen = detail(orderNum);
        assertEquals("付款状态：未付款", text(screen, R.id.tv_status));
        assertEquals("实际付款：¥399.00", text(screen, R.id.tv_realPrice));
        assertEquals("立即支付", text(screen, R.id.tv_confirm));

        PayTask.setNextResult("9000");
        click(screen, R.id.tv_confirm);
        payWith(payDialog(null), 1);
        await(() -> nextStartedIs(screen, SuccessActivity.class));
        assertEquals("2", status(orderNum)); // Alipay's record tells the server

        MallModule.ship(server().state(), orderNum);
        MyOrderDetailActivity shipped = detail(orderNum);
        assertEquals("付款状态：已发货", text(shipped, R.id.tv_status));
        assertEquals("查看物流信息", text(shipped, R.id.tv_confirm));
        click(shipped, R.id.tv_confirm);
        Intent parcel = started(shipped, BaseWebActivity.class);
        assertEquals("物流信息", parcel.getStringExtra("EXTRA_TITLE"));
        assertTrue(parcel.getStringExtra("EXTRA_URL").endsWith("/h5/logistics?order_num=" + orderNum));

        click(shipped, R.id.tv_receive);
        await(() -> shipped.isFinishing());
        assertEquals("确认收货", started(shipped, SuccessActivity.class).getStringExtra("title"));
        assertEquals("5", status(orderNum));
    }

    @Test
    public void navigateToThePickupPlant() {
        logIn();
        inBeijing();
        String orderNum = order("9", null, false, "2", 1);
        MyOrderDetailActivity screen = detail(orderNum);
        PayTask.setNextResult("9000");
        click(screen, R.id.tv_confirm);
        payWith(payDialog(null), 1);
        await(() -> nextStartedIs(screen, SuccessActivity.class));

        MyOrderDetailActivity paid = detail(orderNum);
        assertEquals("付款状态：待自提", text(paid, R.id.tv_status));
        assertTrue(text(paid, R.id.tv_ztAddress).contains("车98海淀中关村店"));
        assertEquals("导航去维修厂", text(paid, R.id.tv_confirm));
        click(paid, R.id.tv_confirm);
        Intent route = started(paid, AmapRouteActivity.class);
        assertEquals("当前位置", route.getStringExtra(AmapRouteActivity.EXTRA_START_NAME));
        assertEquals(39.9839, route.getDoubleExtra(AmapRouteActivity.EXTRA_END_LAT, 0), 1e-6);
        assertEquals("DRIVER", route.getStringExtra(AmapRouteActivity.EXTRA_NAVI_TYPE));
    }

    @Test
    public void theServerKeepsTheOrderRules() {
        logIn();
        String mine = order("1", null, false, "1", 1);
        // paying or receiving an order that is not ready, or not one's own, is refused
        BaseResp early = RetrofitClient.getService().postConfirmReceive(UserPrefs.getUserId(), UserPrefs.getToken(), mine).blockingGet();
        assertEquals("订单尚未发货", early.getMsg());
        assertEquals(400, RetrofitClient.getService().postSubmitOrder(UserPrefs.getUserId(), UserPrefs.getToken(),
                "1", null, "0", "", "0").blockingGet().getCode());
        logIn();
        assertEquals("订单不存在", RetrofitClient.getService().qryAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), mine)
                .blockingGet().getMsg());
        assertEquals(401, RetrofitClient.getService().qryWxPayInfo(UserPrefs.getUserId(), "wrong", mine).blockingGet().getCode());
        // an order string nobody paid leaves the order unpaid; a paid order takes no second payment
        String other = order("2", null, false, "1", 1);
        String info = RetrofitClient.getService().qryAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), other)
                .blockingGet().getData().getData();
        assertTrue(info.contains("out_trade_no%22%3A%22" + other));
        assertEquals("1", status(other));
        new PayTask(null).payV2(info, true);
        assertEquals("1", status(other));
        PayTask.setNextResult("9000");
        new PayTask(null).payV2(info, true);
        assertEquals("6", status(other));
        assertEquals("订单已支付", RetrofitClient.getService().qryWxPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), other)
                .blockingGet().getMsg());
    }

    private static boolean nextStartedIs(android.app.Activity activity, Class<?> type) {
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName());
    }

    private static void payWith(android.app.Dialog dialog, int row) {
        RecyclerView ways = dialog.findViewById(R.id.recyclerView);
        rowView(ways, row).performClick();
        settle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
    }
}
