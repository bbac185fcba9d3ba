/*
 * Builds a video thumbnail drawable. It grabs a mini-kind frame from the file, scales the bitmap
 * density to the screen, fills in a zero width or height from the frame's aspect ratio, and
 * center-crops to the final size.
 */
package com.belvalin.welvoria.android.framework.component.media;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

public class W3VideoMedia {
    public static BitmapDrawable getThumbBitmapDrawable(String path, int width, int height) {
        BitmapDrawable image = new BitmapDrawable(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
        // A frame that cannot be read gives no thumbnail.
        if (image.getBitmap() == null)
            return null;
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float density = dm.density;
        // The +0.5 rounds the product before the cast truncates it, as in the image helper.
        float value = image.getBitmap().getDensity() * density + 0.5f;
        image.getBitmap().setDensity((int) value);

        if (width == 0 && height != 0)
            width = height * image.getBitmap().getWidth() / image.getBitmap().getHeight();
        else if (width != 0 && height == 0)
            height = width * image.getBitmap().getHeight() / image.getBitmap().getWidth();

        // extractThumbnail recycles the frame bitmap, so only the returned drawable holds usable
        // pixels.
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
