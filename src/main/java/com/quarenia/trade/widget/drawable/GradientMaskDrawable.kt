/*
 * Draws a source drawable recolored by a linear gradient. The content is rendered into a bitmap
 * the size of the bounds, and a gradient rectangle is drawn over it with SRC_IN. Each pixel then
 * takes the gradient's color, with an alpha equal to the gradient alpha multiplied by the content
 * alpha. The bitmap is built lazily on the first draw and reused until the bounds change size.
 * Gradient points are given as fractions of width and height, and the default runs top to bottom.
 */
package com.quarenia.trade.widget.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * 使用渐变色对源Drawable进行遮罩处理（通过alpha通道控制可见性）
 *
 * @param content    源Drawable
 * @param colors     渐变色数组
 * @param positions  颜色索引位置（可选，对应每个颜色的归一化位置[0,1]）
 * @param startPoint 渐变起点归一化坐标[x,y]（0-1）
 * @param endPoint   渐变终点归一化坐标[x,y]（0-1）
 */
class GradientMaskDrawable(
    private val content: Drawable?,
    private val colors: IntArray,
    private val positions: FloatArray? = null,
    private val startPoint: PointF? = null,
    private val endPoint: PointF? = null
) : Drawable() {

    /**
     * Built by draw in bitmap-local coordinates and discarded by onBoundsChange only on a size
     * change, so moving without resizing reuses it.
     */
    private var cachedBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 回收缓存Bitmap资源 */
    private fun recycleCache() {
        cachedBitmap?.recycle()
        cachedBitmap = null
    }

    /** 生成带遮罩效果的Bitmap */
    private fun createMaskedBitmap(): Bitmap? {
        // Without content there is no bitmap, and draw paints nothing.
        content ?: return null

        val width = bounds.width()
        val height = bounds.height()
        // Empty bounds return null, so draw tries again on its next call.
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制原始内容到Bitmap
        content.apply {
            // This changes the content drawable's own bounds to the bitmap origin.
            setBounds(0, 0, width, height)
            draw(canvas)
        }

        // 创建遮罩画笔
        val start = startPoint ?: PointF(0f, 0f)
        // Points scale by the bitmap size; for example, startPoint (0.5, 0) on 200×100 bounds
        // starts the gradient at x=100, y=0.
        val end = endPoint ?: PointF(0f, 1f)
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                start.x * width, start.y * height,
                end.x * width, end.y * height,
                colors, positions,
                Shader.TileMode.CLAMP
            )
            // With SRC_IN the gradient is the source and the content already in the bitmap is the
            // destination, so only the content's covered area survives, painted in gradient
            // colors.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }

        // 应用遮罩
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        return bitmap
    }

    override fun draw(canvas: Canvas) {
        if (cachedBitmap == null) {
            cachedBitmap = createMaskedBitmap()
        }
        cachedBitmap?.let {
            // The cached bitmap starts at 0,0, so it is offset to the bounds' top-left corner.
            canvas.drawBitmap(it, bounds.left.toFloat(), bounds.top.toFloat(), paint)
        }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // 边界变化时重新生成Bitmap
        val width = bounds.width()
        val height = bounds.height()
        // If no bitmap exists, the comparison is true and recycling does nothing; otherwise a
        // resize frees the bitmap and draw rebuilds it at the new size.
        if (width > 0 && height > 0 && (cachedBitmap?.width != width || cachedBitmap?.height != height)) {
            recycleCache()
        }
    }

    override fun setAlpha(alpha: Int) {
        // Alpha applies only when the cached bitmap is drawn, so changing it needs no rebuild.
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) = Unit
}
