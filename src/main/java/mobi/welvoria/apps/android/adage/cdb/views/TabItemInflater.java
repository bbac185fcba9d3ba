package mobi.welvoria.apps.android.adage.cdb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * LayoutInflater that TabItem uses to inflate each tab layout.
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

	/** A bare tag such as LinearLayout names a widget, as it does for the system's inflater. */
	@Override
	protected final View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
		try {
			return createView(name, "android.widget.", attrs);
		} catch (ClassNotFoundException e) {
			return super.onCreateView(name, attrs);
		}
	}
}
