/*
 * Couples a line chart to an enclosing NestedScrollView so that a highlighted point can be dragged
 * along the chart while vertical swipes still scroll the page. A long press highlights a point.
 * Later move events are then sorted by how far and in which direction the finger has moved from
 * where it went down. Each case either moves the highlight and holds the scroll view back, or
 * clears the highlight and lets the scroll view take over.
 */
package com.quarenia.trade.modules.assets.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

/**
 * 图表触摸监听：长按或拖动时高亮数据点，并根据滑动距离与方向决定外层 NestedScrollView 是否可以拦截触摸事件。
 */
@SuppressLint("ClickableViewAccessibility")
internal class ScrollAwareChartTouchListener(
    activity: Activity,
    chart: LineChart?,
) :
    ChartTouchListener<BarLineChartBase<*>>(chart) {

    /**
     * Looked up in the hosting activity by id and may be null, so every call on it is null-safe
     * and simply does nothing without the view.
     */
    private val nestedScrollView: NestedScrollView? =
        activity.findViewById(R.id.nsv_content)
    /**
     * A single pooled point that is overwritten on each ACTION_DOWN, so later move events measure
     * from the current touch's start.
     */
    private val touchStart = MPPointF.getInstance(0f, 0f)

    private fun hasLastHighlight(): Boolean = mLastHighlighted != null

    /**
     * Re-highlights only when the point under the finger differs from the last one. This avoids
     * repeating the highlight and its listener callback on every move event over the same point.
     * If no point lies under the finger, the current highlight is kept.
     */
    private fun performHighlightDrag(event: MotionEvent) {
        val h = mChart.getHighlightByTouchPoint(event.x, event.y) ?: return
        if (!h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h
            mChart.highlightValue(h, true)
        }
    }

    private fun saveTouchStart(event: MotionEvent) {
        touchStart.x = event.x
        touchStart.y = event.y
    }

    /**
     * The highlight set here is what hasLastHighlight checks on later moves, so dragging does
     * nothing until a long press has highlighted a point.
     */
    override fun onLongPress(event: MotionEvent) {
        mLastGesture = ChartGesture.LONG_PRESS
        mChart.onChartGestureListener?.onChartLongPressed(event)
        if (!mChart.isHighlightPerTapEnabled) return
        performHighlight(mChart.getHighlightByTouchPoint(event.x, event.y), event)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The gesture detector gets events only while the touch mode is ACTION_DOWN; that is how
        // long presses are detected.
        if (mTouchMode == MotionEvent.ACTION_DOWN) {
            mGestureDetector.onTouchEvent(event)
        }
        // With dragging off, events are still consumed but no highlight or scroll handling
        // happens.
        if (!mChart.isDragEnabled) {
            return true
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                saveTouchStart(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Each test below measures the straight-line distance from the down point. At a
                // density where 10dp is 30px and 20dp is 60px, a move of dx 10 and dy 40 gives
                // about 41px, which falls in the vertical band and hands the gesture to scrolling.
                if (mChart.isDragEnabled && hasLastHighlight()) {
                    val inX = abs(event.x - touchStart.x)
                    val inY = abs(event.y - touchStart.y)
                    val moveDistance = abs(distance(event.x, touchStart.x, event.y, touchStart.y))
                    // Between 10dp and 20dp with more vertical than horizontal travel, the gesture
                    // counts as a page scroll. Passing null clears the highlight and the scroll
                    // view is allowed to intercept.
                    if (moveDistance <= DensityUtils.dp2px(20f) && moveDistance > DensityUtils.dp2px(10f) && inX < inY) {
                        mLastGesture = ChartGesture.NONE
                        performHighlight(null, event)
                        nestedScrollView?.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                    // Beyond 20dp in any direction, the finger drags the highlight, and
                    // intercepting stays disallowed so the page does not scroll.
                    if (abs(distance(event.x, touchStart.x, event.y, touchStart.y)) > DensityUtils.dp2px(20f)) {
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)
                        nestedScrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    } else if (moveDistance <= DensityUtils.dp2px(10f)) {
                        nestedScrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE
                // Restoring ACTION_DOWN lets the next touch reach the gesture detector again.
                mTouchMode = MotionEvent.ACTION_DOWN
                endAction(event)
            }
        }
        return true
    }
}
