/*
 * Shows a bottom popup with three linked wheels for a province, a city and a district, and builds
 * the choice into a GeoInfo. show fills the wheels top-down: each setup method returns the index
 * to select, and each select method copies that entry into result and into province or city. The
 * next level then reads its children from that field. Wheel listeners repeat this cascade on every
 * turn, the confirm button hands result to the caller, and cancel only dismisses. All of this
 * state lives in one shared instance, so each show replaces the previous result and selections.
 */
package mobi.welvoria.apps.android.adage.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanrelio.mobi.framework.wheel.WheelView;
import com.lanrelio.mobi.framework.wheel.adapters.ArrayWheelAdapterCustom;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.location.GeoInfo;
import mobi.welvoria.adapter.android.adage.po.location.P1Info;
import mobi.welvoria.adapter.android.adage.po.location.P2Info;
import mobi.welvoria.adapter.android.adage.po.location.P3Info;
import mobi.welvoria.apps.android.adage.Layouts;
import mobi.welvoria.apps.android.adage.ViewIds;

public final class CityPicker {
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller shares the same
	 * selection state.
	 */
	private static CityPicker instance;
	private P3Info district;
	/**
	 * Rebuilt by each show and filled by the select methods; ConfirmClickListener passes this same
	 * object to the listener.
	 */
	GeoInfo result = null;
	/**
	 * Current province and city. The city and district steps read their child lists from these, so
	 * each must be set before the step below it runs.
	 */
	P1Info province;
	P2Info city;
	/**
	 * show sets this to true just before testing it, so a non-null geo always presets the wheels.
	 */
	private boolean initialized = true;

	/**
	 * Fills the wheel with the names from list in order and returns the last index whose name
	 * equals province_name ignoring case. It returns 0 when there is no name, no match or no list.
	 * For example, names [A, B, b] with province_name B give 2.
	 */
	private static int setupProvinceWheel(WheelView wheel, Activity ctx,
			List<P1Info> list, String province_name) {
		int p_index = 0;
		List<String> _list = new ArrayList<String>();
		if (list != null && list.size() >= 0) {
			for (int _i = 0; _i < list.size(); _i++) {
				P1Info _info = list.get(_i);
				_list.add(_info.getName());

				if (province_name != null
						&& (_list.get(_i)).equalsIgnoreCase(province_name)) {
					// 找到
					p_index = _i;
				}
			}
		}
		ArrayWheelAdapterCustom<String> adapter = new ArrayWheelAdapterCustom<String>(
				ctx, _list);
		adapter.setTextSize(15);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(p_index);
		return p_index;
	}

	public static CityPicker getInstance() {
		if (instance == null) {
			instance = new CityPicker();
		}
		return instance;
	}

	/**
	 * index comes from a wheel position and must lie within list. The province's id, name and
	 * parentId go into result, and the province becomes the source of the city wheel's entries.
	 */
	final void selectProvince(List<P1Info> list, int index) {
		P1Info selected_province = list.get(index);
		this.result.setP1id(selected_province.getId());
		this.result.setP1name(selected_province.getName());
		this.result.setP1parentId(selected_province.getParentId());
		province = selected_province;
	}

	/**
	 * Same matching rule as the province wheel: returns the last case-insensitive name match, or 0
	 * when nothing matches or no name is given.
	 */
	static int setupCityWheel(WheelView wheel, Activity ctx, List<P2Info> list,
			String city_name) {
		int city_index = 0;
		List<String> _list = new ArrayList<String>();
		if (list != null && list.size() >= 0) {
			for (int _i = 0; _i < list.size(); _i++) {
				P2Info _info = list.get(_i);
				_list.add(_info.getName());
				if (city_name != null
						&& (_list.get(_i)).equalsIgnoreCase(city_name)) {
					// 找到
					city_index = _i;
				}
			}
		}
		ArrayWheelAdapterCustom<String> adapter = new ArrayWheelAdapterCustom<String>(
				ctx, _list);
		adapter.setTextSize(15);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(city_index);
		return city_index;
	}

	final void selectCity(List<P2Info> list, int index) {
		P2Info selected_city = list.get(index);
		this.result.setP2id(selected_city.getId());
		this.result.setP2name(selected_city.getName());
		this.result.setP2parentId(selected_city.getParentId());
		city = selected_city;
	}

	/**
	 * Puts a placeholder first, so list entry i appears at wheel position i + 1. With names [X, Y]
	 * and district_name Y, the wheel holds three items and 2 is returned. With no name or no
	 * match, it stays on the placeholder at 0.
	 */
	static int setupDistrictWheel(WheelView wheel, Activity ctx,
			List<P3Info> list, String district_name) {
		int district_index = 0;
		List<String> _list = new ArrayList<String>();
		_list.add("(不确定)");
		if (list != null && list.size() >= 0) {
			for (int _i = 0; _i < list.size(); _i++) {
				P3Info _info = list.get(_i);
				_list.add(_info.getName());
				// 第0项是占位项，所以名称在_i + 1处
				if (district_name != null
						&& (_list.get(_i + 1)).equalsIgnoreCase(district_name)) {
					// 找到
					district_index = _i + 1;
				}
			}
		}
		ArrayWheelAdapterCustom<String> adapter = new ArrayWheelAdapterCustom<String>(
				ctx, _list);
		adapter.setTextSize(15);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(district_index);
		return district_index;
	}

	/**
	 * Reverses the placeholder offset. Index 0 clears the district fields in result and sets
	 * district to null, and index n picks list entry n - 1, so index 2 selects the second
	 * district.
	 */
	final void selectDistrict(List<P3Info> list, int index) {
		if (index > 0) {
			P3Info selected_district = list.get(index - 1);
			this.result.setP3id(selected_district.getId());
			this.result.setP3name(selected_district.getName());
			this.result.setP3parentId(selected_district.getParentId());
			district = selected_district;
		} else {
			this.result.setP3id(null);
			this.result.setP3name(null);
			this.result.setP3parentId(null);
			district = null;
		}
	}

	/**
	 * A non-null geo presets the wheels by name. list must hold at least one province, because a
	 * province is always read at the index the wheel returns. listener may be null, and then
	 * confirm only closes the popup.
	 */
	public final void show(GeoInfo geo, List<P1Info> list,
			Activity activityContext, OnGeoSelectedListener listener) {
		// Clears the selections left by an earlier show before the new result is built.
		province = null;
		city = null;
		district = null;
		initialized = true;

		result = new GeoInfo();
		LayoutInflater inflater = activityContext.getLayoutInflater();
		View view = inflater.inflate(Layouts.picker_city, null);
		final PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		final Button okButton = (Button) view.findViewById(ViewIds.buttonOk);
		final Button cancelButton = (Button) view
				.findViewById(ViewIds.buttonCancel);
		final WheelView provinceWheel = (WheelView) view
				.findViewById(ViewIds.picker1);
		final WheelView cityWheel = (WheelView) view
				.findViewById(ViewIds.picker2);
		final WheelView districtWheel = (WheelView) view
				.findViewById(ViewIds.picker3);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// 判断是否是第一次运行
		// 如果不是第一次运行那么不用管引入的已经选择的地区
		if (geo != null && initialized) {
			int p_index = setupProvinceWheel(provinceWheel, activityContext,
					list, geo.getP1name());
			selectProvince(list, p_index);
			int city_index = setupCityWheel(cityWheel, activityContext,
					province.getChildren(), geo.getP2name());
			selectCity(province.getChildren(), city_index);
			int district_index = setupDistrictWheel(districtWheel,
					activityContext, city.getChildren(), geo.getP3name());
			selectDistrict(city.getChildren(), district_index);
			initialized = false;
		} else {
			// province
			int p_index = setupProvinceWheel(provinceWheel, activityContext,
					list, null);
			selectProvince(list, p_index);
			// city
			try {
				int city_index = setupCityWheel(cityWheel, activityContext,
						province.getChildren(), null);
				selectCity(province.getChildren(), city_index);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// district
			try {
				int district_index = setupDistrictWheel(districtWheel,
						activityContext, city.getChildren(), null);
				selectDistrict(city.getChildren(), district_index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Listeners are added after the wheels are filled, so each later turn repeats the cascade
		// from that level down.
		provinceWheel.addChangingListener(new ProvinceChangedListener(this,
				list, cityWheel, activityContext, districtWheel));

		cityWheel.addChangingListener(new CityChangedListener(this,
				districtWheel, activityContext));

		districtWheel.addChangingListener(new DistrictChangedListener(this));
		// popup
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		// 确定事件
		okButton.setOnClickListener(new ConfirmClickListener(this, popup,
				listener));
		// 取消事件
		cancelButton.setOnClickListener(new CancelClickListener(this, popup));
		// 从底部弹出
		popup.showAtLocation(activityContext.getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

}
