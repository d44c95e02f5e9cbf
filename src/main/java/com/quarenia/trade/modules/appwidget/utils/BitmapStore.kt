/*
 * Caches widget images as PNG files in a "widget_bitmaps" folder under the app cache directory,
 * with one file per widget type, market and rank. saveBitmap and loadBitmap both get their path
 * from bitmapFile, so a save and a later load with the same arguments use the same file.
 * clearBitmaps removes the files for one type. Save and load failures are logged, not thrown, so
 * callers only ever see a missing image as null.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.utils.Logger
import java.io.File

object BitmapStore {

    private const val TAG = "AppGlanceWidget"

    /**
     * Joins the type name, market and rank with underscores; for example, market "BTC" and rank 2
     * give "<TYPE>_BTC_2.png".
     */
    private fun bitmapFile(
        context: Context,
        type: WidgetType,
        market: String,
        rank: Int
    ): File = File(File(context.cacheDir, "widget_bitmaps"), "${type.name}_${market}_${rank}.png")

    fun saveBitmap(
        context: Context,
        type: WidgetType,
        market: String,
        rank: Int,
        bitmap: Bitmap?
    ) {
        // A null bitmap leaves any file already on disk untouched.
        if (bitmap == null) return
        val file = bitmapFile(context, type, market, rank)
        try {
            // Creates the folder on the first save. Without it, opening the stream would fail.
            file.parentFile?.mkdirs()
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // 100 has no effect.
            file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "[BitmapStore] save failed: ${file.name}", e)
        }
    }

    fun loadBitmap(context: Context, type: WidgetType, market: String, rank: Int): Bitmap? {
        val file = bitmapFile(context, type, market, rank)
        // A missing file returns null without logging anything.
        if (!file.exists()) return null
        return try {
            BitmapFactory.decodeFile(file.absolutePath)
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "[BitmapStore] load failed: ${file.name}", e)
            null
        }
    }

    fun clearBitmaps(context: Context, type: WidgetType) {
        val dir = File(context.cacheDir, "widget_bitmaps")
        if (!dir.exists()) return
        val prefix = type.name
        // Matches with contains, so any file whose name holds the type name anywhere is deleted.
        // listFiles returning null ends the call quietly.
        dir.listFiles()?.filter { it.name.contains(prefix) }?.forEach { it.delete() }
    }
}
