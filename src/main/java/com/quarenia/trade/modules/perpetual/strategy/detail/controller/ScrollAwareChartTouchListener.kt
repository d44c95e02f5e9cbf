/*
 * Lets a chart inside a NestedScrollView share vertical swipes with the scroll view. ACTION_DOWN
 * records the start point and whether a highlight already exists. While a highlight is shown,
 * ACTION_MOVE uses the distance from that start to choose between releasing the touch to the
 * scroll view, dragging the highlight and keeping the touch. Release clears a highlight that
 * existed before the touch and resets the gesture state.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.controller

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class ScrollAwareChartTouchListener<T : BarLineChartBase<*>?> :
    ChartTouchListener<BarLineChartBase<*>> {
    private val touchStartPoint: MPPointF = MPPointF.getInstance(0f, 0f)
    /**
     * Set on ACTION_DOWN to whether a highlight already existed, not to whether a long press
     * happened. While it is true, moves are ignored, and the highlight is cleared on a long press
     * or on release.
     */
    private var longPressHandled = false
    private val scrollView: NestedScrollView?

    constructor(scrollView: NestedScrollView?, base: T) : super(base as BarLineChartBase<*>?) {
        this.scrollView = scrollView
    }

    private fun hasHighlight(): Boolean {
        return mLastHighlighted != null
    }

    private fun performHighlightDrag(event: MotionEvent) {
        val highlight = mChart.getHighlightByTouchPoint(event.x, event.y)
        // Re-highlights only when the touched entry differs from the current one, so moving over
        // the same entry does not highlight it again.
        if (highlight != null && !highlight.equalTo(mLastHighlighted)) {
            mLastHighlighted = highlight
            mChart.highlightValue(highlight, true)
        }
    }

    private fun saveTouchStart(event: MotionEvent) {
        touchStartPoint.x = event.x
        touchStartPoint.y = event.y
    }

    override fun onLongPress(event: MotionEvent) {
        mLastGesture = ChartGesture.LONG_PRESS

        if (mChart.onChartGestureListener != null) {
            mChart.onChartGestureListener.onChartLongPressed(event)
        }

        // A highlight shown before this touch began is cleared first, so the press highlights only
        // the entry under the finger.
        if (longPressHandled) {
            mChart?.highlightValue(null)
            mLastHighlighted = null
            longPressHandled = false
        }

        val h = mChart.getHighlightByTouchPoint(event.x, event.y)
        performHighlight(h, event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        // Events reach the base gesture detector only while no touch mode is active.
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event)
        }
        if (!mChart.isDragEnabled) {
            return true
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                longPressHandled = hasHighlight()
                startAction(event)
                saveTouchStart(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (longPressHandled) {
                    return true
                }
                // Without a highlight, moves fall through and are consumed without telling the
                // scroll view anything.
                if (mChart.isDragEnabled && hasHighlight()) {
                    val distance =
                        abs(
                            ChartTouchListener.distance(
                                event.x,
                                touchStartPoint.x,
                                event.y,
                                touchStartPoint.y,
                            )
                        )
                    val absX = abs(event.x - touchStartPoint.x)
                    val absY = abs(event.y - touchStartPoint.y)
                    // A mostly vertical move between 10dp and 20dp gives the gesture back to the scroll view
                    if (distance <= DensityUtils.dpToPx(20f) && distance > DensityUtils.dpToPx(10f) && absX < absY) {
                        // Example: a move 4 dp across and 14 dp down is about 14.6 dp long, so it
                        // clears the highlight and lets the scroll view intercept.
                        mLastGesture = ChartGesture.NONE
                        performHighlight(null, event)
                        scrollView?.requestDisallowInterceptTouchEvent(false)
                        return true
                    } else if (distance > DensityUtils.dpToPx(20f)) {
                        mLastGesture = ChartGesture.DRAG
                        performHighlightDrag(event)
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    } else if (distance <= DensityUtils.dpToPx(10f)) {
                        scrollView?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (longPressHandled) {
                    mChart?.highlightValue(null)
                    mLastHighlighted = null
                    longPressHandled = false
                }
                // Resets the gesture and touch mode so the next ACTION_DOWN starts fresh and the
                // gesture detector receives events again.
                mLastGesture = ChartGesture.NONE
                mTouchMode = NONE
                endAction(event)
            }
        }
        return true
    }
}
