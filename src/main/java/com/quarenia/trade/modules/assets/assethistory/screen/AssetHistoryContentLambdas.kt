/*
 * Holds fixed composable lambdas for the asset history list: an empty content slot, a centered
 * empty-state placeholder and a thin row divider. Because they are object-level vals, every caller
 * gets the same lambda instance on each recomposition.
 */
package com.quarenia.trade.modules.assets.assethistory.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.widget.compose.ListEmpty

object AssetHistoryContentLambdas {
    /**
     * Draws nothing, so passing it fills a composable slot with empty output.
     */
    val contentLambda: @Composable () -> Unit = {}

    // Empty state kept scrollable so the surrounding container still receives scroll gestures
    val scaffoldLambda: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center
        ) {
            ListEmpty(Modifier.fillMaxSize())
        }
    }

    /**
     * Draws a full-width 0.5dp line in the divider color, which is read from AppTheme at
     * composition time so it follows the active theme.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            0.5.dp,
            AppTheme.colors.divider
        )
    }
}
