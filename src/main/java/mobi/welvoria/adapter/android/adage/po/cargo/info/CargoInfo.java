/*
 * Plain holder describing one cargo item: its name, measures, status and attached feedback
 * entries. Every value is kept as a String, including the quantities, cube and weight, so any
 * numeric parsing or unit handling is left to callers.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.info;

import java.util.List;

public class CargoInfo {
	private String sn;
	private String name;
	private String quantity;
	/**
	 * Unit for quantity, kept as separate text from the quantity value itself.
	 */
	private String quantityUem;
	private String cube;
	private String weight;
	private String status;
	private String info;
	private String childQuantity;
	private String childQuantityUem;
	/**
	 * Feedback entries for this cargo; null until setFeedbacks is called.
	 */
	private List<CargoFeedbackInfo> feedbacks;

	public String getChildQuantity() {
		return childQuantity;
	}

	public String getChildQuantityUem() {
		return childQuantityUem;
	}

	public String getCube() {
		return cube;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<CargoFeedbackInfo> getFeedbacks() {
		return feedbacks;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public String getQuantity() {
		return quantity;
	}
	
	public String getQuantityUem() {
		return quantityUem;
	}

	public String getSn() {
		return sn;
	}

	public String getStatus() {
		return status;
	}

	public String getWeight() {
		return weight;
	}

	public void setChildQuantity(String childQuantity) {
		this.childQuantity = childQuantity;
	}

	public void setChildQuantityUem(String childQuantityUem) {
		this.childQuantityUem = childQuantityUem;
	}

	public void setCube(String cube) {
		this.cube = cube;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setFeedbacks(List<CargoFeedbackInfo> feedbacks) {
		this.feedbacks = feedbacks;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
	public void setQuantityUem(String quantityUem) {
		this.quantityUem = quantityUem;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
