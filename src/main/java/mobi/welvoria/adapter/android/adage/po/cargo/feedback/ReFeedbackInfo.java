/*
 * Plain holder for a feedback record: four text fields (sn, rid, status and info), each read and
 * written through its own getter and setter, with no checks or conversion.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.feedback;

public class ReFeedbackInfo {
	private String sn;
	private String rid;
	private String status;
	private String info;

	public String getInfo() {
		return info;
	}
	public String getRid() {
		return rid;
	}
	public String getSn() {
		return sn;
	}
	public String getStatus() {
		return status;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
