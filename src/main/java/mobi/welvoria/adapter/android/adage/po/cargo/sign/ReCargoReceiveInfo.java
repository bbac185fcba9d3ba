package mobi.welvoria.adapter.android.adage.po.cargo.sign;

/**
 * The outcome of one uploaded receipt: status "200" when it was recorded, else the reason in info.
 */
public class ReCargoReceiveInfo {
	private String status;
	private String info;

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}
}
