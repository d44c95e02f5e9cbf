/*
 * Holds two Compose lambdas for the strategy list: the first draws nothing, and the second shows
 * the shared empty content inside a lazy list item.
 */
package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarenia.trade.widget.compose.paging.showEmptyContent

internal object StrategyListContentComposables {
    val lambda1: @Composable () -> Unit = {
    }
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        showEmptyContent()
    }
}
