/*
 * Decodes the image at a content Uri into a Bitmap, using ImageDecoder on API 28 and above and
 * MediaStore below. Decode failures are rethrown unchecked.
 */
package com.valnetia.mobilewidget.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public abstract class BitmapLoader {
    public static final Bitmap loadBitmap(Uri uri, Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // The copy gives a mutable ARGB_8888 bitmap, whatever config the decoder chose.
                return ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri)).copy(Bitmap.Config.ARGB_8888, true);
            }
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
