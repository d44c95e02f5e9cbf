/*
 * Holds ready-made composable lambdas, each wrapping one private composable that draws an icon or
 * an AMM topic section. The sections get fixed inputs and `onAction = {}`, so any action they
 * report is dropped. The lambdas take no parameters and share no state, so callers can use them in
 * any order.
 */
package com.quarenia.trade.modules.invest.amm.topic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarenia.trade.play.R

internal object AmmTopicComposables {
    /**
     * Each lambda is a `val` on an object, so every read returns the same instance rather than
     * building a new one.
     */
    val PlayIconLambda: @Composable () -> Unit = { PlayIconContent() }
    val ArrowIconLambda: @Composable () -> Unit = { ArrowIconContent() }
    val LiquiditySummaryLambda: @Composable () -> Unit = { LiquiditySummaryContent() }
    val MatchAssetsSwitchLambda: @Composable () -> Unit = { MatchAssetsSwitchContent() }
    val SortTypeLambda: @Composable () -> Unit = { SortTypeContent() }
    val SearchInputLambda: @Composable () -> Unit = { SearchInputContent() }

    @Composable
    private fun PlayIconContent() {
        // A null `contentDescription` makes accessibility services treat the icon as decorative
        // and skip it.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_play_s24),
            contentDescription = null,
        )
    }

    @Composable
    private fun ArrowIconContent() {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
        )
    }

    @Composable
    private fun LiquiditySummaryContent() {
        // Fixed sample values; actions are ignored.
        MyLiquidityOverview(
            uiState = MyLiquidityUiState(
                liquidityFiat = "45.12",
                yesterdayFeeFiat = "+1023.56",
                cumulativeFeeFiat = "+1023.56",
            ),
            currency = "USD",
            hideValue = false,
            onAction = {},
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }

    @Composable
    private fun MatchAssetsSwitchContent() {
        // Passing `true` draws the toggle in its switched-on state.
        MatchMyAssetsToggleSection(
            isEnabled = true,
            onAction = {},
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }

    @Composable
    private fun SortTypeContent() {
        // `ApyDesc` matches the default sort in `AmmTopicUiState`, so this header shows the order
        // a fresh screen starts with.
        SortHeaderSection(
            sortType = SortType.ApyDesc,
            onAction = {},
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
    }

    @Composable
    private fun SearchInputContent() {
        // `Inactive` carries no text, so the header draws its collapsed search form with nothing
        // typed.
        AllMarketsHeaderSection(
            searchState = SearchState.Inactive,
            onAction = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
