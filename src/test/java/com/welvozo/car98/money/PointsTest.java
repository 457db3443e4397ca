/*
 * Drives the points balance, the points-for-coupons exchange and the three-tab coupon list under
 * Robolectric against the in-process server state. Tests seed the logged-in user's score changes
 * or coupons through state(), open a screen and wait for the asynchronous load before checking
 * rows with awaitTexts and texts. The coupons screen holds one fragment per status, each keyed by
 * its "status" argument. The tab and page helpers find the right fragment once its view exists.
 */
package com.welvozo.car98.money;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.mine.CouponsActivity;
import com.welvozo.car98.ui.mine.ExchangeCouponsActivity;
import com.welvozo.car98.ui.mine.IntegralActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** F7 points, F8 exchanging points for coupons and F9 my coupons, through their screens. */
@Config(qualifiers = "w360dp-h800dp")
public class PointsTest extends AppTest {

    @Test
    public void pointsBalanceAndHistory() {
        State.User user = user(logIn());
        // 40 + 15 - 30 = 25, the balance waited for below; rows come back newest first.
        state().changeScore(user, 40, "阅读资讯");
        state().changeScore(user, 15, "观看视频");
        state().changeScore(user, -30, "兑换保养9折券");

        IntegralActivity points = start(IntegralActivity.class);
        idleUntil(() -> "25".equals(text(points, R.id.tv_balance)));
        RecyclerView list = points.findViewById(R.id.recyclerView);
        assertEquals(asList("兑换保养9折券", "观看视频", "阅读资讯"), awaitTexts(list, R.id.tv_name, rows -> rows.size() == 3));
        assertEquals(asList("-30", "+15", "+40"), texts(list, R.id.tv_price));

        click(points, R.id.tv_exchange);
        started(points, ExchangeCouponsActivity.class);
    }

    @Test
    public void exchangePointsForACoupon() {
        State.User user = user(logIn());
        // 50 points is enough for the first coupon, which costs 30 as its row states.
        state().changeScore(user, 50, "阅读资讯");

        ExchangeCouponsActivity exchange = start(ExchangeCouponsActivity.class);
        RecyclerView list = exchange.findViewById(R.id.recyclerView);
        assertEquals(asList("保养9折券", "保养8折券", "保养7折券"), awaitTexts(list, R.id.tv_name, rows -> rows.size() == 3));
        assertEquals(asList("9折券", "8折券", "7折券"), texts(list, R.id.tv_coupons));
        assertEquals("消耗30积分", texts(list, R.id.tv_worth).get(0));

        click(rowWith(list, R.id.tv_name, "保养9折券").findViewById(R.id.btn_exchange));
        awaitToast("兑换成功");
        // 50 - 30 = 20 points left.
        assertEquals(20, user.points);
        click(rowWith(list, R.id.tv_name, "保养8折券").findViewById(R.id.btn_exchange));
        // The second exchange is refused and takes nothing from the remaining 20.
        awaitToast("积分不足");
        assertEquals(20, user.points);
        // Index 1 is the exchange, recorded after the 50-point credit at index 0.
        assertEquals("兑换保养9折券", user.scoreChanges.get(1).get("type_desc").getAsString());
        assertEquals("0.9", user.coupons.get(user.coupons.size() - 1).get("discount").getAsString()); // the price's multiplier

        CouponsActivity coupons = start(CouponsActivity.class);
        // The not-used tab shows two coupons: the one just exchanged and one the user already
        // held. The paging test below shows that same starting coupon as the oldest.
        assertTrue(awaitTexts(tab(coupons, "not_used"), R.id.tv_title, rows -> rows.size() == 2).contains("保养9折券"));
    }

    /** The list of the coupons page with status. */
    private static RecyclerView tab(CouponsActivity activity, String status) {
        // The fragment and its view appear some time after the screen starts, so this waits until
        // page can find them.
        idleUntil(() -> page(activity, status) != null);
        return page(activity, status).getView().findViewById(R.id.recyclerView);
    }

    private static Fragment page(CouponsActivity activity, String status) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments that have no view yet are skipped, so a page is returned only once its
            // list can be reached.
            if (status.equals(fragment.getArguments().getString("status")) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Every coupon made here has the same 0.9 discount, so the discount column reads alike on each
     * row.
     */
    private static JsonObject coupon(String name) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("name", name);
        coupon.addProperty("discount", "0.9");
        coupon.addProperty("discount_f", "9");
        return coupon;
    }

    @Test
    public void myCouponsInThreeTabsWithRefreshAndPaging() {
        State.User user = user(logIn());
        for (int i = 1; i <= 24; i++) {
            // The 24 coupons are added oldest first, so the last one added heads the list.
            state().addCoupon(user, coupon("券" + i));
        }
        state().addCoupon(user, coupon("已用券")).addProperty("status", "used");
        // end_time is in Unix seconds and set 60 seconds in the past, which puts this coupon on
        // the overdue tab.
        state().addCoupon(user, coupon("过期券")).addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));

        CouponsActivity coupons = start(CouponsActivity.class);
        RecyclerView list = tab(coupons, "not_used");
        List<String> first = awaitTexts(list, R.id.tv_title, rows -> !rows.isEmpty());
        assertEquals("券24", first.get(0));
        assertEquals("9折", texts(list, R.id.tv_discount).get(0));
        // Paging: the end of the first 20 asks for the next page, which ends with the oldest coupon.
        awaitTexts(list, R.id.tv_title, rows -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows.contains("新人保养折扣券");
        });
        // 24 added plus the one the user started with makes 25, so the second page holds 5 after
        // the first 20.
        assertEquals(26, list.getAdapter().getItemCount()); // 25 coupons and the load-more row

        // Refresh: a new coupon shows at the top.
        state().addCoupon(user, coupon("新到券"));
        SwipeRefreshLayout refresh = page(coupons, "not_used").getView().findViewById(R.id.refresh);
        pull(refresh);
        // After the refresh, each check scrolls the list to the top until the newly added coupon
        // appears.
        awaitTexts(list, R.id.tv_title, rows -> {
            list.scrollToPosition(0);
            return rows.contains("新到券");
        });
        assertEquals("新到券", texts(list, R.id.tv_title).get(0));
        assertFalse(refresh.isRefreshing());

        ((TabLayout) coupons.findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView used = tab(coupons, "used");
        assertEquals(asList("已用券"), awaitTexts(used, R.id.tv_title, rows -> rows.size() == 1));
        View usedRow = rowWith(used, R.id.tv_title, "已用券");
        // Used and overdue rows are both drawn selected; they differ only in whether the child
        // view with id view is shown.
        assertTrue(usedRow.isSelected());
        assertEquals(View.VISIBLE, usedRow.findViewById(R.id.view).getVisibility());

        ((TabLayout) coupons.findViewById(R.id.tab)).getTabAt(2).select();
        RecyclerView overdue = tab(coupons, "overdue");
        assertEquals(asList("过期券"), awaitTexts(overdue, R.id.tv_title, rows -> rows.size() == 1));
        View overdueRow = rowWith(overdue, R.id.tv_title, "过期券");
        assertTrue(overdueRow.isSelected());
        assertEquals(View.GONE, overdueRow.findViewById(R.id.view).getVisibility());
    }
}
