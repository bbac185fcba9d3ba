/*
 * Clicking shows a short toast and then starts a background download of the VersionInfo's URL,
 * saved under appName. The receiver registered by UpdateDialogRunnable stays registered to catch
 * the broadcast that ends the download.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.adapter.android.adage.po.version.VersionInfo;

/**
 * The "立即更新" button: downloads the offered release.
 */
class UpdateNowClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable outer;
	private final String appName;
	private final VersionInfo appUpdateInfo;
	private final Activity activity;

	UpdateNowClickListener(UpdateDialogRunnable outer, String appName, VersionInfo appUpdateInfo, Activity activity) {
		this.outer = outer;
		this.appName = appName;
		this.appUpdateInfo = appUpdateInfo;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ToastUtil.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
		// Returns at once; the download runs on its own thread and ends in the broadcast.
		UpdateService.download(activity, appUpdateInfo.getUrl(), appName);
	}
}
