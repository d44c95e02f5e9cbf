/*
 * Paints layered drop shadows behind a rounded rectangle filled with backgroundColor and inset
 * from the bounds by extraPadding. On each bounds change, the shadows are rendered into a bitmap
 * the size of the bounds. Each layer, in list order, draws the inset rounded rectangle shifted
 * down by dy, with a blur mask derived from its blur value. draw copies that bitmap onto the
 * canvas and then paints the content rectangle over it. getPadding reports extraPadding so the
 * host view insets its children to match the content area.
 */
package com.quarenia.trade.widget.drawable

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Android 实现 iOS 风格多层阴影 Drawable
 *
 * @param cornerRadius  阴影/内容的圆角半径（px）
 * @param backgroundColor 内容区域的填充颜色
 * @param shadowLayers  阴影层列表
 * @param extraPadding  额外制定padding 否则原背景会缩小
 */
class ShadowDrawable(
    private val cornerRadius: Float,
    private val backgroundColor: Int,
    private val shadowLayers: List<ShadowLayer>,
    private val extraPadding: Rect,
) : Drawable() {

    /**
     * dy is a vertical shift in px, where positive moves the shadow down. blur is the iOS-style
     * value that spreadRadiusToBlurRadius converts.
     */
    data class ShadowLayer(val dy: Float, val blur: Float, val color: Int)

    private val contentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var shadowBitmap: Bitmap? = null

    // Converts an iOS-style blur value into a BlurMaskFilter radius
    private fun spreadRadiusToBlurRadius(spreadRadius: Float): Float {
        // Worked example: blur 10 gives (5 − 0.5) / 0.57735 ≈ 7.79. Any blur of 1 or less gives 0
        // or below, and that layer is skipped.
        return (spreadRadius / 2f - 0.5f) / 0.57735f
    }

    private fun applyPadding(rect: Rect): RectF {
        return RectF(
            (rect.left + extraPadding.left).toFloat(),
            (rect.top + extraPadding.top).toFloat(),
            (rect.right - extraPadding.right).toFloat(),
            (rect.bottom - extraPadding.bottom).toFloat()
        )
    }

    private fun createShadowBitmap(w: Int, h: Int): Bitmap? {
        if (w <= 0 || h <= 0) return null

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The shadow uses the same inset shape as the content, so the blur spreads into the
        // padding; any blur past the bitmap edges is cut off.
        val iosShadowRect = applyPadding(Rect(0, 0, w, h))

        for (layer in shadowLayers) {
            val blurSigma = spreadRadiusToBlurRadius(layer.blur)

            // A layer whose converted radius is not positive draws nothing at all, not even a
            // sharp shadow.
            if (blurSigma <= 0f) continue

            shadowPaint.color = layer.color
            shadowPaint.maskFilter = BlurMaskFilter(blurSigma, BlurMaskFilter.Blur.NORMAL)

            // Saving and restoring the canvas keeps each layer's dy from adding to the next.
            canvas.save()
            canvas.translate(0f, layer.dy)
            canvas.drawRoundRect(iosShadowRect, cornerRadius, cornerRadius, shadowPaint)
            canvas.restore()
        }
        return bitmap
    }

    override fun draw(canvas: Canvas) {
        shadowBitmap?.let {
            // The bitmap is drawn with no paint, so setAlpha and setColorFilter do not affect the
            // shadows.
            canvas.drawBitmap(it, bounds.left.toFloat(), bounds.top.toFloat(), null)
        }

        val iosPaddedContentRect = applyPadding(bounds)

        canvas.drawRoundRect(
            iosPaddedContentRect,
            cornerRadius,
            cornerRadius,
            contentPaint,
        )
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // Only the content fill changes; the shadow bitmap keeps its own alpha.
        contentPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        contentPaint.colorFilter = colorFilter
    }

    override fun getPadding(p: Rect): Boolean {
        // The padding is copied into p, and returning true tells the host that this drawable
        // defines padding.
        p.set(extraPadding)
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        // The old bitmap is freed before it is replaced. Empty bounds leave it null, and draw then
        // paints only the content.
        shadowBitmap?.recycle()
        shadowBitmap = createShadowBitmap(bounds.width(), bounds.height())
    }
}
