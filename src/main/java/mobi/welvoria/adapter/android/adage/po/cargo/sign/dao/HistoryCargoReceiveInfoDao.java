/*
 * ActiveAndroid model for table HistoryCargoReceiveInfoDao, holding the same nineteen String
 * columns as CargoReceiveInfoDao so that a receipt row can be copied into it whole. Copies are
 * made through the full constructor, which CargoReceiveInfoDao.getHistoryCargoReceiveInfoDao calls
 * with its fields in declaration order. Rows read back from the table come in through the
 * no-argument constructor and are then reached through the getters and setters.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.sign.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "HistoryCargoReceiveInfoDao")
public class HistoryCargoReceiveInfoDao extends Model {
	/**
	 * Column names and order here mirror CargoReceiveInfoDao one to one; adding a column to one
	 * class without the other breaks the field-for-field copy.
	 */
	@Column(name = "rid")
	private String rid;
	@Column(name = "sn")
	private String sn;
	@Column(name = "name")
	private String name;
	@Column(name = "quantity")
	private String quantity;
	@Column(name = "cube")
	private String cube;
	@Column(name = "weight")
	private String weight;
	@Column(name = "sign")
	private String sign;
	@Column(name = "signTime")
	private String signTime;
	@Column(name = "signIdOrTel")
	private String signIdOrTel;
	@Column(name = "childQuantity")
	private String childQuantity;
	@Column(name = "quantityUem")
	private String quantityUem;
	@Column(name = "childQuantityUem")
	private String childQuantityUem;
	/**
	 * Copied unchanged from the source row; nothing in this class updates it.
	 */
	@Column(name = "uploadStatus")
	private String uploadStatus;
	@Column(name = "ext1")
	private String ext1;
	@Column(name = "ext2")
	private String ext2;
	@Column(name = "ext3")
	private String ext3;
	@Column(name = "ext4")
	private String ext4;
	@Column(name = "uid")
	private String uid;
	@Column(name = "oid")
	private String oid;

	/**
	 * ActiveAndroid creates model instances reflectively when loading rows, which needs this
	 * no-argument constructor; all fields stay null until the table values are filled in.
	 */
	public HistoryCargoReceiveInfoDao() {}

	/**
	 * Positional copy constructor: the nineteen String parameters follow the field declaration
	 * order, and the caller passes its own fields in that same order. Reordering parameters here
	 * without matching that call would silently put values into the wrong columns.
	 */
	public HistoryCargoReceiveInfoDao(String rid, String sn, String name,
			String quantity, String cube, String weight, String sign,
			String signTime, String signIdOrTel, String childQuantity,
			String quantityUem, String childQuantityUem, String uploadStatus,
			String ext1, String ext2, String ext3, String ext4, String uid,
			String oid) {
		// Runs Model's own setup; the new row is not written to the history table until save() is
		// called on it.
		super();
		this.rid = rid;
		this.sn = sn;
		this.name = name;
		this.quantity = quantity;
		this.cube = cube;
		this.weight = weight;
		this.sign = sign;
		this.signTime = signTime;
		this.signIdOrTel = signIdOrTel;
		this.childQuantity = childQuantity;
		this.quantityUem = quantityUem;
		this.childQuantityUem = childQuantityUem;
		this.uploadStatus = uploadStatus;
		this.ext1 = ext1;
		this.ext2 = ext2;
		this.ext3 = ext3;
		this.ext4 = ext4;
		this.uid = uid;
		this.oid = oid;
	}


	public String getChildQuantity() {
		return childQuantity;
	}

	public String getChildQuantityUem() {
		return childQuantityUem;
	}

	public String getCube() {
		return cube;
	}

	public String getExt1() {
		return ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public String getExt3() {
		return ext3;
	}

	public String getExt4() {
		return ext4;
	}

	public String getName() {
		return name;
	}

	public String getOid() {
		return oid;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getQuantityUem() {
		return quantityUem;
	}

	public String getRid() {
		return rid;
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

	public String getUid() {
		return uid;
	}

	public String getUploadStatus() {
		return uploadStatus;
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

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setQuantityUem(String quantityUem) {
		this.quantityUem = quantityUem;
	}

	public void setRid(String rid) {
		this.rid = rid;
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

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
