/*
 * WheelView calls started on each touch down, and finished on lift or cancel.
 */
package com.welvozo.car98.common.custom.wheelview;

/**
 * Told when the user starts and stops turning a wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
