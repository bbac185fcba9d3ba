/*
 * Reacts to the city wheel turning by recording the new city in CityPicker. It then refills the
 * district wheel from that city's children with no preset name. The wheel lands on the placeholder
 * at index 0, and selecting it clears the district fields in the result.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

final class CityChangedListener implements OnWheelChangedListener {
	final CityPicker owner;
	private final WheelView districtWheel;
	private final Activity activity;

	CityChangedListener(CityPicker owner, WheelView wheel, Activity activity) {
		this.owner = owner;
		this.districtWheel = wheel;
		this.activity = activity;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		// 当地区改变时 district改变
		this.owner.selectCity(this.owner.province.getChildren(), newValue);
		// district
		try {
			int district_index = CityPicker.setupDistrictWheel(this.districtWheel,
					this.activity, this.owner.city.getChildren(), null);
			this.owner.selectDistrict(this.owner.city.getChildren(),
					district_index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
