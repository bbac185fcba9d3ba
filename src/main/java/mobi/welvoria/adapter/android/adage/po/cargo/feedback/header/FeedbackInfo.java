/*
 * Carrier of one report's thirteen upload fields, filled by FeedbackInfoDao.getFeedbackInfos. It
 * has setters only, so any reading of its fields happens outside these methods.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.feedback.header;

/**
 * One cargo event report as it is sent.
 */
public class FeedbackInfo {
	private String rid;
	private String sn;
	private String event;
	private String eventTime;
	private String province;
	private String city;
	private String area;
	private String address;
	private String status;
	private String reason;
	private String remark;
	/**
	 * Coordinates travel as unparsed strings, exactly as FeedbackInfoDao stores them.
	 */
	private String lat;
	private String lng;

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
