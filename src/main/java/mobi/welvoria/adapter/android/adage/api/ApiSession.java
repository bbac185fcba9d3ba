/*
 * Holds the service base URL and the current credentials, and turns those credentials into HTTP
 * header values. setCredentials replaces the credentials and clears the header cache; getHeaders
 * refills the cache on every call.
 */
package mobi.welvoria.adapter.android.adage.api;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.util.AppUtils;

public final class ApiSession {

    /***
     * WEB服务接口的地址，需要设置一下。
     */
    public static String baseUrl = "https://www.adj56pt.com";

    private static LinkedHashMap<String, String> headers;

    private static Credentials credentials;

    /***
     * 返回HTTP请求头参数Map
     *
     * @return
     */
    public static LinkedHashMap<String, String> getHeaders() {
        if (headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        // Each call rewrites the seven keys from the current credentials. With no credentials set,
        // the map stays empty after a reset.
        if (credentials != null) {
            headers.put("token", credentials.getToken());
            headers.put("uid", credentials.getUid());
            headers.put("oid", credentials.getOid());
            headers.put("atype", credentials.getAtype());
            headers.put("version", credentials.getVersion());
            headers.put("ostype", credentials.getOstype());
            headers.put("vertype", credentials.getVertype());
        }
        // The caller gets a shallow copy, so adding or removing entries leaves the shared map
        // unchanged.
        return (LinkedHashMap<String, String>) headers.clone();
    }

    /***
     * 设置凭证
     *
     * @param token   TOKEN
     * @param uid     UID
     * @param oid     OID
     * @param type    ATYPE
     * @param vertype VERTYPE
     */
    public static void setCredentials(String token, String uid, String oid,
                                      String type, String vertype) {

        if (token != null || uid != null || oid != null || type != null
                || vertype != null) {

            // The version value comes from the app's version code, so SessionManager must already
            // hold a context.
            String version = String.valueOf(AppUtils
                    .getVersionCode(SessionManager.getInstance().getContext()));

            credentials = new Credentials(token, uid, oid, type, version, "0",
                    vertype);

        } else {
            credentials = null;
        }
        // A fresh map drops the headers of earlier credentials, so after credentials are cleared
        // getHeaders returns no entries.
        headers = new LinkedHashMap<String, String>();
    }

}
