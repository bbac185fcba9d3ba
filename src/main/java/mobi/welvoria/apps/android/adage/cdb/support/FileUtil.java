/*
 * Turns a content or file Uri into a file-system path. A content Uri is looked up through the
 * resolver's DATA column, a file Uri gives its own path, and any other scheme or failure gives
 * null.
 */
package mobi.welvoria.apps.android.adage.cdb.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 用来获取文件路径的类
 */
public final class FileUtil {
  public static String getPathFromUri(Context ctxt, Uri uri) {
	  if ("content".equalsIgnoreCase(uri.getScheme())) {

		  try {
				String[] projection = { MediaStore.Images.Media.DATA };
				
				// Try-with-resources closes the cursor. A null cursor or a missing column throws
				// inside the try, and the outer catch turns that into a null result.
				try (Cursor cursor = ctxt.getContentResolver().query(uri, projection, null, null, null)) {
				
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				
					// Only the first row is read; with no rows the method falls through to null.
					if (cursor.moveToFirst())
						return cursor.getString(column_index);
				}
		  } catch (Exception e) {
	     // Eat it
		  }
	  }
	  	else if ("file".equalsIgnoreCase(uri.getScheme())) {
	     return uri.getPath();
	  }
	  
	  return null;
  }
}
