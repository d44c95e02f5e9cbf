/*
 * Paints a filled circle centred in the view, coloured by the first attribute of the CircleView
 * styleable, or gray when that attribute is unset.
 */
package com.quarenia.trade.widget

import com.quarenia.trade.play.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quarenia.trade.R.styleable

/**
 * Draw a circle view
 */
class CircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private var fillColor = Color.GRAY

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleView).apply {
            fillColor = getColor(0, Color.GRAY)
            recycle()
        }
        paint.color = fillColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the width, so in a view shorter than it is wide the circle is clipped
        // at the top and bottom.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
    }
}
