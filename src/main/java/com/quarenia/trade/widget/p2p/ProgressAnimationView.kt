/*
 * Draws a horizontal step indicator: totalStep numbered circles joined by dashed lines, with steps
 * before currentStep filled in the done color with a check mark, the current step highlighted and
 * the rest in the disabled color. onSizeChanged and setTotalStep compute stepSpacing, and onDraw
 * walks the row twice, once for the lines and once for the circles, mirrored when the layout is
 * right-to-left. setStep either runs three animators in sequence (the incoming line fills, the
 * circle fades from disabled to done color, a halo grows around it) or jumps straight to their end
 * values. Each animator only stores a progress value and requests a redraw.
 */
package com.quarenia.trade.widget.p2p

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.quarenia.trade.base.util.BitmapUtils
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem

/**
 * 动画步骤图
 * */
class ProgressAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val MAX_STEPS = 8
    }

    /**
     * Each animator writes one of lineProgress, currentColor or circleProgress and calls
     * postInvalidate; the values only show through onDraw.
     */
    private val lineAnimator: ValueAnimator

    private val colorAnimator: ValueAnimator

    private val scaleAnimator: ValueAnimator

    // 底部横线和圆的间距
    private var horizontalOffset = 0f

    // 圆的半径
    private var circleRadius = 0f

    // 文字颜色
    private val textColor: Int
    private val textSize: Float

    // 背景色
    private var doneColor = Color.TRANSPARENT
    private var disableColor = Color.TRANSPARENT

    // 选中时光圈颜色
    private var apertureColor = Color.TRANSPARENT
    private var totalStep = 4

    // 当前步数
    private var currentStep = 0
    private val linePaint: Paint
    private val doneLinePaint: Paint
    private val doneCirclePaint: Paint
    private val currentCirclePaint: Paint
    private val pendingCirclePaint: Paint
    private val apertureCirclePaint: Paint
    private val textPaint: Paint
    private var strokeWidth = 0f
    private var dashLength = 0f
    private var dashGap = 0f
    private var lineColor = Color.TRANSPARENT
    private var lineDoneColor = Color.TRANSPARENT

    // 圈圈和圈圈间隔
    private var stepSpacing = 0f
    /**
     * Fraction from 0 to 1 of the line entering the current step that is drawn in the done color.
     */
    private var lineProgress = 0f

    // 是否开启动画
    private var animated = true

    // 居中显示
    private var centerY = 0f
    /**
     * Fill of the current circle, animated from disableColor to doneColor; it stays 0, which is
     * transparent, until setStep runs.
     */
    private var currentColor = 0
    /**
     * Halo growth factor; the overshoot interpolator takes it briefly above 1 before it settles at
     * 1.
     */
    private var circleProgress = 0f

    /**
     * White check mark for done circles; when it is null, onDraw draws nothing at all.
     */
    private val checkBitmap: Bitmap?

    init {
        // Attributes are read by index into the styleable array, so each index must match the
        // position of its attribute in that declaration.
        val array = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.ProgressAnimationView)
        // 圈圈半径
        circleRadius = array.getDimension(4, pxFromDpInt(7).toFloat())
        // 底部横线和圈圈的间距
        horizontalOffset =
            array.getDimension(1, pxFromDpInt(4).toFloat())
        // 完成的颜色
        doneColor = array.getColor(3, getColor(R.color.color_positive))
        // 未完成的颜色
        disableColor =
            array.getColor(2, getColor(R.color.color_disable))

        // 光圈颜色
        apertureColor = array.getColor(
            0,
            getColor(R.color.p2p_progress_aperture_color)
        )
        totalStep = array.getInt(13, 4)
        textColor = array.getColor(
            11,
            getColor(R.color.color_text_white_primary)
        )
        textSize = array.getDimensionPixelSize(12, pxFromDpIntSystem(10))
            .toFloat()
        strokeWidth = array.getDimension(6, dpToPx(0.5f).toFloat())
        dashLength = array.getDimension(8, dpToPx(4.5f).toFloat())
        dashGap = array.getDimension(7, dpToPx(1.5f).toFloat())
        lineColor = array.getColor(
            5,
            getColor(R.color.color_text_quaternary)
        )
        lineDoneColor = array.getColor(
            9,
            getColor(R.color.color_positive)
        )
        animated = array.getBoolean(10, true)
        array.recycle()

        // 不调用这个方法的话，界面是不会画的
        setWillNotDraw(false)

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = Paint.Style.FILL
            strokeWidth = this@ProgressAnimationView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        }

        doneLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineDoneColor
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@ProgressAnimationView.strokeWidth
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        }

        doneCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = doneColor
            style = Paint.Style.FILL
        }

        currentCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        pendingCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = disableColor
            style = Paint.Style.FILL
        }

        apertureCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = apertureColor
            style = Paint.Style.FILL
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            style = Paint.Style.FILL
            typeface = Typeface.DEFAULT_BOLD
            textSize = this@ProgressAnimationView.textSize
        }

        // No duration is set here because setStep sets it before every run.
        lineAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                lineProgress = it.animatedValue as Float
                postInvalidate()
            }
        }

        // The endpoints are captured now, so the fade always runs between the disabled and done
        // colors read at construction.
        colorAnimator = ValueAnimator
            .ofInt(disableColor, doneColor)
            .apply {
                duration = 500
                setEvaluator(ArgbEvaluator())
                addUpdateListener {
                    currentColor = it.animatedValue as Int
                    postInvalidate()
                }
            }

        scaleAnimator = ValueAnimator.ofFloat(
            0f,
            1f
        ).apply {
            duration = 1000
            interpolator = OvershootInterpolator(2.5f)
            addUpdateListener {
                circleProgress = it.animatedValue as Float
                postInvalidate()
            }
        }

        // A new drawable from the resource's constant state, when one exists, is wrapped and
        // tinted white before being turned into a bitmap.
        var drawable = ContextCompat.getDrawable(context, R.drawable.ic_yes)
        drawable?.constantState?.newDrawable()?.let {
            drawable = it
        }
        drawable = drawable?.let { DrawableCompat.wrap(it) }
        drawable?.let {
            DrawableCompat.setTintList(it, ContextCompat.getColorStateList(context, R.color.color_white))
        }
        val width2 = drawable?.let {
            BitmapUtils.drawableToBitmap(it)
        }
        // Scaled to 60% of the circle's diameter: the default 7dp radius gives 14dp × 0.6 = 8.4dp,
        // truncated to whole pixels.
        checkBitmap = width2?.let {
            Bitmap.createScaledBitmap(
                it,
                (circleRadius * 2 * 0.6).toInt(),
                (circleRadius * 2 * 0.6).toInt(),
                true
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (checkBitmap != null) {
            val bh = checkBitmap.height / 2
            val bw = checkBitmap.width / 2
            // Starts at the content edge plus horizontalOffset: on the right moving left in RTL,
            // otherwise on the left moving right.
            var drawX = if (isRtl) width - paddingEnd - horizontalOffset else paddingStart + horizontalOffset
            // First pass draws only the connecting lines: each step advances past a full circle
            // diameter, then line i runs stepSpacing from circle i toward circle i + 1.
            for (i in 1..totalStep) {
                drawX = if (isRtl) {
                    drawX - circleRadius - circleRadius
                } else {
                    drawX + circleRadius + circleRadius
                }
                if (i in 1 until totalStep) {
                    val lineLen = if (isRtl) {
                        drawX - stepSpacing
                    } else {
                        drawX + stepSpacing
                    }
                    if (i < currentStep - 1) {
                        canvas.drawLine(drawX, centerY, lineLen, centerY, doneLinePaint)
                    } else if (i == currentStep - 1) {
                        canvas.drawLine(drawX, centerY, lineLen, centerY, linePaint)
                        val len = if (isRtl) {
                            drawX - lineProgress * stepSpacing
                        } else {
                            drawX + lineProgress * stepSpacing
                        }
                        canvas.drawLine(drawX, centerY, len, centerY, doneLinePaint)
                    } else if (i > currentStep - 1) {
                        canvas.drawLine(drawX, centerY, lineLen, centerY, linePaint)
                    }
                    drawX = lineLen
                }
            }

            // Second pass draws the circles after the lines, stepping one radius to each center,
            // then a radius plus stepSpacing to the next, so the centers fall in the gaps the
            // first pass left.
            drawX = if (isRtl) width - paddingEnd - horizontalOffset else paddingStart + horizontalOffset
            for (i in 1..totalStep) {
                if (isRtl) {
                    drawX -= circleRadius
                } else {
                    drawX += circleRadius
                }
                // Done steps show the check bitmap centered on the circle instead of a number.
                if (i < currentStep) {
                    canvas.drawCircle(drawX, centerY, circleRadius, doneCirclePaint)
                    canvas.drawBitmap(checkBitmap, drawX - bw, centerY - bh, doneCirclePaint)
                } else if (i == currentStep) {
                    // 围绕当前圈绘制扩大的光圈
                    if (circleProgress > 0) {
                        // 绘制圆圈
                        canvas.drawCircle(
                            drawX,
                            centerY,
                            circleRadius + horizontalOffset * circleProgress,
                            apertureCirclePaint
                        )
                    }

                    // The circle is drawn over the halo above, whose radius reaches circleRadius +
                    // horizontalOffset at progress 1, the same inset left at each end of the row;
                    // its fill is the animated currentColor.
                    currentCirclePaint.color = currentColor
                    canvas.drawCircle(drawX, centerY, circleRadius, currentCirclePaint)
                    val dataStr = i.toString()
                    val dataWidth = textPaint.measureText(dataStr)
                    val dataHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
                    // The baseline centers the text box vertically: with fontMetrics top -12 and
                    // bottom 3 the box is 15 tall, so the baseline is centerY + 7.5 - 3 = centerY
                    // + 4.5.
                    canvas.drawText(
                        dataStr,
                        drawX - dataWidth / 2,
                        centerY + dataHeight / 2 - textPaint.fontMetrics.bottom,
                        textPaint
                    )
                } else {
                    // 绘制背景圆
                    canvas.drawCircle(drawX, centerY, circleRadius, pendingCirclePaint)
                    val dataStr = i.toString()
                    // 文字显示宽度
                    val dataWidth = textPaint.measureText(dataStr)
                    val dataHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
                    canvas.drawText(
                        dataStr,
                        drawX - dataWidth / 2,
                        centerY + dataHeight / 2 - textPaint.fontMetrics.bottom,
                        textPaint
                    )
                }
                if (isRtl) {
                    drawX -= circleRadius
                } else {
                    drawX += circleRadius
                }
                if (i in 1 until totalStep) {
                    if (isRtl) {
                        drawX -= stepSpacing
                    } else {
                        drawX += stepSpacing
                    }
                }
            }
        }
    }

    /**
     * stepSpacing shares what is left after the padding, all circle diameters and both edge insets
     * among the totalStep - 1 gaps: width 300, no padding, radius 7, offset 4 and 4 steps give
     * (300 - 56 - 8) / 3 ≈ 78.7, and the last circle then ends at 296, leaving the same 4 inset on
     * the right.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 减去左边的padding,右边的padding
        val contentWidth = w - paddingStart - paddingEnd
        // 高度不做要求,设置居中
        centerY = (h / 2).toFloat()
        // 长度除去padding和圈圈，剩下的长度按间隔数均分
        stepSpacing = (contentWidth - circleRadius * totalStep * 2 - horizontalOffset * 2) /
            (totalStep - 1)
    }

    /**
     * 设置步骤的数字
     */
    fun setStep(step: Int) {
        // Steps outside 1..totalStep are ignored and leave the view unchanged.
        if (step in 1..totalStep) {
            currentStep = step
            if (animated) {
                // Step 1 has no incoming line, so the line phase takes no time.
                lineAnimator.duration = if (currentStep == 1) 0 else 300
                // Progress values are reset before starting so the first frame shows a grey
                // circle, no halo and no filled line.
                currentColor = disableColor
                circleProgress = 0f
                lineProgress = 0f
                val animatorSet = AnimatorSet()
                // A new AnimatorSet is built on each call but reuses the same three animators,
                // which run for 300 (or 0), 500 and 1000 ms one after another.
                animatorSet.playSequentially(lineAnimator, colorAnimator, scaleAnimator)
                animatorSet.start()
            } else {
                // Without animation the view goes straight to the animations' end state.
                currentColor = doneColor
                circleProgress = 1f
                lineProgress = 1f
                postInvalidate()
            }
        }
    }

    /**
     * Stores the count. Once the view has a size, stepSpacing is recomputed here as in
     * onSizeChanged, and the view redraws.
     */
    fun setTotalStep(totalStep: Int) {
        this.totalStep = totalStep
        // Before layout, onSizeChanged computes the spacing instead. currentStep is not adjusted,
        // so a value above the new total draws every circle as done.
        if (width > 0) {
            stepSpacing = (width - paddingStart - paddingEnd - circleRadius * totalStep * 2 - horizontalOffset * 2) /
                (totalStep - 1)
        }
        postInvalidate()
    }
}
