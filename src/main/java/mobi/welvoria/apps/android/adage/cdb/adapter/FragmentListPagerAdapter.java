/*
 * Feeds a view pager from a list of fragments given through setFragments, one page per list entry
 * in list order.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现了基本listpager功能的adapter
 */
public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * 构造函数
	 * @param fm FragmentManager
	 */
	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * 设置fragment列表
	 */
	public final void setFragments(List<Fragment> fragments) {
		// Keeps the caller's list itself rather than a copy, so later changes to it alter getCount
		// and getItem; null becomes an empty list.
		if (fragments != null)
			this.fragments = fragments;
		else
			this.fragments = new ArrayList<Fragment>();
	}
	
	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return this.fragments.get(position);
	}
}
