/*
 * Draws the add-liquidity screen entirely from a MarketMakingAddLiquidityUiState and holds no
 * state of its own. Each tap or text edit becomes a MarketMakingAddEvent passed to onEvent, so the
 * caller owns all logic and must supply a new state to change the screen. The layout has three
 * parts: a fixed action bar at the top, a scrolling middle section, and a bottom bar pinned below
 * it. The middle section holds the two amount cards with their error pills, an optional warning
 * tip and the price section.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.titledActionBar

@Composable
fun MarketMakingAddLiquidityScreen(
    state: MarketMakingAddLiquidityUiState,
    onEvent: (MarketMakingAddEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before systemBarsPadding, so the colour fills the area behind the
    // system bars while the content is inset from them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
    ) {
        titledActionBar(
            title = stringResource(R.string.market_making_add_liquidity),
            onBackClick = { onEvent(MarketMakingAddEvent.OnBackClick) },
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = { onEvent(MarketMakingAddEvent.OnHelpClick) },
                ),
            ),
        )

        // The weight gives this scrolling column whatever height the action bar and bottom bar
        // leave free, so the bottom bar stays on screen however long the content grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(Modifier.height(8.dp))

            // The Box stacks the decoration on top of the card column, so the decoration can sit
            // in the end-side gap the cards leave free.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
            ) {
                // Cards leave room on the end side for the connector decoration drawn over them
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The deposit event reads the card's symbol from state when the click happens,
                    // so it always carries the symbol of the state currently shown.
                    LiquidityCardWithError(
                        card = state.stockCard,
                        onAmountChange = {
                            onEvent(
                                MarketMakingAddEvent.OnAmountChange(AmountType.Stock, it),
                            )
                        },
                        onAllClick = {
                            onEvent(MarketMakingAddEvent.OnAllClick(AmountType.Stock))
                        },
                        onDepositClick = {
                            onEvent(
                                MarketMakingAddEvent.OnDepositClick(
                                    AmountType.Stock, state.stockCard.symbol,
                                ),
                            )
                        },
                    )
                    // This card mirrors the stock card, but every event it sends is tagged
                    // AmountType.Money and carries the money card's symbol.
                    LiquidityCardWithError(
                        card = state.moneyCard,
                        onAmountChange = {
                            onEvent(
                                MarketMakingAddEvent.OnAmountChange(AmountType.Money, it),
                            )
                        },
                        onAllClick = {
                            onEvent(MarketMakingAddEvent.OnAllClick(AmountType.Money))
                        },
                        onDepositClick = {
                            onEvent(
                                MarketMakingAddEvent.OnDepositClick(
                                    AmountType.Money, state.moneyCard.symbol,
                                ),
                            )
                        },
                    )
                }

                // CenterEnd centres the decoration vertically over the full height of both cards,
                // which places it level with the 12dp gap between them.
                LiquidityConnectorDecoration(modifier = Modifier.align(Alignment.CenterEnd))
            }

            Spacer(Modifier.height(12.dp))

            // When the flag is false the tip is not composed at all, but the spacers around it
            // remain, so the gap shrinks rather than vanishes.
            if (state.warningTipVisible) {
                LiquidityWarningTipCard(
                    message = stringResource(R.string.market_making_add_liquidity_tips),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }

            Spacer(Modifier.height(24.dp))

            MarketMakingAddLiquidityPriceSection(state.priceRatio, state.stock, state.money)

            Spacer(Modifier.height(24.dp))
        }

        // The bar sits outside the scrolling column, so it stays visible, and it receives
        // addEnabled and limitPriceTip directly from state.
        AddLiquidityBottomBar(
            enabled = state.addEnabled,
            limitPriceTip = state.limitPriceTip,
            onClick = { onEvent(MarketMakingAddEvent.OnAddClick) },
        )
    }
}

/**
 * Shows a card with its error pill 8dp below it. The pill appears only when card.error is
 * non-null. The deposit callback is wired to the card's onAddClick parameter, and both cards get
 * the same constant label.
 */
@Composable
private fun LiquidityCardWithError(
    card: LiquidityInputCardState,
    onAmountChange: (String) -> Unit,
    onAllClick: () -> Unit,
    onDepositClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        LiquidityInputCard(
            state = card,
            label = "0.0000",
            onAmountChanged = onAmountChange,
            onAllClick = onAllClick,
            onAddClick = onDepositClick,
        )
        card.error?.let { err ->
            LiquidityErrorPill(
                message = errorMessageFor(err),
            )
        }
    }
}

/**
 * This is composable because stringResource needs composition. An UnderMin error shows its own
 * message text, while OverAvailable always shows one fixed resource string. Because the when is an
 * expression, it must cover every InputError subtype.
 */
@Composable
private fun errorMessageFor(error: InputError): String =
    when (error) {
        is InputError.UnderMin -> error.message
        is InputError.OverAvailable -> stringResource(R.string.avaiable_not_balance)
    }
