/*
 * On click, hides the settings screen's keyboard and opens the account chooser. The chooser's
 * button callback reloads the user labels.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;

import mobi.welvoria.apps.android.adage.views.AccountDialogHelper;

final class ChangeAccountClickListener implements View.OnClickListener {
		final SettingsFragment settingsFragment;

		ChangeAccountClickListener(SettingsFragment settingsFragment) {
			this.settingsFragment = settingsFragment;
		}

		@Override
		public void onClick(View v) {
			// Hidden first, so the keyboard does not stay over the dialog.
			settingsFragment.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			AccountDialogHelper.getInstance().showAccountChooser(
					settingsFragment.getActivity(), 
					new ChangeAccountDialogListener(this));
		}
	}
