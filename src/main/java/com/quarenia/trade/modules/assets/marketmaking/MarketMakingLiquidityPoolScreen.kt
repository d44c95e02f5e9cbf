/*
 * Draws the liquidity pool screen from one immutable state object and passes clicks and refresh
 * requests to onAction. A fixed nav bar sits above a pull-to-refresh area, whose scrolling column
 * stacks the user's liquidity, the pool statistics and the leaderboard. The refresh spinner
 * follows state.isRefreshing, so it stays visible until the caller supplies a state with that flag
 * false. The file opts in to the experimental Material3 API because PullToRefreshBox requires it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.marketmaking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

@Suppress("AssignedValueIsNeverRead")
@Composable
fun MarketMakingLiquidityPoolScreen(
    state: MarketMakingLiquidityPoolUiState,
    onAction: (MarketMakingAction) -> Unit,
    viewHolder: ViewHolder,
    modifier: Modifier = Modifier,
) {
    // systemBarsPadding keeps the content clear of the status and navigation bars, and the nav bar
    // stays outside the refresh box, so it neither scrolls nor moves when the user pulls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole state is passed as navBar, so the nav bar reads the fields it needs, and
        // viewHolder is passed through unchanged as anchorHolder.
        MarketMakingLiquidityPoolNavBarSection(
            navBar = state,
            onClick = onAction,
            anchorHolder = viewHolder,
            modifier = Modifier.padding(start = 16.dp, end = 10.dp),
        )

        // A pull only sends MarketMakingAction.Refresh and does not set the spinner itself.
        // fillMaxSize lets the gesture work across the remaining height even when the content is
        // short.
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = {
                onAction(MarketMakingAction.Refresh)
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            // The padding comes after verticalScroll, so it sits inside the scrolled content, and
            // the remembered scroll state keeps the position across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(Modifier.height(8.dp))
                MyLiquiditySection(
                    state = state.myLiquidity,
                    onClick = onAction,
                )
                Spacer(Modifier.height(24.dp))
                LiquidityPoolSection(
                    pool = state.pool,
                    onClick = onAction,
                )
                Spacer(Modifier.height(24.dp))
                // The leaderboard gets no action callback, so this screen shows it for display
                // only.
                LeaderboardSection(
                    leaderboard = state.leaderboard,
                )
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
