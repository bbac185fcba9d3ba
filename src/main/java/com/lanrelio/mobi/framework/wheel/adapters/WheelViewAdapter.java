/*
 * Contract a wheel widget uses to get item views, the item count and an empty item view, and to
 * register observers of data changes.
 */
package com.lanrelio.mobi.framework.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	public View getItem(int index, View convertView, ViewGroup parent);
	
	public int getItemsCount();
	
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	public void registerDataSetObserver(DataSetObserver observer);
	
	public void unregisterDataSetObserver(DataSetObserver observer);

}
