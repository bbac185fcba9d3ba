package mobi.welvoria.apps.android.adage.cdb.adapter;

/**
 * 货物签收刷新Runnable类
 */
final class CargoSignRefresher implements Runnable {
	final CargoSignAdapter adapter;
	CargoSignRefresher(CargoSignAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		// This must run on the UI thread. setItems posts it through runOnUiThread.
		this.adapter.notifyDataSetChanged();
	}
}
