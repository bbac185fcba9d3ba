/*
 * Runs the bottom navigation: four image tabs found in the host activity's view and a ViewPager
 * that holds four pages. onActivityCreated clears all tab flags, gives every icon one shared click
 * listener and fills the pager with feedback, sign, upload and settings pages. It then attaches a
 * page-change listener and clicks the first icon to pick the starting tab. switchTab records the
 * chosen tag in the static navStates map and deselects the other icons. onCreate publishes the
 * fragment in the static instance field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.adapter.FragmentListPagerAdapter;

/**
 * 功能：导航栏Fragment
 */
public class NavigationFragment extends Fragment {
	private FragmentListPagerAdapter pagerAdapter;
	public View rootView;
	public static NavigationFragment instance;
	/**
	 * Static, so every instance shares these flags; the keys used here are nav_1 to nav_4.
	 */
	public static Map<String, Boolean> navStates = new HashMap<String, Boolean>();

	ImageView navIcon1;
	ImageView navIcon2;
	ImageView navIcon3;
	ImageView navIcon4;
	ViewPager viewPager;

	/**
	 * Clears the flag only when a fragment with that tag exists and its flag is true. The tag must
	 * already be a key, because the Boolean from get is unboxed; onActivityCreated adds all four
	 * keys.
	 */
	final void resetTabState(String selectedTabTag) {

		// 1. 设置图标状态
		if (getFragmentManager().findFragmentByTag(selectedTabTag) != null
				&& navStates.get(selectedTabTag)) {
			navStates.put(selectedTabTag, false);
		}
	}

	// 选中指定Tab，其余Tab复位并取消选中
	final void switchTab(String selectedTabTag) {
		// Example: switchTab("nav_3") sets nav_3 to true, resets nav_1, nav_2 and nav_4 and
		// deselects icons 1, 2 and 4. Icon 3's selected state is not changed here. Matching is
		// case-insensitive, but the flag is stored under the tag exactly as passed.
		navStates.put(selectedTabTag, true);
		if (!selectedTabTag.equalsIgnoreCase("nav_1")) {
			resetTabState("nav_1");
			navIcon1.setSelected(false);
		}
		if (!selectedTabTag.equalsIgnoreCase("nav_2")) {
			resetTabState("nav_2");
			navIcon2.setSelected(false);
		}
		if (!selectedTabTag.equalsIgnoreCase("nav_3")) {
			resetTabState("nav_3");
			navIcon3.setSelected(false);
		}
		if (!selectedTabTag.equalsIgnoreCase("nav_4")) {
			resetTabState("nav_4");
			navIcon4.setSelected(false);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 设置导航栏按钮初始状态为不选中
		navStates.put("nav_1", false);
		navStates.put("nav_2", false);
		navStates.put("nav_3", false);
		navStates.put("nav_4", false);

		// 获取导航按钮控件
		navIcon1 = (ImageView) getActivity().findViewById(R.id.img_nav1);
		navIcon2 = (ImageView) getActivity().findViewById(R.id.img_nav2);
		navIcon3 = (ImageView) getActivity().findViewById(R.id.img_nav3);
		navIcon4 = (ImageView) getActivity().findViewById(R.id.img_nav4);

		// 绑定按钮监听器
		navIcon1.setOnClickListener(tabClickListener);
		navIcon2.setOnClickListener(tabClickListener);
		navIcon3.setOnClickListener(tabClickListener);
		navIcon4.setOnClickListener(tabClickListener);

		viewPager = (ViewPager) getActivity().findViewById(
				R.id.frameLayoutContainer);

		// With only four pages, a limit of 4 keeps every page alive while paging.
		viewPager.setOffscreenPageLimit(4);

		pagerAdapter = new FragmentListPagerAdapter(this.getFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		// List order fixes the page index: 0 feedback, 1 sign, 2 upload, 3 settings.
		List<Fragment> fragments = new ArrayList<Fragment>();
		FeedbackFragment fbFM = new FeedbackFragment();
		CargoSignFragment signFM = new CargoSignFragment();
		CargoDocUploadFragment uploadFM = new CargoDocUploadFragment();
		SettingsFragment setFM = new SettingsFragment();
		fragments.add(fbFM);
		fragments.add(signFM);
		fragments.add(uploadFM);
		fragments.add(setFM);
		pagerAdapter.setFragments(fragments);
		pagerAdapter.notifyDataSetChanged();

		// The listener is set before the first icon is clicked, and that click selects the
		// starting tab.
		viewPager.setOnPageChangeListener(new NavigationPageListener(this));

		// 设置初始活动Tab
		navIcon1.performClick();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.navigation, container, false);
		return rootView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	/** 导航条Tab点击事件Listener **/
	private View.OnClickListener tabClickListener = new NavigationClickListener(this);
}
