/*
 * Hands Glide a fetcher for each QrCodeModel and uses the model itself as the cache key, so models
 * with equal content, size and hints share one cached entry.
 */
package com.quarenia.trade.modules.glide.model.qrocde

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class QrCodeModelLoader : ModelLoader<QrCodeModel, Bitmap> {
    override fun buildLoadData(
        model: QrCodeModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        // The requested width and height are ignored, because the output size comes only from
        // model.size.
        return ModelLoader.LoadData(
            ObjectKey(model),
            QrCodeBitmapFetcher(model)
        )
    }

    /**
     * Every QrCodeModel is accepted.
     */
    override fun handles(model: QrCodeModel): Boolean {
        return true
    }
}
