/*
 * Stand-in for AMap's AmapNaviType (com.amap.api.navi), part of the AMap navigation stand-in (see
 * AmapNaviPage): the travel mode of a route. The app uses DRIVER.
 */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER("驾车");

    private final String label;

    AmapNaviType(String label) {
        this.label = label;
    }

    /** The mode as the route page shows it, e.g. "驾车". */
    public String getLabel() {
        return label;
    }
}
