/*
 * Holds a version-check reply: the usual code and msg pair plus version, url, forced and
 * versionname, all as strings. Nothing here parses them, so comparing versions or reading forced
 * as a flag is left to the caller.
 */
package mobi.welvoria.adapter.android.adage.po.version;

public class VersionInfo {
	private String code;
	private String msg;
	private String version;
	private String url;
	private String forced;
	private String versionname;

	public String getCode() {
		return code;
	}

	public String getForced() {
		return forced;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setForced(String forced) {
		this.forced = forced;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
}
