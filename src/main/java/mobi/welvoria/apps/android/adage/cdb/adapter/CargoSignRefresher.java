/*
 * Runnable posted by CargoSignAdapter.setItems; when run on the UI thread it puts the prepared
 * copy into the adapter's items and then notifies the list so it redraws.
 */
package mobi.welvoria.apps.android.adage.cdb.adapter;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;

/**
 * 货物签收刷新Runnable类
 */
final class CargoSignRefresher implements Runnable {
	final CargoSignAdapter adapter;
	private final List<CargoReceiveInfoDao> items;
	CargoSignRefresher(CargoSignAdapter adapter, List<CargoReceiveInfoDao> items) {
		this.adapter = adapter;
		this.items = items;
	}
	@Override
	public final void run() {
		this.adapter.items = this.items;
		this.adapter.notifyDataSetChanged();
	}
}
