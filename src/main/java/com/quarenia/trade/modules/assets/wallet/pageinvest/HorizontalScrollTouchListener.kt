/*
 * Decides, drag by drag, whether the scrollable view or its parent owns a horizontal gesture,
 * using the touch-down position and the view's edge state; once the view claims a gesture it keeps
 * it until the finger lifts.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.quarenia.trade.utils.ViewUtils2

/**
 * Keeps the parent from intercepting horizontal drags unless the view is
 * already at its edge in the drag direction.
 */
class HorizontalScrollTouchListener(private val view: View) : View.OnTouchListener {

    private var startX = 0f

    /**
     * Sticky for the rest of a gesture: once set, reaching an edge later in the same drag no
     * longer hands the gesture back to the parent.
     */
    private var disallowIntercept = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Direction uses total displacement since touch-down, e.g. down at 100 and move to
                // 80 gives -20, a left drag; zero counts as rightward.
                val isLeftScroll = (event.x - startX) < 0
                if (isLeftScroll && ViewUtils2.isScrolledToEnd(view)) {
                    if (!disallowIntercept) {
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                } else if (!isLeftScroll && ViewUtils2.isScrolledToStart(view)) {
                    if (!disallowIntercept) {
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    disallowIntercept = true
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                disallowIntercept = false
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event to the view's own handling, so it still scrolls.
        return false
    }
}
