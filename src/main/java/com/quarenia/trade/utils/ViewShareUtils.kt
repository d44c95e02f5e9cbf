package com.quarenia.trade.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Shares a view as a PNG picture through the system share sheet: the view is drawn to a bitmap
 * (optionally transformed), written into the share directory and offered as an image stream.
 */
object ViewShareUtils {

    @JvmStatic
    fun shareViewAsImage(view: View) = shareViewImage(view, view.context, "share_image.png")

    /** recycle: the drawn bitmap is recycled once written. */
    @JvmStatic
    @JvmOverloads
    fun shareViewImage(
        view: View,
        context: Context,
        fileName: String,
        transform: ((Bitmap) -> Bitmap)? = null,
        recycle: Boolean = false
    ) {
        if (view.width == 0 || view.height == 0) return
        var bitmap = view.drawToBitmap()
        if (transform != null) bitmap = transform(bitmap)
        val file = File(ShareUtils.getShareDir(context), fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (recycle) bitmap.recycle()
        val uri = ShareUtils.getShareFileUri(context, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
