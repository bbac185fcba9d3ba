/*
 * Adds a result list to CommonInfo; with no setter, the list stays null unless something fills the
 * field directly.
 */
package mobi.welvoria.adapter.android.adage.po.cargo.feedback;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

/**
 * Reply of the event upload: the outcome of each report sent.
 */
public class ReFeedbackListInfo extends CommonInfo {
	private List<ReFeedbackInfo> result;

	public List<ReFeedbackInfo> getResult() {
		return result;
	}
}
