/*
 * Stand-in for AMap's navigation pages (com.amap.api.navi.AmapNaviPage). The served AMap jar
 * (com.amap.api:navi-3dmap) compiles, but its route page can't run here: its native libraries are
 * ARM-only Android libraries and its map and route servers are out of reach. This plain stand-in
 * opens AmapRouteActivity, a plain page that shows the route asked for (start, end, way points and
 * travel mode); it plans no route and gives no guidance.
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the route page for params. The stand-in page calls none of the callback's methods,
     * since it neither plans a route nor navigates.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (context == null || params == null) {
            throw new IllegalArgumentException("context and params are required");
        }

        Intent intent = new Intent(context, AmapRouteActivity.class);
        putPoi(intent, AmapRouteActivity.EXTRA_START_NAME, AmapRouteActivity.EXTRA_START_LAT,
                AmapRouteActivity.EXTRA_START_LNG, params.getStart());
        putPoi(intent, AmapRouteActivity.EXTRA_END_NAME, AmapRouteActivity.EXTRA_END_LAT,
                AmapRouteActivity.EXTRA_END_LNG, params.getEnd());

        List<Poi> ways = params.getWays();
        if (!ways.isEmpty()) {
            String[] names = new String[ways.size()];
            double[] lats = new double[ways.size()];
            double[] lngs = new double[ways.size()];
            for (int i = 0; i < ways.size(); i++) {
                Poi way = ways.get(i);
                names[i] = way == null ? null : way.getName();
                LatLng coordinate = way == null ? null : way.getCoordinate();
                lats[i] = coordinate == null ? Double.NaN : coordinate.latitude;
                lngs[i] = coordinate == null ? Double.NaN : coordinate.longitude;
            }
            intent.putExtra(AmapRouteActivity.EXTRA_WAY_NAMES, names);
            intent.putExtra(AmapRouteActivity.EXTRA_WAY_LATS, lats);
            intent.putExtra(AmapRouteActivity.EXTRA_WAY_LNGS, lngs);
        }
        intent.putExtra(AmapRouteActivity.EXTRA_MODE, params.getNaviType().getLabel());
        intent.putExtra(AmapRouteActivity.EXTRA_NAVI_TYPE, params.getNaviType().name());
        intent.putExtra(AmapRouteActivity.EXTRA_USE_INNER_VOICE, params.isUseInnerVoice());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void putPoi(Intent intent, String nameKey, String latKey, String lngKey, Poi poi) {
        if (poi == null) {
            return;
        }
        intent.putExtra(nameKey, poi.getName());
        LatLng coordinate = poi.getCoordinate();
        if (coordinate != null) {
            intent.putExtra(latKey, coordinate.latitude);
            intent.putExtra(lngKey, coordinate.longitude);
        }
    }
}
