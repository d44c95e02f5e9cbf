/*
 * Lets a Compose DisposableEffect release its ExoPlayer when the effect is disposed.
 */
package com.quarenia.trade.widget.dialog

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDisposer(
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
