/*
 * Keeps the navigation icons in step with the ViewPager. When a page is selected, the matching
 * icon is marked and switchTab gets that page's key.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Viewpager page changed listener, synchronize navigation color.
 * 
 */
final class NavigationPageListener implements OnPageChangeListener {

	final NavigationFragment owner;

	NavigationPageListener(NavigationFragment owner) {
		this.owner = owner;
	}

	/**
	 * Scroll state and offsets are not used. Only the final selected page matters.
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Page index maps to icon and key. For example, page 2 selects navIcon3 and "nav_3". Any
		// index outside 0 to 3 changes nothing.
		switch (position) {
		case 0:
			owner.navIcon1.setSelected(true);
			owner.switchTab("nav_1");
			break;
		case 1:
			owner.navIcon2.setSelected(true);
			owner.switchTab("nav_2");
			break;
		case 2:
			owner.navIcon3.setSelected(true);
			owner.switchTab("nav_3");
			break;
		case 3:
			owner.navIcon4.setSelected(true);
			owner.switchTab("nav_4");
			break;
		default:
			break;
		}
	}

}
