/*
 * Drives the home tab through real screens against the server's seed. It covers the main screen
 * with its welcome coupon, header shortcuts, banner and plant list; the city picker, whose result
 * sets the saved location; search and the paged plant list; a plant's detail with its reviews,
 * route and phone; and the all-reviews list with the media screen. Several tests edit the seed
 * under the state() lock to set up a case and restore it in a finally block, leaving the seed as
 * it was for the other tests. The paging cases add 25 rows, so the list shows 20 and loads the
 * rest when scrolled to its end.
 */
package com.welvozo.car98.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.navi.AmapRouteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.common.dialog.CouponDialog;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.MediaActivity;
import com.welvozo.car98.ui.commonactivity.SchemaActivity;
import com.welvozo.car98.ui.home.AllEvaluateActivity;
import com.welvozo.car98.ui.home.AppointmentActivity;
import com.welvozo.car98.ui.home.AppointmentDetailActivity;
import com.welvozo.car98.ui.home.CityActivity;
import com.welvozo.car98.ui.home.SearchActivity;

import java.util.List;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Home tab jobs B1-B4 and B6, through the real screens. A tall
 * screen shows the home header with the plants below it, and still less than a page of 20 rows.
 */
@Config(qualifiers = "h1200dp")
public class HomeTest extends AppTest {

    // ---- B1 Browse home

    @Test
    public void browseHomeBannersShortcutsRefreshAndTheWelcomeCouponOnce() {
        // The first coupon the server gave this user is saved as the pending welcome coupon, which
        // MainActivity shows on start.
        String phone = logIn();
        JsonObject saved = state().userByPhone(phone).coupons.get(0);
        UserPrefs.setCoupon(new Gson().fromJson(saved, LoginResp.DataBean.CouponBean.class));

        MainActivity main = start(MainActivity.class);
        idle();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof CouponDialog && dialog.isShowing());
        assertEquals("8.5折", text(dialog.findViewById(R.id.tv_discount)));
        assertEquals("新人保养折扣券", text(dialog.findViewById(R.id.tv_name)));
        assertEquals(saved.get("start_time_f").getAsString() + " - " + saved.get("end_time_f").getAsString(),
                text(dialog.findViewById(R.id.tv_date)));
        // Showing the dialog clears the saved coupon, which is what keeps the second start below
        // from showing it again.
        assertNull(UserPrefs.getCoupon());
        click(dialog.findViewById(R.id.btn_confirm));
        assertFalse(dialog.isShowing());

        // The shortcut labels arrive with the header request, and shown() returns null until the
        // view exists, so this polls.
        idleUntil(() -> "车险服务".equals(shown(main, R.id.tv_chexian)));
        assertEquals("违章查询", shown(main, R.id.tv_weizhang));
        assertEquals("酒店预定", shown(main, R.id.tv_jiudian));
        assertEquals("用车手册", shown(main, R.id.tv_shouce));
        assertEquals("自驾旅游", shown(main, R.id.tv_lvyou));

        // The banner's first child is its pager, and its first page links to the maintain page on
        // the server.
        ViewGroup pager = (ViewGroup) ((XBanner) main.findViewById(R.id.banner)).getChildAt(0);
        click(pager.getChildAt(0));
        Intent link = started(main, SchemaActivity.class);
        assertEquals(server().baseUrl() + "static/home/maintain.html", link.getDataString());

        click(main, R.id.layout_shouce);
        link = started(main, SchemaActivity.class);
        // The manual shortcut opens SchemaActivity with an app-scheme link rather than a web
        // address.
        assertEquals("car98://app?page=shouce", link.getDataString());

        // pull to refresh loads the header again
        JsonObject chexian = state().seed().getAsJsonObject("shortcuts").getAsJsonObject("chexian");
        // The seed is changed only while holding the state() lock, and the finally block below
        // restores the old name so the header reads as seeded again.
        synchronized (state()) {
            chexian.addProperty("name", "车险特惠");
        }
        try {
            SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
            pull(refresh);
            idleUntil(() -> "车险特惠".equals(shown(main, R.id.tv_chexian)));
            // The refresh must also end: the spinner is off once the header has come back.
            assertFalse(refresh.isRefreshing());
        } finally {
            synchronized (state()) {
                chexian.addProperty("name", "车险服务");
            }
        }

        // the coupon shows once
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Shown dialogs are counted before this second start; an unchanged count means no second
        // coupon dialog appeared.
        start(MainActivity.class);
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    // ---- B2 Choose a city

    @Test
    public void chooseACityFiltersSetsTheCityAndListsItsPlantsNearestFirst() {
        logIn();
        MainActivity main = start(MainActivity.class);
        idle();
        click(main, R.id.tv_cities);
        started(main, CityActivity.class);
        // The city screen is started for a result; the request kept here lets that result be
        // handed back to main explicitly below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();

        CityActivity city = start(CityActivity.class, request.intent);
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        // Six cities are listed before any search.
        idleUntil(() -> texts(cities, R.id.tv_name).size() == 6);
        type(city, R.id.et_search, "州");
        // The filter matches anywhere in the name, so 州 keeps both 广州市 and 杭州市.
        idleUntil(() -> texts(cities, R.id.tv_name).equals(List.of("广州市", "杭州市")));
        type(city, R.id.et_search, "深圳");
        idleUntil(() -> texts(cities, R.id.tv_name).equals(List.of("深圳市")));
        click(rowWith(cities, R.id.tv_name, "深圳市"));
        assertTrue(city.isFinishing());
        // Picking a row finishes the city screen with result code 123.
        assertEquals(123, shadowOf(city).getResultCode());

        // The result intent is delivered to main through its shadow, using the same code.
        shadowOf(main).receiveResult(request.intent, 123, shadowOf(city).getResultIntent());
        assertEquals("深圳市", text(main, R.id.tv_cities));
        // The chosen city's point and name are saved: longitude 114.057868 and latitude 22.543099.
        assertEquals("114.057868", UserPrefs.getLongtitude());
        assertEquals("22.543099", UserPrefs.getLatitude());
        assertEquals("深圳市", UserPrefs.getCityName());

        RecyclerView plants = main.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(plants, R.id.tv_name).size() == 3);
        // Plants are ordered by distance from the chosen point, nearest first, and a plant with no
        // score shows 暂无评分.
        assertEquals(List.of("车98深圳福田店", "速修汽车服务中心", "车98深圳南山店"), texts(plants, R.id.tv_name));
        assertEquals(List.of("评分：", "评分：暂无评分", "评分："), texts(plants, R.id.tv_score));
        View futian = rowWith(plants, R.id.tv_name, "车98深圳福田店");
        // The star layout holds one view per star, four for this plant.
        assertEquals(4, ((LinearLayout) futian.findViewById(R.id.star_layout)).getChildCount());

        click(futian);
        Intent detail = started(main, AppointmentDetailActivity.class);
        // Tapping a row passes the plant id as a string extra.
        assertEquals("5", detail.getStringExtra("id"));

        // 预约服务 lists the plants of the chosen city, and opens nothing else
        click(main.findViewById(R.id.tv_appointment));
        Intent list = started(main, AppointmentActivity.class);
        // 深圳市 carries city id 4, and an empty name means every plant of the city is listed.
        assertEquals("4", list.getStringExtra("city_id"));
        assertEquals("", list.getStringExtra("name"));
        // Exactly one screen was started; any second one would show up here.
        assertNull(nextStarted(main));
    }

    // ---- B3 List or search plants

    @Test
    public void searchThenListPlantsWithRefreshPagingAndTheEmptyView() {
        logIn();
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("city_id", "4"));
        // The spaces around the query are trimmed, and tv_cancel is the button that submits it.
        type(search, R.id.et_content, " 车98 ");
        click(search, R.id.tv_cancel);
        Intent found = started(search, AppointmentActivity.class);
        assertEquals("车98", found.getStringExtra("name"));

        AppointmentActivity list = start(AppointmentActivity.class, found);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(rv, R.id.tv_name).size() == 2);
        // Only plants in city 4 whose name contains 车98 are listed.
        assertEquals(List.of("车98深圳福田店", "车98深圳南山店"), texts(rv, R.id.tv_name));
        View nanshan = rowWith(rv, R.id.tv_name, "车98深圳南山店");
        // This plant shows five stars.
        assertEquals(5, ((LinearLayout) nanshan.findViewById(R.id.ll_star)).getChildCount());
        click(nanshan);
        assertEquals("6", nextStarted(list).getStringExtra("id"));

        // 25 plants in a city: 20, then the next page as the list reaches its end; refresh starts over
        String cityId = "9003";
        // Ids run from 9301 to 9325, with %02d keeping each number two digits long.
        for (int i = 1; i <= 25; i++) {
            addPlant("93" + String.format("%02d", i), cityId, "测试厂" + i);
        }
        AppointmentActivity paged = start(AppointmentActivity.class,
                new Intent().putExtra("name", "").putExtra("city_id", cityId));
        RecyclerView prv = paged.findViewById(R.id.recyclerView);
        // The first page holds 20 plants.
        idleUntil(() -> prv.getAdapter().getItemCount() >= 20);
        // Each poll scrolls to the last row, which makes the list ask for the next page; polling
        // stops once the 25th plant is shown.
        idleUntil(() -> {
            prv.scrollToPosition(prv.getAdapter().getItemCount() - 1);
            return texts(prv, R.id.tv_name).contains("测试厂25");
        });
        assertEquals(26, prv.getAdapter().getItemCount()); // 25 rows and the load-more row
        pull(paged.findViewById(R.id.refresh));
        // A refresh replaces both pages with the first one, leaving at most 20 rows plus the
        // footer.
        idleUntil(() -> prv.getAdapter().getItemCount() <= 21);

        AppointmentActivity none = start(AppointmentActivity.class,
                new Intent().putExtra("name", "没有这个厂").putExtra("city_id", "4"));
        RecyclerView nrv = none.findViewById(R.id.recyclerView);
        // A name that matches nothing shows the 暂无数据 empty view inside the list.
        await(() -> viewWithText(nrv, "暂无数据") != null);
    }

    // ---- B4 View a plant

    @Test
    public void viewAPlantItsOfferReviewsRouteAndPhone() {
        logIn();
        // The saved location is where the route starts; the arguments are longitude, latitude and
        // city, in that order.
        UserPrefs.setLng_Lat_CityName("114.057868", "22.543099", "深圳市");
        // The get_info answer is held back, so the taps below land before the plant has loaded.
        Held plant = hold("repairplant/get_info");
        AppointmentDetailActivity detail = start(AppointmentDetailActivity.class,
                new Intent().putExtra("id", "5"));
        // route and phone before the detail has come: nothing opens
        click(detail, R.id.v_navigate);
        click(detail, R.id.v_phone);
        // Route and phone taps do nothing while the plant's data is missing.
        assertNull(nextStarted(detail));
        // Releasing the held answer lets the detail load.
        plant.release();
        idleUntil(() -> "车98深圳福田店".equals(text(detail, R.id.tv_name)));
        assertEquals("营业时间：08:30-18:00", text(detail, R.id.tv_date));
        assertEquals("距离318m", text(detail, R.id.tvDistance));
        assertEquals("深圳市福田区深南大道1001号", text(detail, R.id.tvLocation));
        assertEquals("评分：", text(detail, R.id.tv_ratingTip));
        assertEquals(4, ((LinearLayout) detail.findViewById(R.id.llRatings)).getChildCount());
        // The banner pager holds two pages for this plant.
        assertEquals(2, ((ViewGroup) ((XBanner) detail.findViewById(R.id.banner)).getChildAt(0)).getChildCount());
        View sale = detail.findViewById(R.id.layout_sale);
        assertEquals("小保养套餐", text(sale.findViewById(R.id.tv_name)));
        assertEquals("机油、机滤更换，工时费全免", text(sale.findViewById(R.id.tv_desc)));

        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView reviews = detail.findViewById(R.id.rv_evaluate);
        // Selecting the second tab hides the offer and shows the reviews list.
        assertEquals(View.GONE, sale.getVisibility());
        assertEquals(View.VISIBLE, reviews.getVisibility());
        // Both the six review names and the link to all reviews must be present before the test
        // goes on.
        await(() -> texts(reviews, R.id.tv_name).size() == 6 && detail.findViewById(R.id.tv_allEvaluate) != null);
        assertEquals("吴先生", texts(reviews, R.id.tv_name).get(0));
        click(detail, R.id.tv_allEvaluate);
        Intent all = started(detail, AllEvaluateActivity.class);
        assertEquals("5", all.getStringExtra("id"));

        click(detail, R.id.v_navigate);
        Intent route = started(detail, AmapRouteActivity.class);
        assertEquals("当前位置", route.getStringExtra(AmapRouteActivity.EXTRA_START_NAME));
        // The start coordinates come from the location saved at the top, stored longitude first.
        assertEquals(22.543099, route.getDoubleExtra(AmapRouteActivity.EXTRA_START_LAT, 0), 1e-9);
        assertEquals(114.057868, route.getDoubleExtra(AmapRouteActivity.EXTRA_START_LNG, 0), 1e-9);
        assertEquals("深圳市福田区深南大道1001号", route.getStringExtra(AmapRouteActivity.EXTRA_END_NAME));
        // The end is the plant's own address and coordinates.
        assertEquals(22.5415, route.getDoubleExtra(AmapRouteActivity.EXTRA_END_LAT, 0), 1e-9);
        assertEquals(114.0553, route.getDoubleExtra(AmapRouteActivity.EXTRA_END_LNG, 0), 1e-9);

        click(detail, R.id.v_phone);
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the number; no call is placed.
        assertEquals("tel:0755-88880001", dial.getDataString());
    }

    // ---- B6 Read all reviews, and the media screen

    @Test
    public void readAllReviewsPagedAndOpenTheirPicturesAndVideos() {
        logIn();
        AllEvaluateActivity all = start(AllEvaluateActivity.class, new Intent().putExtra("id", "5"));
        RecyclerView rv = all.findViewById(R.id.recyclerView);
        // Plant 5 has seven reviews, fewer than a page.
        idleUntil(() -> texts(rv, R.id.tv_name).size() == 7);
        assertEquals("吴先生", texts(rv, R.id.tv_name).get(0));
        View video = rowWith(rv, R.id.tv_name, "王师傅");
        // 王师傅's review has five stars, and its first file is a video.
        assertEquals(5, ((LinearLayout) video.findViewById(R.id.llRatings)).getChildCount());
        RecyclerView files = video.findViewById(R.id.uv_image);
        click(files.getChildAt(0));
        Intent open = started(all, MediaActivity.class);
        assertEquals(server().baseUrl() + "static/home/review_103.mp4", open.getStringExtra("url"));

        // The player keeps a static flag for whether it has already warned about mobile data;
        // resetting it makes the player ask again here.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        MediaActivity player = start(MediaActivity.class, open);
        Jzvd jzvd = player.findViewById(R.id.jzvdStd);
        assertEquals(View.VISIBLE, jzvd.getVisibility());
        assertEquals(open.getStringExtra("url"), jzvd.jzDataSource.getCurrentUrl().toString());
        // on a mobile network the player asks first; going on starts the video
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the warning moves the player into the preparing state.
        assertEquals(Jzvd.STATE_PREPARING, jzvd.state);
        player.finish();

        RecyclerView pictures = rowWith(rv, R.id.tv_name, "张先生").findViewById(R.id.uv_image);
        // 张先生's review shows two picture cells.
        assertEquals(2, pictures.getChildCount());
        click(pictures.getChildAt(1));
        // A picture opens the image view and hides the player.
        MediaActivity image = start(MediaActivity.class, nextStarted(all));
        assertEquals(View.VISIBLE, image.findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.jzvdStd).getVisibility());

        MediaActivity other = start(MediaActivity.class, new Intent().putExtra("url", server().baseUrl() + "a/manual.pdf"));
        // A URL that is neither a picture nor a video is refused with a toast, and the screen
        // finishes.
        assertEquals("暂不支持查看此文件", toast());
        assertTrue(other.isFinishing());

        // 25 reviews: 20, then the rest as the list reaches its end
        JsonObject plant = addPlant("9601", "9006", "评价很多的厂");
        // The 25 comments are added from 25 down to 1, so 车主1, dated the 1st, comes last and
        // appears only after the second page loads.
        synchronized (state()) {
            JsonArray comments = new JsonArray();
            for (int i = 25; i >= 1; i--) {
                JsonObject c = new JsonObject();
                c.addProperty("nickname", "车主" + i);
                c.addProperty("headimg", "");
                c.addProperty("content", "评价" + i);
                c.addProperty("evaluate_score", "3");
                c.addProperty("create_time", "2024-06-" + String.format("%02d", i) + " 10:00");
                c.add("file_url", new JsonArray());
                comments.add(c);
            }
            plant.add("comments", comments);
        }
        AllEvaluateActivity many = start(AllEvaluateActivity.class, new Intent().putExtra("id", "9601"));
        RecyclerView mrv = many.findViewById(R.id.recyclerView);
        idleUntil(() -> mrv.getAdapter().getItemCount() >= 20);
        idleUntil(() -> {
            mrv.scrollToPosition(mrv.getAdapter().getItemCount() - 1);
            return texts(mrv, R.id.tv_name).contains("车主1");
        });
        // The count is 25 reviews plus the load-more row.
        assertEquals(26, mrv.getAdapter().getItemCount());
    }

    // ---- a failed banner

    @Test
    public void appointmentServiceWorksWhileTheBannerFailed() {
        logIn();
        JsonObject seed = state().seed();
        JsonElement shortcuts;
        synchronized (state()) {
            // Removing the shortcuts from the seed makes the header request fail with a server
            // error toast; the removed element is kept so it can be put back in the finally block.
            shortcuts = seed.remove("shortcuts");
        }
        try {
            MainActivity main = start(MainActivity.class);
            // The test waits until the failure is shown before tapping anything.
            idleUntil(() -> toast() != null && toast().startsWith("服务器错误"));
            // A short extra idle lets the failed load finish being handled.
            idleFor(20);
            // The appointment button still opens the plant list even though the header failed.
            click(main.findViewById(R.id.tv_appointment));
            Intent list = started(main, AppointmentActivity.class);
            click(main.findViewById(R.id.layout_chexian)); // no shortcuts to open
            assertNull(nextStarted(main));
        } finally {
            synchronized (state()) {
                // The shortcuts are put back under the same lock, leaving the seed as it was.
                seed.add("shortcuts", shortcuts);
            }
        }
    }

    // ---- helpers

    /** A plant in the stand-in's seed, for paging; returns it. */
    private static JsonObject addPlant(String id, String cityId, String name) {
        // Only the fields the list rows read are filled, and every added plant gets the same lng
        // and lat.
        JsonObject plant = new JsonObject();
        plant.addProperty("repair_plant_id", id);
        plant.addProperty("city_id", cityId);
        plant.addProperty("name", name);
        plant.addProperty("cover", "");
        plant.addProperty("address", name);
        plant.addProperty("lng", "114.0");
        plant.addProperty("lat", "22.5");
        synchronized (state()) {
            state().seed().getAsJsonArray("repair_plants").add(plant);
        }
        return plant;
    }

    /** The text of a view that may not be laid out yet, or null. */
    private static String shown(Activity activity, int id) {
        // Gives pending layout and network work a short idle before the lookup; a view absent from
        // the layout gives null rather than an exception.
        idleFor(20);
        View view = activity.findViewById(id);
        return view == null ? null : text(view);
    }
}
