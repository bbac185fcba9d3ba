/*
 * Wraps HttpUpDownUtil in static methods for the network check, form POSTs and file-body POSTs.
 * The private constructor keeps it from being instantiated. The two-argument post delegates to the
 * overload that takes a client, so both form paths use the same timeout.
 */
package mobi.welvoria.adapter.android.adage.util.http;

import android.content.Context;

import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import org.apache.http.impl.client.DefaultHttpClient;

import java.util.LinkedHashMap;

/**
 * The services' HTTP calls, made through HttpUpDownUtil: form or file POSTs whose headers go as
 * HTTP headers. Each returns the reply body, or null when the request fails.
 */
public final class HttpHelper {

	private HttpHelper() {
	}

	public static boolean isNetworkAvailable(Context context) {
		return HttpUpDownUtil.isNetworkAvailable(context);
	}

	public static String post(String url, LinkedHashMap<String, String> params,
			LinkedHashMap<String, String> headers) {
		// Creates a fresh DefaultHttpClient per call, so this overload shares no cookies or
		// connections with other calls.
		return post(url, params, headers, new DefaultHttpClient());
	}

	/** A form POST run on the given client, which the caller may shut down. */
	public static String post(String url, LinkedHashMap<String, String> params,
			LinkedHashMap<String, String> headers, DefaultHttpClient client) {
		return HttpUpDownUtil.downWithPostMethod(url, params, headers, HttpUpDownUtil.REQUERT_OS_TIMEOUT, client);
	}

	/** Sends the file's bytes as the body, on the given client. */
	public static String post(String url, String filePath,
			LinkedHashMap<String, String> headers, DefaultHttpClient client) {
		// Unlike the form POST, no timeout argument is passed here.
		return HttpUpDownUtil.uploadFileStreamWithPostMethod(url, filePath, headers, client);
	}
}
