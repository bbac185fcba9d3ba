/*
 * Keeps one lazily created instance holding the app context, the private "user" preferences and
 * the app key and secret, and passes restored user data into ApiSession. init must run first,
 * because ApiSession reads the context from here to build credentials. saveUser then persists a
 * logged-in user and refreshes the credentials.
 */
package mobi.welvoria.adapter.android.adage.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.error.ErrorListener;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

public final class SessionManager {

    private static SessionManager instance;
    private Context context;
    private SharedPreferences preferences;
    private String appKey;
    private String appSecret;
    private TelephonyManager telephonyManager;

    private SessionManager() {
        super();
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static UserInfo getCurrentUser() {
        UserInfo user = new UserInfo();
        user.resume();
        // Only when both uid and token are still null after resume is there no current user.
        if (user.getUid() == null && user.getToken() == null) {
            return null;
        } else {
            return user;
        }
    }

    /***
     * 初始化服务
     */
    public final void init(Context context, ErrorListener errorListener,
                           String appKey, String appSecretKey) {
        // 设置全局变量
        this.context = context;
        this.preferences = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        this.telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 错误监听
        ErrorHandler.getInstance().setListener(errorListener);
        // 保存远程服务的URL配置
        String baseUrl = ApiSession.baseUrl;
        // commit writes synchronously, so the stored URL is in place when init returns.
        this.preferences.edit().putString("base_url", baseUrl).commit();
        // 设置AppKey
        this.appKey = appKey;
        this.appSecret = appSecretKey;
        // 还原Session
        UserInfo user = new UserInfo();
        user.resume();
        // 还原凭证
        if (user.getUid() != null) {
            ApiSession.setCredentials(user.getToken(), user.getUid(),
                    user.getOid(), appKey, appSecretKey);
        } else {
            ApiSession.setCredentials(null, null, null, appKey, appSecretKey);
        }
    }

    /***
     * 注册登录
     *
     * @param user
     */
    public final boolean saveUser(UserInfo user) {
        // 注册或登录
        if (user != null && (user.getUid() != null || user.getOid() != null)) {
            user.save();
            ApiSession.setCredentials(user.getToken(), user.getUid(),
                    user.getOid(), appKey, appSecret);
        }

        // 当前用户信息是否一致
        UserInfo authUserInfo = new UserInfo();
        authUserInfo.resume();
        // The result comes from a newly resumed UserInfo, not from the argument, so it reflects
        // whatever uid resume finds after any save.
        return authUserInfo.getUid() != null;
    }

    public final Context getContext() {
        return context;
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

}
