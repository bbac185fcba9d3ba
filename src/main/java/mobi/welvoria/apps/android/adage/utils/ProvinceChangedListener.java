/*
 * Reacts to the province wheel turning by running the whole cascade below it. It records the new
 * province, refills the city wheel with that province's cities and selects the first one. It then
 * refills the district wheel and leaves it on the placeholder, so no district is set. provinces
 * must be the list show used to fill the wheel, because newValue indexes into it.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;

import com.lanrelio.mobi.framework.wheel.OnWheelChangedListener;
import com.lanrelio.mobi.framework.wheel.WheelView;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.location.P1Info;

final class ProvinceChangedListener implements OnWheelChangedListener {
	final CityPicker owner;
	private final List<P1Info> provinces;
	private final WheelView cityWheel;
	private final Activity activity;
	private final WheelView districtWheel;

	ProvinceChangedListener(CityPicker owner, List<P1Info> provinces,
			WheelView cityWheel, Activity activity, WheelView districtWheel) {
		this.owner = owner;
		this.provinces = provinces;
		this.cityWheel = cityWheel;
		this.activity = activity;
		this.districtWheel = districtWheel;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		this.owner.selectProvince(this.provinces, newValue);
		// city
		try {
			int city_index = CityPicker.setupCityWheel(this.cityWheel,
					this.activity, this.owner.province.getChildren(), null);
			this.owner.selectCity(this.owner.province.getChildren(), city_index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// district
		try {
			int district_index = CityPicker.setupDistrictWheel(
					this.districtWheel, this.activity,
					this.owner.city.getChildren(), null);
			this.owner.selectDistrict(this.owner.city.getChildren(),
					district_index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
