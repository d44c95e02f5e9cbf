/*
 * Draws the span's text at a fixed 10dp size on a rounded coloured pill, offset 2dp from the start
 * and padded 4dp sideways and 1dp vertically. getSize and draw each measure with a copy of the
 * host paint at that size, so the reserved width matches what is painted. getSize also grows the
 * line's metrics when the pill is taller than the line. The text sits on the host baseline while
 * the pill is centred on the smaller text's middle.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.quarenia.uicommon.extension.dpToPx

class RoundedTagSpan(
    private val textColor: Int,
    private val backgroundColor: Int,
) : ReplacementSpan() {
    // 配置参数
    private val cornerRadius = dpToPx(4f).toFloat()     // 圆角半径
    private val horizontalPadding = dpToPx(4f)  // 水平内边距
    private val verticalPadding = dpToPx(1f)    // 垂直内边距
    private val marginStart = dpToPx(2f)      // 左侧间距
    private val textSize = dpToPx(10f).toFloat()

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // A copy, so setting the tag's text size does not change the paint used for the
        // surrounding text.
        val tempPaint = Paint(paint)
        tempPaint.textSize = textSize
        if (fm != null) {
            val textHeight = tempPaint.fontMetricsInt.run {
                // 计算总高度（包含垂直边距）
                (descent - ascent) + (verticalPadding * 2).toInt()
            }

            // 确保ascent和descent反映我们自定义的高度
            if (textHeight > fm.descent - fm.ascent) {
                // Integer division: a 17px pill on a 14px line gives extra 1, so one pixel of the
                // overflow is not reserved.
                val extra = (textHeight - (fm.descent - fm.ascent)) / 2
                fm.ascent = fm.ascent - extra
                fm.descent = fm.descent + extra
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
        }
        val textWidth = tempPaint.measureText(text, start, end)
        // Text measuring 30px with a 2px margin and 4px padding on each side reserves 2 + 8 + 30 =
        // 40px.
        val totalWidth = marginStart + (horizontalPadding * 2) + textWidth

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
        val tempPaint = Paint(paint).apply { textSize = this@RoundedTagSpan.textSize }
        val fontMetrics = tempPaint.fontMetricsInt

        // 计算文本区域
        val textWidth = tempPaint.measureText(text, start, end)
        val textHeight = fontMetrics.descent - fontMetrics.ascent

        // 计算总高度（包含垂直边距）
        val totalHeight = textHeight + verticalPadding * 2

        // 精确计算基线位置
        val baseline = y.toFloat()

        // 计算Y位置（基线上方居中）
        val centerY = (fontMetrics.ascent + fontMetrics.descent) / 2f
        // Vertical middle of the tag text in canvas coordinates; the pill's top and bottom sit
        // half its height above and below this point.
        val descY = baseline + centerY

        // 背景矩形（动态高度）
        val rect = RectF(
            x + marginStart,
            descY - (totalHeight / 2f),
            x + marginStart + textWidth + (2 * horizontalPadding),
            descY + (totalHeight / 2f)
        )

        // 绘制背景
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)

        // 绘制文字
        tempPaint.color = textColor
        canvas.drawText(
            text,
            start,
            end,
            x + marginStart + horizontalPadding,
            baseline,  // 使用基线位置
            tempPaint
        )
    }
}
