/*
 * Flips the stored wifi setting between "true" and "false", then asks SettingsFragment to refresh
 * its icon.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

import mobi.welvoria.adapter.android.adage.util.AppUtils;

/**
 * Toggles the wifi setting.
 * 
 */
final class ToggleSettingClickListener implements View.OnClickListener {

	final SettingsFragment owner;

	ToggleSettingClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The setting is stored as a string. Any value other than "true" (in any letter case) is
		// switched to "true".
		if (AppUtils.getWifiSetting().equalsIgnoreCase("true")) {
			AppUtils.saveWifiSetting("false");
		} else {
			AppUtils.saveWifiSetting("true");
		}
		owner.updateGestureIcon();
	}
}
