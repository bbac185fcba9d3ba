/*
 * Draws a window of adapter items stacked top to bottom, with the current item on the middle row
 * under a highlight that is drawn last. The height is always visibleItems rows of a fixed item
 * height. Drags become whole-row steps through setCurrentItem, which clamps the index and notifies
 * listeners. Each row is an adapter view that is measured, laid out and drawn straight onto the
 * canvas on every onDraw.
 */
package com.lanrelio.mobi.framework.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrelio.mobi.framework.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.adage.Drawables;

/**
 * A wheel of items: the current one in the middle on the highlight, the visible ones around it.
 * Dragging moves the current item one place per item height; every change of the current item
 * is reported to the changing listeners.
 */
public class WheelView extends View {
	private WheelViewAdapter adapter;
	private int visibleItems = 5;
	/**
	 * Index of the middle row; setCurrentItem keeps it between 0 and the item count minus one.
	 */
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final int itemHeight;
	private final Drawable background;
	private final Drawable highlight;
	private float lastY;
	/**
	 * Drag distance not yet turned into a step; after each move its size is less than one
	 * itemHeight.
	 */
	private float dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 36 density-independent pixels converted to screen pixels, e.g. 72 at density 2.0.
		itemHeight = (int) (36 * getResources().getDisplayMetrics().density);
		background = getResources().getDrawable(Drawables.wheel_bg);
		highlight = getResources().getDrawable(Drawables.wheel_val);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/** Moves to the item, kept within the adapter's items, and tells the changing listeners. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// With no adapter or no items, count - 1 is -1, and max(0, min(index, -1)) gives 0.
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Iterating over a copy lets a listener add listeners while being notified without a
			// ConcurrentModificationException.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height ignores the parent's spec; only the width follows it.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * visibleItems);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			dragged += event.getY() - lastY;
			lastY = event.getY();
			// The cast truncates toward zero, so only full rows count. With itemHeight 72, a drag
			// of 150 px gives 2 steps and leaves 6 px in dragged.
			int steps = (int) (dragged / itemHeight);
			if (steps != 0) {
				dragged -= steps * itemHeight;
				// dragging down brings the earlier items into the middle
				setCurrentItem(currentItem - steps);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		background.setBounds(0, 0, width, getHeight());
		background.draw(canvas);
		if (adapter != null) {
			// With 5 visible items, rows run from currentItem-2 to currentItem+2. Indices outside
			// the adapter get the empty item, so the window keeps its shape at either end.
			int half = visibleItems / 2;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				// Passing null for convertView and parent gives the adapter nothing to reuse.
				View item = index >= 0 && index < adapter.getItemsCount()
						? adapter.getItem(index, null, null) : adapter.getEmptyItem(null, null);
				item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
				item.layout(0, 0, width, itemHeight);
				canvas.save();
				canvas.translate(0, (i + half) * itemHeight);
				item.draw(canvas);
				canvas.restore();
			}
		}
		// The highlight sits on the middle row, the one that holds currentItem.
		int top = (visibleItems / 2) * itemHeight;
		highlight.setBounds(0, top, width, top + itemHeight);
		highlight.draw(canvas);
	}
}
