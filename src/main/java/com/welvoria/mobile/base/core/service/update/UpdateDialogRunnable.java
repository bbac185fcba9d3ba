/*
 * Builds and shows the new-version dialog for a VersionInfo and registers an
 * UpdateBroadcastRecevier on the activity for the download-finished broadcast. A forced version
 * (forced equal to "1", case ignored) gets a back-cancel that closes the activity. Any other
 * version gets a later button that calls noClick. Both kinds get the update-now button, an
 * UpdateNowClickListener that starts the download the receiver waits for.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;

import mobi.welvoria.adapter.android.adage.po.version.VersionInfo;

class UpdateDialogRunnable implements Runnable{
	final CheckUpdateService outer;
	private final Activity activity;
	private final VersionInfo appUpdateInfo;
	private final DialogInterface.OnClickListener noClick;
	private final String appName;

	UpdateDialogRunnable(final CheckUpdateService checkUpdateService,
			final Activity activity, final VersionInfo appUpdateInfo, final DialogInterface.OnClickListener noClick, final String appName) {
		this.outer=checkUpdateService;
		this.activity = activity;
		this.appUpdateInfo = appUpdateInfo;
		this.noClick = noClick;
		this.appName = appName;
	}

	@Override
	public void run() {
		// Registered before the dialog shows. The cancel and "later" paths unregister it; the
		// update button leaves it registered.
		final UpdateBroadcastRecevier downLoadFileReceiver = new UpdateBroadcastRecevier(activity);
		// The action string matches UpdateService.ACTION, which UpdateService sends once the file
		// is written.
		activity.registerReceiver(downLoadFileReceiver, new IntentFilter("welvoria.update.action"));
		String dialogMessageStr = "发现新版本，版本号 " + appUpdateInfo.getVersionname() + " ，是否立即更新？\n\n";
		// The update notes are appended only when msg is non-null.
		if (appUpdateInfo.getMsg() != null)
			dialogMessageStr = dialogMessageStr + "更新内容：\n\n" + appUpdateInfo.getMsg();

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		// setCancelable(false) means back does nothing unless the forced branch below turns it on.
		dialogBuilder.setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).setTitle("发现新版本")
				.setMessage(dialogMessageStr);
		// A forced update offers no "later" button; cancelling closes the activity instead
		if (appUpdateInfo.getForced() != null && appUpdateInfo.getForced().equalsIgnoreCase("1")) {
			// Overrides the non-cancelable setting above so the back key can cancel.
			dialogBuilder.setCancelable(true);
			dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(final DialogInterface dialog) {
					activity.unregisterReceiver(downLoadFileReceiver);
					activity.finish();
				}
			});
		} else {
			// noClick is called without a null check, so it must be non-null whenever the update
			// is not forced.
			dialogBuilder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					activity.unregisterReceiver(downLoadFileReceiver);
					noClick.onClick(dialog, which);
				}
			});
		}
		// A neutral button, so in the unforced case it shows alongside the negative one.
		dialogBuilder.setNeutralButton("立即更新", new UpdateNowClickListener(this, appName, appUpdateInfo, activity));
		// Showing a dialog needs the UI thread, so run must be called on it.
		dialogBuilder.create()
		.show();
	}
}
