/*
 * Holds two composable lambdas, one filling the item's parent with the search empty view and one
 * rendering CoinSelectionScreen with preview state and no-op callbacks.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CoinSelectionComposables {
    val screenComposable: @Composable LazyItemScope.() -> Unit = {
        showSearchEmptyView(Modifier.fillParentMaxSize())
    }

    private val searchComposable: @Composable () -> Unit = {
        CoinSelectionScreen(
            createPreviewState(),
            {},
            {})
    }
}
