/*
 * Holds the four metadata strings of one document. They are filled only through setters, and with
 * no getters the shown code only ever writes them.
 */
package mobi.welvoria.adapter.android.adage.po.document.header;

/**
 * Metadata of one uploaded document, sent with its file.
 */
public class DocumentInfo {
	private String sn;
	private String type;
	private String name;
	private String size;

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
