/*
 * Asks the server for information about a coordinate. queryGeoPoint turns latitude and longitude
 * into text form fields, posts them to the geo endpoint with the shared headers, and parses the
 * reply into GeoPointInfo only when handleResponse returns false. With no network it reports the
 * error and returns null.
 */
package mobi.welvoria.adapter.android.adage.service;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.poi.GeoPointInfo;

public final class GeoService {
	public final String latKey = "lat";
	public final String lngKey = "lng";
	private static GeoService instance;

	private GeoService() {
	}

	/**
	 * 查询geo信息<br>
	 * <br>
	 * 
	 * @param lat
	 *            纬度
	 * @param lng
	 *            经度
	 */
	public static GeoPointInfo queryGeoPoint(double lat, double lng) {
		GeoPointInfo geoInfo = null;
		String response = null;
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// String.valueOf uses Double.toString, so 31.2 becomes "31.2", but a value below 0.001
		// such as 0.0005 becomes "5.0E-4".
		params.put(GeoService.getInstance().latKey, String.valueOf(lat));
		params.put(GeoService.getInstance().lngKey, String.valueOf(lng));
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				// An exception from the post is swallowed and leaves response null.
				response = HttpHelper.post(ApiSession.baseUrl + "/api/geo.app", params, headers);
			} catch (Exception e) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				Gson gson = new Gson();
				// No try surrounds this parse, so a reply Gson cannot read throws to the caller.
				geoInfo = gson.fromJson(response, GeoPointInfo.class);
			}
		} else {
			ErrorHandler.getInstance().reportNetworkError();
		}
		return geoInfo;
	}

	public static GeoService getInstance() {
		if (instance == null) {
			instance = new GeoService();
		}
		return instance;
	}
}
