package com.welvozo.car98.common.custom.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {

	// Observers
	private List<DataSetObserver> observers;
	
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// By default no empty-item view is supplied; subclasses override this to provide one.
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on first registration, so unregistering before any registration does
		// nothing instead of throwing.
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	@Override
	public abstract View getItem(int index, View convertView, ViewGroup parent);

	@Override
	public abstract int getItemsCount();

	/**
	 * An adapter whose items are texts: each item is itemResource inflated, its itemTextResource
	 * TextView (the item itself when 0) showing getItemText(index), in maxTextSize for the item
	 * that was current when the adapter was made and minTextSize for the others.
	 */
	public static abstract class TextWheelAdapter extends AbstractWheelAdapter {

		protected final Context context;
		private final int itemResource;
		private int itemTextResource;
		private final int currentItem;
		private final int maxTextSize;
		private final int minTextSize;
		// Every item TextView made so far.
		private final ArrayList<View> textViews = new ArrayList<View>();

		protected TextWheelAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxTextSize, int minTextSize) {
			this.context = context;
			this.itemResource = itemResource;
			this.itemTextResource = itemTextResource;
			this.currentItem = currentItem;
			this.maxTextSize = maxTextSize;
			this.minTextSize = minTextSize;
		}

		/** The id of the TextView inside the item layout that shows the text. */
		public void setItemTextResource(int itemTextResource) {
			this.itemTextResource = itemTextResource;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			if (index < 0 || index >= getItemsCount()) {
				return null;
			}
			View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResource, parent, false);
			TextView textView = itemTextResource == 0 ? (TextView) view : view.findViewById(itemTextResource);
			if (!textViews.contains(textView)) {
				textViews.add(textView);
			}
			textView.setText(getItemText(index));
			textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
			return view;
		}

		/** The text of item index. */
		protected abstract CharSequence getItemText(int index);

		/** The item TextViews made so far, to re-size the one that shows the selection. */
		public ArrayList<View> getTextViews() {
			return textViews;
		}
	}
}
