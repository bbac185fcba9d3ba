/*
 * Callback that TabBar and its click listener call with the selected tab's tag, which TabItem sets
 * to its layout resource id.
 */
package mobi.welvoria.apps.android.adage.cdb.views;

public interface OnTabSelectedListener {
	abstract void onTabSelected(int index);
}
