/*
 * Stand-in for AMap's AMapNaviLocation (com.amap.api.navi.model), part of the AMap navigation
 * stand-in (see com.amap.api.navi.AmapNaviPage). The app only names it as the parameter type of
 * INaviInfoCallback.onLocationChange; the stand-in never produces locations (no GPS, no route
 * guidance here).
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
