/*
 * Prepares bitmaps for display. getThumbBitmapDrawable reads the file's bounds, asks
 * calculateInSampleSize for a subsampling factor, decodes at that reduced size, scales the bitmap
 * density by the screen density and center-crops to the target box. getImageBitmapDrawable loads a
 * whole file with the same density step, and drawableToBitmap paints any drawable onto a new
 * bitmap.
 */
package com.belvalin.welvoria.android.framework.component.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;

public class W3ImageMedia {

    /**
     * Divides the shorter source side by its requested size, or uses the other side when that
     * request is 0. For example, 4000x3000 with 1000x500 requested gives round(3000/500) = 6, and
     * the factor stays 1 when the image already fits both bounds.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                if (reqHeight > 0)
                    inSampleSize = Math.round((float) height / (float) reqHeight);
                else
                    inSampleSize = Math.round((float) width / (float) reqWidth);
            } else {
                if (reqWidth > 0)
                    inSampleSize = Math.round((float) width / (float) reqWidth);
                else
                    inSampleSize = Math.round((float) height / (float) reqHeight);
            }
        }

        return inSampleSize;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            // Opaque drawables get RGB_565, which uses two bytes per pixel; anything with
            // transparency keeps its alpha through ARGB_8888.
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565
            );
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    public static BitmapDrawable getImageBitmapDrawable(String path) {
        BitmapDrawable bitmap = new BitmapDrawable(path);

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float density = dm.density;
        // Adding 0.5 before the int cast rounds the result: a 160 dpi bitmap on a 2.0 density
        // screen gives 320.5, which is stored as 320.
        float value = bitmap.getBitmap().getDensity() * density + 0.5f;
        bitmap.getBitmap().setDensity((int) value);

        return bitmap;
    }

    public static BitmapDrawable getThumbBitmapDrawable(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, so no pixels are allocated before the
        // factor is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        BitmapDrawable image = new BitmapDrawable(BitmapFactory.decodeFile(path, options));

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float density = dm.density;
        float value = image.getBitmap().getDensity() * density + 0.5f;
        image.getBitmap().setDensity((int) value);

        // A zero side is derived from the decoded aspect ratio, so height 100 on a 400x200 bitmap
        // gives width 200. When both are 0, neither side is filled in.
        if (width == 0 && height != 0)
            width = height * image.getBitmap().getWidth() / image.getBitmap().getHeight();
        else if (width != 0 && height == 0)
            height = width * image.getBitmap().getHeight() / image.getBitmap().getWidth();

        // extractThumbnail center-crops to width x height, and OPTIONS_RECYCLE_INPUT recycles the
        // intermediate decoded bitmap.
        return new BitmapDrawable(
                ThumbnailUtils.extractThumbnail(
                        image.getBitmap(),
                        width,
                        height,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                )
        );
    }
}
