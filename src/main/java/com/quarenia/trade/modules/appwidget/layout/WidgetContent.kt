/*
 * Draws the home-screen widget with Glance from a WidgetUiState. WidgetContent lays out a fixed
 * header and then picks one body by state.state. Only HAS_DATA goes through MarketRow, once per
 * market, and CenteredBody centres every other body in the space left. Whether the list is the
 * hot-market one is decided once from widgetType; it chooses both the header title and what each
 * row's tap opens, and withChart adds icon, full name and sparkline to each row. Every tap starts
 * WidgetClickActivity with an action key naming what to open.
 */
package com.quarenia.trade.modules.appwidget.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.quarenia.trade.modules.appwidget.WidgetClickActivity
import com.quarenia.trade.modules.appwidget.actions.WidgetActionKeys
import com.quarenia.trade.modules.appwidget.model.WidgetMarketItem
import com.quarenia.trade.modules.appwidget.model.WidgetState
import com.quarenia.trade.modules.appwidget.model.WidgetUiState
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider
import com.quarenia.trade.modules.appwidget.utils.getValueGlanceTextColor
import com.quarenia.trade.modules.appwidget.utils.stringResource
import com.quarenia.trade.play.R

/**
 * The placed widget: a header with the app icon and the list title, then the body for the stored
 * state (loading, log-in prompt, empty favourites, error, or the market rows).
 */
@Composable
fun WidgetContent(state: WidgetUiState) {
    // Computed once and passed down, so header and rows agree on the list kind.
    val hot = state.widgetType.isHotMarket()
    // Bottom padding is zero, so the last row's own vertical padding ends the card.
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColorProvider.buildWidgetColors().backgroundColor)
            .cornerRadius(16.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
    ) {
        // The whole header row is one tap target that opens the app home through
        // WidgetClickActivity.
        Row(
            modifier = GlanceModifier.fillMaxWidth().clickable(
                actionStartActivity(
                    WidgetClickActivity::class.java,
                    actionParametersOf(WidgetActionKeys.actionKey to "open_home")
                )
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = GlanceModifier.size(16.dp), content = WidgetsLayoutSingletons.appIconLambda)
            Spacer(GlanceModifier.width(4.dp))
            // defaultWeight lets the title take the rest of the row after the 16dp icon and the
            // 4dp gap.
            Text(
                text = stringResource(if (hot) R.string.hot_market else R.string.self_selected_coin_type),
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        // Exactly one body is drawn below the header for each state.
        when (state.state) {
            WidgetState.LOADING -> CenteredBody(WidgetsLayoutSingletons.sectionDividerLambda)
            WidgetState.NEED_LOGIN -> CenteredBody(WidgetsLayoutSingletons.noDataLoginLambda)
            WidgetState.ERROR -> CenteredBody(WidgetsLayoutSingletons.noDataTextLambda)
            // The empty body stacks three things: the shared no-data text, given this ColumnScope
            // as its receiver, then an 8dp gap, then the favourites-tab content.
            WidgetState.EMPTY -> CenteredBody {
                WidgetsLayoutSingletons.noDataTextLambda(this)
                Spacer(GlanceModifier.height(8.dp))
                WidgetsLayoutSingletons.favoriteTabLambda()
            }
            // Markets are drawn in list order in a plain Column with no lazy list. A divider comes
            // before every row except the first, so 3 markets give 2 dividers.
            WidgetState.HAS_DATA -> state.markets.forEachIndexed { index, item ->
                if (index > 0) GlanceDivider()
                MarketRow(item, hot, state.widgetType.withChart)
            }
        }
    }
}

/**
 * Fills the remaining height and centres its content both ways; every body except HAS_DATA uses
 * it.
 */
@Composable
private fun CenteredBody(content: @Composable androidx.glance.layout.ColumnScope.() -> Unit) {
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * One market: name (with its quote currency for hot markets, the full name on chart widgets),
 * the change coloured by its sign, the optional sparkline, and the price. A tap opens the market
 * (hot list) or the coin (favourites).
 */
@Composable
private fun MarketRow(item: WidgetMarketItem, hot: Boolean, withChart: Boolean) {
    // The action is built before the row so the whole row, not single texts, takes the tap. Hot
    // lists pass the market key and favourites pass the asset key; the two action strings are what
    // WidgetClickActivity receives.
    val action = if (hot) {
        actionStartActivity(
            WidgetClickActivity::class.java,
            actionParametersOf(
                WidgetActionKeys.actionKey to "open_market_info",
                WidgetActionKeys.marketKey to item.market
            )
        )
    } else {
        actionStartActivity(
            WidgetClickActivity::class.java,
            actionParametersOf(
                WidgetActionKeys.actionKey to "open_asset_profile",
                WidgetActionKeys.assetKey to item.asset
            )
        )
    }
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = 8.dp).clickable(action),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its 6dp gap are skipped when the widget has no chart or the item has no
        // icon, so names then start flush left.
        if (withChart && item.coinIcon != null) {
            Image(
                provider = ImageProvider(item.coinIcon),
                contentDescription = null,
                modifier = GlanceModifier.size(20.dp)
            )
            Spacer(GlanceModifier.width(6.dp))
        }
        // The weighted name column takes whatever width is left by the icon, the 56dp chart and
        // the price column.
        Column(modifier = GlanceModifier.defaultWeight()) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = item.asset,
                    style = TextStyle(
                        color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                // The quote currency is appended only on hot lists and only when non-empty; for
                // example, asset ABC with quote XYZ reads ABC/XYZ.
                if (hot && item.quoteCurrency.isNotEmpty()) {
                    Text(
                        text = "/" + item.quoteCurrency,
                        style = TextStyle(
                            color = WidgetColorProvider.buildWidgetColors().secondaryTextColor,
                            fontSize = 10.sp
                        )
                    )
                }
            }
            if (withChart && item.coinFullName.isNotEmpty()) {
                Text(
                    text = item.coinFullName,
                    style = TextStyle(
                        color = WidgetColorProvider.buildWidgetColors().secondaryTextColor,
                        fontSize = 10.sp
                    )
                )
            }
        }
        // The sparkline is a fixed 56x24dp image. Without it, the price column sits right after
        // the names.
        if (withChart && item.chart != null) {
            Image(
                provider = ImageProvider(item.chart),
                contentDescription = null,
                modifier = GlanceModifier.size(width = 56.dp, height = 24.dp)
            )
            Spacer(GlanceModifier.width(8.dp))
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = item.price,
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                    fontSize = 12.sp
                )
            )
            // Only a leading minus counts as negative and anything else gets a plus, so "2.5"
            // shows "+2.5%", "-1.3" shows "-1.3%" and "0" shows "+0%". The colour is chosen from
            // the raw rate, not from the signed text.
            val signed = if (item.changeRate.startsWith("-")) item.changeRate else "+" + item.changeRate
            Text(
                text = "$signed%",
                style = TextStyle(
                    color = getValueGlanceTextColor(item.changeRate),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
