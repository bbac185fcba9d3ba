package mobi.welvoria.adapter.android.adage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.util.network.HttpHelper;

/**
 * 放置代码中需要的使用的一些辅助方法
 */
public final class AppUtils {

	/**
	 * 获得程序的版本号
	 */
	public static int getVersionCode(Context context) {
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
			String onlywifi = prefs.getString("wifi", "true");
			if (onlywifi.equalsIgnoreCase("true")) {
				if (HttpHelper.getNetworkType(SessionManager.getInstance()
						.getContext()) == HttpHelper.NETWORK_WIFI)
					return true;
				else
					return false;
			} else {
				if (HttpHelper.getNetworkType(SessionManager.getInstance()
						.getContext()) != HttpHelper.NETWORK_NONE)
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
