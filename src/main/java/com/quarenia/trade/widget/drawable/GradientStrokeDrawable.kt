/*
 * Draws a rectangle or rounded rectangle painted with a linear gradient, as a stroke when
 * strokeWidth is positive and as a fill otherwise. onBoundsChange does the setup: it insets the
 * drawing rectangle by half the stroke width and builds the gradient shader from the orientation
 * across the bounds. draw only paints with the current rectangle and shader, so until the bounds
 * are set the rectangle is empty and no shader is set.
 */
package com.quarenia.trade.widget.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.quarenia.trade.base.model.Quadruple

/**
 * 带渐变色描边的自定义 Drawable
 *
 * 支持圆角设置
 *
 * @param orientation 渐变方向
 * @param colors 渐变颜色数组
 * @param positions 颜色停靠点（可选）
 * @param radius 圆角半径
 * @param strokeWidth 描边宽度
 */
class GradientStrokeDrawable(
    private val orientation: GradientDrawable.Orientation,
    private val colors: IntArray,
    private val positions: FloatArray? = null,
    private val radius: Float = 0f,
    private val strokeWidth: Float = 0f
) : Drawable() {

    // 画笔对象
    private val paint: Paint

    // 绘制区域
    private val rect: RectF

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // 如果有描边宽度，设置为描边模式
            if (strokeWidth > 0) {
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth
            }
        }
        rect = RectF()
    }

    /**
     * 绘制Drawable
     */
    override fun draw(canvas: Canvas) {
        // The stroke is centered on the path, so reducing the radius by half the stroke keeps the
        // outer edge at radius. For example, radius 12 with stroke 4 gives 10. When radius is at
        // most half the stroke, the corners are square.
        val p = radius - (strokeWidth / 2f)
        // 根据是否有圆角绘制不同形状
        if (p > 0) {
            canvas.drawRoundRect(rect, p, p, paint)
        } else {
            canvas.drawRect(rect, paint)
        }
    }

    /**
     * 返回不透明度
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * 当边界发生变化时调用
     *
     * @param bounds 新的边界
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // For example, bounds 0,0,100,40 with stroke 4 give rect 2,2,98,38, so the whole stroke
        // lands inside the bounds.
        val inset = strokeWidth / 2f
        // 设置绘制矩形（考虑描边宽度）
        rect.set(
            bounds.left + inset,
            bounds.top + inset,
            bounds.right - inset,
            bounds.bottom - inset
        )

        // 获取边界几何属性
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // 根据方向设置渐变的起始和结束位置
        val (startX, startY, endX, endY) = when (orientation) {
            GradientDrawable.Orientation.TOP_BOTTOM -> Quadruple(0f, 0f, 0f, height)
            GradientDrawable.Orientation.BOTTOM_TOP -> Quadruple(0f, height, 0f, 0f)
            GradientDrawable.Orientation.LEFT_RIGHT -> Quadruple(0f, 0f, width, 0f)
            GradientDrawable.Orientation.RIGHT_LEFT -> Quadruple(width, 0f, 0f, 0f)
            GradientDrawable.Orientation.TL_BR -> Quadruple(0f, 0f, width, height)
            GradientDrawable.Orientation.BR_TL -> Quadruple(width, height, 0f, 0f)
            GradientDrawable.Orientation.TR_BL -> Quadruple(width, 0f, 0f, height)
            GradientDrawable.Orientation.BL_TR -> Quadruple(0f, height, width, 0f)
        }

        paint.shader = LinearGradient(
            startX, startY, endX, endY,
            colors, positions, Shader.TileMode.CLAMP
        )
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度值（0-255）
     */
    override fun setAlpha(alpha: Int) {
        // Setting the same alpha again skips the redraw request.
        if (paint.alpha != alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    /**
     * 设置颜色过滤器
     *
     * @param colorFilter 颜色过滤器
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
