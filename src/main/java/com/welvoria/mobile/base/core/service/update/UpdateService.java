/*
 * Fetches a file over HTTP on a new thread, writes it as appName.apk inside INSTALL_DIR under
 * external storage, and announces the finished path with a broadcast that UpdateBroadcastRecevier
 * handles. Nothing is sent when the download returns null or the write fails.
 */
package com.welvoria.mobile.base.core.service.update;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads a release into INSTALL_DIR on external storage and, when the file is complete, sends
 * the "welvoria.update.action" broadcast with its path.
 */
public final class UpdateService {
	public static final String ACTION = "welvoria.update.action";
	public static final String EXTRA_PATH = "path";
	/** Folder under external storage, set before each update check. */
	public static String INSTALL_DIR;

	private UpdateService() {
	}

	/** Starts the download on its own thread. */
	public static void download(final Context context, final String url, final String appName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data = HttpUpDownUtil.downWithGetMethodByte(url, null, null,
						HttpUpDownUtil.REQUERT_OS_FILE_DOWNLOAD_TIMEOUT);
				if (data == null) {
					// A failed download ends the thread silently, with no broadcast and no file.
					return;
				}
				File dir = new File(Environment.getExternalStorageDirectory(), INSTALL_DIR);
				File file = new File(dir, appName + ".apk");
				try {
					// mkdirs returns false when the folder already exists; the write that follows
					// decides success.
					dir.mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(data);
					} finally {
						// close runs even when write throws, and the outer catch then returns
						// before the broadcast.
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// The broadcast comes only after close, so the receiver gets a complete file.
				context.sendBroadcast(new Intent(ACTION).putExtra(EXTRA_PATH, file.getAbsolutePath()));
			}
		}).start();
	}
}
