/*
 * Supplies a fixed header composable that pads AssetHistoryHeader by 16dp at the sides and 8dp on
 * top, with no bottom padding.
 */
package com.quarenia.trade.modules.assets.assethistory.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AssetHistoryScreenLambdas {
    val headerLambda: @Composable () -> Unit = {
        AssetHistoryHeader(
            Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
        )
    }
}
