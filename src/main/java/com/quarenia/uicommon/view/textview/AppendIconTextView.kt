/*
 * Draws an optional drawable right after the end of the text's last line, or on an extra row below
 * the text when that line leaves too little room, and reports taps on it. onMeasure decides the
 * placement by setting iconOnNewLine and growing the measured height. onSizeChanged then calls
 * updateIconBounds to turn that choice into iconRect and a touchRect that may be larger. onDraw
 * paints the icon at those bounds, and onTouchEvent tests touches against touchRect. Measuring,
 * bounds and drawing skip the icon work while iconEnabled is false, and placement and drawing are
 * skipped while icon is null.
 */
package com.quarenia.uicommon.view.textview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * This view is used to show a drawable right after last line text.
 */
class AppendIconTextView protected constructor(context: Context) :
    AppCompatTextView(context) {

    private var icon: Drawable? = null
    private var iconMargin = 0
    private var iconSize = 0
    private var touchAreaSize = 0
    private var iconOnNewLine = false
    /**
     * Drawing bounds of the icon in view coordinates, built in updateIconBounds; touchRect is
     * either this same Rect object or a larger one centred on it.
     */
    private var iconRect: Rect? = null
    private var touchRect: Rect? = null
    private var pressed = false
    /**
     * Wall-clock time of the ACTION_DOWN that started a press on the icon; it is reset to 0 when
     * the gesture ends.
     */
    private var pressTime: Long = 0
    private var iconEnabled = false
    private var iconClickListener: OnIconClickListener? = null

    private fun isInTouchArea(event: MotionEvent): Boolean {
        // Bounds are inclusive on all four edges; before updateIconBounds has run, touchRect is
        // null and no touch counts.
        return (if (touchRect == null) false else event.x >= touchRect!!.left.toFloat() && event.x <= touchRect!!.right
                .toFloat() && event.y >= touchRect!!.top.toFloat() && event.y <= touchRect!!.bottom.toFloat())
    }

    private fun updateIconBounds() {
        if (layout == null) {
            return
        }
        if (null != icon) {
            // The direction of the last paragraph decides which side the icon sits on, since the
            // icon follows the end of that line.
            val isLtr = layout.getParagraphDirection(layout.lineCount - 1) == Layout.DIR_LEFT_TO_RIGHT
            if (iconOnNewLine) {
                //icon on its own line at the bottom, aligned to the text start
                iconRect = Rect(
                    if (isLtr) paddingLeft else width - paddingRight - iconSize,
                    height - paddingBottom - iconSize,
                    if (isLtr) paddingLeft + iconSize else width - paddingRight,
                    height - paddingBottom
                )
            } else {
                // Example, LTR: paddingLeft 10, line width 100.4 and iconMargin 8 give left 118
                // after truncation; with paddingTop 5 and the line spanning 40 to 60, the centre
                // is 55, and an iconSize of 20 spans 45 to 65.
                val firstLineWidth = layout.getLineWidth(layout.lineCount - 1)
                val lineTop = layout.getLineTop(layout.lineCount - 1)
                val lineBottom = layout.getLineBottom(layout.lineCount - 1)
                val imageCenterY = (paddingTop + (lineBottom + lineTop) / 2f)
                // In RTL the line ends on the left, so the icon's right edge lands iconMargin
                // before the left end of the text.
                val imageLeft = if (isLtr)
                    (paddingLeft + firstLineWidth + iconMargin).toInt()
                else
                    (width - firstLineWidth - iconMargin - paddingRight).toInt() - iconSize
                iconRect = Rect(
                    imageLeft,
                    (imageCenterY - iconSize / 2f).toInt(),
                    imageLeft + iconSize,
                    (imageCenterY + iconSize / 2f).toInt()
                )
            }
            // The touch area grows equally on every side up to touchAreaSize; e.g. touchAreaSize
            // 48 and iconSize 20 add 14 px around the icon. Otherwise taps must land on the icon
            // itself.
            if (touchAreaSize > iconSize) {
                val horizontalPadding = (touchAreaSize - iconSize) / 2f
                val verticalPadding = (touchAreaSize - iconSize) / 2f
                touchRect = Rect(
                    (iconRect!!.left - horizontalPadding).toInt(),
                    (iconRect!!.top - verticalPadding).toInt(),
                    (iconRect!!.right + horizontalPadding).toInt(),
                    (iconRect!!.bottom + verticalPadding).toInt()
                )
            } else {
                touchRect = iconRect
            }
            // onDraw draws without positioning, so these bounds alone decide where the icon
            // appears.
            icon!!.bounds = iconRect!!
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!iconEnabled) {
            return
        }
        if (null != icon) {
            icon!!.draw(canvas)
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reset on every pass so that a wider measurement can move the icon back beside the text.
        iconOnNewLine = false
        if (!iconEnabled) {
            return
        }
        if (icon != null) {
            //if text region can not contain [text][margin][icon], adjust measuredHeight: recompute
            //new measuredHeight.
            val lastLineWidth = layout.getLineWidth(layout.lineCount - 1)
            // Space left on the last line after the text and horizontal padding; below iconMargin
            // + iconSize the icon moves to its own row, which adds iconSize plus a 4 dp gap to the
            // height.
            val availableWidth = measuredWidth - (lastLineWidth + paddingLeft + paddingRight)
            if (availableWidth < iconMargin + iconSize) {
                iconOnNewLine = true
                setMeasuredDimension(
                    measuredWidth, measuredHeight + 4.pxFromDpInt() + iconSize
                )
            }
        }
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!iconEnabled) {
            return
        }
        // The bounds depend on the final width and height, so they are computed here and not in
        // onMeasure.
        updateIconBounds()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!iconEnabled) {
            return super.onTouchEvent(event)
        }

        // While the icon is enabled the superclass touch handling is never called, so the text
        // view's own touch behaviour gets no events.
        val result: Boolean
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false when ACTION_DOWN misses the icon tells the system this view does
                // not want the rest of the gesture.
                pressed = isInTouchArea(event = event)
                if (pressed) {
                    pressTime = System.currentTimeMillis()
                }
                result = pressed
            }

            MotionEvent.ACTION_CANCEL -> {
                pressed = false
                pressTime = 0
                result = false
            }

            MotionEvent.ACTION_UP -> {
                if (pressed && isInTouchArea(event = event)) {
                    // A click needs the press to start and end inside touchRect within 400 ms;
                    // slower releases or lifting outside fire nothing.
                    if (System.currentTimeMillis() - pressTime <= 400) {
                        iconClickListener?.onClick()
                    }
                }
                pressed = false
                pressTime = 0
                result = false
            }

            else -> {
                // Move and other actions are not consumed, and the press state is kept until UP or
                // CANCEL.
                result = false
            }
        }
        return result
    }

    /**
     * The interface for the icon click events.
     *
     * @see setOnIconClickListener
     */
    fun interface OnIconClickListener {
        /**
         * The method will be invoked when the icon is clicked.
         */
        fun onClick()
    }

    /**
     * Sets a callback to be invoked when the icon is clicked.
     *
     * @param listener [OnIconClickListener] object or [null] to remove previous listener.
     * @see OnIconClickListener
     */
    fun setOnIconClickListener(listener: OnIconClickListener?) {
        this.iconClickListener = listener
    }

    /**
     * Sets a callback to be invoked when the icon is clicked.
     *
     * @param listener Call-Back method.
     */
    fun setOnIconClickListener(listener: () -> Unit) {
        this.iconClickListener = FunctionIconClickListener(listener)
    }

    /**
     * Adapts a Kotlin lambda to OnIconClickListener for the lambda overload of
     * setOnIconClickListener.
     */
    class FunctionIconClickListener(private val function: () -> Unit) :
        OnIconClickListener {
        override fun onClick() {
            function.invoke()
        }
    }
}
