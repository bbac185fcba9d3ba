/*
 * Builds the wheel's item views as centered black TextViews at one text size, so subclasses supply
 * only the text for each index and the item count. getItem applies getEmptyItem's styling and then
 * sets the text. Data-set observers are kept in a DataSetObservable.
 */
package com.lanrelio.mobi.framework.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are lines of text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	private final Context context;
	private final DataSetObservable observers = new DataSetObservable();
	/**
	 * Size in the TextView default unit, scaled pixels; a change applies to views built or reused
	 * after it.
	 */
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = (TextView) getEmptyItem(convertView, parent);
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// A TextView passed in is reused and restyled, with its old text cleared; anything else
		// yields a new TextView.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setText(null);
		view.setTextSize(textSize);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}
}
