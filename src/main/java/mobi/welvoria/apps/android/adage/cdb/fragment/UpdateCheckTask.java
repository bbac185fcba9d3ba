/*
 * Checks for a new app version from SettingsFragment. A toast appears first, then UpdateChecker
 * runs off the UI thread with the app name and an UpdateDialogListener.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.adapter.android.adage.po.version.VersionInfo;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.update.UpdateChecker;

/**
 * Task to check if there is new version.
 * 
 */
final class UpdateCheckTask extends AsyncTask<Object, Object, Object> {

	final SettingsFragment owner;

	private VersionInfo versionInfo = null;

	UpdateCheckTask(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// getInstance is called on the class before the checkUpdate call below, which is made
		// through the class name.
		UpdateChecker.getInstance();
		// invoke update checker.
		UpdateChecker.checkUpdate(owner.getActivity(), owner.getResources()
				.getString(R.string.app_name), new UpdateDialogListener(this));
		// Nothing is returned to onPostExecute. UpdateChecker receives the listener to pass on to
		// its dialog.
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
	}

	@Override
	protected final void onPreExecute() {
		// This runs on the UI thread before the check starts.
		ToastUtil.makeText(owner.getActivity(), "正在检查更新", Toast.LENGTH_SHORT).show();
	}
}
