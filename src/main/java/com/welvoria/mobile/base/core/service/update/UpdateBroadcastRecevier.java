/*
 * Turns the download-finished broadcast into an install request. After the first broadcast it
 * unregisters itself from the activity, then opens the file at the EXTRA_PATH path with the
 * package-archive MIME type.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands the downloaded release to the package installer.
 */
public class UpdateBroadcastRecevier extends BroadcastReceiver {
	private final Activity activity;

	public UpdateBroadcastRecevier(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Unregistering first makes the receiver act only once per registration.
		activity.unregisterReceiver(this);
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(new File(intent.getStringExtra(UpdateService.EXTRA_PATH))),
				"application/vnd.android.package-archive");
		// NEW_TASK lets the installer start in a task of its own.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(install);
	}
}
