package mobi.welvoria.adapter.android.adage.po.document;

/**
 * The outcome of one uploaded document: status "200" when it was stored, else the reason in info.
 */
public class ReDocumentInfo {
	private String status;
	private String info;

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}
}
