/*
 * Draws a stepped slider: a thin track with five evenly spaced ring dots, a filled segment up to
 * the current fraction, a larger movable dot, and a floating percentage bubble above it. The outer
 * FrameLayout holds the state and the touch handling, and the inner TrackView only calls the draw
 * helpers. A touch runs through setProgressFromX and setProgressFloat, which update
 * progressFraction, progressValue and thumbX, then invalidate the track and refresh the bubble.
 * computeLayout must run again whenever the width or the paddings change, because every drawing
 * and hit-test position is derived from startX, endX and stepWidth.
 */
package com.quarenia.trade.modules.exchange.component.customseekbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.R.styleable
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setBackgroundTint
import java.math.BigDecimal
import kotlin.math.abs

/**
 * Slide bar composition
 * Custom drawing and click response
 */
class RoundSliderSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stroke paint for the filled part of the track; setLineWidth keeps its width equal to
     * trackPaint's.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val activeDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Current position in the range 0 to 1; every drawing decision and progressValue are derived
     * from this value.
     */
    private var progressFraction = 0f
    /**
     * Integer progress, equal to progressFraction times maxProgress truncated, so 0.666 gives 66.
     */
    private var progressValue = 0
    private var maxProgress = 100f

    // 设置默认值
    private var trackColor =
        ContextCompat.getColor(context, R.color.color_block)

    private val clickDotPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 添加空心点的paint

    // 添加空心点的填充paint
    private val clickDotFillPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 添加空心点的填充paint

    /**
     * Pixel X of the first dot. In RTL it is on the right, so endX is smaller than startX and
     * stepWidth is negative.
     */
    private var startX: Float = 0f
    private var endX: Float = 0f
    private var stepWidth: Float = 0f

    companion object

    // 空心点填充颜色
    private var clickDotFillColor =
        ContextCompat.getColor(context, R.color.color_bg_primary)

    // 添加线的宽度和点的半径配置
    private var lineWidth = pxFromDpInt(2).toFloat()

    private var dotRadius = pxFromDpInt(4).toFloat()
    private var clickDotRadius = pxFromDpInt(5).toFloat() // 空心点半径比填充点大

    // 添加间隔段数配置
    private var dotCount = 5

    fun setPaddings(start: Int, end: Int) {
        startPadding =
            pxFromDpInt(
                start
            )
        endPadding =
            pxFromDpInt(
                end
            )
        computeLayout()
        trackView.invalidate()
    }

    val progress: Int
        get() = progressValue
    /**
     * Center X of the movable dot. TrackView fills the parent's width, so its X coordinates match
     * this layout's.
     */
    private var thumbX = 0f // 水滴中心X

    private var startPadding = pxFromDpInt(16)
    private var endPadding = pxFromDpInt(8)

    // 是否处于拖动
    private var dragging = false

    // 触摸拖拽开关
    private var clickEnabled: Boolean = true

    /**
     * With a zero threshold, any horizontal movement at all after ACTION_DOWN switches the gesture
     * into dragging mode.
     */
    private var dragThreshold = pxFromDpInt(0).toFloat()

    /**
     * X of the last ACTION_DOWN, used to measure how far a move has travelled.
     */
    private var downX = 0f

    // 主题切换标识
    private var theme = 1

    // 进度监听
    fun interface OnProgressChangeListener {
        fun onProgressChanged(
            seekBar: RoundSliderSeekBar?,
            progress: Int,
            fraction: Float,
            fromUser: Boolean
        )
    }

    /**
     * Called with fromUser true from touch handling and with false from setProgress.
     */
    private var listener: OnProgressChangeListener? = null

    private var showClickDot = false
    private var showProgressTextView = false
    private var progressTextViewColor = 0
    private var progressTextViewBackgroundColor = 0
    private val trackView: TrackView
    private val progressTextView: TextView
    /**
     * A single instance, so removeCallbacks can cancel a pending delayed hide when the bubble is
     * shown again.
     */
    private val hideProgressTextRunnable = Runnable { hideProgressTextView() }

    init {
        // The XML attributes override the default paddings and bubble colors. The TypedArray is
        // recycled before any view is built.
        context.obtainStyledAttributes(attrs, styleable.RoundSliderSeekBar).also {
            startPadding =
                it.getDimensionPixelSize(styleable.RoundSliderSeekBar_startPadding, startPadding)
            endPadding =
                it.getDimensionPixelSize(styleable.RoundSliderSeekBar_endPadding, endPadding)
            progressTextViewColor =
                it.getColor(
                    styleable.RoundSliderSeekBar_progressTextColor,
                    context.getColor(R.color.color_text_white_primary)
                )
            progressTextViewBackgroundColor =
                it.getColor(
                    styleable.RoundSliderSeekBar_progressTextBackgroundColor,
                    context.getColor(R.color.color_bg_floating_layer)
                )
            it.recycle()
        }

        initPaints()
        trackView = TrackView(context)
        // The track is 16dp tall and pinned to the bottom, so the space above it is left for the
        // bubble.
        trackView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, pxFromDpInt(16)
        ).apply {
            gravity = Gravity.BOTTOM
        }
        setPadding(0, 0, 0, pxFromDpInt(3))
        addView(trackView)

        // The bubble is added after the track, so it draws above it. It starts GONE and is shown
        // only while the slider is touched or when asked.
        progressTextView = TextView(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.shape_round_solid_r4)
            backgroundTintList = ColorStateList.valueOf(progressTextViewBackgroundColor)
            elevation = pxFromDpInt(4).toFloat()
            setTextColor(progressTextViewColor)
            textSize = 10f
            includeFontPadding = false
            gravity = Gravity.CENTER
            visibility = View.GONE
            width = pxFromDpInt(28)
            height = pxFromDpInt(16)
        }
        addView(progressTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // 初始布局计算
        computeLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        "onSizeChanged: w=$w, h=$h, oldw=$oldw, oldh=$oldh"
        // 尺寸变化时重新计算布局
        computeLayout()
        // thumbX is rebuilt from the stored fraction, so the dot keeps its relative position when
        // the width changes.
        thumbX = startX + progressFraction * (endX - startX)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 不可点击时，不拦截触摸事件，放行给父级处理
        if (!clickEnabled) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 发生在滑块上时，拦截touch事件，告诉父级不要拦截事件。
                parent.requestDisallowInterceptTouchEvent(true)
                dragging = false
                downX = event.x
                // 直接设置新位置并立即更新圆点状态，实现响应式点击
                setProgressFromX(event.x, true)
                showProgressTextView = true
                updateProgressTextView()
                if (isHapticFeedbackEnabled) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
                "ACTION_DOWN: x=${event.x}, isDragging=$dragging"

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val moveDistance = abs(event.x - downX)
                if (moveDistance > dragThreshold) {
                    dragging = true
                }
                // 处理拖动过程
                showProgressTextView = true
                // Until the finger has moved, positions keep snapping to the nearest dot. After
                // that they follow the finger continuously.
                setProgressFromX(event.x, !dragging)
                updateProgressTextView()
                if (dragging && isHapticFeedbackEnabled) {
                    performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                }
                "ACTION_MOVE: x=${event.x}, moveDistance=$moveDistance, isDragging=$dragging"

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 恢复父级拦截能力
                parent.requestDisallowInterceptTouchEvent(false)
                showProgressTextView = false
                // A drag ends at the raw clamped finger position, while a tap ends snapped to the
                // nearest dot.
                if (dragging) {
                    // 拖动结束，只有在拖动后才对齐档位
                    setProgressFromX(event.x, false)
                    "ACTION_UP: finalizing drag at x=${event.x}"
                } else {
                    // 直接设置最终位置，实现响应式点击后的最终状态
                    // finalize 点击
                    setProgressFromX(event.x, true)
                    "ACTION_UP: finalizing click at x=${event.x}"
                }
                updateProgressTextView()
                dragging = false
                return true
            }
        }
        // 其他事件时取消进度文本显示
        showProgressTextView = false
        return super.onTouchEvent(event)
    }

    /**
     * Overridden to recolor the inactive track and the inactive dots instead of the view
     * background.
     */
    override fun setBackgroundColor(color: Int) {
        trackColor = color
        trackPaint.color = color
        trackView.invalidate()
    }

    fun setClickDotColor(color: Int) {
        clickDotPaint.color = color
        trackView.invalidate()
    }

    @JvmName("setClickDotFillColorOf")
    fun setClickDotFillColor(color: Int) {
        clickDotFillColor = color
        clickDotFillPaint.color = color
        trackView.invalidate()
    }

    fun setClickDotRadius(radius: Float) {
        clickDotRadius = radius
        trackView.invalidate()
    }

    /**
     * Only toggles the custom touch handling. super is not called, so View's own clickable state
     * is left unchanged.
     */
    override fun setClickable(clickable: Boolean) {
        clickEnabled = clickable
    }

    fun setDotRadius(radius: Float) {
        dotRadius = radius
        trackView.invalidate()
    }

    /**
     * Set line width
     *
     * @param width Float
     */
    fun setLineWidth(width: Float) {
        lineWidth = width
        // The line width is copied to both track paints. The dot stroke widths stay fixed at 2dp.
        progressPaint.strokeWidth = width
        trackPaint.strokeWidth = width
        trackView.invalidate()
    }

    fun setOnProgressChangeListener(l: OnProgressChangeListener?) {
        listener = l
    }

    /**
     * Set the progress
     *
     * @param f float (0-1)
     */
    fun setProgress(f: Float) {
        // Input is clamped to 0..1, and progressValue is recomputed with the same truncation as in
        // setProgressFloat.
        progressFraction = f.coerceIn(0f, 1f)
        progressValue = (progressFraction * maxProgress).toInt()
        // The listener runs before thumbX is updated, so it sees the new progress but the old dot
        // position.
        listener?.onProgressChanged(this, progress, progressFloat, false)
        updateProgressTextView()
        // Only an exact 0 hides the movable dot. Any other value shows it at the interpolated
        // position.
        if (f == 0f) {
            thumbX = startX
            showClickDot = false
        } else {
            thumbX = startX + progressFraction * (endX - startX)
            showClickDot = true
        }
        trackView.invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        activeDotPaint.color = color
        trackView.invalidate()
    }

    fun setProgressTextBackgroundTint(color: Int) {
        progressTextView.setBackgroundTint(color)
        updateProgressTextView()
    }

    fun setProgressTextTextColor(color: Int) {
        progressTextView.setTextColor(color)
        updateProgressTextView()
    }

    fun setShowClickDot(show: Boolean) {
        showClickDot = show
        trackView.invalidate()
    }

    fun setShowProgressTextView(show: Boolean) {
        showProgressTextView = show
        updateProgressTextView()
    }

    /**
     * Stores the value, but the same secondary text color is applied to the progress, active-dot
     * and movable-dot paints whatever the value.
     */
    fun setTheme(theme: Int) {
        this.theme = theme
        progressPaint.color =
            ContextCompat.getColor(context, R.color.color_text_secondary)
        activeDotPaint.color =
            ContextCompat.getColor(context, R.color.color_text_secondary)
        clickDotPaint.color =
            ContextCompat.getColor(context, R.color.color_text_secondary)
        trackView.invalidate()
    }

    private fun computeLayout() {
        // RTL mirrors the geometry. startPadding still applies next to the first dot and
        // endPadding next to the last one.
        if (LanguageUtils.isRightToLeft()) {
            // 从右到左布局：从右侧开始
            startX = width - dotRadius - startPadding
            endX = dotRadius + endPadding
        } else {
            // 从左到右布局：从左侧开始
            startX = dotRadius + startPadding
            endX = width - dotRadius - endPadding
        }
        val availableWidth = endX - startX
        // With five dots there are four intervals, so for example startX=20 and endX=380 give
        // stepWidth=90.
        stepWidth = availableWidth / (dotCount - 1)
    }

    // 绘制已激活的轨道线
    private fun drawActiveTrack(canvas: Canvas, y: Float) {
        if (progressFraction <= 0f) return
        // Index of the last fully reached dot. For example, a fraction of 0.6 gives 2.4 and index
        // 2, so segments 0 and 1 are drawn full and segment 2 is drawn at 40%.
        val activeDotIndex = (progressFraction * (dotCount - 1)).toInt()
        val isRTL = LanguageUtils.isRightToLeft()
        // 绘制到当前进度的完整线段
        for (i in 0 until activeDotIndex) {
            val startPos: Float
            val endPos: Float
            startPos = startX + i * stepWidth
            endPos = startX + (i + 1) * stepWidth
            // min and max make the segment math work when stepWidth is negative in RTL.
            val min = minOf(startPos, endPos)
            val max = maxOf(startPos, endPos)
            // Each segment is shortened by dotRadius at both ends so the line stops at the dot
            // rings.
            val lineStart = min + dotRadius
            val lineEnd = max - dotRadius
            if (lineEnd <= lineStart) continue
            canvas.drawLine(lineStart, y, lineEnd, y, progressPaint)
        }
        // At a fraction of 1 the index equals dotCount - 1, so there is no partial segment to
        // draw.
        if (progressFraction > 0f && activeDotIndex < dotCount - 1) {
            val startPos: Float
            val endPos: Float
            startPos = startX + activeDotIndex * stepWidth
            endPos = startX + (activeDotIndex + 1) * stepWidth
            val min = minOf(startPos, endPos)
            val max = maxOf(startPos, endPos)
            val lineStart = min + dotRadius
            val lineEnd = max - dotRadius
            if (lineEnd <= lineStart) return
            val f = (progressFraction * (dotCount - 1) - activeDotIndex).coerceIn(0f, 1f)
            val segmentLength = lineEnd - lineStart
            // 从左到右时从线段起点绘制，从右到左时从线段终点绘制
            val (drawStart, drawEnd) = if (!isRTL) {
                lineStart to lineStart + segmentLength * f
            } else {
                lineEnd - segmentLength * f to lineEnd
            }
            if (drawEnd > drawStart) {
                canvas.drawLine(drawStart, y, drawEnd, y, progressPaint)
            }
        }
    }

    private fun drawClickDot(canvas: Canvas, y: Float) {
        if (showClickDot) {
            // The fill is drawn first so it covers the track line under the dot, and then the ring
            // is stroked on top.
            canvas.drawCircle(thumbX, y, clickDotRadius, clickDotFillPaint)
            // 绘制空心点的边框
            canvas.drawCircle(thumbX, y, clickDotRadius, clickDotPaint)
        }
    }

    private fun drawDots(canvas: Canvas, y: Float) {
        for (i in 0 until dotCount) {
            val dotX = startX + i * stepWidth
            // A dot is active when its index is at or below the scaled fraction, so dot 0 always
            // uses the active paint, even at 0.
            val isActive = i.toFloat() <= progressFraction * (dotCount - 1)

            // 当progressFraction为0时，只绘制起点的标识
            if (progressFraction == 0f && i == 0) {
                canvas.drawCircle(dotX, y, dotRadius, activeDotPaint)
            } else if (isActive) {
                canvas.drawCircle(dotX, y, dotRadius, activeDotPaint)
            } else {
                canvas.drawCircle(dotX, y, dotRadius, trackPaint)
            }
        }
    }

    private fun drawInactiveTrack(canvas: Canvas, y: Float) {
        // 绘制未激活部分的线
        for (i in 0 until dotCount - 1) {
            val startPos = startX + i * stepWidth
            val endPos = startX + (i + 1) * stepWidth
            val min = minOf(startPos, endPos)
            val max = maxOf(startPos, endPos)
            val lineStart = min + dotRadius
            val lineEnd = max - dotRadius
            // 只有当结束位置大于开始位置时才绘制线
            if (lineEnd <= lineStart) continue
            canvas.drawLine(
                lineStart,
                y,
                lineEnd,
                y,
                trackPaint
            )
        }
    }

    private fun initPaints() {
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = lineWidth

        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = lineWidth
        trackPaint.color = trackColor

        activeDotPaint.style = Paint.Style.STROKE
        activeDotPaint.strokeWidth = pxFromDpInt(2).toFloat()

        fillPaint.style = Paint.Style.FILL

        // 初始化空心点的paint
        clickDotPaint.style = Paint.Style.STROKE
        clickDotPaint.strokeWidth = pxFromDpInt(2).toFloat()
        clickDotPaint.color =
            ContextCompat.getColor(context, R.color.color_text_secondary) // 使用主题中定义的颜色

        // 初始化空心点填充paint
        clickDotFillPaint.style = Paint.Style.FILL
        clickDotFillPaint.color = clickDotFillColor
    }

    // RTL-aware position setting
    private fun setProgressFromX(x: Float, finalize: Boolean) {
        // When finalize is true, the position snaps to the nearest dot. Otherwise it tracks the
        // finger inside the track bounds.
        var positionX: Float
        if (finalize) {
            // 直接点击时，找到最近的段落位置
            var position = 0
            var minDistance = Float.MAX_VALUE
            for (i in 0 until dotCount) {
                val distance = abs(x - (startX + i * stepWidth))
                // The strict comparison means that when x is exactly halfway between two dots, the
                // lower index wins.
                if (distance < minDistance) {
                    position = i
                    minDistance = distance
                }
            }
            // 获取position对应的X位置
            positionX = startX + position * stepWidth
            // 计算进度
            val fraction =
                if (dotCount > 1) {
                    position.toFloat() / (dotCount - 1)
                } else {
                    0f
                }
            // 更新勾选点位置和进度
            thumbX = positionX
            setProgressFloat(fraction)
        } else {
            // 拖动时，平滑响应移动
            val clampedX =
                if (LanguageUtils.isRightToLeft()) {
                    // coerceIn needs its lower bound first, so the bounds are swapped in RTL. Both
                    // branches rely on the layout being wide enough that endX is on the far side
                    // of startX.
                    x.coerceIn(endX, startX)
                } else {
                    x.coerceIn(startX, endX)
                }
            // 计算进度
            val fraction = (clampedX - startX) / (endX - startX)

            thumbX = clampedX
            setProgressFloat(fraction)
            "Slide: touchX=$x, clampedX=$clampedX, progress=$fraction"
        }

        // 通知进度变化监听器
        listener?.onProgressChanged(this, progress, progressFloat, true)
    }

    // 直接根据浮点数百分比更新进度设置的方法
    private fun setProgressFloat(fraction: Float) {
        // The fraction is clamped and progressValue is truncated, so 0.999 gives 99. The dot is
        // hidden only for an exact 0.
        progressFraction = fraction.coerceIn(0f, 1f)
        // 更新内部进度值，截断为整数
        progressValue = (progressFraction * maxProgress).toInt()
        // 不绘制thumb点当滑动为0时
        showClickDot = fraction != 0f
        // 更新进度文本显示
        updateProgressTextView()
        trackView.invalidate()
    }

    // 添加更新进度文本视图的方法
    private fun updateProgressTextView() {
        // A hide request is delayed by 300ms and replaces any pending one, so quick touches do not
        // make the bubble flicker.
        if (!showProgressTextView) {
            // 延迟隐藏
            progressTextView.removeCallbacks(hideProgressTextRunnable)
            progressTextView.postDelayed(hideProgressTextRunnable, 300)
        } else {
            progressTextView.removeCallbacks(hideProgressTextRunnable)
            // The text uses the truncated percentage, the same value as progressValue.
            progressTextView.text =
                getFormattedString(
                    R.string.percent_with_placeholder,
                    (progressFraction * maxProgress).toInt()
                )
            progressTextView.visibility = VISIBLE
            // Positioning is posted so that it runs after the new text has been laid out and the
            // bubble's width and height are known.
            progressTextView.post {
                positionProgressTextViewHorizontally()
            }
        }
    }

    private fun hideProgressTextView() {
        progressTextView.visibility = GONE
    }

    private fun positionProgressTextViewHorizontally() {
        val textWidth = progressTextView.width
        val textHeight = progressTextView.height
        // 基于当前thumbX的位置来定位进度文本视图
        val textX = thumbX - (textWidth / 2f)
        val textY = this.height - pxFromDpInt(17) - textHeight
        // 更新进度文本视图的位置
        progressTextView.also {
            it.x = textX
            it.y = textY.toFloat()
        }
    }

    // 获取当前进度百分比(0-1)
    val progressFloat: Float
        get() = roundToTwoDecimals(progressFraction)

    private inner class TrackView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val padding = paddingBottom
            // The baseline is set so that the movable dot's ring, including half its stroke,
            // touches the bottom of the track view's content area.
            val y =
                (height - padding) - clickDotRadius - (clickDotPaint.strokeWidth / 2f)
            // Drawing order matters: lines first, then the dot rings over them, and the movable
            // dot last so it covers everything beneath it.
            drawInactiveTrack(canvas, y);
            drawActiveTrack(canvas, y);
            drawDots(canvas, y);
            drawClickDot(canvas, y)
        }
    }

    private fun roundToTwoDecimals(value: Float): Float {
        val bigDecimal = BigDecimal.valueOf(value.toDouble())
        // BigDecimal avoids binary rounding surprises at two decimals, so 0.125 rounds up to 0.13.
        val rounded = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
        return rounded.toFloat()
    }
}
