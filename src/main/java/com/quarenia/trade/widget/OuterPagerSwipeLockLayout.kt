/*
 * Stops an ancestor ViewPager2 from taking swipes during a gesture inside this layout. ACTION_DOWN
 * saves the pager and its current isUserInputEnabled value in pendingPagerState, then disables
 * input. ACTION_UP, ACTION_CANCEL, detaching from the window and setSwipeLockEnabled(false) put
 * the saved value back.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

class OuterPagerSwipeLockLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null
    private var pendingPagerState: Pair<ViewPager2, Boolean>? = null
    private var isLockEnabled = true

    /**
     * The walk goes all the way to the root and keeps the last match, so with nested pagers the
     * outermost one is cached.
     */
    private fun findAncestorPager(): ViewPager2? {
        if (pager == null) {
            var parent = parent
            while (parent != null) {
                if (parent is ViewPager2) {
                    pager = parent
                }
                parent = parent.parent
            }
        }
        return pager
    }

    private fun lockPagerSwipe() {
        // A saved state means a lock is already active; without this return a second ACTION_DOWN
        // would save the already-disabled false over the original value.
        if (pendingPagerState != null) {
            return
        }
        val currentPager = findAncestorPager() ?: return
        pendingPagerState = Pair(currentPager, currentPager.isUserInputEnabled)
        currentPager.isUserInputEnabled = false
    }

    private fun restorePagerSwipe() {
        pendingPagerState?.let { (currentPager, userInputEnabled) ->
            currentPager.isUserInputEnabled = userInputEnabled
        }
        pendingPagerState = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isLockEnabled) lockPagerSwipe()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> restorePagerSwipe()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restorePagerSwipe()
        // Clearing the cache makes the next lock search the ancestors again.
        pager = null
    }

    fun setSwipeLockEnabled(enabled: Boolean) {
        if (isLockEnabled != enabled) {
            isLockEnabled = enabled
            if (!enabled) restorePagerSwipe()
        }
    }
}
