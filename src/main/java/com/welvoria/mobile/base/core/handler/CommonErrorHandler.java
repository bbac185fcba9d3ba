/*
 * A lazily created singleton that turns update-check failures into fixed Chinese toast messages,
 * or the server's message for a coded error. setContext must be called before a message is shown.
 * show captures the context at call time and posts the toast to a handler on the main thread.
 */
package com.welvoria.mobile.base.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

/**
 * Tells the user why an update check ended without an update. It is called from worker threads,
 * so each toast is posted to the main looper.
 */
public final class CommonErrorHandler {
	private static CommonErrorHandler instance;
	/**
	 * Bound to the main looper, so posts run on the UI thread whichever thread calls show.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Context context;

	private CommonErrorHandler() {
	}

	public static CommonErrorHandler getInstance() {
		if (instance == null) {
			instance = new CommonErrorHandler();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void requestError() {
		show("请求错误");
	}

	public void netError() {
		show("无网络连接");
	}

	public void gsonError() {
		show("数据解析错误");
	}

	public void alreadyNewestVersionError() {
		show("当前已是最新版本");
	}

	/** The server's own message for its error code. */
	public void isError(String code, String msg) {
		show(msg);
	}

	private void show(final String text) {
		// The context is read now, not when the task runs, so a later setContext doesn't change
		// where this toast goes.
		final Context toastContext = context;
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.makeText(toastContext, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
