/*
 * Holds the shipment query reply: the shared CommonInfo fields plus the list of CargoInfo entries,
 * exposed read-only.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.info;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

/**
 * Reply of the shipment query: one CargoInfo per number asked for.
 */
public class CargoResultInfo extends CommonInfo {
	private List<CargoInfo> result;

	public List<CargoInfo> getResult() {
		return result;
	}
}
