/*
 * Holds a login reply and the user's session choices, and keeps them in the SharedPreferences that
 * SessionManager provides. save writes the raw reply text plus oid, oname and shouldSave. resume
 * rebuilds the object by parsing that stored text again and reading the three extra keys, and
 * remove deletes all four keys. The other fields are never stored on their own, so they come back
 * only through the stored reply.
 */
package mobi.welvoria.adapter.android.adage.po.login;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import mobi.welvoria.adapter.android.adage.session.SessionManager;

public class UserInfo {
	private String code;
	private String msg;
	private String token;
	private String uid;
	private String uname;
	private String oid;
	private String oname;
	private String shouldSave;
	private List<AidsInfo> aids;
	/**
	 * Raw JSON text of the login reply, set by UserService.login; save stores this text, not the
	 * parsed fields.
	 */
	private String jsonString;

	private void test() {
	}

	public List<AidsInfo> getAids() {
		return aids;
	}

	public String getCode() {
		return code;
	}

	public String getJsonString() {
		return jsonString;
	}

	public String getMsg() {
		return msg;
	}

	public String getOid() {
		return oid;
	}

	public String getOname() {
		return oname;
	}

	public String getShouldSave() {
		return shouldSave;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public void remove() {
		SharedPreferences preferences = SessionManager.getInstance().getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("jsonString");
		editor.remove("oid");
		editor.remove("oname");
		editor.remove("shouldSave");
		// commit writes at once on the calling thread; its success result is not checked.
		editor.commit();
	}

	public void resume() {
		SharedPreferences preferences = SessionManager.getInstance().getPreferences();
		if (preferences != null) {
			jsonString = preferences.getString("jsonString", null);
			if (jsonString != null) {
				Gson gson = new Gson();
				UserInfo info = gson.fromJson(jsonString, UserInfo.class);
				// Only fields present in the server reply are copied from the re-parsed object.
				// jsonString was already read from preferences, and the local keys are read just
				// below.
				this.code = info.code;
				this.msg = info.msg;
				this.token = info.token;
				this.uid = info.uid;
				this.uname = info.uname;
				this.aids = info.aids;
			}
			// These keys are read even when no reply text was stored, so oid and oname can come
			// back while token and uid stay null.
			this.oid = preferences.getString("oid", null);
			this.oname = preferences.getString("oname", null);
			this.shouldSave = preferences.getString("shouldSave", null);
		}
	}

	public void save() {
		// Nothing is written until both token and uid are set, so saving after a failed or partial
		// login leaves the earlier stored values in place.
		if (this.token != null && this.uid != null) {
			SharedPreferences preferences = SessionManager.getInstance().getPreferences();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("jsonString", this.jsonString);
			editor.putString("oid", this.oid);
			editor.putString("oname", this.oname);
			editor.putString("shouldSave", this.shouldSave);
			editor.commit();
		}
	}

	public void setAids(List<AidsInfo> aids) {
		this.aids = aids;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOname(String oname) {
		this.oname = oname;
	}

	public void setShouldSave(String shouldSave) {
		this.shouldSave = shouldSave;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
