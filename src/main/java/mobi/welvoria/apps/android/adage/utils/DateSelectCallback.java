/*
 * Receives the date chosen in a picker as a string.
 */
package mobi.welvoria.apps.android.adage.utils;

public interface DateSelectCallback {

	public void onDateSelected(String selectedDate);
}
