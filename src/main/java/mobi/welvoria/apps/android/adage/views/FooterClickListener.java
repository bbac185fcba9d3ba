package mobi.welvoria.apps.android.adage.views;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final PullToRefreshListView listView;
	
	FooterClickListener(PullToRefreshListView listView) {
		this.listView = listView;
	}
	
	public final void onClick(View view) {
		// While loading is enabled, a click switches the footer to its loading view and asks for more.
		if (listView.loadEnabled) {
			listView.footerInfoPlace.setVisibility(View.GONE);
			listView.footerLoadingPlace.setVisibility(View.VISIBLE);
			if (listView.loadMoreListener != null) {
				listView.loadMoreListener.onLoadMore();
			}
		}
	}
	
}
