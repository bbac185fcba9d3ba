package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Invoke system settings for GPS.
 * 
 */
final class GpsSettingsDialogListener implements DialogInterface.OnClickListener {

	final GpsCheckClickListener owner;

	GpsSettingsDialogListener(GpsCheckClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// open system setting activity.
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Started from the fragment, so its onActivityResult gets REQUEST_SEARCH when the user
		// leaves location settings.
		owner.owner.startActivityForResult(intent, owner.owner.REQUEST_SEARCH);
	}
}
