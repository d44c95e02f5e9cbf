/*
 * Animates a Compose pager to a page index and is visible only within this file.
 */
package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollPagerToInFile(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.animateScrollToPage(index)
}
