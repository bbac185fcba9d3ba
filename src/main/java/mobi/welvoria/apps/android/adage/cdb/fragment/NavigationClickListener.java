/*
 * Turns a tap on one of four navigation icons into a page change. The icon id decides the
 * ViewPager page and the tab key passed to switchTab.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

import mobi.welvoria.apps.android.adage.cdb.R;

/**
 * Navigation Items click listener.
 * 
 */
final class NavigationClickListener implements View.OnClickListener {

	final NavigationFragment owner;

	NavigationClickListener(NavigationFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The tapped icon is looked up again in the activity by its id and marked selected.
		owner.getActivity().findViewById(v.getId()).setSelected(true);
		switch (v.getId()) {
		// Each icon maps to one page and key. For example, img_nav2 leads to page 1 and "nav_2".
		case R.id.img_nav1:
			owner.viewPager.setCurrentItem(0, true);
			owner.switchTab("nav_1");
			break;
		case R.id.img_nav2:
			owner.viewPager.setCurrentItem(1, true);
			owner.switchTab("nav_2");
			break;
		case R.id.img_nav3:
			owner.viewPager.setCurrentItem(2, true);
			owner.switchTab("nav_3");
			break;
		case R.id.img_nav4:
			owner.viewPager.setCurrentItem(3, true);
			owner.switchTab("nav_4");
			break;
		// An unknown id only gets the selected mark set above.
		default:
			break;
		}
	}
}
