/*
 * Builds the Compose detail page for one dual invest order. The page shows a header with the pair
 * title, coin icon and subscription amount, then a card with status, target price, APY,
 * subscription time and settlement time, then a "more" button. Below that it shows either an
 * expected-revenue view, when the order status is "IN_POSITION", or a settlement section for every
 * other case. The screen reads the order, the price text and the selected direction index from the
 * view model as it composes, and writes direction changes back through setDirection. Private
 * helpers turn nullable strings and Long timestamps into display text, and fall back to "--" when
 * a string value is null or empty.
 */
package com.quarenia.trade.modules.invest.dual.order.detail

import com.quarenia.trade.widget.compose.common.CoinIcon
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.model.invest.dual.DualInvestOrder
import com.quarenia.trade.play.R
import com.quarenia.trade.modules.invest.dual.RevenueOverview
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.previewOr
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.compose.common.AccountIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.DashUnderlineText
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPrecision

/**
 * Dual invest order detail screen.
 */
@Composable
fun DualInvestOrderDetailScreen(
    modifier: Modifier = Modifier,
    model: DualInvestOrderDetailViewModel,
    onBack: () -> Unit = {},
    onMore: () -> Unit = {}
) {
    // navigationBarsPadding keeps the bottom of the page clear of the system navigation bar,
    // because this column fills the whole screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // The action bar stays outside the scrolling column, so the title and back button stay
        // fixed while the content scrolls.
        CommonActionBar(
            title = stringResource(R.string.order_detail),
            onBackClick = onBack
        )
        // weight(1f) bounds this column to the space left under the action bar. That bound is what
        // lets verticalScroll scroll the sections when they are taller than the screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Each section takes the order as nullable and handles a null order itself, so the
            // screen can compose before the view model holds an order.
            OrderHeaderSection(
                order = model.getOrder(),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
            )
            OrderDetailCard(
                order = model.getOrder(),
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp)
            )
            // The button is always enabled, and it hands the click to the caller's onMore
            // callback.
            FillButton(
                text = stringResource(R.string.invest_subscription_more),
                onClick = rememberFastFilterClick { onMore() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = FillButtonStyles.primaryColorBlock(),
                size = ButtonSizes.largeSpec(),
                enabled = true
            )
            // The branch tests for the exact string "IN_POSITION". A null order, a null status and
            // any other status all go to the settlement section instead.
            if (model.getOrder()?.status == "IN_POSITION") {
                // One direction index from the view model drives the unit asset, the selected tab
                // and the principal, interest and settle amounts. Picking a tab calls
                // setDirection, so on the next composition all of these values are read with the
                // new index.
                RevenueOverview(
                    title = stringResource(R.string.expected_revenue),
                    direction = model.getOrder()?.diType,
                    asset = getUnitAsset(model.getDirection(), model.getOrder()).orEmpty(),
                    currentPrice = model.getPriceText(),
                    targetPrice = model.getOrder()?.linkPrice.orEmpty(),
                    selectedIndex = model.getDirection(),
                    principal = model.getOrder()?.getPrincipal(model.getDirection()).orEmpty(),
                    interest = model.getOrder()?.getInterest(model.getDirection()).orEmpty(),
                    settle = model.getOrder()?.getSettleAmount(model.getDirection()).orEmpty(),
                    onSettleSelected = { model.setDirection(it) },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    textStyle = AppTheme.typography.bodyMedium
                )
            } else {
                SettlementInfoSection(
                    order = model.getOrder(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
                )
            }
        }
    }
}

/**
 * Maps the direction index to the asset used as the unit. Indices 0 and 3 give the quote asset,
 * and every other index gives the base asset. For example, index 3 on an order with base "BTC" and
 * quote "USDT" gives "USDT". A null order gives null, which the caller turns into an empty string
 * with orEmpty.
 */
private fun getUnitAsset(
    direction: Int,
    order: DualInvestOrder?
) = if (direction == 0 || direction == 3) {
    order?.quote
} else {
    order?.base
}

/**
 * Main order detail card.
 */
@Composable
fun OrderDetailCard(
    order: DualInvestOrder?,
    modifier: Modifier = Modifier
) {
    // Every row of the card puts its label at the left and its value at the right with
    // SpaceBetween, and the rows are spaced 8dp apart.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.status),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            // The status badge checks "IN_POSITION" three times: for its background, its label and
            // its text colour. A held order gets an 8% alpha primary tint with the holding label.
            // Any other status, including null, shows as settled in secondary colours. A change to
            // the status rule has to be made in all three places.
            Box(
                modifier = Modifier
                    .background(
                        color = if (order?.status == "IN_POSITION") {
                            AppTheme.colors.primary.copy(alpha = 0.08f)
                        } else {
                            AppTheme.colors.backgroundSecondary
                        },
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            ) {
                Text(
                    text = if (order?.status == "IN_POSITION") {
                        stringResource(R.string.holding_in)
                    } else {
                        stringResource(R.string.settled)
                    },
                    color = if (order?.status == "IN_POSITION") {
                        AppTheme.colors.primary
                    } else {
                        AppTheme.colors.textSecondary
                    },
                    style = AppTheme.typography.bodySmall
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.target_price),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            // previewOr receives the raw link price as one argument and linkPriceText as the
            // lambda that builds the formatted value.
            Text(
                text = previewOr(order?.linkPrice ?: "") { linkPriceText(order) },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium.medium()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.apy),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            // A null or empty annualizedYield shows "--". Otherwise formatYieldPercent turns the
            // value into a percentage string.
            Text(
                text = order?.annualizedYield.formatStringOrDash() { formatYieldPercent(it) },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium.medium()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.subscription_time),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            Text(
                text = previewOr("2025-08-17 16:00") { createdAtText(order) },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium.medium()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LocalContext can only be read during composition, not inside the click lambda. So
            // the context is captured here for the settlement-time tips dialog.
            val context = LocalContext.current
            DashUnderlineText(
                text = stringResource(R.string.settlement_time),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.textSecondary,
                modifier = Modifier.clickableFastFilter {
                    showSettlementTimeTips(context)
                }
            )
            Text(
                text = previewOr("2025-08-17 16:00") { expiryDateText(order) },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium.medium()
            )
        }
    }
}

/**
 * Shows "--" for a null or empty link price. Otherwise it strips trailing zeros and then spaces
 * from the price string.
 */
private fun linkPriceText(order: DualInvestOrder?) = formatStringOrDash(order?.linkPrice) {
    formatLinkPriceDisplay(it)
}

private fun formatLinkPriceDisplay(value: String) = value.stripTrailingZeros().stripSpaces()

/**
 * The value goes through abs2, is cut to precision 2, and has trailing zeros stripped before "%"
 * is appended. So a yield shows at most two precision digits and has no padding zeros.
 */
private fun formatYieldPercent(value: String) = "${value.abs2().toPrecision(2).stripTrailingZeros()}%"

private fun createdAtText(order: DualInvestOrder?) = formatLongOrDash(order?.createdAt) {
    formatCreatedTime(it)
}

/**
 * Formats the creation time to minute resolution with the pattern yyyy-MM-dd HH:mm.
 */
private fun formatCreatedTime(time: Long): String = TimeUtils.formatMillis(time, "yyyy-MM-dd HH:mm")

/**
 * Runs outside composition, so the dialog title and body come from context.getString and not from
 * stringResource.
 */
private fun showSettlementTimeTips(context: Context) {
    DialogUtil.showSimpleDialog(
        context,
        context.getString(R.string.settlement_time),
        context.getString(R.string.dual_invest_settlement_time_tips)
    )
}

/**
 * The expiry date is the value shown in the row labelled settlement time.
 */
private fun expiryDateText(order: DualInvestOrder?) = formatLongOrDash(order?.expiryDate) {
    formatExpiryTime(it)
}

/**
 * Uses the same minute-resolution pattern as the creation time, so the two time rows line up in
 * format.
 */
private fun formatExpiryTime(time: Long): String = TimeUtils.formatMillis(time, "yyyy-MM-dd HH:mm")

/**
 * Header section with title and subscription amount.
 */
@Composable
fun OrderHeaderSection(
    order: DualInvestOrder?,
    modifier: Modifier = Modifier
) {
    // A diType of exactly "DOWN" picks the buy-low title. Any other diType, including null, picks
    // the sell-high title. Both titles are built from base and then quote, in that order.
    val isBuyLow = order?.diType == "DOWN"
    // A null order gives an empty title. In the other branches Kotlin smart-casts order to
    // non-null, which allows the direct order.base and order.quote reads.
    val title = if (order == null) {
        ""
    } else if (isBuyLow) {
        stringResource(R.string.dual_invest_market_buy_low, order.base, order.quote)
    } else {
        stringResource(R.string.dual_invest_market_sell_high, order.base, order.quote)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no order, CoinIcon receives an empty asset string.
            CoinIcon(
                asset = order?.getMainAsset() ?: "",
                size = 20.dp,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.titleMedium.medium()
            )
        }
        // A null or empty subscription amount shows "--". Otherwise the amount is shown with its
        // subscription currency appended.
        Text(
            text = order?.subscriptionAmount.formatStringOrDash() { formatSubscriptionAmount(order, it) },
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineMedium.semiBold()
        )
    }
}

/**
 * Joins the amount, with its trailing zeros stripped, to the subscription currency with a single
 * space between them.
 */
private fun formatSubscriptionAmount(order: DualInvestOrder?, value: String): String {
    val currency = order?.subscriptionCurrency
    return "${value.stripTrailingZeros()} $currency"
}

/**
 * Settlement information section.
 */
@Composable
fun SettlementInfoSection(
    order: DualInvestOrder?,
    modifier: Modifier = Modifier
) {
    // This section is shown only when the order is not "IN_POSITION", and it lists the settlement
    // price, principal and interest.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.settlement_information),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleSmall.medium()
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.settlement_price),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium
                )
                // previewOr receives the raw settlement price as one argument and
                // settlementPriceText as the lambda that builds the formatted value.
                Text(
                    text = previewOr(order?.settlementPrice ?: "") { settlementPriceText(order) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium()
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.settlement_principal),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium
                )
                // The principal uses the same formatter as the interest, so both amounts are shown
                // in the settlement currency, not in the subscription currency used by the header.
                Text(
                    text = order?.principal.formatStringOrDash() { formatUserProfitAmount(order, it) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium()
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.settlement_interest),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium
                )
                // A null or empty userProfit shows "--" and skips formatUserProfitAmount.
                Text(
                    text = order?.userProfit.formatStringOrDash() { formatUserProfitAmount(order, it) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium()
                )
            }
        }
    }
}

/**
 * Shows "--" for a null or empty settlement price. Otherwise it strips trailing zeros and then
 * spaces, in the same way as the link price.
 */
private fun settlementPriceText(order: DualInvestOrder?) = formatStringOrDash(order?.settlementPrice) {
    formatSettlementPriceDisplay(it)
}

private fun formatSettlementPriceDisplay(value: String) = value.stripTrailingZeros().stripSpaces()

/**
 * The amount is cut to precision 8 before trailing zeros are stripped. A null settlementCurrency
 * becomes an empty unit through orEmpty, which leaves the number followed by a single space.
 */
private fun formatUserProfitAmount(order: DualInvestOrder?, value: String): String {
    val unit = order?.settlementCurrency.orEmpty()
    return "${value.toPrecision(8).stripTrailingZeros()} $unit"
}

/** The formatted value, or "--" when there is none. */
private inline fun formatStringOrDash(value: String?, block: (String) -> String): String =
    if (value.isNullOrEmpty()) "--" else block(value)

/** The same, in the receiver form. */
@JvmName("formatStringOrDashOf")
private inline fun String?.formatStringOrDash(block: (String) -> String): String =
    formatStringOrDash(this, block)
