/*
 * Exit handler on the gesture-setup screen: it calls resume() on a fresh UserInfo, removes it when
 * getShouldSave() is null, finishes the activity, then starts LocusExitRunnable to end the
 * process.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

final class LocusExitDialogListener implements DialogInterface.OnClickListener {
	final LocusSetActivity activity;

	LocusExitDialogListener(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//不需要保存时，清理userinfo
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		if (userInfo.getShouldSave() == null) {
			userInfo.remove();
		}
		
		activity.finish();
		(new Thread(new LocusExitRunnable(this))).start();
	}

}
