package com.quarenia.trade.utils

import android.view.View
import com.quarenia.trade.utils.extensions.setOnFastClickListener

/**
 * Filters repeated taps. The no-argument checks share ClickThrottle's app-wide window; the
 * per-view checks remember the last tap of each view id separately.
 */
object ClickUtils {

    private const val DEFAULT_INTERVAL_MILLIS = 500L

    private val lastClickTimes = HashMap<Int, Long>()

    /** True when this tap comes too soon after the last accepted one anywhere in the app. */
    @JvmStatic
    fun isFastClick(): Boolean = ClickThrottle.isRapidRepeat()

    @JvmStatic
    fun isFastDoubleClick(): Boolean = isFastClick()

    /** True when the view with this id was tapped less than intervalMillis ago. */
    @JvmStatic
    fun isFastClick(viewId: Int, intervalMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        synchronized(lastClickTimes) {
            val last = lastClickTimes[viewId]
            if (last != null && now - last < intervalMillis) {
                return true
            }
            lastClickTimes[viewId] = now
            return false
        }
    }

    @JvmStatic
    fun isFastClick(view: View): Boolean = isFastClick(view.id, DEFAULT_INTERVAL_MILLIS)

    @JvmStatic
    fun setOnClick(view: View, onClick: (View) -> Unit) {
        view.setOnFastClickListener(onClick)
    }
}
