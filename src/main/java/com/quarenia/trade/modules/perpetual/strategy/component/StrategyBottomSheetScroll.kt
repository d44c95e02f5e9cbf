/*
 * Animates the given Compose pager to a page index from a coroutine.
 */
package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerTo(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.animateScrollToPage(index)
}
