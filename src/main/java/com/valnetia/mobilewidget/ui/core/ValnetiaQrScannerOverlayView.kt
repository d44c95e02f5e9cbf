/*
 * Covers the view with a translucent mask that leaves a centered rounded square open, and outlines
 * that square with four rotated copies of a corner sprite tinted by the scan state. On success or
 * error it also shows a message with an icon below the square. onMeasure computes every rectangle
 * and both text bounds, and onDraw only reads them. That is why the text setters request a new
 * layout while the mode setter only redraws. centerX, centerY and frameRect expose that geometry
 * to callers.
 */
package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.valnetia.mobilewidget.R

class ValnetiaQrScannerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : View(context, attrs, defStyleAttrs) {

    /**
     * The horizontal margin between the view edges and the open frame; the frame's side is the
     * width minus twice this.
     */
    private val frameInset = Resources.getSystem().displayMetrics.density * 52f
    private val cornerRadius = Resources.getSystem().displayMetrics.density * 16f
    private val borderInset = Resources.getSystem().displayMetrics.density * 16f
    private val statusMessageOffset = Resources.getSystem().displayMetrics.density * 24f
    private val statusIconSize = (Resources.getSystem().displayMetrics.density * 16f).toInt()
    private val statusIconOffset = Resources.getSystem().displayMetrics.density * 4f

    /**
     * Converted to a bitmap once. If the drawable is missing, no border is drawn.
     */
    private val borderSprite: Bitmap? =
        AppCompatResources.getDrawable(context, R.drawable.ic_valnetia_qr_scanner_border)?.toBitmap()

    /**
     * With WINDING fill, the outer rectangle added clockwise and the frame added counter-clockwise
     * cancel inside the frame, which leaves the frame unpainted.
     */
    private val maskPath = Path().apply {
        fillType = Path.FillType.WINDING
    }
    private val maskPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.valnetia_qr_overlay)
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * SRC_IN keeps the sprite's alpha and replaces its color, so one sprite serves all three
     * states.
     */
    private val borderSearchingPaint = Paint().apply {
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.valnetia_on_alert),
            PorterDuff.Mode.SRC_IN
        )
    }
    private val borderSuccessPaint = Paint().apply {
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.valnetia_success),
            PorterDuff.Mode.SRC_IN
        )
    }
    private val borderErrorPaint = Paint().apply {
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.valnetia_danger),
            PorterDuff.Mode.SRC_IN
        )
    }

    private var statusMessage = ""
    private val statusMessageBounds = Rect(1, 1, 1, 1)
    /**
     * The TextView exists only to apply the text appearance. run returns its configured paint,
     * which both measures and draws the messages.
     */
    private val statusMessagePaint = TextView(context).run {
        androidx.core.widget.TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Valnetia_Body2)
        paint.apply {
            color = ContextCompat.getColor(context, R.color.valnetia_on_alert)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }
    private val statusMessageIcon = ContextCompat.getDrawable(context, R.drawable.ic_valnetia_qr_scan_success)

    private var errorMessage = ""
    private val errorMessageBounds = Rect(1, 1, 1, 1)
    private val errorMessageIcon = ContextCompat.getDrawable(context, R.drawable.ic_valnetia_qr_scan_error)

    private val boundary = RectF(1f, 1f, 1f, 1f)
    private val cropRect = RectF(1f, 1f, 1f, 1f)
    private val bitmapPosition = RectF(1f, 1f, 1f, 1f)

    /**
     * The center of the view, set in onMeasure and also used as the pivot for the sprite
     * rotations.
     */
    var centerX = 0f
        private set
    var centerY = 0f
        private set

    var mode: QrScanState = QrScanState.SEARCHING
        set(value) {
            field = value
            invalidate()
        }

    /** The message under the frame after a successful scan; its bounds are measured again. */
    var successText: String
        get() = statusMessage
        set(value) {
            statusMessage = value
            requestLayout()
        }

    /** The scan window in view coordinates (set on measure); the analyzer scans only inside it. */
    val frameRect: RectF
        get() = boundary

    /** The message under the frame after a failed scan. */
    var errorText: String
        get() = errorMessage
        set(value) {
            errorMessage = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val halfHeight = height / 2

        // This is half the frame side. With width 1080, height 2000 and density 3, the inset is
        // 156, this value is 384, and the frame spans 156..924 across and 616..1384 down.
        val screenShortSide = (width - 2 * frameInset) / 2f
        centerY = halfHeight.toFloat()
        centerX = width / 2f

        boundary.set(
            frameInset,
            centerY - screenShortSide,
            width - frameInset,
            centerY + screenShortSide
        )
        // The sprite area extends past the frame by borderInset on each side. The sprite is drawn
        // at its top-left corner, which is 108, 568 in the example above.
        bitmapPosition.set(
            boundary.left - borderInset,
            boundary.top - borderInset,
            boundary.right + borderInset,
            boundary.bottom + borderInset
        )
        // Covers the whole view; it is the outer edge of the mask and the reference for centering
        // the message.
        cropRect.set(0f, 0f, width.toFloat(), height.toFloat())

        // Both messages are measured with the same paint that draws them, and onDraw reads these
        // bounds to place the icon.
        statusMessagePaint.getTextBounds(
            statusMessage, 0, statusMessage.length, statusMessageBounds
        )
        statusMessagePaint.getTextBounds(
            errorMessage, 0, errorMessage.length, errorMessageBounds
        )

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskPath.reset()
        maskPath.addRect(cropRect, Path.Direction.CW)
        maskPath.addRoundRect(boundary, cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.drawPath(maskPath, maskPaint)

        borderSprite?.let { sprite ->
            val spritePaint = when (mode) {
                QrScanState.SEARCHING -> borderSearchingPaint
                QrScanState.SUCCESS -> borderSuccessPaint
                QrScanState.ERROR -> borderErrorPaint
            }

            // Rotations add up on the canvas: 0°, then 90°, 270° and 540° (180°) in total. So the
            // square sprite area lands on each of the four corners once before restore undoes
            // them.
            canvas.save()
            canvas.rotate(0f, centerX, centerY)
            canvas.drawBitmap(sprite, bitmapPosition.left, bitmapPosition.top, spritePaint)

            canvas.rotate(90f, centerX, centerY)
            canvas.drawBitmap(sprite, bitmapPosition.left, bitmapPosition.top, spritePaint)

            canvas.rotate(180f, centerX, centerY)
            canvas.drawBitmap(sprite, bitmapPosition.left, bitmapPosition.top, spritePaint)

            canvas.rotate(270f, centerX, centerY)
            canvas.drawBitmap(sprite, bitmapPosition.left, bitmapPosition.top, spritePaint)
            canvas.restore()
        }

        if (mode == QrScanState.SUCCESS || mode == QrScanState.ERROR) {
            val isSuccess = mode == QrScanState.SUCCESS
            val messageText = if (isSuccess) statusMessage else errorMessage
            // Shifts the centered text left by half the icon plus its gap, so text and icon
            // together are centered across the view.
            val textX = (cropRect.width() / 2f) - ((statusIconSize + statusIconOffset) / 2f)
            val textY = bitmapPosition.bottom + statusMessageOffset

            // drawText takes a baseline, so adding the text size puts the text's top near textY.
            canvas.drawText(
                messageText,
                textX,
                textY + statusMessagePaint.textSize,
                statusMessagePaint
            )

            val messageBounds = if (isSuccess) statusMessageBounds else errorMessageBounds
            val icon = if (isSuccess) statusMessageIcon else errorMessageIcon

            // The icon starts one gap to the right of the text's right edge, which is half the
            // measured width from the text's center.
            val iconX = (textX + messageBounds.width() / 2f + statusIconOffset).toInt()
            // The icon's vertical center sits at 70% of the measured text height below textY.
            val iconY = (bitmapPosition.bottom + statusMessageOffset + messageBounds.height() * 0.7 - statusIconSize / 2).toInt()

            icon?.setBounds(iconX, iconY, iconX + statusIconSize, iconY + statusIconSize)
            icon?.draw(canvas)
        }
    }
}
