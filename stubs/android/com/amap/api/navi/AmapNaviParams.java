/*
 * Stand-in for AMap's AmapNaviParams (com.amap.api.navi), part of the AMap navigation stand-in (see
 * AmapNaviPage): the route asked for (start, way points, end, travel mode) and the voice option.
 */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmapNaviParams {

    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private boolean useInnerVoice;

    /**
     * @param start    the start; null means the user's current position
     * @param ways     way points in order, or null for none
     * @param end      the destination
     * @param naviType the travel mode; null means DRIVER
     */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.ways = ways == null ? Collections.<Poi>emptyList() : new ArrayList<>(ways);
        this.end = end;
        this.naviType = naviType == null ? AmapNaviType.DRIVER : naviType;
    }

    /** Whether navigation speaks with the built-in voice once started. */
    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
        return this;
    }

    public boolean isUseInnerVoice() {
        return useInnerVoice;
    }

    public Poi getStart() {
        return start;
    }

    public List<Poi> getWays() {
        return Collections.unmodifiableList(ways);
    }

    public Poi getEnd() {
        return end;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }
}
