/*
 * Looks up shipments by number and type. queryShipments posts the sns and type strings as form
 * fields, with the shared headers, to the shipment list endpoint and logs the raw reply. It parses
 * the reply into CargoResultInfo only when handleResponse returns false. With no network it
 * reports the error and returns null; the instance exists only to hold the key names.
 */
package mobi.welvoria.adapter.android.adage.service;

import android.util.Log;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.cargo.info.CargoResultInfo;

public class CargoService {
	public final String snsKey = "sns";
	public final String typeKey = "type";
	private static CargoService instance;

	private CargoService() {
	}

	/**
	 * 查询运单<br>
	 * <br>
	 * 
	 * @param sns
	 *            运单号
	 * @param type
	 *            运单类别
	 */
	public static CargoResultInfo queryShipments(String sns, String type) {
		CargoResultInfo resultInfo = null;
		String response = null;
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// sns is sent as a single string, so joining several numbers into it is up to the caller.
		params.put(CargoService.getInstance().snsKey, sns);
		params.put(CargoService.getInstance().typeKey, type);
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				response = HttpHelper.post(ApiSession.baseUrl + "/api/shipmentlist.app", params, headers);
				// The log call sits inside the try, so an exception it raises is swallowed just
				// like one from the post.
				Log.e(CargoService.class.getName(), response);
			} catch (Exception e) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				Gson gson = new Gson();
				// There is no try around this parse, so a reply Gson cannot read throws its
				// unchecked exception out to the caller.
				resultInfo = gson.fromJson(response, CargoResultInfo.class);
			}
		} else {
			ErrorHandler.getInstance().reportNetworkError();
		}
		return resultInfo;
	}

	public static CargoService getInstance() {
		if (instance == null) {
			instance = new CargoService();
		}
		return instance;
	}
}
