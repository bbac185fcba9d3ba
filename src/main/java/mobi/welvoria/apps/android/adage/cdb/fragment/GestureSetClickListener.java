/*
 * Opens the gesture-password screen from SettingsFragment. It resets the stored gesture password
 * first, then marks the launch as coming from settings.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.Intent;
import android.view.View;

import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.apps.android.adage.cdb.ui.LocusSetActivity;

/**
 * Gesture Set Click Listener.
 *
 */
final class GestureSetClickListener implements View.OnClickListener {

	final SettingsFragment owner;

	GestureSetClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The reset happens before the set screen opens, so the user enters a new pattern.
		LocusPassWordView.resetPassWord(null);
		// forward to gesture set activity.
		Intent intent = new Intent(owner.getActivity(), LocusSetActivity.class);
		// The flag is passed as the string "true", not as a boolean.
		intent.putExtra("setting", "true");
		owner.startActivity(intent);
	}
}
