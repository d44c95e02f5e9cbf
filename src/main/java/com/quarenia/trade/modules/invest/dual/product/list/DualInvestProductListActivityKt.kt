/*
 * Builds the Compose screen where a user picks a dual-investment product for the pair held by
 * DualInvestProductListViewModel. It stacks an action bar, a collapsing market card, and a
 * five-page pager. A scrollable tab row drives the pager, and both share one PagerState. Each page
 * asks the model for a map from a group label to its products, and ProductListPager renders each
 * entry as a header followed by tappable rows. Tapping a row starts DualInvestSubscriptionActivity
 * with that item's productId, and the help icons open dialogs through HelpGuideDialog and
 * DualInvestHelper.
 */
package com.quarenia.trade.modules.invest.dual.product.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.ScrollStrategy
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarScaffoldState
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.composeui.widget.tabrow.DefaultTab
import com.quarenia.trade.modules.invest.dual.product.subscription.DualInvestSubscriptionActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DualInvestHelper
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableSingle
import com.quarenia.trade.utils.extensions.compose.rememberComputed
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.utils.extensions.formatIfValid
import com.quarenia.trade.utils.extensions.withThousandsSeparator
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CoinIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.extension.formatScale
import com.quarenia.uicommon.extension.stripZeros
import com.quarenia.uicommon.extension.toSafeBigDecimal
import kotlinx.coroutines.launch

@Composable
internal fun DualInvestProductListScreen(
    modifier: Modifier = Modifier,
    model: DualInvestProductListViewModel = viewModel(),
    onBack: () -> Unit = {}
) {
    // Context is read once here because the click lambdas below run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
    ) {
        CommonActionBar(
            title = stringResource(id = R.string.select_product),
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = rememberFastFilterClick(onClick = { HelpGuideDialog.showHelpGuide(context, 10) }),
                ),
            )
        )

        // The market card goes in the toolbar slot and the tabs and pager go in the body, so only
        // the card is subject to the scaffold's collapsing under ExitUntilCollapsed.
        CollapsingToolbarScaffold(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth(),
            state = rememberCollapsingToolbarScaffoldState(),
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbar = {
                Spacer(modifier = Modifier.height(0.dp))

                MarketInfoCard(
                    baseAsset = model.baseAsset,
                    quoteAsset = model.quoteAsset,
                    productType = model.productType,
                    usdValue = model.getUsdValue(),
                )
            },
            body = {
                val pagerState = rememberPagerState { 5 }
                val scope = rememberCoroutineScope()
                val tabs = listOf(
                    stringResource(R.string.all),
                    stringResource(R.string.less_than_7_days),
                    stringResource(R.string.days_7_to_30),
                    stringResource(R.string.days_30_to_90),
                    stringResource(R.string.more_than_90_days),
                )
                // While a swipe is in progress the tab follows the current page, otherwise the target page
                val selectedTab by remember {
                    // derivedStateOf makes the tab row recompose only when the chosen index
                    // changes, not on every offset change of the pager.
                    derivedStateOf {
                        // For example, when swiping from page 1 toward page 2, currentPage can
                        // still be 1 while targetPage is 2, so tab 1 stays highlighted. Once the
                        // scroll stops, targetPage is used and tab 2 is selected.
                        if (!pagerState.isScrollInProgress || pagerState.currentPage == pagerState.targetPage) {
                            pagerState.targetPage
                        } else {
                            pagerState.currentPage
                        }
                    }
                }

                Column(modifier = Modifier.fillMaxSize()) {
                    // selectedTab must stay inside the tabs list, so the pager's page count of 5
                    // and the five labels in tabs have to stay equal.
                    ScrollableTabRow(
                        selectedTab,
                        Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                    ) {
                        tabs.forEachIndexed { index, she ->
                            DefaultTab(
                                she,
                                selectedTab == index,
                                Modifier
                                    .height(40.dp)
                                    .clickable(onClick = {
                                        scope.launch {
                                            // animateScrollToPage suspends, so it runs in the
                                            // scope remembered with this composition, which is
                                            // cancelled when the screen leaves composition.
                                            pagerState.animateScrollToPage(index)
                                        }
                                    }),
                            )
                        }
                    }

                    Divider(thickness = 0.5.dp, color = AppTheme.colors.line)

                    // The page index picks the model getter in tab order, page 0 for all products
                    // and pages 1 to 4 for the other getters. Any other index yields an empty map,
                    // which ProductListPager shows as the empty state.
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                        val data: Map<String, List<DualInvestProductItem>> = when (page) {
                            0 -> model.getAllProducts()
                            1 -> model.getLowYieldProducts()
                            2 -> model.getMidYieldProducts()
                            3 -> model.getHighYieldProducts()
                            4 -> model.getTopYieldProducts()
                            else -> mapOf()
                        }
                        // Selecting a row opens the subscription screen, passing only the item's
                        // productId.
                        ProductListPager(
                            map = data,
                            onItemSelected = { DualInvestSubscriptionActivity.start(context, it.productId) },
                        )
                    }
                }
            }
        )
    }
}

/**
 * Shows the selected pair as two overlapping coin icons, plus a direction title with an
 * explanation button and the current price line.
 */
@Composable
private fun MarketInfoCard(
    baseAsset: String,
    quoteAsset: String,
    productType: String,
    usdValue: String,
    modifier: Modifier = Modifier,
) {
    // Only the exact value "DOWN" selects the buy-low branch, and any other productType, including
    // an empty one, takes the sell-high branch. In buy-low the quote asset gets the large icon and
    // the base asset the small badge; sell-high swaps them.
    val isBuyLow = productType == "DOWN"
    val primaryAsset = if (isBuyLow) quoteAsset else baseAsset
    val secondaryAsset = if (isBuyLow) baseAsset else quoteAsset
    val text = if (isBuyLow) {
        stringResource(id = R.string.dual_invest_market_buy_low, baseAsset, quoteAsset)
    } else {
        stringResource(id = R.string.dual_invest_market_sell_high, baseAsset, quoteAsset)
    }

    // Because of the modifier order, the first 16dp padding is an outer margin outside the rounded
    // surface and the second is an inset for the content inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .padding(horizontal = 16.dp)
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            CoinIcon(primaryAsset, 32.dp, Modifier.size(32.dp))
            // The 16dp badge is aligned bottom-start and pushed 19dp in, so it spans 19dp to 35dp
            // and overlaps the 32dp icon by 13dp. Its 1dp padding inside the round background
            // leaves a ring around the coin.
            CoinIcon(
                secondaryAsset,
                16.dp,
                Modifier
                    .padding(start = 19.dp)
                    .size(16.dp)
                    .background(AppTheme.colors.iconBackground, RoundedCornerShape(16.dp))
                    .padding(1.dp)
                    .align(Alignment.BottomStart),
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Read here because the explanation click below runs outside composition.
            val context = LocalContext.current
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = text,
                    style = AppTheme.typography.bodyMedium.medium(),
                    color = AppTheme.colors.textPrimary,
                )

                // The 24dp size is applied before the click and the 4dp padding after it, so the
                // whole 24dp is the touch area while the icon is drawn at 16dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_explain_circle_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickableSingle(onClick = {
                            DualInvestHelper.showMarketExplanation(context, baseAsset, quoteAsset, isBuyLow)
                        })
                        .padding(4.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
                )
            }

            // usdValue goes through formatIfValid, with thousands separation as its formatting
            // step, before it is placed in the price string.
            Text(
                text = stringResource(
                    id = R.string.current_price_with_value,
                    usdValue.formatIfValid { it.withThousandsSeparator() }
                ),
                style = AppTheme.typography.caption.medium(),
                color = AppTheme.colors.textPrimary,
            )
        }
    }
}

/**
 * Draws one group header: a tag with the group label and expiry, then the column captions above
 * that group's rows.
 */
@Composable
private fun ProductGroupHeader(
    date: String,
    expiry: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(top = 16.dp, bottom = 8.dp),
    ) {
        // Only the end corners are rounded, so the tag sits flat against the start edge.
        Box(
            modifier = Modifier
                .height(30.dp)
                .background(
                    AppTheme.colors.tagBackground,
                    RoundedCornerShape(topEnd = 24.dp, bottomEnd = 24.dp)
                )
                .padding(horizontal = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.dual_invest_term_with_expiry, date, expiry),
                modifier = Modifier.align(Alignment.CenterStart),
                style = AppTheme.typography.bodySmall.medium(),
                color = AppTheme.colors.textPrimary,
            )
        }
        // The 32dp end padding equals ProductItem's 16dp margin plus its 16dp inner padding, so
        // the APY caption ends at the same edge as the rows' yield and arrow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 32.dp),
        ) {
            Text(
                text = stringResource(R.string.target_price),
                modifier = Modifier.align(Alignment.CenterStart),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary,
            )
            // widthIn(min = 100.dp) together with TextAlign.End keeps the caption right-aligned
            // within a box at least 100dp wide.
            Text(
                text = stringResource(id = R.string.apy),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .widthIn(min = 100.dp),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * One product row, with the link price at the start and the annualized yield plus an arrow at the
 * end, all inside a bordered card.
 */
@Composable
private fun ProductItem(
    item: DualInvestProductItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The click modifier comes after the outer padding and the border, so taps register only
    // inside the bordered card, including its inner padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 16.dp)
            .border(0.5.dp, AppTheme.colors.line, RoundedCornerShape(12.dp))
            .clickableFastFilter(onClick = onClick)
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = rememberComputed(item.linkPrice) {
                item.linkPrice.stripZeros().withThousandsSeparator()
            },
            modifier = Modifier.align(Alignment.CenterStart),
            style = AppTheme.typography.bodyMedium.medium(),
            color = AppTheme.colors.textPrimary,
        )

        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The yield is converted with toSafeBigDecimal and formatted to two decimal places
            // before it fills the percent placeholder.
            Text(
                text = stringResource(
                    id = R.string.percent_with_placeholder,
                    item.annualizedYield.toSafeBigDecimal().formatScale(2)
                ),
                style = AppTheme.typography.bodyMedium.medium(),
                color = AppTheme.colors.textPrimary,
            )

            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(12.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
            )
        }
    }
}

/**
 * Renders one page's groups, and the map's iteration order decides the order of groups on screen.
 */
@Composable
private fun ProductListPager(
    map: Map<String, List<DualInvestProductItem>>,
    modifier: Modifier = Modifier,
    onItemSelected: (DualInvestProductItem) -> Unit = {},
) {
    // An empty map shows ListEmpty instead of a list. A map whose entries hold empty lists still
    // renders their headers, each with an empty expiry.
    if (map.isEmpty()) {
        ListEmpty(Modifier.fillMaxSize())
    } else {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {
            map.forEach { (key, items) ->
                item(key = "header_$key") {
                    // Only the first item's expiryDateMs is shown, whatever the other items in the
                    // group hold, and an empty group gives an empty string.
                    val expiry = items.firstOrNull()?.let {
                        TimeUtils.formatMillis(it.expiryDateMs, "yyyy-MM-dd HH:mm")
                    }.orEmpty()

                    ProductGroupHeader(date = key, expiry = expiry)
                }
                // Row keys are the productId alone, so a productId must not appear twice anywhere
                // on the page because LazyColumn throws on duplicate keys. Header keys carry the
                // header_ prefix.
                itemsIndexed(
                    items = items,
                    key = { index, item -> item.productId },
                ) { index, item ->
                    ProductItem(
                        item = item,
                        onClick = { onItemSelected(item) }
                    )
                    // The 8dp gap follows every row except the last of its group, so the space
                    // between groups comes from the next header's 16dp top padding.
                    if (index != items.lastIndex) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}
