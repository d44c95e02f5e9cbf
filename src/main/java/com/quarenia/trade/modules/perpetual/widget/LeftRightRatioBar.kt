/*
 * Draws a horizontal ratio bar with a text label and percentage at each edge and, between them,
 * two filled parts whose widths follow a 0..1 share. Styled attributes set the colors, text size,
 * bar thickness, gap and slant width once in init, and initPaints copies them onto four paints.
 * onDraw runs in a fixed order because each step leaves widths in fields for the next. The label
 * methods store their measured widths, drawLeftBar derives barWidth and both part widths, and
 * drawRightBar and the slant methods reuse them. In right-to-left layouts each method swaps the
 * label, share and paint it uses, so the left side's data is drawn on the right. setPercent and
 * setCounts are the only inputs, and both end in invalidate.
 */
package com.quarenia.trade.modules.perpetual.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.FontUtils
import kotlin.math.roundToInt

/**
 * Horizontal bar split into a left and a right part by a ratio, with a label and percentage on each side.
 * The two parts are joined by a slanted edge.
 */
class LeftRightRatioBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Share of the left side, kept within 0..1 by setPercent. The right side's share is always 1 -
     * percent.
     */
    private var percent: Float = 0f

    /**
     * Measured label widths, written by the label draw methods and read by the bar methods in the
     * same onDraw pass. They stay zero until the first draw.
     */
    private var leftLabelWidth: Float = 0f
    private var rightLabelWidth: Float = 0f

    /**
     * Written by drawLeftBar on each draw. barWidth is the space between the labels minus a gap on
     * each side, and each part width has slantWidth taken off. A negative part width means that
     * share is too narrow for a slant.
     */
    private var leftBarWidth: Float = 0f
    private var rightBarWidth: Float = 0f
    private var barWidth: Float = 0f

    private var leftTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rightTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var leftBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rightBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val leftBarRect = RectF()
    private val rightBarRect = RectF()

    /**
     * Path corner radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left,
     * so this rounds only the two left corners by 4dp. rightRadii rounds the two right corners,
     * and fullRadii rounds all four.
     */
    private val leftRadii = floatArrayOf(
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        0f, 0f,
        0f, 0f,
        4.pxFromDpInt().toFloat(), 4.pxFromDpInt().toFloat()
    )
    private val rightRadii = floatArrayOf(
        0f, 0f,
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        0f, 0f
    )
    private val fullRadii = floatArrayOf(
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat(),
        4.pxFromDpInt().toFloat()
    )

    /**
     * One path is shared by every bar and slant draw. Each bar method resets it before adding its
     * rectangle.
     */
    private var barPath = Path()

    private var leftLabel: String? = null
    private var rightLabel: String? = null
    private var leftTextColor = 0
    private var rightTextColor = 0
    private var textSize = 0f
    private var leftBarColor = 0
    private var rightBarColor = 0
    private var barThickness = 0f

    private var gap = 0f

    private var slantWidth = 0f

    init {
        // Attributes are read by index in the styleable array, and any absent attribute falls back
        // to 0.
        val a = context.theme.obtainStyledAttributes(
            attrs, com.quarenia.trade.R.styleable.L, 0, 0
        )
        try {
            leftLabel = a.getString(2)
            rightLabel = a.getString(5)
            leftTextColor = a.getColor(3, 0)
            rightTextColor = a.getColor(6, 0)
            textSize = a.getDimension(9, 0f)
            leftBarColor = a.getColor(1, 0)
            rightBarColor = a.getColor(4, 0)
            barThickness = a.getDimension(0, 0f)
            gap = a.getDimension(8, 0f)
            slantWidth = a.getDimension(7, 0f)
        } finally {
            a.recycle()
        }

        // Paints are set once here, after the attributes are read, and nothing later changes their
        // colors or text size.
        initPaints()
    }

    /**
     * Each label rounds its own share separately. For example, percent 0.4 gives 40 on the left
     * and 60 on the right.
     */
    private fun drawLeftLabel(canvas: Canvas) {
        // in right-to-left layouts the right side's label is drawn on the left
        val left =
            if (LanguageUtils.isRightToLeft()) {
                "$rightLabel ${getFormattedString(R.string.percent_with_placeholder, ((1 - percent) * 100).roundToInt())}"
            } else {
                "$leftLabel ${getFormattedString(R.string.percent_with_placeholder, (percent * 100).roundToInt())}"
            }
        val paint = if (LanguageUtils.isRightToLeft()) rightTextPaint else leftTextPaint
        // Font-metrics top is negative and bottom is positive, so subtracting half of each centers
        // the text box on the view. With height 40, top -30 and bottom 8, the baseline lands at 20
        // + 15 - 4 = 31.
        val metrics = paint.fontMetrics
        val top = metrics.top
        val bottom = metrics.bottom
        // baseline that centers the text vertically
        val top2BaseLineOffset = (height / 2).toFloat() - top / 2 - bottom / 2
        leftLabelWidth = paint.measureText(left)
        canvas.drawText(left, 0f, top2BaseLineOffset, paint)
    }

    private fun drawRightLabel(canvas: Canvas) {
        // in right-to-left layouts the left side's label is drawn on the right
        val right =
            if (LanguageUtils.isRightToLeft()) {
                "${getFormattedString(R.string.percent_with_placeholder, (percent * 100).roundToInt())} $leftLabel"
            } else {
                "${getFormattedString(R.string.percent_with_placeholder, ((1 - percent) * 100).roundToInt())} $rightLabel"
            }
        val paint = if (LanguageUtils.isRightToLeft()) leftTextPaint else rightTextPaint
        // The width is stored so the bar methods know where the bar must end.
        rightLabelWidth = paint.measureText(right)
        val metrics = paint.fontMetrics
        val top = metrics.top
        val bottom = metrics.bottom
        // baseline that centers the text vertically
        val top2BaseLineOffset = (height / 2).toFloat() - top / 2 - bottom / 2
        // Right-aligned: the text starts its own measured width in from the right edge.
        canvas.drawText(right, width - rightLabelWidth, top2BaseLineOffset, paint)
    }

    private fun drawLeftBar(canvas: Canvas) {
        val p = if (LanguageUtils.isRightToLeft()) 1 - percent else percent
        // Example: width 300, gap 8, label widths 60 and 70, slantWidth 6 and p 0.4. Then barWidth
        // = 300 - 16 - 130 = 154, leftBarWidth = 61.6 - 6 = 55.6 and rightBarWidth = 92.4 - 6 =
        // 86.4, so the left part runs from x 68 to 123.6.
        barWidth = (width - 2 * gap - leftLabelWidth - rightLabelWidth)
        // each part leaves room for the slanted joint
        leftBarWidth = (p * barWidth) - slantWidth
        rightBarWidth = ((1 - p) * barWidth) - slantWidth
        // When the share is too small for the slant, the part is drawn at its full share width
        // with no slant. For example, p 0.02 of 154 gives 3.08 - 6 < 0, so the part is 3.08 wide.
        val xEnd = if (leftBarWidth < 0) leftLabelWidth + gap + p * barWidth
        else leftBarWidth + (leftLabelWidth + gap)

        leftBarRect.set(leftLabelWidth + gap, (height - barThickness) / 2, xEnd, (height + barThickness) / 2)
        barPath.reset()
        // An exact 1 is reachable because percent is clamped. With no neighbor part, all four
        // corners are then rounded.
        if (p == 1F) {
            barPath.addRoundRect(leftBarRect, fullRadii, Path.Direction.CW)
        } else {
            barPath.addRoundRect(leftBarRect, leftRadii, Path.Direction.CW)
        }
        canvas.drawPath(
            barPath,
            if (LanguageUtils.isRightToLeft()) rightBarPaint else leftBarPaint
        )
        // Slants are drawn only when both parts are wider than zero, so a part at share 0 or 1
        // gets no joint.
        if (leftBarWidth > 0 && rightBarWidth > 0) drawLeftSlant(canvas)
    }

    private fun drawLeftSlant(canvas: Canvas) {
        // triangle closing the left part towards the joint
        barPath.moveTo((leftLabelWidth + gap + leftBarWidth), (height - barThickness) / 2)
        // In the example, this triangle spans x 123.6 to 129.6 along the top edge and comes to a
        // point at the bottom.
        barPath.lineTo((leftLabelWidth + gap + leftBarWidth), (height + barThickness) / 2)
        barPath.lineTo(
            (leftLabelWidth + gap + leftBarWidth + slantWidth),
            (height - barThickness) / 2
        )
        barPath.close()

        // barPath still holds the rounded rectangle added in drawLeftBar, so this draw paints that
        // rectangle again along with the triangle.
        canvas.drawPath(barPath, if (LanguageUtils.isRightToLeft()) rightBarPaint else leftBarPaint)
    }

    private fun drawRightBar(canvas: Canvas) {
        // p is the right part's share, the complement of drawLeftBar's p, so the corner choice
        // mirrors the left side.
        val p = if (LanguageUtils.isRightToLeft()) percent else 1 - percent

        val xEnd = width - rightLabelWidth - gap
        // This reuses rightBarWidth and barWidth from drawLeftBar, so it must run after that
        // method. In the example, xEnd = 300 - 70 - 8 = 222 and the part starts at 222 - 86.4 =
        // 135.6.
        val x0Start = xEnd - (if (rightBarWidth < 0) barWidth * p else rightBarWidth)

        rightBarRect.set(x0Start, (height - barThickness) / 2, xEnd, (height + barThickness) / 2)
        barPath.reset()
        if (p == 1F) {
            barPath.addRoundRect(rightBarRect, fullRadii, Path.Direction.CW)
        } else {
            barPath.addRoundRect(rightBarRect, rightRadii, Path.Direction.CW)
        }

        canvas.drawPath(barPath, if (LanguageUtils.isRightToLeft()) leftBarPaint else rightBarPaint)
        if (leftBarWidth > 0 && rightBarWidth > 0) drawRightSlant(canvas)

    }

    private fun drawRightSlant(canvas: Canvas) {
        // triangle closing the right part towards the joint
        barPath.moveTo(
            (width - rightLabelWidth - gap - rightBarWidth),
            (height - barThickness) / 2
        )

        barPath.lineTo(
            (width - rightLabelWidth - gap - rightBarWidth),
            (height + barThickness) / 2
        )
        // In the example, this edge runs from (135.6, top) to (129.6, bottom). It is parallel to
        // the left triangle's edge from (129.6, top) to (123.6, bottom), leaving an empty slanted
        // strip slantWidth wide between the parts.
        barPath.lineTo(
            (width - rightLabelWidth - gap - rightBarWidth - slantWidth),
            (height + barThickness) / 2
        )

        barPath.close()

        canvas.drawPath(barPath, if (LanguageUtils.isRightToLeft()) leftBarPaint else rightBarPaint)

    }

    private fun initPaints() {
        leftTextPaint.style = Paint.Style.FILL
        leftTextPaint.color = leftTextColor
        leftTextPaint.textSize = textSize
        leftTextPaint.typeface = FontUtils.getMediumTypeface(context)
        rightTextPaint.style = Paint.Style.FILL
        rightTextPaint.color = rightTextColor
        rightTextPaint.textSize = textSize
        rightTextPaint.typeface = FontUtils.getMediumTypeface(context)
        leftBarPaint.style = Paint.Style.FILL
        leftBarPaint.color = leftBarColor
        rightBarPaint.style = Paint.Style.FILL
        rightBarPaint.color = rightBarColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLeftLabel(canvas)
        drawRightLabel(canvas)
        drawLeftBar(canvas)
        drawRightBar(canvas)
    }

    /**
     * @param percent share of the left part, clamped to 0..1
     */
    /** Left share from two counts (buy and sell orders); two zeros split the bar evenly. */
    fun setCounts(leftCount: Int, rightCount: Int) {
        // Two zeros, or any pair summing to zero or less, give an even split. Otherwise the
        // quotient passes through setPercent's clamp: 3 and 1 give 0.75, while -1 and 3 give -0.5,
        // which is clamped to 0.
        val total = leftCount + rightCount
        setPercent(if (total <= 0) 0.5f else leftCount.toFloat() / total)
    }

    fun setPercent(percent: Float) {
        // Out-of-range values are clamped, not rejected. invalidate schedules onDraw, which
        // recomputes every derived width.
        this.percent = percent.coerceIn(0f, 1f)
        invalidate()
    }
}
