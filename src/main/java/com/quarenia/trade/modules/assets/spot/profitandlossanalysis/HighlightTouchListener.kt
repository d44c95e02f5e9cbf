/*
 * Lets a long press on the chart highlight a bar, then uses how far the finger has moved from
 * where it first touched to choose between letting the parent NestedScrollView scroll and moving
 * the highlight with the finger. The gesture detector sees events only while no touch mode is set,
 * and it fires onLongPress, which sets the first highlight. ACTION_MOVE then applies two
 * thresholds, 10dp and 20dp, measured from the position saved on ACTION_DOWN. Up or cancel clears
 * the highlight and the gesture state, and hides the optional hint view.
 */
package com.quarenia.trade.modules.assets.spot.profitandlossanalysis

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

/**
 * 定义图表（BarLineChartBase）手势监听器，改动：
 * 1、长按Highlight并上下滑动切换迟滞，迟滞范围 10dp～20dp
 * 2、迟滞范围内滚动父View
 * 3、迟滞范围外拖动Highlight
 */
class HighlightTouchListener<T : BarLineChartBase<*>>(
  private val scrollView: NestedScrollView?,
  base: T?,
  private val hintView: TextView? = null
) : ChartTouchListener<BarLineChartBase<*>>(base) {

  /**
   * Position of the last ACTION_DOWN in view pixels. Every move is measured from here, not from
   * where the long press was recognised.
   */
  private val touchStart: MPPointF = MPPointF.getInstance(0f, 0f)

  /**
   * True while a long press has left a bar highlighted. Up, cancel or a vertical swipe in the 10dp
   * to 20dp band clears it again.
   */
  private fun hasHighlight(): Boolean {
    return mLastHighlighted != null
  }

  /**
   * Calls highlightValue only when the finger reaches a different bar, so the chart is not
   * re-highlighted on every move inside the same bar.
   */
  private fun performHighlightDrag(event: MotionEvent) {
    val h = mChart.getHighlightByTouchPoint(event.x, event.y)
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
   * Fired by mGestureDetector. It notifies any chart gesture listener and then highlights the bar
   * under the press, which turns on the move handling in onTouch.
   */
  override fun onLongPress(event: MotionEvent) {
    mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS
    val listener = mChart.onChartGestureListener
    listener?.onChartLongPressed(event)
    val h = mChart.getHighlightByTouchPoint(event.x, event.y)
    performHighlight(h, event)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // 交给GestureDetector处理，以响应长按事件
    if (mTouchMode == NONE) {
      mGestureDetector.onTouchEvent(event)
    }
    // Disabled drag highlight, do nothing
    if (!mChart.isDragEnabled) return true
    when (event.action and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_DOWN -> {
        startAction(event)
        saveTouchStart(event)
      }
      MotionEvent.ACTION_MOVE -> {
        // 处理高度亮后拖动
        if (mChart.isDragEnabled && hasHighlight()) {
          // Straight-line distance from the down point. At density 3, 10dp and 20dp are 30px and
          // 60px. A move from (100,100) to (110,145) is about 46px and mostly vertical, so it
          // takes the first branch below.
          val distance = abs(ChartTouchListener.distance(event.x, touchStart.x, event.y, touchStart.y))
          if (distance <= DensityUtils.dpToPx(20f) && distance > DensityUtils.dpToPx(10f) &&
            abs(event.x - touchStart.x) < abs(event.y - touchStart.y)
          ) {
            // 迟滞范围内纵向滑动：取消高亮，交由父View滚动
            mLastGesture = ChartTouchListener.ChartGesture.NONE
            // Clearing the highlight makes hasHighlight false, so the rest of this gesture skips
            // this block and the parent is free to intercept.
            performHighlight(null, event)
            scrollView?.requestDisallowInterceptTouchEvent(false)
            return true
          }
          // Past 20dp in any direction the highlight follows the finger, and the parent is blocked
          // so the page stays still while dragging.
          if (abs(ChartTouchListener.distance(event.x, touchStart.x, event.y, touchStart.y)) > DensityUtils.dpToPx(20f)) {
            // Drag highlight
            mLastGesture = ChartTouchListener.ChartGesture.DRAG
            performHighlightDrag(event)
            scrollView?.requestDisallowInterceptTouchEvent(true)
            return true
          } else if (distance <= DensityUtils.dpToPx(10f)) {
            // Disable scrolling of parent view
            scrollView?.requestDisallowInterceptTouchEvent(true)
            // Within 10dp the movement counts as jitter; the highlight stays and the parent still
            // may not scroll.
            return true
          }
          // Between 10dp and 20dp with a mostly horizontal move, nothing changes.
          return true
        }
      }
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        mLastGesture = ChartTouchListener.ChartGesture.NONE
        mTouchMode = NONE
        // Removes the highlight when the finger lifts, so a highlight is only visible while the
        // finger is down.
        mChart?.highlightValue(null)
        mLastHighlighted = null
        hintView?.visibility = View.GONE
        endAction(event)
      }
    }
    return true
  }

}
