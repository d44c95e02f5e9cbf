package com.quarenia.uicommon.utils

import android.view.View

/**
 * Detects repeated clicks on the same target within a time interval.
 */
object ClickThrottle {
    /**
     * One state is shared by all views, so clicking a different view always resets it.
     */
    private var lastClickTime = 0L
    private var lastViewId = -1

    /**
     * Returns `true` if this click should be **ignored** because it
     * occurred too soon after the previous click on the same target:
     * two clicks are "rapid" when they share the same target id AND
     * the elapsed time since the last click is less than [intervalMs].
     * Non-rapid clicks update the global tracking state.
     *
     * @param viewId target identifier; `-1` is never treated as rapid.
     * @param intervalMs maximum time between two clicks on the same
     *   target to be treated as "rapid".
     */
    @JvmStatic
    @Synchronized
    fun checkRapidClick(viewId: Int, intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        // Example with 600 ms on id 7: clicks at 1000 and 1400 make the second rapid. Ignored
        // clicks don't update the time, so a click at 1700 passes.
        val isRapid = viewId != -1 && viewId == lastViewId && now - lastClickTime < intervalMs
        if (!isRapid) {
            lastClickTime = now
            lastViewId = viewId
        }
        return isRapid
    }

    /**
     * View-level check with a 600ms interval.
     */
    @JvmStatic
    @Synchronized
    fun checkViewRapidClick(view: View): Boolean = checkRapidClick(view.id, intervalMs = 600L)

    @JvmStatic
    @Synchronized
    fun checkViewRapidClickWithin(view: View, intervalMs: Long): Boolean {
        return checkRapidClick(view.id, intervalMs)
    }
}
