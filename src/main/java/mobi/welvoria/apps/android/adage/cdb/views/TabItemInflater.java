package mobi.welvoria.apps.android.adage.cdb.views;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Bare LayoutInflater that TabItem uses to inflate each tab layout.
 */
final class TabItemInflater extends LayoutInflater {
	final TabItem tabItem;

	TabItemInflater(final TabItem tabItem, Context context) {
		super(context);
		this.tabItem = tabItem;
	}

	@Override
	public final LayoutInflater cloneInContext(Context newContext) {
		return null;
	}
}
