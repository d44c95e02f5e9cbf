/*
 * Handles touches on a LineChart inside a NestedScrollView looked up by id in the activity,
 * deciding between dragging the highlight and scrolling the page. Taps and long presses go through
 * the base class's gesture detector, and those are what set a highlight. On DOWN, the start point
 * is saved. On MOVE, once a highlight exists, the straight-line distance from that start picks a
 * band. Within 10 dp, the scroll view is held off. From 10 to 20 dp with mostly vertical motion,
 * the highlight is cleared and the scroll view may take over. Beyond 20 dp, the highlight follows
 * the finger. UP and CANCEL reset the gesture and the touch mode.
 */
package com.quarenia.trade.widget.linechart

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.play.R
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

class NestedScrollChartTouchListener(
    activity: Activity,
    chart: LineChart?
) : ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(chart) {

    /**
     * Is null when the activity has no view with this id, and every scroll-view call is then
     * skipped.
     */
    private val scrollView: NestedScrollView? = activity.findViewById(R.id.nsv_content)
    /**
     * A single point that is reused and overwritten on every DOWN.
     */
    private val touchStart: MPPointF = MPPointF.getInstance(0f, 0f)
    /**
     * Becomes true after performHighlight stores a highlight from a tap or long press, and false
     * again when a highlight is cleared.
     */
    private val hasLastHighlight: Boolean
        get() = mLastHighlighted != null

    /**
     * Skips null and unchanged highlights, so moving within one entry's touch area does not
     * re-highlight it repeatedly.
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
     * A long press also highlights the pressed point, which is what later lets MOVE events drag
     * the highlight.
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
        // Feeds the gesture detector only while no other touch mode is active; UP and CANCEL set
        // the mode back to 0.
        if (mTouchMode == 0) {
            mGestureDetector.onTouchEvent(event)
        }
        // Still consumes the event, so the chart does nothing with drags while keeping the touch.
        if (!mChart.isDragEnabled) {
            return true
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                saveTouchStart(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Without a highlight, MOVE does nothing here, and the scroll view is free to
                // intercept.
                if (mChart.isDragEnabled && hasLastHighlight) {
                    // Worked example at density 3: a start of (100,100) and a current point of
                    // (105,130) give about 30.4 px, which is past 10 dp (30 px) and within 20 dp
                    // (60 px). Because |dx| 5 < |dy| 30, the first branch clears the highlight. A
                    // mostly horizontal move in this band matches no branch. Distance is always
                    // measured from the DOWN point.
                    val distance = abs(distance(event.x, touchStart.x, event.y, touchStart.y))

                    // 10~20 dp内竖直滑动时取消高亮并允许scrollView滚动，超过20 dp时拖动高亮
                    if (distance <= 20f.dpToPx() && distance > 10f.dpToPx() && abs(event.x - touchStart.x) < abs(event.y - touchStart.y)) {
                        mLastGesture = ChartGesture.NONE
                        performHighlight(null, event)
                        // Lets the NestedScrollView intercept the following moves and scroll.
                        scrollView?.requestDisallowInterceptTouchEvent(false)
                    } else if (abs(distance(event.x, touchStart.x, event.y, touchStart.y)) > 20f.dpToPx()) {
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)
                        // Keeps the scroll view from stealing events while the highlight is being
                        // dragged.
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                    } else if (distance <= 10f.dpToPx()) {
                        // Small jitter near the start point does not release the touch to the
                        // scroll view.
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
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
