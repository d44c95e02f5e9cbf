/*
 * Turns Base64 text, drawable resource ids, content URIs and Drawable objects into Bitmap
 * instances. Bitmap-backed drawables are decoded or unwrapped directly, vector drawables are
 * rasterized by vectorToBitmap at their intrinsic size, and any other drawable type yields null.
 * URI decoding uses ImageDecoder on newer releases and MediaStore below, logging and returning
 * null when reading fails.
 */
package com.quarenia.trade.base.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.utils.Logger;

import java.io.IOException;

public class BitmapUtils {

    public static Bitmap decodeBase64(String base64Str) {
        // Malformed Base64 input makes decode throw IllegalArgumentException; bytes that are not a
        // decodable image make decodeByteArray return null.
        byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static Bitmap getDrawableBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // The drawable is loaded only to test its type; a bitmap resource is then decoded afresh
        // from the resources, and a null drawable fails both tests and returns null.
        if (drawable instanceof BitmapDrawable) {
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        } else if (drawable instanceof VectorDrawable) {
            return vectorToBitmap((VectorDrawable) drawable);
        } else {
            return null;
        }
    }

    /**
     * 根据 uri 获取图片 bitmap
     *
     * @param context 上下文
     * @param data    图片 uri
     * @return bitmap，失败时为 null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri data) {
        Bitmap bitmap = null;
        try {
            //如果大于等于 API 28
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                //创建ImageDecoder.Source对象
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), data);
                //解码 bitmap
                bitmap = ImageDecoder.decodeBitmap(source);
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data);
            }
        } catch (IOException e) {
            // Only IOException is caught, so other runtime failures from either decoder reach the
            // caller.
            Logger.logError("BitmapUtil", "getBitmap for uri : " + data + " error :" + e.getMessage());
        }
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own backing bitmap, so recycling or mutating the result also
            // affects the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            return vectorToBitmap((VectorDrawable) drawable);
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Bitmap vectorToBitmap(VectorDrawable vectorDrawable) {
        // Sized from the vector's intrinsic dimensions in pixels; a dimension of zero or less
        // makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without setting bounds to the full canvas the vector draws into whatever bounds it
        // already has, which for a freshly loaded drawable are empty.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

}
