/*
 * Lets ancestors intercept a gesture only when it starts inside one of the registered views. On
 * each ACTION_DOWN it hit-tests the raw screen point against each view's global visible rect. When
 * none matches, it asks ancestors not to intercept, and its override keeps that request in force
 * for the whole gesture even when children pass false.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class SwipeRegionScopedHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var swipeAllowedViews: List<View> = emptyList()
    private var interceptDisallowed = false

    fun setSwipeAllowedViews(views: List<View>) {
        swipeAllowedViews = views
    }

    /**
     * Views with no visible area never match. An empty list blocks ancestor interception for every
     * gesture.
     */
    private fun isTouchInAllowedView(rawX: Float, rawY: Float): Boolean {
        if (swipeAllowedViews.isEmpty()) {
            return false
        }

        val x = rawX.toInt()
        val y = rawY.toInt()
        val rect = Rect()

        for (view in swipeAllowedViews) {
            if (view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Re-evaluated on every down, because ViewGroup clears the disallow flag when a new
            // gesture starts.
            interceptDisallowed = !isTouchInAllowedView(ev.rawX, ev.rawY)
            if (interceptDisallowed) {
                super.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(interceptDisallowed || disallowIntercept)
    }
}
