/*
 * Adapts a nullable Kotlin callback to RoundSliderSeekBar's listener interface and forwards
 * progress, float progress and the by-user flag. The bar itself is dropped, and a null callback
 * ignores every event.
 */
package com.quarenia.trade.widget

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar

/**
 * SeekBar进度变化监听器
 */
class ProgressListener(
    private val onProgressChange: ((Int, Float, Boolean) -> Unit)?
) : RoundSliderSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(
        progressSB: RoundSliderSeekBar?,
        progress: Int,
        progressFloat: Float,
        byUser: Boolean
    ) {
        onProgressChange?.invoke(progress, progressFloat, byUser)
    }
}
