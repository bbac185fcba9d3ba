/*
 * Records the district wheel's new position in CityPicker. Position 0 is the placeholder and
 * clears the district, and any other position selects child newValue - 1 of the current city.
 */
package mobi.welvoria.apps.android.adage.utils;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class DistrictChangedListener implements OnWheelChangedListener {

	final CityPicker owner;

	DistrictChangedListener(CityPicker owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		// 当区域改变时district改变
		owner.selectDistrict(owner.city.getChildren(), newValue);
	}

}
