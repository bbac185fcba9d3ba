/*
 * Logs a user in. login encrypts the user name and password with DesEncryptor and posts them as
 * the "user" and "pwd" form fields to the login endpoint. When handleResponse returns false, it
 * parses the reply into UserInfo, attaches the raw reply text and the shouldSave choice, and hands
 * the object to SessionManager.saveUser. With no network the error is reported and null returned.
 */
package mobi.welvoria.adapter.android.adage.service;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.adage.api.ApiSession;
import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.error.ErrorHandler;
import mobi.welvoria.adapter.android.adage.util.DesEncryptor;
import mobi.welvoria.adapter.android.adage.util.http.HttpHelper;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;

final public class UserService {
	public final String userKey = "user";
	public final String pwdKey = "pwd";
	public final String oldPwdKey = "opwd";
	public final String newPwdKey = "npwd";
	// 登录接口的示例响应
	String sampleLoginResponse = "{\"code\":\"400\",\"msg\":\"\u767b\u9646\u6210\u529f\",\"uid\":\"4426\",\"token\":\"YOUR_TOKEN\",\"aids\":[{\"code\":\"1005170000021800\",\"name\":\"\u793a\u4f8b\u516c\u53f8\"},{\"code\":\"A000000000000000\",\"name\":\"demoAccount\"}],\"uname\":\"app_test\"}";
	/**
	 * This instance field is public, so code outside the class can read or replace the singleton
	 * directly.
	 */
	public static UserService instance;

	private UserService() {
	}

	/**
	 * 登录<br>
	 * <br>
	 * 
	 * @param userName
	 *            用户名
	 * @param pwd
	 *            密码
	 * @param shouldSave
	 *            是否保存
	 * @return UserInfo
	 */
	public static UserInfo login(String userName, String pwd, String shouldSave) {
		UserInfo userInfo = null;
		String response = null;
		// Both credentials are encrypted before they go into the map, so the plain values never
		// reach HttpHelper.
		userName = DesEncryptor.encrypt(userName);
		pwd = DesEncryptor.encrypt(pwd);
		LinkedHashMap<String, String> headers = ApiSession.getHeaders();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put(UserService.getInstance().userKey, userName);
		params.put(UserService.getInstance().pwdKey, pwd);
		// 判断网络是否可用
		if (HttpHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
			// Send Http request
			try {
				// A failed post is swallowed and leaves response null for handleResponse.
				response = HttpHelper.post(ApiSession.baseUrl + "/api/login.app", params, headers);
			} catch (Exception e1) {
			}
			// Request successful
			if (!ErrorHandler.getInstance().handleResponse(response)) {
				Gson gson = new Gson();
				userInfo = gson.fromJson(response, UserInfo.class);
				// The raw reply is kept with the parsed fields because UserInfo.save stores this
				// text and resume rebuilds the object from it.
				userInfo.setJsonString(response);
				// shouldSave comes from the caller, not the server, and is set before saveUser so
				// it is already in place when the session receives the user.
				userInfo.setShouldSave(shouldSave);
				SessionManager.getInstance().saveUser(userInfo);
			}
		} else {
			ErrorHandler.getInstance().reportNetworkError();
		}
		return userInfo;
	}

	public static UserService getInstance() {
		if (instance == null) {
			instance = new UserService();
		}
		return instance;
	}
}
