/*
 * Renders a QrCodeModel into a Bitmap for Glide by encoding it synchronously inside loadData,
 * passing model.size as both width and height. Any exception from encoding is reported through
 * onLoadFailed instead of propagating.
 */
package com.quarenia.trade.modules.glide.model.qrocde

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.quarenia.trade.utils.QrCodeUtils

class QrCodeBitmapFetcher(private val model: QrCodeModel) : DataFetcher<Bitmap> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            val bitmap = QrCodeUtils.createQrCodeWithHints(
                model.content,
                model.size,
                model.size,
                model.hints
            )
            callback.onDataReady(bitmap)
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        // Empty Implement
    }

    override fun cancel() {
        // Empty Implement
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        // Reported as LOCAL because the bitmap is generated on the device rather than fetched.
        return DataSource.LOCAL
    }
}
