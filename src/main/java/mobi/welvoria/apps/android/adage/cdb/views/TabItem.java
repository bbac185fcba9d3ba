/*
 * Wraps one inflated tab layout, tags it with its resource id and gives it weight 1 so tabs share
 * the bar's width equally. deactivate makes a tab clickable and unselected, and activate makes it
 * unclickable and selected. markSelected only sets the selected state and leaves enabled as it
 * was.
 */
package mobi.welvoria.apps.android.adage.cdb.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class TabItem {
	private final String namespace = "http://namespace.example";
	private Context context;
	private LinearLayout view;
	private LayoutInflater inflater;

	public TabItem(Context context, Integer resId) {
		this.context = context;
		this.inflater = new TabItemInflater(this, this.context);
		this.view = (LinearLayout) this.inflater.inflate(resId, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.weight = 1.0F;
		this.view.setLayoutParams(layoutParams);
		// TabBar and TabClickListener read this tag to find the tab and pass it to the listener.
		this.view.setTag(resId);
	}

	public final LinearLayout getView() {
		return this.view;
	}

	public final void deactivate() {
		this.view.setEnabled(true);
		this.view.setSelected(false);
	}

	public final void activate() {
		view.setEnabled(false);
		view.setSelected(true);
	}

	public final void markSelected() {
		view.setSelected(true);
	}
}
