/*
 * Holds one shipment's receipt record as plain string fields with getters and setters.
 * CargoReceiveService.signShipments turns a list of these into JSON with Gson. Gson takes the JSON
 * keys from the field names and leaves out fields that are still null, so renaming a field changes
 * what the server receives.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.sign.header;

public class CargoReceiveInfo {
	private String sn;
	/**
	 * Quantity, weight and cube are all strings, so nothing here checks or converts numbers; a
	 * value like "12" or "12.5" reaches the JSON exactly as the caller set it.
	 */
	private String quantity;
	private String childQuantity;
	private String name;
	private String weight;
	private String cube;
	private String sign;
	private String signIdOrTel;
	private String signTime;

	public String getChildQuantity() {
		return childQuantity;
	}

	public String getCube() {
		return cube;
	}

	public String getName() {
		return name;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSign() {
		return sign;
	}

	public String getSignIdOrTel() {
		return signIdOrTel;
	}

	public String getSignTime() {
		return signTime;
	}

	public String getSn() {
		return sn;
	}

	public String getWeight() {
		return weight;
	}

	public void setChildQuantity(String childQuantity) {
		this.childQuantity = childQuantity;
	}

	public void setCube(String cube) {
		this.cube = cube;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSignIdOrTel(String signIdOrTel) {
		this.signIdOrTel = signIdOrTel;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
