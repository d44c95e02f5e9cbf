/*
 * Rounded image view that always draws a camera icon, horizontally centered near the top. While no
 * image drawable is set, it also draws a caption taken from a styled attribute near the bottom.
 * onSizeChanged precomputes a centered single-line position and decides whether the caption is
 * wider than the view minus a side margin on each edge. onDraw then draws either that single line
 * or a centered StaticLayout, shrunk until it takes at most two lines.
 */
package com.quarenia.trade.widget.kyc

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.graphics.drawable.toBitmap
import com.quarenia.trade.R.styleable
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getDrawable
import com.quarenia.uicommon.extension.pxFromDpInt
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

class IdCaptureImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ShapeableImageView(context, attrs, defStyle) {
    /**
     * The caption position is recomputed in onSizeChanged only when the caption is non-empty.
     */
    private var textX = 0f
    private var textY = 0f
    private val captionPaint: TextPaint
    private var multiline = false
    private var caption: String = ""

    init {
        captionPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = getColor(R.color.color_text_primary)
            textSize = KycDimens.getTextSize()
        }
        shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(KycDimens.getSmallSize())
                .build()
        context.obtainStyledAttributes(attrs, R.styleable.IdCaptureImageView).let {
            caption = it.getString(0) ?: ""
            it.recycle()
        }
    }

    private fun shrinkCaptionLayout(): StaticLayout {
        // Lowers the shared paint's size by the stroke width; the reduction stays in the field, so
        // later draws start from the smaller size.
        captionPaint.textSize -= KycDimens.getStrokeWidth()
        return StaticLayout.Builder.obtain(
                caption, 0, caption.length, captionPaint, (width - KycDimens.getMargin() * 2).toInt()
        )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
    }

    // Shrinks the caption until it fits in at most two lines
    private fun getStaticLayout(): StaticLayout {
        // The layout width is the view width minus the margin on both sides.
        var layout = StaticLayout.Builder.obtain(
                caption, 0, caption.length, captionPaint, (width - KycDimens.getMargin() * 2).toInt()
        )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
        // Shrinks until the caption takes at most two lines, or the size cannot shrink further.
        while (layout.lineCount > 2 && captionPaint.textSize > KycDimens.getStrokeWidth()) {
            // Worked example with text size 42px and step 6px: layouts are built at 36 and then
            // 30, stopping as soon as one has two lines or fewer.
            layout = shrinkCaptionLayout()
        }
        return layout
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon is converted to a bitmap on every draw; !! throws if the resource lookup yields
        // null.
        val cameraBitmap = getDrawable(R.drawable.ic_kyc_camera)!!.toBitmap()
        canvas.drawBitmap(
                cameraBitmap,
                width / 2f - cameraBitmap.width / 2f,
                40.pxFromDpInt().toFloat(),
                null,
        )
        // The caption is drawn only as a placeholder, while no image is set.
        if (drawable == null && caption.isNotEmpty()) {
            if (multiline) {
                val layout = getStaticLayout()
                canvas.save()
                // Moves the origin to the left margin, with the layout's top at 34 units above the
                // bottom minus the text size.
                canvas.translate(KycDimens.getMargin(), height - 34.pxFromDpInt() - captionPaint.textSize)
                layout.draw(canvas)
                canvas.restore()
            } else {
                canvas.drawText(caption, textX, textY, captionPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (caption.isNotEmpty()) {
            val textWidth = captionPaint.measureText(caption)
            // Centers the line horizontally; the baseline sits 34 units above the bottom.
            textX = w / 2f - textWidth / 2
            textY = h - 34.pxFromDpInt().toFloat()
            multiline = textWidth > w - KycDimens.getMargin() * 2
        }
    }
}
