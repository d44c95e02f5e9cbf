package com.quarenia.trade.utils.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.utils.RxTimers

/**
 * Performs an action when the user triggers a "pull to refresh" on SwipeRefreshLayout.
 *
 * @param fragment Reference to the BaseRefreshFragment
 * @param delayMillis Delay before the action runs and the refresh animation stops
 * @param action The logic to execute after the delay
 */
fun SwipeRefreshLayout.setOnRefreshDelayed(
    fragment: BaseRefreshFragment,
    delayMillis: Long = 500,
    action: () -> Unit
) {
    // The delayed task is scheduled through the fragment. isRefreshing is cleared only after
    // action runs, so the spinner stays for at least delayMillis.
    setOnRefreshListener {
        // Run the action and stop the refreshing animation after the delay
        RxTimers.runDelayedFragment(fragment, {
            action()
            isRefreshing = false
        }, delayMillis)
    }
}

/**
 * Forces the SwipeRefreshLayout to show the loading animation
 * for a fixed duration, then stops it automatically.
 *
 * @param fragment The fragment that owns this layout
 * @param durationMillis How long the refresh animation should be visible
 */
fun SwipeRefreshLayout.showRefreshingFor(
    fragment: BaseRefreshFragment,
    durationMillis: Long = 1_200
) {
    // Set before scheduling so the spinner shows at once; it is cleared after durationMillis.
    isRefreshing = true

    RxTimers.runDelayedFragment(fragment, {
        isRefreshing = false
    }, durationMillis)
}
