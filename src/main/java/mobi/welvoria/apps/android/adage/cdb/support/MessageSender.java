/*
 * ErrorListener that turns each onError call into a message on the dispatcher's main-looper
 * handler, so it can be called from any thread.
 */
package mobi.welvoria.apps.android.adage.cdb.support;

import mobi.welvoria.adapter.android.adage.error.ErrorListener;

/**
 * 全局异步消息分发类实现 -- 提供消息分发接口的匿名子类
 */
final class MessageSender implements ErrorListener {
  final MessageDispatcher owner;
  
  MessageSender(MessageDispatcher owner) {
    super();
    this.owner = owner;
  }
  /**
   * @see mobi.welvoria.adapter.android.adage.error.ErrorListener#onError(java.lang.String, java.lang.String)
   */
  @Override
  public final void onError(String code, String text) {
    // The message's what is messageCode and its obj is the ResultMessage; MessageHandler checks
    // both.
    owner.handler.sendMessage(owner.handler.obtainMessage(owner.messageCode, new ResultMessage(owner, code, text)));
  }

}
