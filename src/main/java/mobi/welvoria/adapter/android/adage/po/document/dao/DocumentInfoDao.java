/*
 * Persists one document row through ActiveAndroid, with each field mapped to a column of the same
 * name. It turns the row into the two shapes the upload code uses: getDocumentInfos builds the
 * metadata list sent with the file, and getHistoryDocumentInfoDao copies the row into the history
 * table's type. The fields are plain strings with no checks. ext1 can be read but has no setter
 * here.
 */
package mobi.welvoria.adapter.android.adage.po.document.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.adage.po.document.header.DocumentInfo;

/**
 * Stored document waiting for upload (or uploaded), with its file path and upload status.
 */
@Table(name = "DocumentInfoDao")
public class DocumentInfoDao extends Model {
	@Column(name = "rid")
	private String rid;
	@Column(name = "uid")
	private String uid;
	@Column(name = "oid")
	private String oid;
	@Column(name = "sn")
	private String sn;
	@Column(name = "type")
	private String type;
	@Column(name = "size")
	private String size;
	@Column(name = "name")
	private String name;
	@Column(name = "filePath")
	private String filePath;
	@Column(name = "uploadStatus")
	private String uploadStatus;
	@Column(name = "ext1")
	private String ext1;

	/**
	 * The upload metadata of this row, as a one-element list.
	 */
	public List<DocumentInfo> getDocumentInfos() {
		// Builds a fresh list and DocumentInfo on every call, so editing the result never changes
		// this row. Only sn, type, name and size are carried; the path, status and ids are not.
		List<DocumentInfo> list = new ArrayList<DocumentInfo>();
		DocumentInfo info = new DocumentInfo();
		info.setSn(sn);
		info.setType(type);
		info.setName(name);
		info.setSize(size);
		list.add(info);
		return list;
	}

	/**
	 * A new, unsaved history row with every column of this one, rid, uid and oid included.
	 */
	public HistoryDocumentInfoDao getHistoryDocumentInfoDao() {
		// Typed as DocumentInfoDao so the private fields below can be assigned. Private fields are
		// not members of the subclass, so a HistoryDocumentInfoDao-typed reference could not reach
		// them. The cast on return always holds. The Model's own id is not copied.
		DocumentInfoDao copy = new HistoryDocumentInfoDao();
		copy.rid = rid;
		copy.uid = uid;
		copy.oid = oid;
		copy.sn = sn;
		copy.type = type;
		copy.size = size;
		copy.name = name;
		copy.filePath = filePath;
		copy.uploadStatus = uploadStatus;
		copy.ext1 = ext1;
		return (HistoryDocumentInfoDao) copy;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getExt1() {
		return ext1;
	}
}
