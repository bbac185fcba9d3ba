/*
 * Called when a released pull-down gesture puts the list into refreshing.
 */
package mobi.welvoria.apps.android.adage.views;

/**
 * 下拉刷新的监听接口
 * 
 */
public interface OnRefreshListener {
	void onRefresh();
}
