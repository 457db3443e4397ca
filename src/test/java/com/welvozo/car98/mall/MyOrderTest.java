/*
 * Follows product orders from the buyer's side: the order list by status, paying an unpaid order
 * with Alipay, shipping it on the server, tracking the parcel, confirming receipt, and navigating
 * to a pickup plant. Orders are placed through order() and moved along on the server side with
 * MallModule; the screens are then opened to check what they show. detail() returns a loaded
 * detail screen, and payWithAlipay() builds on it and returns only once the success screen has
 * been started.
 */
package com.welvozo.car98.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.navi.AmapRouteActivity;
import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyOrderListResp;
import com.welvozo.car98.common.dialog.RepairPlantDialog;
import com.welvozo.car98.server.MallModule;
import com.welvozo.car98.ui.mine.MyOrderActivity;
import com.welvozo.car98.ui.mine.MyOrderDetailActivity;
import com.welvozo.car98.ui.mine.SuccessActivity;

import cn.net.prilanor.base.common.BaseWebActivity;

import org.junit.Test;

/** D1, D2: following my product orders. */
public class MyOrderTest extends AppTest {

    /**
     * Waiting until the order number shows means the detail call has answered; each call starts a
     * new screen, so it shows the latest server state.
     */
    private MyOrderDetailActivity detail(String orderNum) {
        MyOrderDetailActivity screen = start(MyOrderDetailActivity.class, new Intent().putExtra("order_num", orderNum));
        await(() -> text(screen, R.id.tv_order_num).contains(orderNum));
        return screen;
    }

    /** Pays the unpaid order on its detail screen with Alipay, which a test's own call makes pay. */
    private void payWithAlipay(String orderNum) {
        MyOrderDetailActivity screen = detail(orderNum);
        assertEquals("立即支付", text(screen, R.id.tv_confirm));
        // Sets the answer the next Alipay pay call gives; the order test, which sets none, gets a
        // cancel instead.
        PayTask.setNextResult("9000");
        click(screen, R.id.tv_confirm);
        // Index 1 in the pay dialog's list is Alipay, index 0 is WeChat.
        pay(null, 1);
        awaitStarted(screen, SuccessActivity.class);
    }

    @Test
    public void myOrdersByStatus() {
        String phone = logIn();
        // Coins are kept in hundredths, so 100000 is 1000.00; the first order ends up awaiting
        // pickup, and the second is left unpaid.
        user(phone).coins = 100000;
        order("12", null, true, "1");
        String unpaid = order("5", addAddress("张三", "科技园1号").getUser_address_id(), false, "");

        // The success screen's done button is the way into the order list checked here.
        SuccessActivity success = start(SuccessActivity.class, new Intent().putExtra("title", "支付成功").putExtra("desc", "支付成功"));
        click(success, R.id.btn_done);
        MyOrderActivity screen = start(MyOrderActivity.class, started(success, MyOrderActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Newest first: the unpaid order is row 0 and the pickup order is row 1.
        await(() -> data(list).size() == 2);
        View newest = row(list, 0);
        assertEquals("统一润滑油半合成机油 5W-30 4L", text(newest, R.id.tv_name));
        assertEquals("¥198.00", text(newest, R.id.tv_price));
        assertEquals("未付款", text(newest, R.id.tv_status));
        View picked = row(list, 1);
        assertEquals("待自提", text(picked, R.id.tv_status));
        // On a pickup order the nav button opens a dialog with that order's pickup code and the
        // plant's address.
        picked.findViewById(R.id.tv_nav).performClick();
        RepairPlantDialog code = (RepairPlantDialog) latestDialog();
        assertEquals(((MyOrderListResp.DataBean.ListBean) data(list).get(1)).getCode(), text(code.findViewById(R.id.tv_code)));
        assertEquals("地址：车98朝阳旗舰店(北京市朝阳区建国路88号)", text(code.findViewById(R.id.tv_address)));
        newest.performClick();
        assertEquals(unpaid, started(screen, MyOrderDetailActivity.class).getStringExtra("order_num"));

        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting the second tab reloads for its status; neither order falls under it, so the
        // list is empty and shows its placeholder row.
        await(() -> data(list).isEmpty());
        assertNotNull(viewWithText(row(list, 0), "暂无数据"));
    }

    @Test
    public void payFollowTheParcelAndConfirmReceipt() {
        logIn();
        String orderNum = order("18", addAddress("张三", "科技园1号").getUser_address_id(), false, "");
        assertEquals("实际付款：¥798.00", text(detail(orderNum), R.id.tv_realPrice));
        payWithAlipay(orderNum);
        assertEquals("2", status(orderNum)); // the server has it from Alipay's record

        // Marks the order shipped directly on the server state; a fresh detail screen is opened to
        // see the change.
        MallModule.ship(state(), orderNum);
        MyOrderDetailActivity shipped = detail(orderNum);
        assertEquals("付款状态：已发货", text(shipped, R.id.tv_status));
        // Once shipped, the confirm button opens the logistics web page for this order number.
        click(shipped, R.id.tv_confirm);
        Intent parcel = started(shipped, BaseWebActivity.class);
        assertEquals("物流信息", parcel.getStringExtra("EXTRA_TITLE"));
        assertTrue(parcel.getStringExtra("EXTRA_URL").endsWith("/h5/logistics?order_num=" + orderNum));

        // Confirming receipt closes the detail screen, starts the success screen titled 确认收货 and
        // moves the server status to 5.
        click(shipped, R.id.tv_receive);
        await(shipped::isFinishing);
        assertEquals("确认收货", started(shipped, SuccessActivity.class).getStringExtra("title"));
        assertEquals("5", status(orderNum));
    }

    @Test
    public void navigateToThePickupPlant() {
        logIn();
        inBeijing();
        String orderNum = order("9", null, false, "2");
        payWithAlipay(orderNum);
        MyOrderDetailActivity paid = detail(orderNum);
        assertEquals("付款状态：待自提", text(paid, R.id.tv_status));
        assertTrue(text(paid, R.id.tv_ztAddress).contains("车98海淀中关村店"));
        // On a paid pickup order the confirm button starts Amap route planning from the current
        // position to the plant, checked by the end latitude, in driving mode.
        click(paid, R.id.tv_confirm);
        Intent route = started(paid, AmapRouteActivity.class);
        assertEquals("当前位置", route.getStringExtra(AmapRouteActivity.EXTRA_START_NAME));
        assertEquals(39.9839, route.getDoubleExtra(AmapRouteActivity.EXTRA_END_LAT, 0), 1e-6);
        assertEquals("DRIVER", route.getStringExtra(AmapRouteActivity.EXTRA_NAVI_TYPE));
    }
}
