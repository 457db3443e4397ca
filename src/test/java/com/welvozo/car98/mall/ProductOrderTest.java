/*
 * Walks the order screen for goods 4: delivery to a picked address with both payment routes, a
 * coins deduction that covers the price, and the refusal to submit without a way of receiving.
 * orderScreen() reaches the screen from the product page as a user does, and toggles the deduction
 * box while the order data is held back, to check that clicks made too early do not carry into the
 * loaded state. myOrders() reads the unfinished orders straight from the api, so each test checks
 * what the server stored.
 */
package com.welvozo.car98.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyOrderListResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.home.AddressManageActivity;
import com.welvozo.car98.ui.home.ProductDetailActivity;
import com.welvozo.car98.ui.mall.ProductOrderActivity;
import com.welvozo.car98.ui.mine.SuccessActivity;

import java.util.List;

import org.junit.Test;

/** C4: ordering a product, and paying for it. */
public class ProductOrderTest extends AppTest {

    /** From the product page to the order screen of goods 4 (¥128.00, 10% back in coins). */
    private ProductOrderActivity orderScreen() {
        inBeijing();
        ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("id", "4"));
        await(() -> !text(detail, R.id.tv_name).isEmpty());
        click(detail, R.id.order);
        // The order info request is held until the box has been toggled, so those clicks reach a
        // screen with no order data yet.
        Held order = hold("submitorder/get_info");
        ProductOrderActivity screen = start(ProductOrderActivity.class, started(detail, ProductOrderActivity.class));
        // the deduction box ticked and unticked before the order data has come
        ((CheckBox) screen.findViewById(R.id.cb_offset)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cb_offset)).setChecked(false);
        order.release();
        // The pickup row becomes visible only after the held data arrives, which marks the screen
        // as ready.
        await(() -> screen.findViewById(R.id.rl_ziqu).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static List<MyOrderListResp.DataBean.ListBean> myOrders() {
        // Page 1, up to 20 orders, filtered to not_finish.
        return RetrofitClient.getService().qryMyOrderList(UserPrefs.getUserId(), UserPrefs.getToken(), "not_finish", "1", "20")
                .blockingGet().getData().getList();
    }

    @Test
    public void orderForDeliveryToAPickedAddressAndPay() {
        logIn();
        addAddress("张三", "科技园1号");
        addAddress("李四", "海岸城2栋");
        ProductOrderActivity screen = orderScreen();
        assertEquals("长城金吉星机油 10W-40 4L", text(screen, R.id.tv_pName));
        assertEquals("车98朝阳旗舰店(北京市朝阳区建国路88号)", text(screen, R.id.tvLocation));
        // With no coins the offset line reads zero, and the first address added, the default,
        // fills in the receiver.
        assertEquals("可用0.00金币可抵免0.00元", text(screen, R.id.cb_offset));
        assertEquals("张三", text(screen, R.id.tvManName)); // the default address

        // Two items at ¥128.00 make ¥256.00, and 10% of that gives 25.60 coins.
        click(screen, R.id.increase);
        await(() -> text(screen, R.id.tv_desc).equals("支付后获得25.60金币，可用于兑换积分"));
        assertEquals("¥256.00", text(screen, R.id.tvTotalPrice));

        click(screen, R.id.rlAddress);
        Intent pick = started(screen, AddressManageActivity.class);
        assertTrue(pick.getBooleanExtra("selectmode", false));
        AddressManageActivity addresses = start(AddressManageActivity.class, pick);
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null);
        row(list, 1).findViewById(R.id.item1).performClick();
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the order screen by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(screen, R.id.tvManName));

        // Express delivery is chosen, so the submit opens the pay dialog with the total as its
        // title and both pay methods listed.
        click(screen, R.id.rb_kuaidi);
        click(screen, R.id.btn_submit);
        await(() -> latestDialog() instanceof com.welvozo.car98.common.dialog.PayDialog);
        Dialog dialog = latestDialog();
        assertEquals("¥256.00", text(dialog.findViewById(R.id.titleTv)));
        assertNotNull(viewWithText(dialog.findViewById(R.id.recyclerView), "微信支付"));
        assertNotNull(viewWithText(dialog.findViewById(R.id.recyclerView), "支付宝支付"));

        // Alipay answers unpaid (the user cancelled): nothing opens, nothing is paid
        pay(null, 1);
        awaitToast("用户中途取消");
        // No screen starts after a cancel, and the order stays at status 1 on the server.
        assertNull(nextStarted(screen));
        assertEquals("1", myOrders().get(0).getStatus());

        // WeChat: no WeChat app takes the request; WeChat's success answer opens the success screen
        click(screen, R.id.btn_submit);
        // The second submit creates a second order, hence two orders at the end; index 0 in the
        // dialog is WeChat.
        pay(dialog, 0);
        awaitToast("无法打开微信支付，请确认已安装微信");
        // The WeChat pay screen closes itself after the toast.
        assertTrue(weChatPays(0).isFinishing());
        assertEquals("支付成功", started(screen, SuccessActivity.class).getStringExtra("title"));
        assertTrue(screen.isFinishing());
        assertEquals(2, myOrders().size());
    }

    @Test
    public void coinsCoveringThePriceGoStraightToSuccess() {
        State.User user = user(logIn());
        // 20000 coins read as 200.00, on the same hundredths scale as prices; one item of 128.00
        // can be offset by 128.00 at most.
        user.coins = 20000;
        ProductOrderActivity screen = orderScreen();
        assertEquals("可用128.00金币可抵免128.00元", text(screen, R.id.cb_offset));
        ((CheckBox) screen.findViewById(R.id.cb_offset)).setChecked(true);
        // Ticking the box subtracts the deduction: 128.00 less 128.00 leaves ¥0.00.
        assertEquals("¥0.00", text(screen, R.id.tvTotalPrice));
        click(screen, R.id.increase); // ¥256.00 less the 200.00 coins
        await(() -> text(screen, R.id.cb_offset).equals("可用200.00金币可抵免200.00元"));
        assertEquals("¥56.00", text(screen, R.id.tvTotalPrice));
        // Back to one item, the deduction is again capped at the price, so the total returns to
        // zero.
        click(screen, R.id.decrease);
        await(() -> text(screen, R.id.tvTotalPrice).equals("¥0.00"));
        click(screen, R.id.rb_ziqu);
        click(screen, R.id.btn_submit);
        awaitStarted(screen, SuccessActivity.class);
        // Only the 128.00 used is taken: 20000 less 12800 leaves 7200 coins.
        assertEquals(20000 - 12800, user.coins);
        MyOrderListResp.DataBean.ListBean order = myOrders().get(0);
        // A fully covered pickup order skips the pay dialog and is stored with status 6, no fee,
        // and a six-character pickup code.
        assertEquals("6", order.getStatus());
        assertEquals("0.00", order.getFee_actual_f());
        assertEquals(6, order.getCode().length());
    }

    @Test
    public void submittingWithoutAWayToReceiveIsRefused() {
        logIn();
        ProductOrderActivity screen = orderScreen();
        // No receiving option was clicked, so the submit is refused before any order reaches the
        // server.
        click(screen, R.id.btn_submit);
        awaitToast("请选择到店自提或快递配送");
        assertTrue(myOrders().isEmpty());
    }
}
