/*
 * Each click starts a new UpdateCheckTask for the settings fragment. No check is made for one that
 * is already running.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

final class CheckVersionClickListener implements View.OnClickListener {
		final SettingsFragment settingsFragment;

		CheckVersionClickListener(SettingsFragment settingsFragment) {
			this.settingsFragment = settingsFragment;
		}

		@Override
		public void onClick(View v) {
			(new UpdateCheckTask(settingsFragment)).execute();
		}
	}
