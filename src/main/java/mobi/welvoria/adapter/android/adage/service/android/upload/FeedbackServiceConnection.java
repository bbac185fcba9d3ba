/*
 * Supplies a ServiceConnection whose connect and disconnect callbacks do nothing, so a bind call
 * has a connection object to pass.
 */
package mobi.welvoria.adapter.android.adage.service.android.upload;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class FeedbackServiceConnection implements ServiceConnection {
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
