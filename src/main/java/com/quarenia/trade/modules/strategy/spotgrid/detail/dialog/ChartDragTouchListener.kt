/*
 * Touch handling for the profit chart inside a scrolling page: a long press highlights the point
 * under the finger, and later moves either drag that highlight or give the gesture back to the
 * enclosing NestedScrollView. Move distances are measured from the ACTION_DOWN point, and
 * requestDisallowInterceptTouchEvent decides whether the scroll view may take over. Every event
 * returns true, so the chart's own touch handling does not run.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.dp
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF

class ChartDragTouchListener(activity: Activity, chart: LineChart) :
    ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(
        chart
    ) {

    /**
     * Null when the activity has no view with this id; every use below is a null-safe call.
     */
    private val scrollView: NestedScrollView? =
        activity.findViewById(R.id.nsv_content)
    /**
     * Holds the ACTION_DOWN position, which is the origin of every move distance.
     */
    private val touchPoint: MPPointF =
        MPPointF.getInstance(0f, 0f)

    private fun hasLastHighlight(): Boolean {
        return mLastHighlighted != null
    }

    /**
     * Unlike performHighlight, this never clears the highlight, and a repeat of the same point is
     * skipped.
     */
    private fun performHighlightDrag(e: MotionEvent) {
        val h = mChart.getHighlightByTouchPoint(e.x, e.y)
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h
            mChart.highlightValue(h, true)
        }
    }

    private fun saveTouchStart(ev: MotionEvent) {
        touchPoint.x = ev.x
        touchPoint.y = ev.y
    }

    /**
     * This is the only place this listener starts a highlight. The base performHighlight sets
     * mLastHighlighted, or clears it when the same point is pressed again.
     */
    override fun onLongPress(me: MotionEvent) {
        mLastGesture = ChartGesture.LONG_PRESS
        val l = mChart.onChartGestureListener
        l?.onChartLongPressed(me)
        if (!mChart.isHighlightPerTapEnabled) {
            return
        }
        val h = mChart.getHighlightByTouchPoint(me.x, me.y)
        performHighlight(h, me)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event)
        }

        if (!mChart.isDragEnabled) {
            return true
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> run {
                startAction(event)
                saveTouchStart(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE
                mTouchMode = NONE
                endAction(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // With no highlight, a move does nothing. Example: dx 3dp and dy 12dp give about
                // 12.4dp, which is inside the 10–20dp band and mostly vertical, so the highlight
                // is cleared. A mostly horizontal move in that band changes nothing.
                if (mChart.isDragEnabled && hasLastHighlight()) {
                    val distance = Math.abs(distance(
                        event.x, touchPoint.x,
                        event.y, touchPoint.y
                    ))

                    // a short, mostly vertical move clears the highlight and lets the scroll view scroll
                    if (distance <= dp(20f) && distance > dp(10f)
                        && Math.abs(event.x - touchPoint.x) < Math.abs(event.y - touchPoint.y)
                    ) {
                        mLastGesture = ChartGesture.NONE
                        performHighlight(null, event)
                        scrollView?.requestDisallowInterceptTouchEvent(false)
                        return true
                    }

                    // Past 20dp, the move drags the highlight and the scroll view can't take later
                    // events.
                    if (distance > dp(20f)) {
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }

                    // Within 10dp the highlight stays put, but the scroll view is still kept out.
                    if (distance <= dp(10f)) {
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
        }

        return true
    }
}
