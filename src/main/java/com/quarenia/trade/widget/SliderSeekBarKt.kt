/*
 * Embeds a RoundSliderSeekBar in Compose. createSeekBar builds and styles the view once. Each
 * update call attaches a fresh ProgressListener and pushes the progress through updateProgress.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.play.R

/**
 * 使用Compose创建SeekBar组件
 * @param progress 当前进度值
 * @param modifier 布局修饰符
 * @param onProgressChange 进度变化回调
 */
@Composable
fun SliderSeekBar(
    progress: Float = 0f,
    modifier: Modifier = Modifier,
    onProgressChange: ((Int, Float, Boolean) -> Unit)? = null,
) {
    // The factory runs once; update rebinds the latest onProgressChange on each recomposition.
    // Recomposition only reaches update, which pushes progress and the current listener.
    AndroidView(
        factory = { context ->
            createSeekBar(onProgressChange, progress, context)
        },
        modifier = modifier,
        update = { progressSeekBar ->
            progressSeekBar.setOnProgressChangeListener(ProgressListener(onProgressChange))
            updateProgress(progress, progressSeekBar)
        }
    )
}

/**
 * 创建SeekBar实例
 */
private fun createSeekBar(
    onProgressChange: ((Int, Float, Boolean) -> Unit)?,
    progress: Float,
    context: Context,
): RoundSliderSeekBar {
    // Styling and the listener are in place before the view is handed to AndroidView.
    return RoundSliderSeekBar(context).apply {
        // 设置布局参数
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 设置外观样式
        setLineWidth(1.5f * context.resources.displayMetrics.density)
        setProgressColor(context.getColor(R.color.color_text_secondary))
        setClickDotColor(context.getColor(R.color.color_text_secondary))
        // This setter takes the color resource id, while the setters around it take a resolved
        // color.
        setProgressTextBackgroundTint(R.color.color_floating_layer)
        setProgressTextTextColor(context.getColor(R.color.color_text_white_primary))
        // 设置进度变化监听器
        setOnProgressChangeListener(ProgressListener(onProgressChange))
        // 初始化进度
        post {
            // Posted, so the initial progress is applied from the view's message queue after the
            // factory returns, not during construction.
            setProgress(progress)
        }
    }
}

/**
 * 更新SeekBar进度
 */
private fun updateProgress(
    progress: Float,
    progressSeekBar: RoundSliderSeekBar,
) {
    // A NaN progress is skipped, so the bar keeps whatever progress it already shows.
    if (progress.isNaN()) return
    progressSeekBar.setProgress(progress)
}
