/*
 * Adds a single address string to the shared CommonInfo reply fields. It has getters only.
 */
package mobi.welvoria.adapter.android.adage.po.poi;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

/**
 * Reply of the position lookup: the address nearest to it.
 */
public class GeoPointInfo extends CommonInfo {
	private String address;

	public String getAddress() {
		return address;
	}
}
