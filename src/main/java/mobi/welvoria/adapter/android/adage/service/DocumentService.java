/*
 * Uploads receipt documents: a file read from a local path, plus a JSON list describing the
 * documents. uploadPods serializes the DocumentInfo list and adds it under "pods" to the header
 * map rather than to form parameters. It then posts the file path and headers through the caller's
 * client. The reply is parsed into ReDocumentResultInfo whatever handleResponse decides; with no
 * network the error is reported and null returned.
 */
package mobi.welvoria.adapter.android.adage.service;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.document.ReDocumentResultInfo;
import mobi.welvoria.adapter.android.adage.po.document.header.DocumentInfo;

import org.apache.http.impl.client.DefaultHttpClient;

public final class DocumentService {
	public final String podsKey = "pods";
	private static DocumentService instance;

	private DocumentService() {
	}

	/**
	 * 上传签收单据<br>
	 * <br>
	 * 
	 * @param fileList
	 *            单据对象
	 * @param filePath
	 *            文件路径
	 * @param httpClient
	 *            请求使用的客户端
	 */
	public static ReDocumentResultInfo uploadPods(List<DocumentInfo> fileList, String filePath,
			DefaultHttpClient httpClient) {
		ReDocumentResultInfo resultInfo = null;
		// Convert objects to the JSON document.
		Gson gson = new Gson();
		String rs = gson.toJson(fileList);
		String response = null;
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		// The JSON list is put into the map that ApiSession.getHeaders returned, so it reaches
		// HttpHelper.post inside the headers argument.
		headers.put(DocumentService.getInstance().podsKey, rs);
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				// This post call takes a file path in place of a parameter map. Any exception is
				// swallowed and leaves response null.
				response = HttpHelper.post(ApiSession.baseUrl + "/api/pod.app", filePath, headers,
						httpClient);
			} catch (Exception e) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				// Both branches parse the same way, so the result depends only on whether Gson can
				// read the reply. A parse failure is printed and gives null.
				try {
					gson = new Gson();
					resultInfo = gson.fromJson(response, ReDocumentResultInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					gson = new Gson();
					resultInfo = gson.fromJson(response, ReDocumentResultInfo.class);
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

	public static DocumentService getInstance() {
		if (instance == null) {
			instance = new DocumentService();
		}
		return instance;
	}

}
