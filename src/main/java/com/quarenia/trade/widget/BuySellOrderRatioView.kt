/*
 * Draws a horizontal bar split between buy and sell amounts by their shares, with buy in the
 * positive colour on the left and sell in the negative colour on the right. setAmounts, or the two
 * styled attributes read at construction, stores the amounts and invalidates. onDraw then picks
 * one of four cases: a zero total gives a neutral full bar, a single non-zero side fills the whole
 * bar, and otherwise two bars with rounded outer corners are drawn with a small gap. The rects and
 * one Path are reused across draws rather than allocated per frame.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.R.styleable
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt

class BuySellOrderRatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val positivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_positive)
    }
    private val negativePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_negative)
    }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_block_new)
    }

    /**
     * Lazily created scratch rects, refilled with set() on every draw.
     */
    private val buyBarRect by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createBuyBarRect() }
    private val sellBarRect by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createSellBarRect() }
    private val emptyBarRect by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createEmptyBarRect() }
    private val path = Path()
    private val cornerRadius = 20.pxFromDpInt().toFloat()

    private var buyAmount = 0
    private var sellAmount = 0

    fun setAmounts(buyAmount: Int, sellAmount: Int) {
        this.buyAmount = buyAmount
        this.sellAmount = sellAmount
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A zero total draws only the neutral rounded bar and returns before anything is divided
        // by the total.
        val totalAmount = buyAmount + sellAmount
        if (totalAmount == 0) {
            emptyBarRect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(emptyBarRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.drawPath(path, emptyPaint)
            return
        }

        if (buyAmount > 0 && sellAmount == 0) {
            buyBarRect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(buyBarRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.drawPath(path, positivePaint)
            return
        }

        if (sellAmount > 0 && buyAmount == 0) {
            sellBarRect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(sellBarRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.drawPath(path, negativePaint)
            return
        }

        // Example with availWidth 200 and minCornerWidth 8: buy 1 and sell 99 give widths 2 and
        // 198. Buy is below 8, so it becomes 8 and sell becomes 192.
        val spaceWidth = 2.pxFromDpInt().toFloat()
        val minCornerWidth = 4.pxFromDpInt().toFloat()
        val availWidth = width - spaceWidth
        var buyBarWidth = buyAmount.toFloat() / totalAmount * availWidth
        var sellBarWidth = sellAmount.toFloat() / totalAmount * availWidth
        // The narrower bar gets at least minCornerWidth, the other one the rest
        if (buyBarWidth > 0 && sellBarWidth > 0) {
            if (buyBarWidth < minCornerWidth) {
                buyBarWidth = minCornerWidth
                sellBarWidth = (availWidth - buyBarWidth).coerceAtLeast(0f)
            } else if (sellBarWidth < minCornerWidth) {
                sellBarWidth = minCornerWidth
                buyBarWidth = (availWidth - sellBarWidth).coerceAtLeast(0f)
            }
        }

        if (buyBarWidth > 0) {
            buyBarRect.set(0f, 0f, buyBarWidth, height.toFloat())
            path.reset()
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the buy bar's left corners are rounded.
            path.addRoundRect(
                buyBarRect,
                floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius),
                Path.Direction.CW
            )
            canvas.drawPath(path, positivePaint)
        }

        // The sell bar starts one gap after the buy bar and runs to the right edge, so
        // sellBarWidth only decides whether it is drawn.
        val start = buyBarWidth + spaceWidth
        if (sellBarWidth > 0) {
            sellBarRect.set(start, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(
                sellBarRect,
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f),
                Path.Direction.CW
            )
            canvas.drawPath(path, negativePaint)
        }
    }

    companion object {
        private fun createBuyBarRect() = RectF()

        private fun createSellBarRect() = RectF()

        private fun createEmptyBarRect() = RectF()
    }

    /**
     * Runs after the property initializers above it, so the zero defaults do not overwrite the
     * attribute values. Indices 0 and 1 feed buyAmount and sellAmount, each defaulting to 0, and
     * recycle runs even if reading throws.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs, styleable.BuySellOrderRatioView, 0, 0
        ).apply {
            try {
                buyAmount = getInt(0, 0)
                sellAmount = getInt(1, 0)
            } finally {
                recycle()
            }
        }
    }
}
