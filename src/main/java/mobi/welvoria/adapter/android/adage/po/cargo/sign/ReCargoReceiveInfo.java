package mobi.welvoria.adapter.android.adage.po.cargo.sign;

import mobi.welvoria.adapter.android.adage.po.cargo.feedback.ReFeedbackInfo;

/**
 * The outcome of one uploaded receipt: status "200" when it was recorded, else the reason in info.
 */
public class ReCargoReceiveInfo extends ReFeedbackInfo {
}
