package mobi.welvoria.apps.android.adage.cdb.support;

import android.content.Context;

import java.io.InputStream;

public final class AssetUtil {
  /**
   * 读入asset文件下指定的文件内容
   */
  public static String readAsset(Context context, String fileName) {
    // Stays null if opening or reading fails, so callers get null instead of an exception.
    String json = null;
    InputStream is = null;
    try {
      is = context.getAssets().open(fileName);
      
      StringBuffer bizSB = new StringBuffer();
      byte[] buffer=new byte[1024];
      // Loops until the stream reports its end.
      for(int read=0; (read=is.read(buffer))>0; ){
        bizSB.append(new String(buffer, 0, read, "utf-8"));
      }
      json = bizSB.toString();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(is != null)
        try {
          is.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
    }
    return json;
  }
}
