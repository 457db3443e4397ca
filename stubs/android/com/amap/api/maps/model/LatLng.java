/*
 * Stand-in for AMap's LatLng (com.amap.api.maps.model), part of the AMap navigation stand-in: the
 * served AMap jar compiles but cannot run here (ARM-only native libraries, AMap's servers out of
 * reach). A latitude/longitude pair, as the app builds it.
 */
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Both values are stored as given, unlike AMap's LatLng, which by default clamps latitude to
     * ±90 and wraps longitude into ±180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
