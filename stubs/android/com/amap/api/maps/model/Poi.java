/*
 * Stand-in for AMap's Poi (com.amap.api.maps.model), part of the AMap navigation stand-in (see
 * com.amap.api.navi.AmapNaviPage): a named point with coordinates (the POI id is not kept).
 */
package com.amap.api.maps.model;

public class Poi {

    private final String name;
    private final LatLng coordinate;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
