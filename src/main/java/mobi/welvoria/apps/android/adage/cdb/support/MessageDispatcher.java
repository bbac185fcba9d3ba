/*
 * Lazily created singleton that sends error codes and texts to the main thread. getCallback hands
 * out a MessageSender as the ErrorListener; it posts a ResultMessage under messageCode to the
 * handler, and MessageHandler shows and acts on it on the main looper.
 */
package mobi.welvoria.apps.android.adage.cdb.support;

import android.os.Handler;
import android.os.Looper;

import mobi.welvoria.adapter.android.adage.error.ErrorListener;

/**
 * 全局异步消息分发类 -- 设置为单例模式
 * 
 */
public final class MessageDispatcher {
  // 全局消息回调接口
  private ErrorListener callback = null;
  // 消息代码
  int messageCode = 41233;
  // Handler
  Handler handler = new MessageHandler(this, Looper.getMainLooper());
  // 单例
  private static MessageDispatcher instance;
  /**
   * 私有构造函数
   */
  private MessageDispatcher() {

  }
  /**
   * 获取单例.
   */
  public static MessageDispatcher getInstance() {
    // The first call creates the instance, and later calls return that same object.
    if (instance == null)
      instance = new MessageDispatcher();
    return instance;
  }
  /**
   * Creates one MessageSender on first use and returns that same listener after that.
   */
  public final ErrorListener getCallback() {
    if (callback == null)
      callback = new MessageSender(this);
    return callback;
  }
}
