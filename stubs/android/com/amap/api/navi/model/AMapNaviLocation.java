/*
 * Stand-in for AMap's AMapNaviLocation (com.amap.api.navi.model), part of the AMap navigation
 * stand-in (see com.amap.api.navi.AmapNaviPage). The app only names it as the parameter type of
 * INaviInfoCallback.onLocationChange; the stand-in never produces locations (no GPS, no route
 * guidance here).
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class AMapNaviLocation {

    private LatLng coord;
    private float speed;
    private float bearing;
    private float accuracy;
    private long time;

    public AMapNaviLocation() {
    }

    public AMapNaviLocation(LatLng coord, float speed, float bearing, float accuracy, long time) {
        this.coord = coord;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.time = time;
    }

    public LatLng getCoord() {
        return coord;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}
