/*
 * Read-only pair of an account code and an account name, exposed only through getters.
 */
package mobi.welvoria.adapter.android.adage.po.login;

/**
 * One account of the user (UserInfo.aids): its code and name.
 */
public class AidsInfo {
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
