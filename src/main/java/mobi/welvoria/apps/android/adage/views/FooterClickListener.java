package mobi.welvoria.apps.android.adage.views;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final PullToRefreshListView listView;
	
	FooterClickListener(PullToRefreshListView listView) {
		this.listView = listView;
	}
	
	public final void onClick(View view) {
		// Clicks only switch the footer to its loading view while loading is enabled.
		if (listView.loadEnabled) {
			listView.footerInfoPlace.setVisibility(View.GONE);
			listView.footerLoadingPlace.setVisibility(View.VISIBLE);
		}
	}
	
}
