/*
 * A single static passthrough to Toast.makeText with the same arguments, kept non-instantiable by
 * its private constructor.
 */
package com.welvoria.mobile.base.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts; the caller shows them.
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
