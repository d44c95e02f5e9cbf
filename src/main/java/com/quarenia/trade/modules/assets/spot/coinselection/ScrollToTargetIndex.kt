/*
 * Jumps the list to targetIndex at once, without a scroll animation.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTargetIndex(listState: LazyListState, targetIndex: Int) {
  listState.scrollToItem(targetIndex)
}
