/*
 * Hosts a ViewPager2 child and turns the pager's swiping off once a drag goes clearly vertical,
 * leaving that gesture to other scrolling views. Every intercepted event first updates the pager's
 * input state, then runs the onPreIntercept hook for subclasses, then falls through to default
 * interception. The down-time coordinates stored here are shared with subclasses.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

open class ViewPager2Container(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    protected var initialX = 0f
    protected var initialY = 0f
    /**
     * The platform paging slop in pixels; vertical movement within it never disables the pager.
     */
    protected val touchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop

    /**
     * Called after the pager's input state is updated, with initialX and initialY already set on a
     * down.
     */
    open fun onPreIntercept(ev: MotionEvent) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
        }

        updateUserInput(ev)
        onPreIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

    // Disables the child pager's swiping while the gesture is mostly vertical
    private fun updateUserInput(motionEvent: MotionEvent) {
        val childViewPager = getChildViewPager()
        if (childViewPager != null) {
            // Masking with 0xFF yields the same value as actionMasked.
            when (motionEvent.action and 0xFF) {
                MotionEvent.ACTION_DOWN -> {
                    childViewPager.setUserInputEnabled(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (childViewPager.isUserInputEnabled) {
                        val xDiff = abs(motionEvent.x - initialX)
                        val yDiff = abs(motionEvent.y - initialY)
                        // Horizontal when vertical travel is within the slop or at most half the
                        // horizontal travel. For example, with a slop of 16, xDiff 40 and yDiff
                        // 30, 30 is greater than both 16 and 20, so swiping is disabled and stays
                        // off until the next ACTION_DOWN.
                        val scrollHorizontally = yDiff <= touchSlop || yDiff <= xDiff * 0.5f
                        childViewPager.setUserInputEnabled(scrollHorizontally)
                    }
                }
            }
        }
    }

    /**
     * Checks direct children only and returns the first ViewPager2 found. With none,
     * updateUserInput does nothing.
     */
    protected fun getChildViewPager(): ViewPager2? {
        for (view in this.children) {
            if (view is ViewPager2) {
                return view
            }
        }
        return null
    }
}
