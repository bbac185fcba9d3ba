/*
 * Holds the receipt upload reply: the shared CommonInfo fields plus result, the outcome of each
 * receipt, exposed read-only through getResult.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.sign;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

/**
 * Reply of the receipt upload: the outcome of each receipt sent.
 */
public class ReCargoReceiveResultInfo extends CommonInfo {
	private List<ReCargoReceiveInfo> result;

	public List<ReCargoReceiveInfo> getResult() {
		return result;
	}
}
