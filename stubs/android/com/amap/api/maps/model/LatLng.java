/*
 * Stand-in for AMap's LatLng (com.amap.api.maps.model), part of the AMap navigation stand-in: the
 * served AMap jar compiles but cannot run here (ARM-only native libraries, AMap's servers out of
 * reach). A latitude/longitude pair, as the app builds it.
 */
package com.amap.api.maps.model;

import java.util.Locale;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "lat/lng: (%.6f,%.6f)", latitude, longitude);
    }
}
