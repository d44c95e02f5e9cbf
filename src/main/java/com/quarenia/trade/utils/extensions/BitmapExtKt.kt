package com.quarenia.trade.utils.extensions

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.provider.MediaStore
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.ImageSaver
import java.io.File
import java.io.FileOutputStream

/** A new bitmap of the region (x, y, width, height) of src. */
fun cropBitmap(src: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap =
    Bitmap.createBitmap(src, x, y, width, height)

@JvmName("cropBitmapOf")
fun Bitmap.cropBitmap(x: Int, y: Int, width: Int, height: Int): Bitmap = cropBitmap(this, x, y, width, height)

/** A new bitmap turned clockwise by degrees (e.g. a camera's sensor orientation). */
fun rotateBitmap(src: Bitmap, degrees: Int): Bitmap {
    if (degrees % 360 == 0) return src
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
}

/** A new mirrored bitmap (left and right swapped), for front-camera frames. */
fun flipHorizontally(src: Bitmap): Bitmap {
    val matrix = Matrix().apply { preScale(-1f, 1f) }
    return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
}

/** Writes the bitmap to file as PNG; false when it could not be written. */
fun Bitmap.saveBitmapAsPng(file: File): Boolean = try {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: Exception) {
    false
}

/** A copy with rounded corners (radius in px; by default a tenth of the shorter side). */
fun Bitmap.roundCorners(radius: Float = minOf(width, height) / 10f): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = BitmapShader(this@roundCorners, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    Canvas(output).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
    return output
}

/**
 * Saves the bitmap as a PNG picture in the device gallery (Pictures), on a worker thread;
 * onResult hears whether it was saved, on that worker thread.
 */
fun saveImage(bitmap: Bitmap, onResult: (Boolean) -> Unit) {
    AppExecutors.execute {
        val context = AppContext.getContext()
        val name = "IMG_" + System.currentTimeMillis() + ".png"
        val saved = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures")
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                uri != null && context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                } == true
            } else {
                val dir = ImageSaver.getImagesDir(context)
                dir != null && bitmap.saveBitmapAsPng(File(dir, name))
            }
        } catch (e: Exception) {
            false
        }
        onResult(saved)
    }
}
