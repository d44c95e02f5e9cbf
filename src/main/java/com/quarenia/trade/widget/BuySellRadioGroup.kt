/*
 * Renders a two-option buy/sell control as a RadioGroup whose two radio buttons come from an
 * inflated layout. onSizeChanged precomputes two rounded half-shapes and two narrow rects beside
 * the centre. dispatchDraw paints the shape on the selected side, mirrored for right-to-left
 * layouts, plus a tinted drawable in the matching centre rect, then lets the children draw on top.
 * Selection changes from taps or setBuySelected invalidate the view and are passed as a boolean to
 * the single registered OnBuySellChangedListener.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.RadioGroupBuySellBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setTypefaceDefault
import kotlin.math.roundToInt

class BuySellRadioGroup(
    context: Context, attrs: AttributeSet?
) : RadioGroup(context, attrs) {

    private val leftPath = Path()
    private val rightPath = Path()
    /**
     * Set in onSizeChanged and read by dispatchDraw, so a draw before the first size change would
     * throw on these uninitialized lateinit fields.
     */
    private lateinit var startBounds: Rect
    private lateinit var endBounds: Rect

    private val buyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_positive)
    }
    private val sellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_negative)
    }

    private val binding: RadioGroupBuySellBinding

    val buyView: RadioButton
        get() = binding.buyButton

    val shellView: RadioButton
        get() = binding.sellButton

    private var changeListener: OnBuySellChangedListener? = null

    /**
     * Calls check only when the selection would change. check fires the listener installed in
     * init, which redraws and notifies changeListener.
     */
    fun setBuySelected(selected: Boolean) {
        if (selected && checkedRadioButtonId != R.id.rb_buy) {
            check(R.id.rb_buy)
        } else if (!selected && checkedRadioButtonId != R.id.rb_sell) {
            check(R.id.rb_sell)
        }
    }

    /** setBuySelected under the name the spot order area calls. */
    fun setBuySellState(isBuy: Boolean) = setBuySelected(isBuy)

    fun setLabels(startLabel: CharSequence, endLabel: CharSequence) {
        binding.buyButton.text = startLabel
        binding.sellButton.text = endLabel
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Any id other than rb_buy, including no selection at all, takes the sell branch.
        if (checkedRadioButtonId == R.id.rb_buy) {
            // Buy occupies the start side: the left shape and startBounds in left-to-right
            // layouts, the right shape and endBounds when right-to-left.
            val path = if (isRtl(this)) rightPath else leftPath
            canvas.drawPath(path, buyPaint)
            ContextCompat.getDrawable(context, R.drawable.shape_round_solid_end_r8)!!.apply {
                setTint(ContextCompat.getColor(context, R.color.color_bamboo_500))
                setBounds(if (isRtl(this@BuySellRadioGroup)) endBounds else startBounds)
            }.draw(canvas)
        } else {
            val path = if (isRtl(this)) leftPath else rightPath
            canvas.drawPath(path, sellPaint)
            ContextCompat.getDrawable(context, R.drawable.shape_round_solid_start_r8)!!.apply {
                setTint(ContextCompat.getColor(context, R.color.color_negative))
                setBounds(if (isRtl(this@BuySellRadioGroup)) startBounds else endBounds)
            }.draw(canvas)
        }
        // Called last so the button labels are drawn above the filled shapes.
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The left shape spans from paddingLeft to centerX - largePadding, and the right one from
        // centerX + largePadding to the right padding edge. This leaves a band 2*largePadding wide
        // around the centre for the bounds rects.
        val centerX = w / 2f
        val start = centerX - largePadding
        val end = centerX + largePadding

        leftPath.reset()
        // The path is empty, so this first arcTo starts it at the 180 degree point of the top-left
        // corner oval, which is mediumPadding across. The bottom-left arc and the closing line
        // mirror it.
        leftPath.arcTo(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            paddingLeft + mediumPadding, paddingTop + mediumPadding,
            180f, 90f, false
        )
        leftPath.lineTo(start, paddingTop.toFloat())
        leftPath.lineTo(start, (h - paddingBottom).toFloat())
        leftPath.lineTo(paddingLeft + smallPadding, (h - paddingBottom).toFloat())
        leftPath.arcTo(
            paddingLeft.toFloat(), h - paddingBottom - mediumPadding,
            paddingLeft + mediumPadding, (h - paddingBottom).toFloat(),
            90f, 90f, false
        )
        leftPath.lineTo(paddingLeft.toFloat(), paddingTop + smallPadding)

        rightPath.reset()
        rightPath.moveTo(end, paddingTop.toFloat())
        rightPath.lineTo(w - paddingRight - smallPadding, paddingTop.toFloat())
        rightPath.arcTo(
            w - paddingRight - mediumPadding, paddingTop.toFloat(),
            (w - paddingRight).toFloat(), paddingTop + mediumPadding,
            270f, 90f, false
        )
        rightPath.lineTo((w - paddingRight).toFloat(), h - paddingBottom - smallPadding)
        rightPath.arcTo(
            w - paddingRight - mediumPadding, h - paddingBottom - mediumPadding,
            (w - paddingRight).toFloat(), (h - paddingBottom).toFloat(),
            0f, 90f, false
        )
        rightPath.lineTo(end, (h - paddingBottom).toFloat())
        rightPath.lineTo(end, paddingTop.toFloat())

        // startBounds runs from start to the centre and endBounds from the centre to end, each
        // largePadding wide, so the highlight drawable fills the half of the centre band next to
        // the selected shape.
        startBounds = Rect(
            start.toInt(),
            paddingTop,
            (start + largePadding).toInt(),
            height - paddingBottom
        )
        endBounds = Rect(
            (end - largePadding).toInt(),
            paddingTop,
            end.roundToInt(),
            height - paddingBottom
        )
    }

    fun setBuySellChangedListener(listener: OnBuySellChangedListener) {
        this.changeListener = listener
    }

    init {
        // Inflated with this view as parent before bind, which looks up the child buttons.
        View.inflate(context, R.layout.radio_group_buy_sell, this)
        binding = RadioGroupBuySellBinding.bind(this)
        minimumHeight = 32.pxFromDpInt()
        background = ContextCompat.getDrawable(context, R.drawable.shape_round_stroke_w05_r8)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_divider_line)

        orientation = LinearLayout.HORIZONTAL
        setOnCheckedChangeListener { group, checkedId ->
            invalidate()
            changeListener?.onBuySelected(checkedId == R.id.rb_buy)
        }

        binding.buyButton.setTypefaceDefault()
        binding.sellButton.setTypefaceDefault()
    }

    interface OnBuySellChangedListener {
        fun onBuySelected(selected: Boolean)
    }
}
