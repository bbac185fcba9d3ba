/*
 * Holds three parallel groups of location data, p1, p2 and p3, each with an id, a name and a
 * parentId, all as strings. No method links the groups, so whether p2parentId matches p1id is up
 * to whoever fills the object. With Gson, the JSON keys are the field names exactly as written,
 * including their case.
 */
package mobi.welvoria.adapter.android.adage.po.location;

public class GeoInfo {
	private String p1id;
	private String p1name;
	private String p1parentId;
	private String p2id;
	private String p2name;
	private String p2parentId;
	private String p3id;
	private String p3name;
	private String p3parentId;

	public String getP1id() {
		return p1id;
	}

	public String getP1name() {
		return p1name;
	}

	public String getP1parentId() {
		return p1parentId;
	}

	public String getP2id() {
		return p2id;
	}

	public String getP2name() {
		return p2name;
	}

	public String getP2parentId() {
		return p2parentId;
	}

	public String getP3id() {
		return p3id;
	}

	public String getP3name() {
		return p3name;
	}

	public String getP3parentId() {
		return p3parentId;
	}

	public void setP1id(String p1id) {
		this.p1id = p1id;
	}

	public void setP1name(String p1name) {
		this.p1name = p1name;
	}

	public void setP1parentId(String p1parentId) {
		this.p1parentId = p1parentId;
	}

	public void setP2id(String p2id) {
		this.p2id = p2id;
	}

	public void setP2name(String p2name) {
		this.p2name = p2name;
	}

	public void setP2parentId(String p2parentId) {
		this.p2parentId = p2parentId;
	}

	public void setP3id(String p3id) {
		this.p3id = p3id;
	}

	public void setP3name(String p3name) {
		this.p3name = p3name;
	}

	public void setP3parentId(String p3parentId) {
		this.p3parentId = p3parentId;
	}
}
