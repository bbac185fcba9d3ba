/*
 * Handles a tap on any tab view by comparing its tag with every TabItem. The matching tab is
 * reported and then activated or marked selected, and all the others are deactivated. When TabBar
 * has no listener, nothing changes at all.
 */
package mobi.welvoria.apps.android.adage.cdb.views;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final TabBar tabBar;

	TabClickListener(final TabBar tabBar) {
		this.tabBar = tabBar;
	}

	@Override
	public final void onClick(View v) {
		int vId = (Integer) v.getTag();
		// 若回调函数不为空，遍历items，调用回调。
		if (tabBar.listener != null) {
			for (final TabItem tab : tabBar.tabs) {
				// 遍历items，找到是哪个TabItem被选中了
				if (((Integer) tab.getView().getTag()) == vId) {
					// 获得当前TabItem的id
					int currentId = (Integer) tab.getView().getTag();
					// 回调
					tabBar.listener.onTabSelected(currentId);
					if (tabBar.selectedIndex == -1) {
						// activate这个TabItem
						tab.activate();
					} else {
						tab.markSelected();
					}
				} else {
					tab.deactivate();
				}
			}
		}
	}
}
