/*
 * Reads a whole asset file into a UTF-8 string and returns null if opening or reading fails; any
 * error is printed, not thrown.
 */
package mobi.welvoria.apps.android.adage.cdb.support;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AssetUtil {
  /**
   * 读入asset文件下指定的文件内容
   */
  public static String readAsset(Context context, String fileName) {
    String json = null;
    InputStream is = null;
    try {
      is = context.getAssets().open(fileName);
      
      ByteArrayOutputStream bizSB = new ByteArrayOutputStream();
      byte[] buffer=new byte[1024];
      // Each read takes up to 1024 bytes, and the loop ends when read returns -1 at end of stream.
      for(int read=0; (read=is.read(buffer))>0; ){
        bizSB.write(buffer, 0, read);
      }
      // Decoded once at the end, so a character split across two reads stays whole.
      json = bizSB.toString("utf-8");
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      // The stream is closed on success and on failure; a close error is only printed.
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
