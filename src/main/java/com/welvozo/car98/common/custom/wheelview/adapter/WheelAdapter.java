package com.welvozo.car98.common.custom.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * Returns items count
     * @return the items count
     */
    int getItemsCount();
    
    /**
     * Returns a wheel item
     * @param index the item index
     * @param convertView the wheel item convertView to be reused
     * @param parent the parent view
     * @return the wheel item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns an empty item view
     * @param convertView the wheel empty item convertView to be reused
     * @param parent the parent view
     * @return the wheel empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Registers a data set observer with this adapter.
     * @param observer the observer to register
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via registerDataSetObserver.
     * @param observer the observer to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
