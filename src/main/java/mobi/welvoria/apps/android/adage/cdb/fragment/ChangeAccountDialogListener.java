/*
 * Handles any button of the account chooser, whichever button was pressed, by refreshing the
 * settings fragment's user name and account labels.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.content.DialogInterface;

final class ChangeAccountDialogListener implements DialogInterface.OnClickListener {
		final ChangeAccountClickListener changeAccount;

		ChangeAccountDialogListener(ChangeAccountClickListener changeAccount) {
			this.changeAccount = changeAccount;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			changeAccount.settingsFragment.loadUserInfo();
		}
	}
