/*
 * Glide transformation that scales a bitmap by the larger of the width and height ratios so it
 * covers the output size. It draws from the top-left corner, so any excess on the right or bottom
 * falls outside the canvas.
 */
package com.quarenia.trade.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales images to fill the target size, anchored at the top left.
 */
class TopLeftCropTransformation : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int, outHeight: Int
    ): Bitmap {
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val scaleX = outWidth / toTransform.width.toFloat()
        val scaleY = outHeight / toTransform.height.toFloat()
        // For example, a 100x200 source into 300x300 gives scaleX 3 and scaleY 1.5, so scale 3
        // draws 300x600 and the bottom half is cut off.
        val scale = scaleX.coerceAtLeast(scaleY)
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scale, scale)
        scaleMatrix.postTranslate(0f, 0f)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(toTransform, scaleMatrix, paint)
        return result
    }

    /**
     * Every instance is equal to every other, matching the fixed hashCode and key bytes, so Glide
     * treats them all as one cache key.
     */
    override fun equals(other: Any?): Boolean {
        return other is TopLeftCropTransformation
    }

    override fun hashCode(): Int {
        return -1669229218
    }

    companion object {
        private val ID_BYTES: ByteArray = TopLeftCropKeys.topLeftCropKey
    }
}
