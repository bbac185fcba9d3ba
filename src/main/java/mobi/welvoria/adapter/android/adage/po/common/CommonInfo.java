/*
 * Reads the code and msg pair from a JSON reply and decides from the code alone whether the reply
 * is an error.
 */
package mobi.welvoria.adapter.android.adage.po.common;

import com.google.gson.Gson;

public class CommonInfo {
	private String	code;
	private String	msg;
	/**
	 * 判断是否有错误信息返回<br>
	 */
	public static boolean isError(String jsonString) {
		boolean isError = true;
		try {
			CommonInfo i = new Gson().fromJson(jsonString, CommonInfo.class);
			// Gson returns null for a null or empty string, so no reply at all counts as no error.
			if (i == null) {
				isError = false;
			} else {
				// Only a non-empty code other than "400" is an error: "500" gives true, while
				// "400" or a missing code gives false. Malformed JSON throws, is printed, and
				// leaves the starting value true.
				if (i.getCode() != null && !i.getCode().equals("")) {
					isError = !(i.getCode().equalsIgnoreCase("400"));
				} else {
					isError = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isError;
	}
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
