/*
 * Handles touches for a bar or line chart inside an optional NestedScrollView, splitting each
 * gesture between highlighting chart values and scrolling the page. The gesture detector, fed only
 * while touch mode is NONE, delivers long presses, and a long press highlights the value under the
 * finger. Move events are handled only while a highlight remains; the distance from the
 * ACTION_DOWN point stored in touchStartPoint then decides whether to clear the highlight, drag
 * it, or just hold the scroll view off. Up or cancel resets the gesture and touch mode for the
 * next touch.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class PerpetualChartTouchListener(
    private val scrollView: NestedScrollView?,
    chart: BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>?
) : ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(
    chart
) {

    // Values for drag distance detection, in screen pixels.
    private val touchStartPoint: MPPointF = MPPointF.getInstance(0f, 0f)

    private fun hasLastHighlight(): Boolean {
        // When the chart reports nothing to highlight, for example after its highlight is cleared,
        // the stored highlight is forgotten so moves stop being treated as highlight drags.
        if (!mChart.valuesToHighlight()) {
            mLastHighlighted = null
        }
        return mLastHighlighted != null
    }

    private fun performHighlightDrag(e: MotionEvent) {
        val h = mChart.getHighlightByTouchPoint(e.x, e.y)
        // Re-highlights only when the finger reaches a different value. Passing true asks the
        // chart to notify its selection listener.
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h
            mChart.highlightValue(h, true)
        }
    }

    private fun saveTouchStart(event: MotionEvent) {
        touchStartPoint.x = event.x
        touchStartPoint.y = event.y
    }

    override fun onLongPress(me: MotionEvent) {
        mLastGesture = ChartGesture.LONG_PRESS
        mChart.onChartGestureListener?.onChartLongPressed(me)
        // The long press is still reported to the gesture listener but selects nothing.
        if (!mChart.isHighlightPerTapEnabled) {
            return
        }
        val highlight = mChart.getHighlightByTouchPoint(me.x, me.y)
        // Library performHighlight clears the highlight when given the same one again, so
        // forgetting a stale value lets a long press on that bar select it again.
        if (!mChart.valuesToHighlight()) {
            mLastHighlighted = null
        }
        performHighlight(highlight, me)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mTouchMode == ChartTouchListener.NONE) {
            // While a touch mode is active, the detector is not fed, so no long press can start
            // mid-gesture.
            mGestureDetector.onTouchEvent(event)
        }

        if (!mChart.isDragEnabled) {
            // The event is consumed after the detector has seen it, so long press still works but
            // none of the move handling runs.
            return true
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                // Records the down point that every later move distance is measured from.
                saveTouchStart(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // hasLastHighlight is what gates this branch; without a highlight, moves fall
                // through to return true with no change.
                if (mChart.isDragEnabled && hasLastHighlight()) {
                    val distance = Math.abs(
                        ChartTouchListener.distance(
                            event.x,
                            touchStartPoint.x,
                            event.y,
                            touchStartPoint.y
                        )
                    )
                    // Between 10dp and 20dp with mostly vertical motion, the highlight is cleared
                    // and the scroll view may take over. For example, a mostly horizontal 15dp
                    // move matches none of the three branches and changes nothing.
                    if (distance <= DensityUtils.dpToPx(20.0f) && distance > DensityUtils.dpToPx(10.0f)
                        && abs(event.x - touchStartPoint.x) < abs(event.y - touchStartPoint.y)
                    ) {
                        mLastGesture = ChartGesture.NONE

                        // When the moving distance is from 10dp to 20dp, cancel highlight
                        // and don't send event to scroll or zoom event, etc
                        performHighlight(null, event)

                        // allow parent view to intercept action events,
                        // so scrollview can scroll
                        scrollView?.requestDisallowInterceptTouchEvent(false)
                        return true
                    } else if (Math.abs(
                            ChartTouchListener.distance(
                                event.x,
                                touchStartPoint.x,
                                event.y,
                                touchStartPoint.y
                            )
                        ) > DensityUtils.dpToPx(20.0f)
                    ) {
                        // Past 20dp in any direction, the highlight follows the finger and the
                        // scroll view is kept out.
                        mLastGesture = ChartGesture.DRAG

                        // When the moving distance is more than 20dp, show highlight, but
                        // don't run scroll, zoom event, etc
                        performHighlightDrag(event)

                        // request parent view block all action events when touch down
                        // and move action, so scrollview can't smooth scroll
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    } else if (distance <= DensityUtils.dpToPx(10.0f)) {
                        // When the moving distance is within 10dp, block other action events,
                        // don't show highlight, smooth scroll, etc
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE

                // Returning to NONE lets the next gesture reach the gesture detector again.
                mTouchMode = ChartTouchListener.NONE

                endAction(event)
            }
        }
        return true
    }
}
