/*
 * Sizes a navigation bar once the window has a width. On a pre-draw while layoutReady is false, it
 * sets the bar's width to the content width and its height to 29/144 of that width, then calls
 * MainActivity.onLayoutReady.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

final class MainLayoutPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	final MainActivity activity;
	private final View view;

	MainLayoutPreDrawListener(MainActivity activity,
			final View navView) {
		this.activity = activity;
		view = navView;
	}

	@Override
    public final boolean onPreDraw() {
		// Runs on the first pre-draw only: onLayoutReady marks the bar as sized.
		if (!activity.layoutReady) {
			// 获取内容区宽度，按144:29的比例计算高度
			int contentWidth = activity
					.getWindow()
					.findViewById(Window.ID_ANDROID_CONTENT)
					.getWidth();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			// A zero width leaves the params unchanged, yet onLayoutReady still runs below.
			if (contentWidth > 0) {
				// Multiplies before dividing: 720 gives 145, and 1080 gives 217.
				params.height = contentWidth * 29 / 144;
				params.width = contentWidth;
				view.setLayoutParams(params);
			}
			MainActivity.onLayoutReady(activity);
		}
		// Returning true lets the current draw pass go ahead.
		return true;
	}
}
