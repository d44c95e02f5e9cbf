/*
 * Handles touches on a line chart inside a scrollable page. After a long press highlights a point,
 * finger movement either drags the highlight along the line or clears it so the page's
 * NestedScrollView can scroll. A down event records the start point, move events compare the
 * distance from it against 10dp and 20dp thresholds, and up or cancel resets the gesture state.
 * The enclosing scroll view is told whether it may intercept touches, which decides who gets the
 * movement. Every event is consumed by returning true.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class ChartScrollTouchListener(
    activity: Activity,
    chart: LineChart?
) :
    ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(
        chart
    ) {

    /**
     * Reused across gestures; its coordinates are overwritten in place on each down event.
     */
    private val touchStartPoint: MPPointF = MPPointF.getInstance(0f, 0f)
    /**
     * Looked up once from the activity; when no view has that id this is null and every
     * interception request below is skipped.
     */
    private val scrollView: NestedScrollView? =
        activity.findViewById(R.id.nsv_content)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The gesture detector only sees events while mTouchMode is 0, and it is what triggers
        // onLongPress.
        if (mTouchMode == 0) {
            mGestureDetector.onTouchEvent(event)
        }

        // With dragging off, events are still consumed but none of the handling below runs.
        if (!mChart.isDragEnabled) {
            return true
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartTouchListener.ChartGesture.NONE
                mTouchMode = 0
                endAction(event)
            }

            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                saveTouchStart(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Movement does nothing until a long press has produced a highlight.
                if (mChart.isDragEnabled && hasLastHighlight()) {
                    val deltaLength = abs(
                        distance(
                            event.x, touchStartPoint.x,
                            event.y, touchStartPoint.y
                        )
                    )

                    // Between 10dp and 20dp from the start, a mostly vertical move counts as a
                    // page scroll. A move 6dp across and 12dp down is about 13.4dp, so the
                    // highlight is cleared and the scroll view may intercept again. The same
                    // distance mostly horizontal, 12dp across and 6dp down, matches no branch and
                    // leaves interception as it was.
                    if (deltaLength <= DensityUtils.dpToPx(20f) &&
                        deltaLength > DensityUtils.dpToPx(10f) &&
                        abs(event.x - touchStartPoint.x)
                        < abs(event.y - touchStartPoint.y)
                    ) {
                        mLastGesture = ChartTouchListener.ChartGesture.NONE
                        performHighlight(null, event)
                        scrollView?.requestDisallowInterceptTouchEvent(false)
                        return true
                    }

                    // Past 20dp in any direction the highlight follows the finger and the scroll
                    // view is kept from taking the gesture.
                    if (abs(
                            distance(
                                event.x, touchStartPoint.x,
                                event.y, touchStartPoint.y
                            )
                        )
                        > DensityUtils.dpToPx(20f)
                    ) {
                        mLastGesture = ChartTouchListener.ChartGesture.DRAG
                        performHighlightDrag(event)
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    } else if (deltaLength <= DensityUtils.dpToPx(10f)) {
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
        }

        return true
    }

    public override fun onLongPress(event: MotionEvent) {
        mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS
        mChart.onChartGestureListener?.onChartLongPressed(event)

        if (!mChart.isHighlightPerTapEnabled) {
            return
        }

        // This highlight is what later move events in onTouch need before they act.
        performHighlight(mChart.getHighlightByTouchPoint(event.x, event.y), event)
    }

    private fun hasLastHighlight(): Boolean {
        return mLastHighlighted != null
    }

    /**
     * Saves the touch-start point.
     */
    private fun saveTouchStart(event: MotionEvent) {
        touchStartPoint.x = event.x
        touchStartPoint.y = event.y
    }

    /**
     * Performs highlighting for drag-lifts
     */
    private fun performHighlightDrag(event: MotionEvent) {
        // The chart is only updated when the touched entry changes, so sliding within one entry
        // does not repeat the highlight and its listener callback.
        val h = mChart.getHighlightByTouchPoint(event.x, event.y)
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h
            mChart.highlightValue(h, true)
        }
    }
}
