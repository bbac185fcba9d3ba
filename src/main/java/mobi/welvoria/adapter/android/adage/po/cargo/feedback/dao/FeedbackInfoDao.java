/*
 * ActiveAndroid model for a cargo event report row, holding raw codes, location, status, upload
 * state and display names for the codes. getFeedbackInfos maps the row to the upload form,
 * FeedbackInfo. getHistoryFeedbackInfoDao copies every column into a HistoryFeedbackInfoDao, whose
 * table has the same columns. The rest are plain accessors.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.header.FeedbackInfo;

/**
 * Stored cargo event report waiting for upload (or uploaded), with the names shown for its codes.
 */
@Table(name = "FeedbackInfoDao")
public class FeedbackInfoDao extends Model {
	@Column(name = "rid")
	private String rid;
	@Column(name = "uid")
	private String uid;
	@Column(name = "oid")
	private String oid;
	@Column(name = "sn")
	private String sn;
	@Column(name = "event")
	private String event;
	@Column(name = "eventTime")
	private String eventTime;
	@Column(name = "province")
	private String province;
	@Column(name = "city")
	private String city;
	@Column(name = "area")
	private String area;
	@Column(name = "address")
	private String address;
	@Column(name = "status")
	private String status;
	@Column(name = "reason")
	private String reason;
	@Column(name = "remark")
	private String remark;
	@Column(name = "lat")
	private String lat;
	@Column(name = "lng")
	private String lng;
	/**
	 * The *Str columns hold display names for the code columns; getFeedbackInfos leaves them out
	 * of the upload.
	 */
	@Column(name = "eventBigTypeStr")
	private String eventBigTypeStr;
	@Column(name = "eventTypeStr")
	private String eventTypeStr;
	@Column(name = "provinceStr")
	private String provinceStr;
	@Column(name = "cityStr")
	private String cityStr;
	@Column(name = "areaStr")
	private String areaStr;
	@Column(name = "statusStr")
	private String statusStr;
	@Column(name = "uploadStatus")
	private String uploadStatus;
	@Column(name = "ext1")
	private String ext1;

	/**
	 * The upload metadata of this row, as a one-element list.
	 */
	public List<FeedbackInfo> getFeedbackInfos() {
		// The list always holds exactly one element.
		List<FeedbackInfo> list = new ArrayList<FeedbackInfo>();
		FeedbackInfo info = new FeedbackInfo();
		// Only the thirteen fields that FeedbackInfo has are copied; uid, oid, the display names,
		// uploadStatus and ext1 stay behind.
		info.setRid(rid);
		info.setSn(sn);
		info.setEvent(event);
		info.setEventTime(eventTime);
		info.setProvince(province);
		info.setCity(city);
		info.setArea(area);
		info.setAddress(address);
		info.setStatus(status);
		info.setReason(reason);
		info.setRemark(remark);
		info.setLat(lat);
		info.setLng(lng);
		list.add(info);
		return list;
	}

	/**
	 * A new, unsaved history row with every column of this one, rid, uid and oid included.
	 */
	public HistoryFeedbackInfoDao getHistoryFeedbackInfoDao() {
		// Declared as the base type so this class can set the private fields directly; the final
		// cast can't fail, as the object is a HistoryFeedbackInfoDao.
		FeedbackInfoDao copy = new HistoryFeedbackInfoDao();
		// The copy shares this row's String references; Strings can't change, so the two rows stay
		// independent.
		copy.rid = rid;
		copy.uid = uid;
		copy.oid = oid;
		copy.sn = sn;
		copy.event = event;
		copy.eventTime = eventTime;
		copy.province = province;
		copy.city = city;
		copy.area = area;
		copy.address = address;
		copy.status = status;
		copy.reason = reason;
		copy.remark = remark;
		copy.lat = lat;
		copy.lng = lng;
		copy.eventBigTypeStr = eventBigTypeStr;
		copy.eventTypeStr = eventTypeStr;
		copy.provinceStr = provinceStr;
		copy.cityStr = cityStr;
		copy.areaStr = areaStr;
		copy.statusStr = statusStr;
		copy.uploadStatus = uploadStatus;
		copy.ext1 = ext1;
		return (HistoryFeedbackInfoDao) copy;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * lat and lng have setters only; getFeedbackInfos is where this class reads them.
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getEventBigTypeStr() {
		return eventBigTypeStr;
	}

	public void setEventBigTypeStr(String eventBigTypeStr) {
		this.eventBigTypeStr = eventBigTypeStr;
	}

	public String getEventTypeStr() {
		return eventTypeStr;
	}

	public void setEventTypeStr(String eventTypeStr) {
		this.eventTypeStr = eventTypeStr;
	}

	public String getProvinceStr() {
		return provinceStr;
	}

	public void setProvinceStr(String provinceStr) {
		this.provinceStr = provinceStr;
	}

	public String getCityStr() {
		return cityStr;
	}

	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}

	public String getAreaStr() {
		return areaStr;
	}

	public void setAreaStr(String areaStr) {
		this.areaStr = areaStr;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	/**
	 * ext1 has a getter but no setter; getHistoryFeedbackInfoDao is the only code here that writes
	 * it.
	 */
	public String getExt1() {
		return ext1;
	}
}
