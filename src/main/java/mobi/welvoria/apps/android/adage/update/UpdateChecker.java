/*
 * Starts an app update check through CheckUpdateService, sending the API session's headers plus an
 * ostype value to a URL built from the session's base URL.
 */
package mobi.welvoria.apps.android.adage.update;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvoria.mobile.base.core.service.update.CheckUpdateService;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.adage.api.ApiSession;

/**
 * Class UpdateChecker.java
 *
 *
 * <h1>版本控制信息处理</h1> <h2>用法</h2>
 *
 * <pre>
 * atWhereEver...() {
 * 	if (UpdateChecker.checkUpdate(activity, term, listener)) {
 * }
 * <pre>
 *
 * <h3>方法说明</h3>
 * <ul>
 * <li>静态方法：getInstance()</li>
 * <li>静态方法：checkUpdate()</li>
 * </ul>
 */
public final class UpdateChecker {
    public static UpdateChecker instance;

    public final String ostypeKey = "ostype";

    public final String vertypeKey = "vertype";


    private UpdateChecker() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    /**
     * Puts ostype "0" into the header map from ApiSession.getHeaders, appends "/api/vc.app" to
     * baseUrl, and returns the negation of checkUpdateInfo's result.
     */
    public static boolean checkUpdate(Activity rootActivity, String term, DialogInterface.OnClickListener onClickListener) {
        LinkedHashMap<String, String> headers = ApiSession.getHeaders();
        headers.put("ostype", "0");
        return !CheckUpdateService.getInstance().checkUpdateInfo(rootActivity, term, ApiSession.baseUrl
                + "/api/vc.app", headers, onClickListener);
    }

}
