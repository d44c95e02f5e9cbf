/*
 * Handles touches on a LineChart like the nested-scroll variant, but gives way to whatever view
 * contains the chart instead of a scroll view found by id. ViewGroup passes
 * requestDisallowInterceptTouchEvent up to its own parent, so asking the chart's direct parent
 * reaches every ancestor. Highlights come from taps and long presses through the base gesture
 * detector. MOVE distance from the DOWN point then decides between holding the parents off,
 * clearing the highlight for a vertical scroll, or dragging the highlight. UP and CANCEL reset the
 * state.
 */
package com.quarenia.trade.widget.linechart

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.quarenia.uicommon.utils.dpToPx
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class ParentScrollChartTouchListener(
    private val chart: LineChart
) : ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(
    chart
) {

    /**
     * Overwritten on each DOWN and reused across gestures.
     */
    private val touchStart: MPPointF = MPPointF.getInstance(0f, 0f)
    private val hasLastHighlight: Boolean
        get() = mLastHighlighted != null

    /**
     * Moves the highlight only when the finger reaches a different entry, avoiding repeated
     * highlight calls.
     */
    private fun performHighlightDrag(event: MotionEvent) {
        val h: Highlight? = mChart.getHighlightByTouchPoint(event.x, event.y)
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h
            mChart.highlightValue(h, true)
        }
    }

    private fun saveTouchStart(event: MotionEvent) {
        touchStart.x = event.x
        touchStart.y = event.y
    }

    /**
     * Besides notifying the gesture listener, a long press sets the highlight that MOVE handling
     * needs.
     */
    override fun onLongPress(me: MotionEvent) {
        mLastGesture = ChartGesture.LONG_PRESS
        val l: OnChartGestureListener? = mChart.onChartGestureListener
        l?.onChartLongPressed(me)
        if (!mChart.isHighlightPerTapEnabled) {
            return
        }
        performHighlight(mChart.getHighlightByTouchPoint(me.x, me.y), me)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Passes events to the gesture detector only while touch mode is 0.
        if (mTouchMode == 0) {
            mGestureDetector.onTouchEvent(event)
        }
        if (!mChart.isDragEnabled) {
            return true
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                saveTouchStart(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Without a highlight, moves are not handled here and ancestors may scroll freely.
                if (mChart.isDragEnabled && hasLastHighlight) {
                    // Measured from the DOWN point, for example a 45 px vertical move at density 3
                    // lands in the 30 to 60 px band and clears the highlight.
                    val distance = abs(distance(event.x, touchStart.x, event.y, touchStart.y))

                    // 10~20 dp内竖直滑动时取消高亮并允许父布局滚动，超过20 dp时拖动高亮
                    if (distance <= 20f.dpToPx() && distance > 10f.dpToPx() && abs(event.x - touchStart.x) < abs(event.y - touchStart.y)) {
                        mLastGesture = ChartGesture.NONE
                        performHighlight(null, event)
                        // A parent of null, as for a detached chart, skips the request.
                        chart.parent?.requestDisallowInterceptTouchEvent(false)
                    } else if (abs(distance(event.x, touchStart.x, event.y, touchStart.y)) > 20f.dpToPx()) {
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)
                        // Stops ancestors from intercepting while the highlight follows the
                        // finger.
                        chart.parent?.requestDisallowInterceptTouchEvent(true)
                    } else if (distance <= 10f.dpToPx()) {
                        // Holds the touch for the chart while the finger is still close to where
                        // it went down.
                        chart.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            // Ends the gesture; endAction notifies the chart's gesture listener.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE
                mTouchMode = 0
                endAction(event)
            }
        }
        // Every event is consumed, whatever branch ran.
        return true
    }
}
