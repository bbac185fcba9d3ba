/*
 * Handles a tap in the account chooser: the tapped AidsInfo's code and name become the user's oid
 * and oname. The updated UserInfo is saved and passed to SessionManager, and only then does the
 * caller's listener, if any, get the same dialog and index.
 */
package mobi.welvoria.apps.android.adage.views;

import android.content.DialogInterface;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.login.AidsInfo;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.session.SessionManager;

final class AccountSelectListener implements DialogInterface.OnClickListener {
	final AccountDialogHelper owner;
	private final List<AidsInfo> aids;
	private final UserInfo userInfo;
	private final DialogInterface.OnClickListener listener;
	
	AccountSelectListener(AccountDialogHelper owner, List<AidsInfo> aids, UserInfo userInfo, DialogInterface.OnClickListener listener) {
		this.owner = owner;
		this.aids = aids;
		this.userInfo = userInfo;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the same list whose names filled the dialog, in the same order.
		AidsInfo aidsInfo = aids.get(which);
		userInfo.setOid(aidsInfo.getCode());
		userInfo.setOname(aidsInfo.getName());
		userInfo.save();
		SessionManager.getInstance().saveUser(userInfo);
		
		if (listener != null)
			listener.onClick(dialog, which);
	}
}
