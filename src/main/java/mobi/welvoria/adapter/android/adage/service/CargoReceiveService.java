/*
 * Sends a list of receipt records to the server and returns its parsed reply. signShipments turns
 * the list into one JSON string, puts it under the "shipments" form key, and posts it with the
 * caller's DefaultHttpClient. It posts only when the network is reachable; otherwise ErrorHandler
 * reports the network error and null is returned. The class is a singleton created on first use,
 * and its instance is used only to read the key constant.
 */
package mobi.welvoria.adapter.android.adage.service;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.ReCargoReceiveResultInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.sign.header.CargoReceiveInfo;

import org.apache.http.impl.client.DefaultHttpClient;

public final class CargoReceiveService {
	public final String shipmentsKey = "shipments";
	private static CargoReceiveService instance;

	private CargoReceiveService() {
	}

	/**
	 * 签收<br>
	 * <br>
	 * 
	 * @param cargoReceiveList
	 *            签收对象
	 * @param httpClient
	 *            请求使用的客户端
	 */
	public static ReCargoReceiveResultInfo signShipments(List<CargoReceiveInfo> cargoReceiveList,
			DefaultHttpClient httpClient) {
		ReCargoReceiveResultInfo resultInfo = null;
		// Convert objects to the JSON document.
		Gson gson = new Gson();
		// Gson writes an empty list as [] and a null list as the text null, so the form key always
		// gets a string value.
		String rs = gson.toJson(cargoReceiveList);
		String response = null;
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put(CargoReceiveService.getInstance().shipmentsKey, rs);
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				// An exception from the post is swallowed, leaving response null, and that null
				// still goes on to handleResponse.
				response = HttpHelper.post(ApiSession.baseUrl + "/api/signShipment.app", params, headers,
						httpClient);
			} catch (Exception e) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				// Both branches parse the reply the same way, so a reply that handleResponse flags
				// as an error is still returned as an object. Only a parse failure, printed here,
				// leaves the result null.
				try {
					gson = new Gson();
					resultInfo = gson.fromJson(response, ReCargoReceiveResultInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					gson = new Gson();
					resultInfo = gson.fromJson(response, ReCargoReceiveResultInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			ErrorHandler.getInstance().reportNetworkError();
		}
		// Null means no network, or a missing, empty or unreadable reply.
		return resultInfo;

	}

	public static CargoReceiveService getInstance() {
		if (instance == null) {
			instance = new CargoReceiveService();
		}
		return instance;
	}
}
