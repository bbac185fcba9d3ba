/*
 * Stores each completed gesture pattern in LocusSetActivity.pendingPassword, where
 * LocusSetClickListener saves it on btnset and clears it on btnreset.
 */
package mobi.welvoria.apps.android.adage.cdb.ui;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

final class LocusPasswordCompleteListener implements
		LocusPassWordView.OnCompleteListener {
	final LocusSetActivity activity;

	LocusPasswordCompleteListener(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String password) {
		activity.pendingPassword = password;

	}

}
