/*
 * ActiveAndroid model for a locally stored cargo receipt row in table CargoReceiveInfoDao, with
 * every column held as a String. Besides field access, it converts the row in two ways.
 * getCargoReceiveInfos wraps a partial copy in a one-item list of CargoReceiveInfo.
 * getHistoryCargoReceiveInfoDao builds a full copy as a HistoryCargoReceiveInfoDao for the history
 * table. Neither conversion saves anything or changes this row; persisting the result is up to the
 * caller.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.sign.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.header.CargoReceiveInfo;

@Table(name = "CargoReceiveInfoDao")
public class CargoReceiveInfoDao extends Model {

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
	 * Kept as free text; this class sets no default and never inspects its value.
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
	 * Returns a new list holding exactly one CargoReceiveInfo built from this row. Only sn, name,
	 * quantity, cube, weight, sign, signTime, signIdOrTel and childQuantity are copied. rid, the
	 * two unit fields, uploadStatus, ext1 to ext4, uid and oid are left unset on the result.
	 */
	public List<CargoReceiveInfo> getCargoReceiveInfos() {
		List<CargoReceiveInfo> list = new ArrayList<CargoReceiveInfo>();
		CargoReceiveInfo cargo = new CargoReceiveInfo();
		cargo.setSn(this.sn);
		cargo.setName(this.name);
		cargo.setQuantity(this.quantity);
		cargo.setCube(this.cube);
		cargo.setWeight(this.weight);
		cargo.setSign(this.sign);
		cargo.setSignTime(this.signTime);
		cargo.setSignIdOrTel(this.signIdOrTel);
		cargo.setChildQuantity(this.childQuantity);
		list.add(cargo);
		return list;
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

	/**
	 * Passes all nineteen fields by position into the HistoryCargoReceiveInfoDao constructor.
	 * Every parameter is a String, so swapping two arguments would still compile. This argument
	 * order must therefore be kept in step with that constructor's parameter order whenever a
	 * column is added or moved.
	 */
	public HistoryCargoReceiveInfoDao getHistoryCargoReceiveInfoDao() {
		return new HistoryCargoReceiveInfoDao(this.rid, this.sn, this.name,
				this.quantity, this.cube, this.weight, this.sign,
				this.signTime, this.signIdOrTel, this.childQuantity,
				this.quantityUem, this.childQuantityUem, this.uploadStatus,
				this.ext1, this.ext2, this.ext3, this.ext4, this.uid, this.oid);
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
