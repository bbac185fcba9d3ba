/*
 * Callback that receives each dispatched error code and its message.
 */
package mobi.welvoria.adapter.android.adage.error;

public interface ErrorListener {
	public void onError(String code, String msg);
}
