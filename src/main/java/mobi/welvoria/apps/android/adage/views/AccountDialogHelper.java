/*
 * Shows a list dialog of the accounts loaded from a fresh UserInfo, keeping at most one such
 * dialog open by dismissing the previous one first. getInstance creates the shared helper on its
 * first call. showAccountChooser builds the item names in list order and hands taps to
 * AccountSelectListener, which stores the choice before the caller's listener runs.
 */
package mobi.welvoria.apps.android.adage.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.login.AidsInfo;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.apps.android.adage.Styles;

public final class AccountDialogHelper {
	private static AccountDialogHelper instance;
	private AlertDialog dialog;
	
	public static AccountDialogHelper getInstance() {
		if (instance == null) {
			instance = new AccountDialogHelper();
		}
		return instance;
	}
	
	public final void showAccountChooser(final Context context, final DialogInterface.OnClickListener listener) {
		if (dialog != null) {
			try {
				dialog.dismiss();
				dialog = null;
			}
			catch (Exception e) {
				;
			}
		}
		Context dialogContext = new ContextThemeWrapper(context, Styles.dialogSmallTextSize);
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
		builder.setTitle("选择帐户");
		final UserInfo userInfo = new UserInfo();
		userInfo.resume();
		final List<AidsInfo> aids = userInfo.getAids();

		// With a null or empty account list no dialog is shown, though any earlier dialog was
		// already dismissed above.
		if (aids != null && aids.size() > 0) {// 有帐户时弹出选择
			String[] names = new String[aids.size()];
			for (int k=0; k<aids.size(); k++) {
				AidsInfo info = aids.get(k);
				names[k] = info.getName();
			}
			builder.setItems(names, new AccountSelectListener(this, aids, userInfo, listener));
			dialog = builder.show();
		}
	}
}
