/*
 * Shows dispatcher messages on the looper it was built with, the main looper in MessageDispatcher.
 * Each accepted message shows its text as a short toast. Code 605 also clears the three upload
 * services' listeners, and both 605 and 606 remove the stored UserInfo, reset the pattern password
 * and open LoginActivity. Code 602 and all other codes only show the toast.
 */
package mobi.welvoria.apps.android.adage.cdb.support;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;
import com.lanrelio.mobi.framework.locuspw.view.LocusPassWordView;

import mobi.welvoria.adapter.android.adage.session.SessionManager;
import mobi.welvoria.adapter.android.adage.po.login.UserInfo;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceFeedback;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;
import mobi.welvoria.apps.android.adage.cdb.ui.LoginActivity;

/**
 * 全局异步消息处理类实现
 */
final class MessageHandler extends Handler {
  final MessageDispatcher owner;
  
  MessageHandler(MessageDispatcher owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Ignores messages not sent under the dispatcher's code, so obj is treated as a ResultMessage
    // only for its own messages.
    if(msg.what != owner.messageCode)
      return;
    
    ResultMessage result = (ResultMessage) msg.obj;
    // code must not be null, because equalsIgnoreCase is called on it.
    String code = result.code;
    String text = result.text;
    if(code.equalsIgnoreCase("602")){
      ToastUtil.makeText(SessionManager.getInstance().getContext(), text, Toast.LENGTH_SHORT)
      .show();
    }else if (code.equalsIgnoreCase("605")){
      ToastUtil.makeText(SessionManager.getInstance().getContext(), text, Toast.LENGTH_SHORT)
      .show();
      // 注销登录
      try {
        // An error here is printed, and the logout steps below still run.
        UploadServiceDoc.getInstance().setListener(null);
        UploadServiceFeedback.getInstance().setListener(null);
        UploadServiceSign.getInstance().setListener(null);
      } catch (Exception e) {
        e.printStackTrace();
      }
      new UserInfo().remove();
      LocusPassWordView.resetPassWord(null);
      // 跳转到登录页面
      Intent intent =new Intent(SessionManager.getInstance().getContext(), LoginActivity.class);
      // NEW_TASK lets the activity start from a context that may not be an Activity. CLEAR_TOP
      // removes any activities above an existing LoginActivity in its task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      SessionManager.getInstance().getContext().startActivity(intent); 
      
    }else if (code.equalsIgnoreCase("606")){
      ToastUtil.makeText(SessionManager.getInstance().getContext(), text, Toast.LENGTH_SHORT)
      .show();
      //注销登录
      new UserInfo().remove();
      LocusPassWordView.resetPassWord(null);
      // 跳转到登录页面
      Intent intent2 =new Intent(SessionManager.getInstance().getContext(), LoginActivity.class);
      intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      SessionManager.getInstance().getContext().startActivity(intent2);      
    }else{
      ToastUtil.makeText(SessionManager.getInstance().getContext(), text, Toast.LENGTH_SHORT)
      .show();
    }
  }
}
