/*
 * Supplies the text for each wheel item from a list, one entry per index.
 */
package com.lanrelio.mobi.framework.wheel.adapters;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapterCustom<T> extends AbstractWheelTextAdapter{
	
	private List<T> items;
	
	public ArrayWheelAdapterCustom(Context context, List<T> items) {
		super(context);
		
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An out-of-range index or a null list gives null rather than an exception. CharSequence
		// items are returned as they are; other items go through toString.
		if (items != null && index >= 0 && index < items.size()) {
			T item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

}
