/*
 * Touch listener for a chart inside a NestedScrollView. It decides whether a gesture belongs to
 * the chart's highlight or to the parent scroll, using how far and in which direction the finger
 * has moved since ACTION_DOWN. A long press sets the first highlight. After that, moves beyond
 * 20dp drag the highlight and stop the parent from intercepting. A mostly vertical move of 10–20dp
 * clears the highlight and lets the parent intercept again. touchStartPoint is written on every
 * DOWN and read on every MOVE, and mLastHighlighted decides whether moves are handled at all.
 */
package com.quarenia.trade.modules.quotation.data.spot.helper

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

/**
 * scrollView may be null; every call on it is a ?. call, so without a scroll view only the parent
 * coordination is skipped.
 */
class QuotationChartTouchListener(scrollView: NestedScrollView?, chart: LineChart?) :
    ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(
        chart
    ) {
    private val scrollView: NestedScrollView?
    private val touchStartPoint = MPPointF.getInstance(0f, 0f)
    private fun hasLastHighlight(): Boolean {
        return mLastHighlighted != null
    }

    /**
     * Calls highlightValue only when the point under the finger differs from the last one, so the
     * selection listener fires only when the selected point changes.
     */
    private fun performHighlightDrag(e: MotionEvent) {
        val high = mChart.getHighlightByTouchPoint(e.x, e.y)
        if (high != null && !high.equalTo(mLastHighlighted)) {
            mLastHighlighted = high
            mChart.highlightValue(high, true)
        }
    }

    private fun saveTouchStart(event: MotionEvent) {
        touchStartPoint.x = event.x
        touchStartPoint.y = event.y
    }

    /**
     * After notifying the gesture listener, highlights the touched point through the base
     * performHighlight, which records mLastHighlighted. That record is what lets later MOVE events
     * drag the highlight. Long-pressing the point that is already highlighted clears it instead.
     */
    override fun onLongPress(me: MotionEvent) {
        mLastGesture = ChartGesture.LONG_PRESS
        val l = mChart.onChartGestureListener
        if (l != null) {
            l.onChartLongPressed(me)
        }
        if (!mChart.isHighlightPerTapEnabled) {
            return
        }
        val h = mChart.getHighlightByTouchPoint(me.x, me.y)
        performHighlight(h, me)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Handle touch events here...
        if (mTouchMode == NONE) {
            // The gesture detector sees events only while mTouchMode is NONE, and long-press
            // detection depends on it.
            mGestureDetector.onTouchEvent(event)
        }
        // With dragging disabled, every event is consumed here and skips the per-action handling
        // below.
        if (!mChart.isDragEnabled) {
            return true
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                saveTouchStart(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Until a long press has set a highlight, moves are consumed without asking the
                // parent to stop intercepting, so the scroll view can still scroll.
                if (!mChart.isDragEnabled || !hasLastHighlight()) {
                    return true
                }
                val distance = abs(
                    distance(
                        event.x,
                        touchStartPoint.x,
                        event.y,
                        touchStartPoint.y
                    )
                )
                // This vertical band is checked before the drag test. For example, dx 4dp and dy
                // 14dp give a distance of about 14.6dp with dy larger, so the highlight is
                // cleared. performHighlight(null) also resets mLastHighlighted, so later moves in
                // this gesture return early at the check above.
                if (distance <= DensityUtils.dp2px(20.0F)
                    && distance > DensityUtils.dp2px(10.0F)
                    && abs(event.x - touchStartPoint.x) < abs(event.y - touchStartPoint.y)
                ) {
                    // 如果手势更接近竖直方向，隐藏Marker
                    mLastGesture = ChartGesture.NONE
                    performHighlight(null, event)
                    scrollView?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                // Past 20dp in any direction the gesture is a highlight drag; for example, dx 25dp
                // and dy 3dp move the highlight to the point under the finger.
                if (abs(
                        distance(
                            event.x,
                            touchStartPoint.x,
                            event.y,
                            touchStartPoint.y
                        )
                    ) > DensityUtils.dp2px(20.0F)
                ) {
                    // 当手指移动超过20像素实现拖拽
                    mLastGesture = ChartGesture.DRAG
                    performHighlightDrag(event)
                    // 禁止父View拦截事件
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                // 手指移动10像素内，视为点击事件，拦截事件
                if (distance <= DensityUtils.dp2px(10.0F)) {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            // Lifting the finger resets the gesture state, but mLastHighlighted is not cleared, so
            // the marker stays visible after release.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE
                mTouchMode = NONE
                endAction(event)
            }
        }
        return true
    }

    init {
        this.scrollView = scrollView
    }
}
