/*
 * Replaces a span's characters with a drawable inside a filled, rounded square. getSize reports
 * the square's side as the width and grows the line's metrics when the square is taller than the
 * text. draw centres the square on the text's vertical middle and insets the icon by the padding.
 * The span's own characters are never drawn.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.quarenia.uicommon.extension.dpToPx

/**
 * 图标
 */
class IconTagSpan(
    private val icon: Drawable,
    private val backgroundColor: Int,
    iconSizeDp: Float,     // dp单位
    iconPaddingDp: Float,  // dp单位
    cornerRadiusDp: Float  // 圆角半径（dp单位）
) : ReplacementSpan() {

    // 转换dp到px
    private val iconSize = dpToPx(iconSizeDp)
    private val iconPadding = dpToPx(iconPaddingDp)
    private val cornerRadius = dpToPx(cornerRadiusDp).toFloat()
    /**
     * Used as both width and height, so the background is a square; a 16px icon with 4px padding
     * gives a 24px side.
     */
    private val totalWidth = iconSize + 2 * iconPadding

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }
    private val backgroundRect = RectF()

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // 图标高于行高时扩展fontMetrics
        if (fm != null) {
            val originalHeight = fm.descent - fm.ascent
            if (totalWidth > originalHeight) {
                // Splits the overflow evenly: a 24px square on a line with ascent -14 and descent
                // 4 (18px tall) gives extra 3, so ascent becomes -17 and descent becomes 7.
                val extra = ((totalWidth - originalHeight) / 2).toInt()
                fm.ascent -= extra
                fm.descent += extra
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
        }
        return totalWidth.toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val metrics = paint.fontMetricsInt
        // 严格按照baseline对齐
        val centerY = y + (metrics.ascent + metrics.descent) / 2f
        // Ascent is negative, so centerY lies above the baseline at the middle of the glyph box,
        // and the square extends half its side above and below it.
        val topY = centerY - totalWidth / 2f

        // 动态设置背景尺寸
        backgroundRect.set(x, topY, x + totalWidth, topY + totalWidth)

        // 绘制背景（带圆角）
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)

        val iconLeft = (x + iconPadding).toInt()
        val iconTop = (topY + iconPadding).toInt()
        icon.setBounds(
            iconLeft,
            iconTop,
            iconSize.toInt() + iconLeft,
            iconSize.toInt() + iconTop
        )
        icon.draw(canvas)
    }
}
