/*
 * Read-only holder of one reported event: nine string fields with getters, and neither setters nor
 * constructor arguments to fill them.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.info;

/**
 * One event reported for a shipment (CargoInfo.feedbacks), newest first.
 */
public class CargoFeedbackInfo {
	private String event;
	private String eventTime;
	private String province;
	private String city;
	private String area;
	private String address;
	private String status;
	private String reason;
	/**
	 * Unlike FeedbackInfo, it carries no rid, sn or coordinates.
	 */
	private String remark;

	public String getEvent() {
		return event;
	}

	public String getEventTime() {
		return eventTime;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getStatus() {
		return status;
	}

	public String getReason() {
		return reason;
	}

	public String getRemark() {
		return remark;
	}
}
