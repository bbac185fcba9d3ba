/*
 * Sends a user opinion with a time and a phone value as three form fields to the opinion endpoint.
 * The reply is read as CommonInfo only when handleResponse returns false. With no network,
 * ErrorHandler reports it and null is returned; the singleton only holds the key names.
 */
package mobi.welvoria.adapter.android.adage.service;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

public final class OpinionService {
	public final String opinionKey = "opinion";
	public final String timeKey = "otime";
	public final String phoneKey = "phone";
	private static OpinionService instance;

	private OpinionService() {
	}

	/**
	 * Submit an opinion<br>
	 * <br>
	 * 
	 * @param opinion
	 *            String
	 * @return CommonInfo or null
	 */
	public static CommonInfo submitOpinion(String opinion, String time, String phone) {
		CommonInfo opinionInfo = null;
		String response = null;
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// No value is checked before it goes into the map, so empty or null strings reach
		// HttpHelper unchanged.
		params.put(OpinionService.getInstance().opinionKey, opinion);
		params.put(OpinionService.getInstance().timeKey, time);
		params.put(OpinionService.getInstance().phoneKey, phone);
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				// An exception from the post is swallowed and leaves response null for
				// handleResponse.
				response = HttpHelper.post(ApiSession.baseUrl + "/api/opinion.app", params, headers);
			} catch (Exception e) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				Gson gson = new Gson();
				// Only code and msg are kept from the reply. A reply Gson cannot read throws to
				// the caller because there is no try here.
				opinionInfo = gson.fromJson(response, CommonInfo.class);
			}
		} else {
			ErrorHandler.getInstance().reportNetworkError();
		}
		// Null means no network, an error reply, or an empty reply.
		return opinionInfo;
	}

	public static OpinionService getInstance() {
		if (instance == null) {
			instance = new OpinionService();
		}
		return instance;
	}
}
