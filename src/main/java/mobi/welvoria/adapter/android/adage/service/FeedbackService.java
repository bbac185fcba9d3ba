/*
 * Submits a list of feedback records and returns the server's parsed reply. submitFeedbacks turns
 * the list into JSON, sends it as the "feedbacks" form field to the feedback endpoint through the
 * caller's client, and parses the reply into ReFeedbackListInfo. With no network, ErrorHandler
 * reports it and null is returned. The singleton instance only supplies the key constant.
 */
package mobi.welvoria.adapter.android.adage.service;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.ReFeedbackListInfo;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.header.FeedbackInfo;

import org.apache.http.impl.client.DefaultHttpClient;

public final class FeedbackService {
	public final String feedbackKey = "feedbacks";
	private static FeedbackService instance;

	private FeedbackService() {
	}

	/**
	 * The caller supplies the DefaultHttpClient, so cookies or connection settings on that client
	 * carry over into this request.
	 */
	public static ReFeedbackListInfo submitFeedbacks(List<FeedbackInfo> feedbackList,
			DefaultHttpClient httpClient) {
		ReFeedbackListInfo resultInfo = null;
		// Convert objects to the JSON document.
		Gson gson = new Gson();
		String rs = gson.toJson(feedbackList);
		String response = null;
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The whole list travels as one JSON string under a single key; a null list is sent as the
		// text null.
		params.put(FeedbackService.getInstance().feedbackKey, rs);
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				// An exception from the post is swallowed and leaves response null for
				// handleResponse.
				response = HttpHelper.post(ApiSession.baseUrl + "/api/feedback.app", params, headers,
						httpClient);
			} catch (Exception e) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				// Both branches parse identically, so a reply flagged as an error still comes back
				// as an object. Only a parse failure, printed here, gives null.
				try {
					gson = new Gson();
					resultInfo = gson.fromJson(response, ReFeedbackListInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					gson = new Gson();
					resultInfo = gson.fromJson(response, ReFeedbackListInfo.class);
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

	public static FeedbackService getInstance() {
		if (instance == null) {
			instance = new FeedbackService();
		}
		return instance;
	}

}
