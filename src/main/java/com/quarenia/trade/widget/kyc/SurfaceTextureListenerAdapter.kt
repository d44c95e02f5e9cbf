/*
 * Gives no-op defaults for texture size changes and frame updates, so subclasses must supply only
 * the availability callback.
 */
package com.quarenia.trade.widget.kyc

import android.graphics.SurfaceTexture
import android.view.TextureView

internal abstract class SurfaceTextureListenerAdapter : TextureView.SurfaceTextureListener {
    /**
     * Returning false means the listener, not the view, is responsible for releasing the surface
     * after destruction.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = false

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
