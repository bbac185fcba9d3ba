/*
 * Called when a tap on the list footer asks for more items.
 */
package mobi.welvoria.apps.android.adage.views;

/**
 * 加载更多的监听接口
 * 
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
