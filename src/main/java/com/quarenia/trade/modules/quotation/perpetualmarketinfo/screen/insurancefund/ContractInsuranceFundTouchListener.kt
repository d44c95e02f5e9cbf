/*
 * Handles touches on the insurance-fund chart in place of MPAndroidChart's default drag and zoom
 * handling. The gesture detector reports a long press, which turns on scrubbing: every move then
 * highlights the entry under the finger, and all ancestors are told not to intercept. Without a
 * long press, the first move past the touch slop locks a direction, which decides whether nearby
 * horizontal or vertical scrolling parents may take the gesture. touchStart and the three flags
 * are reset on ACTION_DOWN and again on UP or CANCEL.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class ContractInsuranceFundTouchListener(
    chart: BarLineChartBase<*>?
) : ChartTouchListener<BarLineChartBase<*>>(chart) {

    /**
     * A pooled point holding the ACTION_DOWN position; moves measure their distance from it.
     */
    private val touchStart = MPPointF.getInstance(0F, 0F)
    private var directionLocked = false
    private var horizontalGesture = false
    /**
     * Lazy, so the chart context is read on the first move; a null chart makes computeTouchSlop
     * throw at that point.
     */
    private val touchSlop by lazy {
        computeTouchSlop(chart)
    }

    private var longPressed = false

    /**
     * Called from mGestureDetector; setting longPressed switches later ACTION_MOVE events from
     * direction locking to highlight scrubbing.
     */
    override fun onLongPress(ev: MotionEvent) {
        longPressed = true
        mLastGesture = ChartGesture.LONG_PRESS
        mChart.onChartGestureListener?.onChartLongPressed(ev)
        // Select a data point at the pressed down point.
        if (mChart.isHighlightPerTapEnabled) {
            performHighlight(mChart.getHighlightByTouchPoint(ev.x, ev.y), ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mTouchMode == ChartTouchListener.NONE) {
            mGestureDetector.onTouchEvent(event)
        }

        // Masking drops the pointer-index bits, so multi-touch actions compare by type only.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                startAction(event)
                saveTouchStart(event)
                longPressed = false
                directionLocked = false
                horizontalGesture = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = event.x - touchStart.x
                val dY = event.y - touchStart.y
                val moveDistance =
                    abs(ChartTouchListener.distance(event.x, touchStart.x, event.y, touchStart.y))
                // Parents are blocked on every move during scrubbing; moves more than 10dp from
                // the down point are recorded as DRAG, and both branches re-highlight only when
                // the entry changes.
                if (longPressed) {
                    blockParentIntercept(v)
                    if (moveDistance > DensityUtils.dpToPx(10F)) {
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)
                    } else {
                        // Select a data point at the pressed down point.
                        val highlight = mChart.getHighlightByTouchPoint(event.x, event.y)
                        if (highlight != null && !highlight.equalTo(mLastHighlighted)) {
                            mLastHighlighted = highlight
                            mChart.highlightValue(highlight, true)
                        }
                    }
                } else {
                    // Runs only before a long press is detected, so a fast swipe goes to the
                    // scrolling parents instead of the chart.
                    lockGestureDirection(v, dX, dY)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastGesture = ChartGesture.NONE
                mTouchMode = ChartTouchListener.NONE
                endAction(event)
                // A highlight from a plain touch is cleared on release, while one chosen by long
                // press stays visible after lifting.
                if (!longPressed) {
                    mChart.highlightValue(null as Highlight?)
                }
                longPressed = false
                directionLocked = false
                horizontalGesture = false
                // Undoes any earlier blocking so the parents can intercept the next gesture.
                releaseParentIntercept(v)
            }
        }

        // Don't consume the event once a scroll direction is locked without a long press.
        if (!longPressed && directionLocked) {
            return false
        }
        return true
    }

    /**
     * Comparing with mLastHighlighted avoids repeated highlight callbacks while the finger stays
     * on one entry.
     */
    private fun performHighlightDrag(e: MotionEvent) {
        val h = mChart.getHighlightByTouchPoint(e.x, e.y)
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
     * Moves within the touch slop are ignored. The first move past it fixes the direction for the
     * rest of the gesture, and it counts as horizontal only if absDx exceeds 1.5 times absDy. For
     * example, dx 30 and dy 20 gives 30 > 30, which is false, so the gesture counts as vertical.
     */
    private fun lockGestureDirection(v: View, dX: Float, dY: Float) {
        val absDx = abs(dX)
        val absDy = abs(dY)

        if (absDx < touchSlop && absDy < touchSlop) return

        if (!directionLocked) {
            horizontalGesture = absDx > absDy * 1.5f
            directionLocked = true
        }

        val pager2 = findHorizontalScrollParent(v)
        val scroll = findVerticalScrollParent(v)

        // The requests go to each scroller's parent, not the scroller itself, and a ViewGroup
        // passes them on to its own ancestors too.
        if (horizontalGesture) {
            // Force horizontal movement.
            pager2?.parent?.requestDisallowInterceptTouchEvent(true)
            scroll?.parent?.requestDisallowInterceptTouchEvent(true)
        } else {
            // Prefer vertical scrolling.
            scroll?.parent?.requestDisallowInterceptTouchEvent(false)
            pager2?.parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun blockParentIntercept(v: View) {
        var p = v.parent
        while (p != null) {
            if (p is View) p.requestDisallowInterceptTouchEvent(true)
            p = p.parent
        }
    }

    private fun releaseParentIntercept(v: View) {
        var p = v.parent
        while (p != null) {
            if (p is View) p.requestDisallowInterceptTouchEvent(false)
            p = p.parent
        }
    }

    /**
     * Returns the nearest ancestor that is a ViewPager2 or can currently scroll horizontally in
     * either direction.
     */
    private fun findHorizontalScrollParent(v: View): View? {
        var p = v.parent
        while (p != null) {
            if (p is View) {
                if (p is ViewPager2) return p
                if (p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)) return p
            }
            p = p.parent
        }
        return null
    }

    /**
     * Returns the nearest ancestor that is a NestedScrollView or can currently scroll vertically
     * in either direction.
     */
    private fun findVerticalScrollParent(v: View): View? {
        var p = v.parent
        while (p != null) {
            if (p is View) {
                if (p is NestedScrollView) return p // Prefer Nested Scroll Priority
                if (p.canScrollVertically(1) || p.canScrollVertically(-1)) return p
            }
            p = p.parent
        }
        return null
    }

    private fun computeTouchSlop(chart: BarLineChartBase<*>?): Int {
        // Throws IllegalStateException when the chart is null, since scaledTouchSlop needs a
        // context.
        val context = chart?.context ?: error("Chart context is null")
        return ViewConfiguration.get(context).scaledTouchSlop
    }
}
