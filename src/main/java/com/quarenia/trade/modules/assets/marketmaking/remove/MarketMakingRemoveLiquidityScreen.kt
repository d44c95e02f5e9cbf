/*
 * Renders the remove-liquidity page as a stateless composable. Everything it shows comes from the
 * passed MarketMakingRemoveLiquidityUiState. Every gesture (back, help, remove) is sent out as a
 * RemoveLiquidityAction through onAction rather than handled here. The layout is a full-screen
 * column: a fixed action bar on top, then a scrollable middle with the liquidity section, the
 * estimated withdrawable amounts and a tips text, then a bottom bar pinned below the scroll area.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.titledActionBar

/**
 * The page changes only when it is recomposed with a new state, apart from the scroll position it
 * remembers. The caller's modifier comes first in the chain, before the screen's own sizing,
 * background and insets.
 */
@Composable
fun MarketMakingRemoveLiquidityScreen(
    state: MarketMakingRemoveLiquidityUiState,
    onAction: (RemoveLiquidityAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // statusBarsPadding is applied after background, so the background colour also fills the area
    // behind the status bar while the content starts below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        titledActionBar(
            title = stringResource(R.string.market_making_remove_liquidity),
            onBackClick = { onAction(RemoveLiquidityAction.OnBackClick) },
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = { onAction(RemoveLiquidityAction.OnHelpClick) },
                ),
            ),
        )
        // weight(1f) gives this scroll area only the height left over after the action bar and
        // bottom bar are measured. That keeps the bottom bar on screen however long the content
        // grows; without it, the scrolling column would ask for unbounded height.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // The currency unit is passed as this section's title, and the same value is also the
            // quote for the estimated amounts below.
            RemoveMyLiquiditySection(
                state = state.myLiquidity,
                title = state.currencyUnit,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.market_making_est_withdrawable),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = TextStyleWeights.withMediumWeight(AppTheme.typography.body2),
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Both RemoveAssetCardState values are passed separately from the currency unit, so
            // stock and money each bring their own symbol, icon, amount and fiat value.
            RemoveEstimatedAmountSection(
                stock = state.stockCard,
                money = state.moneyCard,
                quote = state.currencyUnit,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The divider spans the full width, while the items around it are inset 16dp.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = AppTheme.colors.lineSecondary,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.market_making_remove_liquidity_tips),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body3,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Sits outside the scrolling column, so it stays visible. removeEnabled defaults to false,
        // so the bar is disabled until the state turns it on.
        RemoveLiquidityBottomBar(
            enabled = state.removeEnabled,
            onClick = { onAction(RemoveLiquidityAction.OnRemoveClick) },
        )
    }
}
