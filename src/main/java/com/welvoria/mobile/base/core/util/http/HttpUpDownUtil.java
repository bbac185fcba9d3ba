/*
 * Sends HTTP GET and POST requests through Apache HttpClient and returns the response body as
 * bytes or as text decoded with INPUT_URL_ENCODEING, or passes the raw response to a callback; it
 * also reports the device's network type. The String methods wrap the byte[] methods, and the
 * shorter overloads fill in a default timeout or a new DefaultHttpClient. Every request method
 * shares two static fields: cookieString, which is sent as the Cookie header and replaced by the
 * client's cookies after a successful exchange, and currentHttpClient, which points at the client
 * of the most recent request. Failures are printed, and methods that return a value return null
 * instead of throwing.
 */
package com.welvoria.mobile.base.core.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求工具类
 */
public class HttpUpDownUtil {
    private static String TAG = "HttpUpDownUtil";

    /**
     * 当前网络连接管理
     */
    private static HttpClient currentHttpClient = null;

    /**
     * Codes returned by getNetWorkType. NET_NULL also covers connected networks that are neither
     * Wi-Fi nor mobile, and the case where the lookup throws.
     */
    public static int NET_WIFI = 1;
    public static int NET_MOBILENET = 2;
    public static int NET_NULL = 3;

    /**
     * Charset used to turn response bodies into Strings in the String wrappers. Query, form and
     * header values are always encoded with a fixed UTF-8, whatever this field holds.
     */
    public static String INPUT_URL_ENCODEING = "utf-8";// 输入URL编码方式

    public static String URL_ENCODEING = "utf-8";// URL编码方式

    /**
     * Cookie串
     */
    public static String cookieString = null;

    /**
     * 请求超时
     */
    public static int REQUERT_TIMEOUT = 10000;

    /**
     * 请求OS超时
     */
    public static int REQUERT_OS_TIMEOUT = 30000;

    /**
     * 请求OS超时
     */
    public static int REQUERT_OS_TIMEOUT_FORMAIL = 60000;

    /**
     * 请求OS下载文件超时
     */
    public static int REQUERT_OS_FILE_DOWNLOAD_TIMEOUT = 10000;

    /**
     * 请求OS上传文件超时
     */
    public static int REQUERT_OS_FILE_UPLOAD_TIMEOUT = 200000;

    /**
     * Http请求返回通知接口
     */
    public interface DownloadHandleInterface {
        /**
         * 请求返回通知
         *
         * @param response
         */
        public void onHandlerResponse(HttpResponse response);
    }

    /**
     * get方式获得 数据
     *
     * @param url     服务地址
     * @param para    请求参数 map集合
     * @param headmap 请求参数 map集合(head里)
     * @return
     */
    public static String downWithGetMethod(String url,
                                           Map<String, String> para, Map<String, String> headmap) {
        // Uses a 30000 ms read timeout. The connect timeout is always REQUERT_TIMEOUT, set inside
        // the byte method.
        return downWithGetMethod(url, para, headmap, REQUERT_OS_TIMEOUT);
    }

    /**
     * get方式获得 数据
     *
     * @param url     服务地址
     * @param para    请求参数 map集合
     * @param headmap 请求参数 map集合(head里)
     * @param timeOut 请求超时
     * @return
     */
    public static String downWithGetMethod(String url,
                                           Map<String, String> para, Map<String, String> headmap,
                                           int timeOut) {
        String str = null;
        Log.e(TAG, "---- getMethod start -----");

        // A null array means the request failed. str then stays null, and it also stays null if
        // decoding throws.
        byte[] data = downWithGetMethodByte(url, para, headmap, timeOut);

        if (data != null) {
            try {
                // Decodes with INPUT_URL_ENCODEING, whatever charset the server declared in its
                // response.
                str = new String(data, INPUT_URL_ENCODEING);
                Log.e(TAG, "getData:" + str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e(TAG, "---- getMethod end -----");
        Log.e(TAG, "    ");
        Log.e(TAG, "    ");

        return str;
    }

    /**
     * get方式获得 数据，内部数据交给httpResponse处理，外部不对接收内容做处理
     *
     * @param url          请求地址
     * @param para         请求参数 map集合
     * @param headmap      请求参数 map集合(head里)
     * @param httpResponse 返回处理接口
     */
    public static void downWithGetMethodByInterface(String url,
                                                    Map<String, String> para, Map<String, String> headmap,
                                                    DownloadHandleInterface httpResponse) {
        Log.e(TAG, "---- getMethod start byInterface -----");

        // Defaults the read timeout to REQUERT_OS_FILE_DOWNLOAD_TIMEOUT (10000 ms), not the 30000
        // ms of the String GET. The start and end log lines bracket the whole exchange because the
        // callback runs synchronously inside this call.
        downWithGetMethodByInterface(url, para, headmap, REQUERT_OS_FILE_DOWNLOAD_TIMEOUT, httpResponse);

        Log.e(TAG, "---- getMethod end byInterface-----");
        Log.e(TAG, "    ");
        Log.e(TAG, "    ");
    }

    /**
     * get方式获得 数据，内部数据交给httpResponse处理
     *
     * @param url          服务地址
     * @param para         请求参数 map集合
     * @param headmap      请求参数 map集合(head里)
     * @param timeOut      请求超时
     * @param httpResponse 返回处理接口
     */
    public static void downWithGetMethodByInterface(String url,
                                                    Map<String, String> para, Map<String, String> headmap,
                                                    int timeOut, DownloadHandleInterface httpResponse) {
        Log.e(TAG, "    ## byte getMethod start ####");

        // 建立http连接
        DefaultHttpClient httpClient = null;

        try {
            // Each call gets a fresh client, so its cookie store starts empty and holds only
            // cookies set by this one response. The session is carried from call to call through
            // cookieString instead.
            httpClient = new DefaultHttpClient();
            // Read by getCurrentHttpClient and getCurrentConnectionManager. The next request of
            // any kind overwrites it.
            currentHttpClient = httpClient;

            // The connect timeout is fixed at REQUERT_TIMEOUT (10000 ms). Only the socket read
            // timeout (SO_TIMEOUT) follows timeOut.
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);

            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeOut);

            String urlPara = "";

            // 请求参数 拼装 http:www.example.com?参数1=参数1-value&参数1=参数1-value
            if (para != null && para.size() > 0) {
                Set<Entry<String, String>> set = para.entrySet();
                for (Iterator<Entry<String, String>> it = set.iterator(); it
                        .hasNext(); ) {
                    Entry<String, String> entry = it.next();

                    if (urlPara.equalsIgnoreCase("")) {
                        urlPara = entry.getKey() + "="
                                + URLEncoder.encode(entry.getValue(), "UTF-8");
                    } else {
                        urlPara = urlPara + "&" + entry.getKey() + "="
                                + URLEncoder.encode(entry.getValue(), "UTF-8");
                    }
                    Log.e(TAG, "para" + "---" + entry.getKey() + ":"
                            + entry.getValue());
                }
                // A null or empty map leaves url unchanged, so no '?' is added.
                url += "?" + urlPara;
            }

            // HttpGet连接对象
            HttpGet httpGet = new HttpGet(url);

            // 请求参数(head里)
            if (headmap != null) {
                Iterator<String> iterator = headmap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // Empty keys are skipped. Values are set as given, including a null value.
                    if (key != null && !key.equalsIgnoreCase("")) {
                        httpGet.setHeader(key, headmap.get(key));
                        Log.e(TAG, "header" + "---" + key + ":"
                                + headmap.get(key));
                    }
                }
            }
            // Set after the headmap loop, and setHeader replaces a header of the same name, so the
            // stored session cookie wins over any Cookie entry in headmap. A null or empty
            // cookieString sends no Cookie header.
            if (cookieString != null) {
                if (!cookieString.equalsIgnoreCase("")) {
                    httpGet.setHeader("Cookie", cookieString);
                    Log.e(TAG, "header" + "---" + "Cookie");
                }
            }

            // 请求执行
            HttpResponse response = httpClient.execute(httpGet);

            // The callback runs before the entity is consumed, so it must read the body inside
            // onHandlerResponse. After it returns, consumeContent drains whatever is left and
            // releases the connection.
            if (httpResponse != null) {
                httpResponse.onHandlerResponse(response);
            }

            // 关闭response
            response.getEntity().consumeContent();

            // 获得Cookie
            String newCookie = "";
            // After the exchange, the client's cookie store is joined into one string. For
            // example, sid=x and lang=en become "sid=x; lang=en".
            List<Cookie> cookies = httpClient.getCookieStore()
                    .getCookies();
            for (Cookie cookie : cookies) {
                if (newCookie.equalsIgnoreCase("")) {
                    newCookie = cookie.getName() + "=" + cookie.getValue();
                } else {
                    newCookie = newCookie + "; " + cookie.getName() + "="
                            + cookie.getValue();
                }
            }
            // The stored string is replaced only when this response left cookies and they differ,
            // ignoring case, from what is stored. An empty cookie store keeps the old value.
            // equalsIgnoreCase(null) is false, so the first non-empty result replaces a null
            // cookieString.
            if (!newCookie.equalsIgnoreCase("") && !newCookie.equalsIgnoreCase(cookieString)) {
                cookieString = newCookie;
                Log.e("NewCookie", "    ----------------------");
                Log.e("NewCookie", "    " + "getNewCookie");
                Log.e("NewCookie", "    ----------------------");
            }

        } catch (Exception e) {
            // Any failure, including an exception thrown by the callback, only prints the stack
            // trace. The caller gets no signal, and cookieString stays unchanged.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure. It closes only connections that are already past
            // their expiry and does not shut the client down.
            httpClient.getConnectionManager().closeExpiredConnections();

            Log.e(TAG, "getDataByInterface");
            Log.e(TAG, "    ## byte getMethod end ####");
        }
    }

    /**
     * get方式获得 byte[]数据
     *
     * @param url     服务地址
     * @param para    请求参数 map集合
     * @param headmap 请求参数 map集合(head里)
     * @param timeOut 请求超时
     * @return
     */
    public static byte[] downWithGetMethodByte(String url,
                                               Map<String, String> para, Map<String, String> headmap,
                                               int timeOut) {
        // Stays null until the body is read. The finally block logs length 0 while it is null.
        byte[] data = null;

        Log.e(TAG, "    ## byte getMethod start ####");

        // 建立http连接
        DefaultHttpClient httpClient = null;

        try {
            // Same per-call client, timeouts and currentHttpClient update as the callback variant.
            httpClient = new DefaultHttpClient();
            currentHttpClient = httpClient;

            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);

            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeOut);

            String urlPara = "";

            // 请求参数 拼装 http:www.example.com?参数1=参数1-value&参数1=参数1-value
            if (para != null && para.size() > 0) {
                // Builds the query string the same way as the callback variant: the first pair has
                // no '&', values are URL-encoded and keys are not.
                Set<Entry<String, String>> set = para.entrySet();
                for (Iterator<Entry<String, String>> it = set.iterator(); it
                        .hasNext(); ) {
                    Entry<String, String> entry = it.next();

                    if (urlPara.equalsIgnoreCase("")) {
                        urlPara = entry.getKey() + "="
                                + URLEncoder.encode(entry.getValue(), "UTF-8");
                    } else {
                        urlPara = urlPara + "&" + entry.getKey() + "="
                                + URLEncoder.encode(entry.getValue(), "UTF-8");
                    }
                    Log.e(TAG, "para" + "---" + entry.getKey() + ":"
                            + entry.getValue());
                }
                url += "?" + urlPara;
            }

            // HttpGet连接对象
            HttpGet httpGet = new HttpGet(url);

            // 请求参数(head里)
            if (headmap != null) {
                Iterator<String> iterator = headmap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if (key != null && !key.equalsIgnoreCase("") && headmap.get(key) != null) {
                        // Unlike the callback variant, header values are URL-encoded here, so "a
                        // b" is sent as "a+b"; the log line prints the raw value. A header without
                        // a value is left out.
                        httpGet.setHeader(key, URLEncoder.encode(headmap.get(key), "utf-8"));
                        Log.e(TAG, "header" + "---" + key + ":"
                                + headmap.get(key));
                    }
                }
            }
            // Set after the headmap headers, so it replaces any Cookie entry taken from headmap.
            if (cookieString != null) {
                if (!cookieString.equalsIgnoreCase("")) {
                    httpGet.setHeader("Cookie", cookieString);
                    Log.e(TAG, "header" + "---" + "Cookie");
                }
            }

            // 请求执行
            HttpResponse response = httpClient.execute(httpGet);

            // 获得response实体
            HttpEntity entity = response.getEntity();

            // Reads the whole body into memory. An empty body gives a zero-length array, not null.
            data = EntityUtils.toByteArray(entity);

            // 关闭response
            entity.consumeContent();

            // 获得Cookie
            String newCookie = "";
            List<Cookie> cookies = httpClient.getCookieStore()
                    .getCookies();
            for (Cookie cookie : cookies) {
                if (newCookie.equalsIgnoreCase("")) {
                    newCookie = cookie.getName() + "=" + cookie.getValue();
                } else {
                    newCookie = newCookie + "; " + cookie.getName() + "="
                            + cookie.getValue();
                }
            }
            // Same cookie rule as the callback variant: only a non-empty, changed cookie list
            // replaces cookieString.
            if (!newCookie.equalsIgnoreCase("") && !newCookie.equalsIgnoreCase(cookieString)) {
                cookieString = newCookie;
                Log.e("NewCookie", "    ----------------------");
                Log.e("NewCookie", "    " + "getNewCookie");
                Log.e("NewCookie", "    ----------------------");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this null is returned and logs a length of 0.
            return null;
        } finally {
            httpClient.getConnectionManager().closeExpiredConnections();

            int length = 0;
            if (data != null) {
                length = data.length;
            }
            Log.e(TAG, "getDataByte[].length:" + String.valueOf(length));
            Log.e(TAG, "    ## byte getMethod end ####");
        }

        // Non-null only when the request, body read and cookie update all completed.
        return data;
    }

    /**
     * post方式获得 数据
     *
     * @param url     服务地址
     * @param para    请求参数 map集合
     * @param headmap 请求参数 map集合(head里)
     * @return
     */
    public static String downWithPostMethod(String url,
                                            Map<String, String> para, Map<String, String> headmap) {
        // Uses a 30000 ms read timeout and a new client.
        return downWithPostMethod(url, para, headmap, REQUERT_OS_TIMEOUT);
    }

    /**
     * post方式获得 数据
     *
     * @param url     服务地址
     * @param para    请求参数 map集合
     * @param headmap 请求参数 map集合(head里)
     * @param timeOut 请求超时
     * @return
     */
    public static String downWithPostMethod(String url,
                                            Map<String, String> para, Map<String, String> headmap,
                                            int timeOut) {
        // Creates a new client on each call. Pass a client to the five-argument overload to keep
        // its cookie store and connection pool across requests.
        return downWithPostMethod(url, para, headmap, timeOut, new DefaultHttpClient());
    }

    /**
     * post方式获得 数据, on the given client
     */
    public static String downWithPostMethod(String url,
                                            Map<String, String> para, Map<String, String> headmap,
                                            int timeOut, DefaultHttpClient client) {
        String str = null;

        Log.e(TAG, "---- postMethod start -----");

        // A null array means failure, and str then stays null.
        byte[] data = downWithPostMethodByte(url, para, headmap, timeOut, client);

        if (data != null) {
            try {
                // Decodes with INPUT_URL_ENCODEING, as the GET wrapper does.
                str = new String(data, INPUT_URL_ENCODEING);
                Log.e(TAG, "postData:" + str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e(TAG, "---- postMethod end -----");
        Log.e(TAG, "    ");
        Log.e(TAG, "    ");

        return str;
    }

    /**
     * post方式获得 byte[]数据
     *
     * @param url     服务地址
     * @param para    请求参数 map集合
     * @param headmap 请求参数 map集合(head里)
     * @param timeOut 请求超时
     * @return
     */
    public static byte[] downWithPostMethodByte(String url,
                                                Map<String, String> para, Map<String, String> headmap,
                                                int timeOut) {
        // Creates a new client on each call, so cookies live on only through cookieString.
        return downWithPostMethodByte(url, para, headmap, timeOut, new DefaultHttpClient());
    }

    /**
     * post方式获得 byte[]数据, on the given client
     */
    public static byte[] downWithPostMethodByte(String url,
                                                Map<String, String> para, Map<String, String> headmap,
                                                int timeOut, DefaultHttpClient client) {
        byte[] data = null;

        Log.e(TAG, "    ## byte postMethod start ####");

        // 建立http连接
        DefaultHttpClient httpClient = null;

        try {
            // The caller's client is used as given and its params are changed in place. The
            // timeouts and the expect-continue setting stay on it after this call.
            httpClient = client;
            currentHttpClient = httpClient;

            // 防止返回100 Continue
            httpClient.getParams().setParameter(
                    CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            // The connect timeout is again fixed at REQUERT_TIMEOUT. timeOut sets only the read
            // timeout.
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);

            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeOut);


            // HttpPost连接对象
            HttpPost httpPost = new HttpPost(url);

            // 请求参数(head里)
            if (headmap != null) {
                Iterator<String> iterator = headmap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // Header values are URL-encoded as in the GET byte method, so "a b" is sent as
                    // "a+b". Keys with a null value are left out.
                    if (key != null && !key.equalsIgnoreCase("") && headmap.get(key) != null) {
                        httpPost.setHeader(key, URLEncoder.encode(headmap.get(key), "utf-8"));
                        Log.e(TAG, "header" + "---" + key + ":"
                                + headmap.get(key));
                    }
                }
            }
            // Set after the headmap loop, so the session cookie replaces any Cookie entry in
            // headmap.
            if (cookieString != null) {
                if (!cookieString.equalsIgnoreCase("")) {
                    httpPost.setHeader("Cookie", cookieString);
                    Log.e(TAG, "header" + "---" + "Cookie");
                }
            }

            // 请求参数(para里)
            List<NameValuePair> nameValuePairs = null;
            // Parameters go into a UTF-8 application/x-www-form-urlencoded body. For example,
            // {a="1", b="x y"} becomes a=1&b=x+y. With a null or empty map, the POST is sent with
            // no entity.
            if (para != null && para.size() > 0) {
                nameValuePairs = new ArrayList<NameValuePair>();
                Set<Entry<String, String>> set = para.entrySet();
                for (Iterator<Entry<String, String>> it = set.iterator(); it
                        .hasNext(); ) {
                    Entry<String, String> entry = it.next();
                    nameValuePairs.add(new BasicNameValuePair(entry.getKey(),
                            entry.getValue()));
                    Log.e(TAG, "para" + "---" + entry.getKey() + ":"
                            + entry.getValue());
                }
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        HTTP.UTF_8));
            }

            // 请求执行
            HttpResponse response = httpClient.execute(httpPost);

            // 获得response实体
            HttpEntity entity = response.getEntity();

            // 主要数据返回
            data = EntityUtils.toByteArray(entity);

            // 关闭response
            entity.consumeContent();

            // 获得Cookie
            String newCookie = "";
            // With a reused client, the store also holds cookies from earlier calls on it, so
            // cookieString collects all of them.
            List<Cookie> cookies = httpClient.getCookieStore()
                    .getCookies();
            for (Cookie cookie : cookies) {
                if (newCookie.equalsIgnoreCase("")) {
                    newCookie = cookie.getName() + "=" + cookie.getValue();
                } else {
                    newCookie = newCookie + "; " + cookie.getName() + "="
                            + cookie.getValue();
                }
            }
            // Same rule as the GET methods: only a non-empty string that differs, ignoring case,
            // replaces cookieString.
            if (!newCookie.equalsIgnoreCase("") && !newCookie.equalsIgnoreCase(cookieString)) {
                cookieString = newCookie;
                Log.e("NewCookie", "    ----------------------");
                Log.e("NewCookie", "    " + "getNewCookie");
                Log.e("NewCookie", "    ----------------------");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both paths. A reused client stays open for the caller.
            httpClient.getConnectionManager().closeExpiredConnections();

            int length = 0;
            if (data != null) {
                length = data.length;
            }
            Log.e(TAG, "postDataByte[].length:" + String.valueOf(length));
            Log.e(TAG, "    ## byte postMethod end ####");
        }

        return data;
    }

    /**
     * get当前连接管理器
     *
     * @return
     */
    public static ClientConnectionManager getCurrentConnectionManager() {
        // Returns null before any request has run. After that, it returns the manager of whichever
        // client was used last.
        if (currentHttpClient != null) {
            return currentHttpClient.getConnectionManager();
        } else {
            return null;
        }
    }

    /**
     * get当前连接
     *
     * @return
     */
    public static HttpClient getCurrentHttpClient() {

        // Null until the first request method has run.
        return currentHttpClient;

    }

    /**
     * 返回当前网络状态
     *
     * @param context
     * @return 3:空网络 1:WIFI 2:MOBILENET
     */
    public static int getNetWorkType(Context context) {
        // The -1 start value is never returned, because each branch and the catch set one of the
        // three codes.
        int result = -1;

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // No active network means no connection, so NET_NULL.
            if (info == null) {
                result = NET_NULL;
            } else {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    result = NET_WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    result = NET_MOBILENET;
                } else {
                    // Any other connected type, such as Ethernet or Bluetooth, also counts as
                    // NET_NULL, so isNetworkAvailable reports false for it.
                    result = NET_NULL;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure such as a null context, or a SecurityException when the app lacks
            // network-state permission, is reported as NET_NULL.
            result = NET_NULL;
        }

        return result;
    }

    /**
     * 网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {

        // True only for Wi-Fi or mobile.
        if (getNetWorkType(context) != NET_NULL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * post方式提交文件
     *
     * @param url      服务地址
     * @param filePath 文件路径
     * @param headmap  请求参数 map集合(head里)
     * @return
     */
    public static String uploadFileStreamWithPostMethod(String url, String filePath, Map<String, String> headmap) {
        // Uses a new client. The next overload applies the upload read timeout.
        return uploadFileStreamWithPostMethod(url, filePath, headmap, new DefaultHttpClient());
    }

    /**
     * post方式提交文件, on the given client
     */
    public static String uploadFileStreamWithPostMethod(String url, String filePath, Map<String, String> headmap,
                                                        DefaultHttpClient client) {

        FileInputStream fis = null;
        try {

            // If the file cannot be opened, nothing is sent and null is returned.
            fis = new FileInputStream(filePath);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The file's length becomes both the declared length of the request body and the filesize
        // header value.
        File file = new File(filePath);

        // Always uses REQUERT_OS_FILE_UPLOAD_TIMEOUT (200000 ms) as the read timeout.
        String result = uploadStreamWithPostMethod(url, fis, file.length(), headmap, REQUERT_OS_FILE_UPLOAD_TIMEOUT, client);

        try {
            // Closed after the upload returns, whether it succeeded or not. A close failure is
            // only printed and does not change the result.
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * post方式提交InputStream数据
     *
     * @param url         服务地址
     * @param inputStream 提交的数据
     * @param fileSize    流总长度
     * @param headmap     请求参数 map集合(head里)
     * @param timeOut     请求超时
     * @return
     */
    public static String uploadStreamWithPostMethod(String url, InputStream inputStream, long fileSize,
                                                    Map<String, String> headmap, int timeOut) {
        // Uses a new client.
        return uploadStreamWithPostMethod(url, inputStream, fileSize, headmap, timeOut, new DefaultHttpClient());
    }

    /**
     * Same decoding and null handling as the String POST wrapper, applied to the raw-stream
     * upload.
     */
    public static String uploadStreamWithPostMethod(String url, InputStream inputStream, long fileSize,
                                                    Map<String, String> headmap, int timeOut, DefaultHttpClient client) {
        String str = null;

        Log.e(TAG, "---- postMethod start -----");

        // A null array means failure, and str then stays null.
        byte[] data = uploadStreamWithPostMethodByte(url, inputStream, fileSize, headmap, timeOut, client);

        if (data != null) {
            try {
                str = new String(data, INPUT_URL_ENCODEING);
                Log.e(TAG, "postData:" + str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e(TAG, "---- postMethod end -----");
        Log.e(TAG, "    ");
        Log.e(TAG, "    ");

        return str;
    }

    /**
     * post方式提交InputStream数据返回byte[]
     *
     * @param url         服务地址
     * @param inputStream 提交的数据
     * @param fileSize    流长度
     * @param headmap     请求参数 map集合(head里)
     * @param timeOut     请求超时
     * @return
     */
    public static byte[] uploadStreamWithPostMethodByte(String url, InputStream inputStream, long fileSize,
                                                        Map<String, String> headmap, int timeOut) {
        // Uses a new client, so only cookieString carries the session.
        return uploadStreamWithPostMethodByte(url, inputStream, fileSize, headmap, timeOut, new DefaultHttpClient());
    }

    /**
     * Streams inputStream as the raw request body with a declared length of fileSize bytes.
     * Returns the response body bytes, or null on any failure.
     */
    public static byte[] uploadStreamWithPostMethodByte(String url, InputStream inputStream, long fileSize,
                                                        Map<String, String> headmap, int timeOut, DefaultHttpClient client) {
        byte[] data = null;

        Log.e(TAG, "    ## byte postMethod start ####");

        // 建立http连接
        DefaultHttpClient httpClient = null;

        try {
            // The caller's client is used as given and its timeout params are changed in place.
            // Unlike the form POST, the expect-continue setting is not touched.
            httpClient = client;
            currentHttpClient = httpClient;

            // The connect timeout is fixed at REQUERT_TIMEOUT. timeOut sets only the read timeout.
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);

            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeOut);

            // HttpPost连接对象
            HttpPost httpPost = new HttpPost(url);

            // 请求参数(head里)
            if (headmap != null) {
                Iterator<String> iterator = headmap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // Header values are URL-encoded, and keys with a null value are skipped.
                    if (key != null && !key.equalsIgnoreCase("") && headmap.get(key) != null) {
                        httpPost.setHeader(key, URLEncoder.encode(headmap.get(key), "utf-8"));
                        Log.e(TAG, "header" + "---" + key + ":"
                                + headmap.get(key));
                    }
                }

                // This runs only when headmap is non-null, so a null headmap sends no filesize
                // header. The entry is also written into the caller's map, so a reused map already
                // carries filesize on the next call, and the value is then set again here. For
                // example, fileSize 2048 is sent as "2048".
                headmap.put("filesize", String.valueOf(fileSize));
                httpPost.setHeader("filesize", URLEncoder.encode(String.valueOf(fileSize), "utf-8"));
                Log.e(TAG, "header" + "---filesize:" + URLEncoder.encode(String.valueOf(fileSize), "utf-8"));
            }

            // Set last among the headers, so it replaces any Cookie entry in headmap.
            if (cookieString != null) {
                if (!cookieString.equalsIgnoreCase("")) {
                    httpPost.setHeader("Cookie", cookieString);
                    Log.e(TAG, "header" + "---" + "Cookie");
                }
            }

            // 请求参数
            if (inputStream != null) {
                // fileSize is given as the entity length and is sent as the body length. With a
                // null stream, the POST carries no body.
                InputStreamEntity reqEntity = new InputStreamEntity(
                        inputStream, fileSize);
                httpPost.setEntity(reqEntity);
            }

            // 请求执行
            HttpResponse response = httpClient.execute(httpPost);

            // 获得response实体
            HttpEntity entity = response.getEntity();

            // Reads the whole response into memory. An empty body gives a zero-length array.
            data = EntityUtils.toByteArray(entity);

            // 关闭response
            entity.consumeContent();

            // 获得Cookie
            String newCookie = "";
            List<Cookie> cookies = httpClient.getCookieStore()
                    .getCookies();
            for (Cookie cookie : cookies) {
                if (newCookie.equalsIgnoreCase("")) {
                    newCookie = cookie.getName() + "=" + cookie.getValue();
                } else {
                    newCookie = newCookie + "; " + cookie.getName() + "="
                            + cookie.getValue();
                }
            }
            // Same cookie rule as the other request methods: only a non-empty, changed cookie list
            // is stored.
            if (!newCookie.equalsIgnoreCase("") && !newCookie.equalsIgnoreCase(cookieString)) {
                cookieString = newCookie;
                Log.e("NewCookie", "    ----------------------");
                Log.e("NewCookie", "    " + "getNewCookie");
                Log.e("NewCookie", "    ----------------------");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The finally block runs first and logs length 0.
            return null;
        } finally {
            // Closes only expired connections. A client passed in by the caller stays usable.
            httpClient.getConnectionManager().closeExpiredConnections();

            int length = 0;
            if (data != null) {
                length = data.length;
            }
            Log.e(TAG, "postDataByte[].length:" + String.valueOf(length));
            Log.e(TAG, "    ## byte postMethod end ####");

        }

        // Non-null only when every step of the upload and the cookie update completed.
        return data;

    }
}
