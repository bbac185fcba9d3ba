/*
 * Turns failed business responses and local failures into an error code and message, which go to
 * one registered ErrorListener. Callers pass raw response text to handleResponse or call a report
 * method. Every path ends in dispatchError, which ignores a null code or code 400 and otherwise
 * notifies the listener if one is set. The single shared instance holds the listener, so
 * setListener must run before any errors can be seen.
 */
package mobi.welvoria.adapter.android.adage.error;

import com.google.gson.Gson;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

/**
 * 用于处理业务逻辑中的错误提示
 */
public final class ErrorHandler {

	private static ErrorHandler instance = null;
	private ErrorListener listener = null;

	private ErrorHandler() {
	}

	public static ErrorHandler getInstance() {
		if (instance == null) {
			instance = new ErrorHandler();
		}
		return instance;
	}

	private boolean dispatchError(String code,String msg) {
		boolean hasError = false;
		// A null code, or "400" in any letter case, counts as no error: nothing is dispatched and
		// false is returned.
		if (code != null && !code.equalsIgnoreCase("400")) {
			if (this.listener != null)
				this.listener.onError(code,msg);
			hasError = true;
		}
		return hasError;
	}

	public final void setListener(ErrorListener listener) {
		this.listener = listener;
	}

	/**
	 * 检查返回的业务响应是否正常，若不正常，则扔出错误信息
	 * 
	 * @return 是否出错
	 */
	public final boolean handleResponse(String responseString) {
		boolean hasError = false;
		if (responseString == null
				|| responseString.equalsIgnoreCase("")) {
			getInstance().dispatchError("5002", "请求错误");
			hasError = true;
		} else if (CommonInfo.isError(responseString)) {
			try {
				Gson gson = new Gson();
				CommonInfo commonInfo = gson.fromJson(
					responseString, CommonInfo.class);
				dispatchError(commonInfo.getCode(), commonInfo.getMsg());
			} catch (Exception e) {
				getInstance().dispatchError("5004", "数据解析错误");
			}
			// This is set whenever CommonInfo flags an error, even when the parsed code is 400 and
			// dispatchError stayed silent, so the caller still treats the response as failed.
			hasError = true;
		}
		return hasError;
	}

	/**
	 * 报告无网络连接错误
	 */
	public final void reportNetworkError() {
		dispatchError("5001", "无网络连接，数据无法同步");
	}

	/**
	 * 报告文件错误
	 */
	public final void reportFileError() {
		dispatchError("5006", "文件错误");
	}

}
