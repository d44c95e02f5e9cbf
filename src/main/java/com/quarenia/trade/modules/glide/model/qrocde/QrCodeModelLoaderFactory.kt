/*
 * Glide calls this factory to build the QR code loader; each build creates a new
 * QrCodeModelLoader, and teardown has nothing to release.
 */
package com.quarenia.trade.modules.glide.model.qrocde

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class QrCodeModelLoaderFactory : ModelLoaderFactory<QrCodeModel, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<QrCodeModel, Bitmap> {
        return QrCodeModelLoader()
    }

    override fun teardown() {
        // Empty Implement
    }
}
