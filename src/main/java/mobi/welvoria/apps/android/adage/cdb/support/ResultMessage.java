/*
 * Holds one error code and its text on its way from MessageSender to MessageHandler.
 */
package mobi.welvoria.apps.android.adage.cdb.support;

/**
 * 异步分发的消息Bean
 */
public final class ResultMessage {
  final MessageDispatcher owner;
  public String code;
	public String text;

  public ResultMessage(MessageDispatcher owner, String code, String text) {
    this.owner = owner;
    this.code = code;
    this.text = text;
  }
}
