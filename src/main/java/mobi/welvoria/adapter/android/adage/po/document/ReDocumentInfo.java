package mobi.welvoria.adapter.android.adage.po.document;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.ReFeedbackInfo;

/**
 * The outcome of one uploaded document: status "200" when it was stored, else the reason in info.
 */
public class ReDocumentInfo extends ReFeedbackInfo {
}
