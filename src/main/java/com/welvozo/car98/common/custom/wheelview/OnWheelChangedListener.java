package com.welvozo.car98.common.custom.wheelview;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the item before
     * @param newValue the item now current
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
