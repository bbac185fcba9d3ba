/*
 * Holds the document upload reply: the shared CommonInfo fields plus result, one ReDocumentInfo
 * per document, readable only through getResult.
 */
package mobi.welvoria.adapter.android.adage.po.document;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;

/**
 * Reply of the document upload: the outcome of each document sent.
 */
public class ReDocumentResultInfo extends CommonInfo {
	private List<ReDocumentInfo> result;

	public List<ReDocumentInfo> getResult() {
		return result;
	}
}
