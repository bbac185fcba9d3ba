/*
 * Helpers for the app's version code and for the Wi-Fi-only preference, which is kept in the
 * SessionManager's preferences and decides whether network traffic may go ahead.
 */
package mobi.welvoria.adapter.android.adage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

/**
 * 放置代码中需要的使用的一些辅助方法
 */
public final class AppUtils {

	/**
	 * 获得程序的版本号
	 */
	public static int getVersionCode(Context context) {
		// Stays -1 when the package manager cannot find this package.
		int versionCode = -1;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Stores the flag under the key "wifi". Any value other than "true" (in any case) later allows
	 * non-Wi-Fi networks. Nothing is saved when preferences are unavailable.
	 */
	public static void saveWifiSetting(String isOnlyWifi) {
		SharedPreferences prefs = SessionManager.getInstance().getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString("wifi", isOnlyWifi);
			ed.commit();
		}
	}

	public static boolean isWifiAllowed() {
		SharedPreferences prefs = SessionManager.getInstance().getPreferences();
		if (prefs != null) {
			// A missing key defaults to "true", so Wi-Fi-only applies until changed. In that case
			// mobile data returns false; with the flag set to "false", this returns true unless
			// the network type is NET_NULL.
			String onlywifi = prefs.getString("wifi", "true");
			if (onlywifi.equalsIgnoreCase("true")) {
				if (HttpUpDownUtil.getNetWorkType(SessionManager.getInstance()
						.getContext()) == HttpUpDownUtil.NET_WIFI)
					return true;
				else
					return false;
			} else {
				if (HttpUpDownUtil.getNetWorkType(SessionManager.getInstance()
						.getContext()) != HttpUpDownUtil.NET_NULL)
					return true;
				else
					return false;
			}
		}
		return false;
	}

	public static String getWifiSetting() {
		SharedPreferences prefs = SessionManager.getInstance().getPreferences();
		if (prefs != null) {
			return prefs.getString("wifi", "true");
		}
		return "true";
	}
}
