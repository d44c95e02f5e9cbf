/*
 * Builds a scrollable, pull-to-refresh Compose screen listing investment products: a grid of
 * shortcut icons, recommended product cards, then sections for flexible, fixed, staking, dual
 * investment and market-making items. All data is read from QuotationInvestViewModel, and pulling
 * down or tapping the pending tag calls fetchData. Each rate string passes through
 * toPercentString, then (in some sections) formatToScale, then formatDecimalString, and is shown
 * through a percent resource. Tapping a row or header opens the matching activity with the local
 * Context. A LaunchedEffect keyed on the investment summaries reports metrics whenever any summary
 * is pending.
 */
package com.quarenia.trade.modules.quotation.invest

import android.content.Intent

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.model.invest.RecommendInvestProduct
import com.quarenia.trade.modules.account.reward.component.RewardEntryTagText
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingLiquidityPoolActivity
import com.quarenia.trade.modules.invest.InvestProductItem
import com.quarenia.trade.modules.invest.amm.topic.AmmTopicActivity
import com.quarenia.trade.modules.invest.dual.DualInvestProductTypeItem
import com.quarenia.trade.modules.invest.dual.product.list.DualInvestProductListActivity
import com.quarenia.trade.modules.invest.dual.topic.DualInvestTopicActivity
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionActivity
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicActivity
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.modules.invest.flexible.topic.InvestTopicActivity
import com.quarenia.trade.modules.pledge.topic.PledgeTopicActivity
import com.quarenia.trade.modules.staking.StakingCreateActivity
import com.quarenia.trade.modules.staking.StakingTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.compose.itemClickable
import com.quarenia.trade.utils.extensions.compose.plainClickable
import com.quarenia.trade.utils.extensions.compose.rememberClickHandler
import com.quarenia.trade.widget.compose.common.CoinIcon
import com.quarenia.uicommon.extension.formatDecimalString
import com.quarenia.uicommon.extension.formatToScale
import com.quarenia.uicommon.extension.toPercentString

/**
 * OptIn is required because PullToRefreshBox is experimental Material3 API. The default
 * viewModel() argument scopes the view model to the nearest ViewModelStoreOwner, so one instance
 * is kept across recompositions and the screen only reads its state and calls fetchData.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuotationInvestScreen(
    viewModel: QuotationInvestViewModel = viewModel()
) {
    // The refresh indicator follows viewModel.isLoading, not local state, so it stays visible for
    // as long as the view model reports loading.
    PullToRefreshBox(
        isRefreshing = viewModel.isLoading,
        onRefresh = {
            viewModel.fetchData()
        }
    ) {
        // A plain Column with verticalScroll composes every section and row at once, not lazily,
        // so the lists are all built on each recomposition of this block.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // The shortcut grid and the recommended cards carry their own horizontal padding,
            // while the section rows below pad themselves with horizontal = 16.dp.
            TopItems(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            RecommendItems(
                viewModel.recommendProducts,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
            // Read once here and captured by every click lambda below, so all activities are
            // started from this composition's Context.
            val context = LocalContext.current

            // 灵活理财
            TypeItemHeader(
                title = stringResource(R.string.current_invest_short),
                description = stringResource(R.string.current_invest_description),
                typeTitle = stringResource(R.string.coin_type),
                showPendingTag = viewModel.investSummaries?.any { it.incEqStatus == "PENDING" } == true,
                onClick = rememberClickHandler {
                    context.startActivity(Intent(context, InvestTopicActivity::class.java))
                },
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                onPendingClick = {
                    viewModel.fetchData()
                }
            )
            // The flexible section header is always shown, even when ratePairs is empty; each pair
            // holds an asset name and an optional rate string.
            viewModel.ratePairs.forEach { item ->
                val apy = if (item.second.isNullOrEmpty()) {
                    stringResource(R.string.double_dash_placeholder)
                } else {
                    // The rate goes through toPercentString, then formatToScale with scale 2, then
                    // formatDecimalString, and the result fills the percent_with_placeholder
                    // resource.
                    stringResource(
                        R.string.percent_with_placeholder,
                        formatDecimalString(
                            formatToScale(toPercentString(item.second), 2)
                        )
                    )
                }
                InvestProductItem(
                    item.first,
                    apy,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .itemClickable {
                            // The asset is matched case-insensitively against investSummaries. If
                            // the list is null or no summary matches, the tap does nothing.
                            viewModel.investSummaries?.firstOrNull { it.asset.equals(item.first, ignoreCase = true) }?.let {
                                InvestSubscriptionActivity.launch(context, it)
                            }
                        },
                    showLabel = viewModel.investSummaries?.firstOrNull {
                        it.asset.equals(item.first, ignoreCase = true)
                    }?.incEqStatus == "USING"
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // 定期理财
            if (viewModel.fixedRates.isNotEmpty()) {
                TypeItemHeader(
                    title = stringResource(R.string.fixed_invest_short),
                    description = stringResource(R.string.fixed_invest_description),
                    typeTitle = stringResource(R.string.coin_type),
                    showPendingTag = false,
                    onClick = rememberClickHandler {
                        context.startActivity(Intent(context, FixedInvestTopicActivity::class.java))
                    },
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                )
                // Each triple holds an asset, a minimum rate and an optional maximum rate.
                viewModel.fixedRates.forEach { item ->
                    val maxApr = item.third
                    // With no maximum, one percent is shown. Otherwise both rates are formatted
                    // the same way and joined as "min - max", so a triple whose third is non-null
                    // yields two percent strings separated by " - ".
                    val apr = if (maxApr == null) {
                        stringResource(
                            R.string.percent_with_placeholder,
                            formatDecimalString(
                                formatToScale(toPercentString(item.second), 2)
                            )
                        )
                    } else {
                        "${stringResource(
                            R.string.percent_with_placeholder,
                            formatDecimalString(
                                formatToScale(toPercentString(item.second), 2)
                            )
                        )} - ${stringResource(
                            R.string.percent_with_placeholder,
                            formatDecimalString(
                                formatToScale(toPercentString(maxApr), 2)
                            )
                        )}"
                    }
                    InvestProductItem(
                        item.first,
                        apr,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .itemClickable {
                                // Matching here uses exact, case-sensitive equality on asset, and
                                // a null product list or no match leaves the tap without effect.
                                viewModel.fixedInvestProducts?.firstOrNull { it.asset == item.first }
                                    ?.let {
                                        FixedInvestSubscriptionActivity.start(context, it)
                                    }
                            }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // 质押
            TypeItemHeader(
                title = stringResource(R.string.staking),
                description = stringResource(R.string.staking_description),
                typeTitle = stringResource(R.string.coin_type),
                showPendingTag = false,
                onClick = rememberClickHandler {
                    context.startActivity(Intent(context, StakingTopicActivity::class.java))
                },
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
            )
            viewModel.stakingRates.forEach { item ->
                val apy = if (item.second.isNullOrEmpty()) {
                    stringResource(R.string.double_dash_placeholder)
                } else {
                    // Staking rates skip formatToScale, so the number of decimals is whatever
                    // toPercentString and formatDecimalString produce.
                    stringResource(
                        R.string.percent_with_placeholder,
                        formatDecimalString(
                            toPercentString(item.second)
                        )
                    )
                }
                InvestProductItem(
                    item.first,
                    apy,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .plainClickable {
                            // Only the asset name is handed over; no summary lookup is needed, so
                            // every staking row is clickable.
                            StakingCreateActivity.start(context, item.first)
                        }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // 双币理财
            if (viewModel.dualInvestTopics.isNotEmpty()) {
                TypeItemHeader(
                    title = stringResource(R.string.dual_invest_short),
                    description = stringResource(R.string.dual_invest_description_1),
                    typeTitle = stringResource(R.string.coin_type),
                    showPendingTag = false,
                    onClick = rememberClickHandler {
                        context.startActivity(Intent(context, DualInvestTopicActivity::class.java))
                    },
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                )

                // Holds the ids of expanded topics. Because it is remembered inside this if block,
                // the set is discarded whenever the block leaves composition, for example when the
                // topic list becomes empty.
                var selectedDualInvest by remember {
                    mutableStateOf(emptySet<String>())
                }
                // Each topic gets its expanded flag from the set, a toggle callback, and a
                // callback that receives a market and opens the product list with its base, quote
                // and diType.
                viewModel.dualInvestTopics.forEach { item ->
                    DualInvestProductTypeItem(
                        item,
                        selectedDualInvest.contains(item.id),
                        {
                            // A new set is built and assigned rather than mutated in place,
                            // because assigning a different Set to the state is what triggers
                            // recomposition. For example, tapping id "A" turns {} into {"A"}, and
                            // tapping it again gives {} again.
                            val set = selectedDualInvest.toMutableSet()
                            if (set.contains(item.id)) {
                                set.remove(item.id)
                            } else {
                                set.add(item.id)
                            }
                            selectedDualInvest = set
                        },
                        { market ->
                            DualInvestProductListActivity.start(
                                context,
                                market.base,
                                market.quote,
                                market.diType
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // 做市
            if (viewModel.ammAccounts.isNotEmpty()) {
                TypeItemHeader(
                    title = stringResource(R.string.assets_tab_market_making),
                    description = stringResource(R.string.amm_description),
                    typeTitle = stringResource(R.string.market),
                    showPendingTag = false,
                    onClick = rememberClickHandler {
                        AmmTopicActivity.jump(context)
                    },
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                )

                // Each triple is read as first part, second part and rate. Since isEmpty is called
                // directly on third, the rate is non-null here and only an empty string falls back
                // to the placeholder.
                viewModel.ammAccounts.forEach { item ->
                    val apr = if (item.third.isEmpty()) {
                        stringResource(R.string.double_dash_placeholder)
                    } else {
                        // As in the staking section, there is no formatToScale step.
                        stringResource(
                            R.string.percent_with_placeholder,
                            formatDecimalString(
                                toPercentString(item.third)
                            )
                        )
                    }
                    // The display name joins the two parts through slash_two_params, while the
                    // click below concatenates them with no separator. For example, parts "AAA"
                    // and "BBB" are shown through the slash resource but passed to the pool screen
                    // as "AAABBB".
                    val pairName = stringResource(R.string.slash_two_params, item.first, item.second)
                    InvestProductItem(
                        item.first,
                        apr,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .itemClickable {
                                MarketMakingLiquidityPoolActivity.jump(context, item.first + item.second)
                            },
                        desc = pairName
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // Bottom spacing so the last row does not sit flush against the scroll end.
            Spacer(modifier = Modifier.height(16.dp))
            // Keyed on the summaries list, the effect runs on first composition and again whenever
            // the view model exposes a list that is not equal to the previous one. A pending entry
            // can therefore report the metrics once per distinct list.
            LaunchedEffect(viewModel.investSummaries) {
                checkPendingInvest(viewModel.investSummaries)
            }
        }
    }
}

/**
 * Draws one recommendation card at a fixed height of 108.dp. The title and type label sit at the
 * top left, the coin icon at the top right, and the APY label and value at the bottom left.
 */
@Composable
private fun RecommendItem(
    title: String,
    titleDescription: String,
    desc: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(108.dp)
            .background(AppTheme.colors.bgColorCard, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        // The end padding of 24.dp matches the width of the CoinIcon at TopEnd, so long titles do
        // not run under the icon.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(end = 24.dp)
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textColorPrimary,
                style = AppTheme.typography.body.medium()
            )
            Text(
                text = titleDescription,
                modifier = Modifier.padding(top = 2.dp),
                color = AppTheme.colors.textColorWeak,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.eLargeBody
            )
        }
        // The title string is passed as the coin identifier, so the card's icon is chosen from the
        // asset name.
        CoinIcon(title, 24.dp, Modifier.align(Alignment.TopEnd))
        Column(
            modifier = Modifier.align(Alignment.BottomStart)
        ) {
            Text(
                text = stringResource(R.string.apy),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textColorWeak,
                style = AppTheme.typography.eLargeBody
            )
            // The APY uses the same toPercentString, formatToScale(2) and formatDecimalString
            // chain as the flexible rows. Unlike those rows, there is no placeholder branch for an
            // empty value.
            Text(
                text = stringResource(
                    R.string.percent_with_placeholder,
                    formatDecimalString(formatToScale(toPercentString(desc), 2))
                ),
                modifier = Modifier.padding(top = 2.dp),
                color = AppTheme.colors.textColorPrimary,
                style = AppTheme.typography.eLargeTitle.semiBold()
            )
        }
    }
}

/**
 * Lays all recommended products in a single Row, and weight(1f) on each card splits the width
 * equally. Three products each get a third of the row, minus the 4.dp gaps.
 */
@Composable
private fun RecommendItems(
    recommendItems: List<RecommendInvestProduct>,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        recommendItems.forEach { item ->
            val type = item.type
            // Only "INVESTMENT" and "STAKING" get a label; any other type shows an empty
            // description.
            val typeName = if (type == "INVESTMENT") {
                stringResource(R.string.current_invest_short)
            } else if (type == "STAKING") {
                stringResource(R.string.staking)
            } else {
                ""
            }
            RecommendItem(
                title = item.asset,
                titleDescription = typeName,
                desc = item.apy,
                modifier = Modifier
                    .weight(1f)
                    .itemClickable {
                        // The click dispatches on the same two type strings, so a card of any
                        // other type is displayed but does nothing when tapped.
                        if (item.type == "INVESTMENT") {
                            InvestSubscriptionActivity.launchWithAsset(context, item.asset)
                        } else if (item.type == "STAKING") {
                            StakingCreateActivity.start(context, item.asset)
                        }
                    }
            )
        }
    }
}

/**
 * Shows a 44.dp circular tinted background with a 24.dp icon centred in it, and a caption of up to
 * two lines below it that is ellipsised beyond that.
 */
@Composable
private fun TopItem(
    icon: Int,
    desc: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(AppTheme.colors.bgColorColoredTab, CircleShape)
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(AppTheme.colors.textColorPrimary)
            )
        }
        Text(
            text = desc,
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textColorSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.eSmallBody
        )
    }
}

/**
 * Shows four fixed shortcuts, plus a second row of two that appears when expanded. A small arrow
 * toggles between the two states.
 */
@Composable
private fun TopItems(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Starts collapsed, and the state is remembered only for this composition, so it is not
    // restored after the screen is recreated.
    var expand by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .animateContentSize()
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TopItem(
                icon = R.drawable.ic_uniform_stroke_flexible_s24,
                desc = stringResource(R.string.current_invest_short),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .plainClickable {
                        context.startActivity(Intent(context, InvestTopicActivity::class.java))
                    }
            )
            TopItem(
                icon = R.drawable.ic_uniform_stroke_fin_reg_s24,
                desc = stringResource(R.string.fixed_invest_short),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .plainClickable {
                        context.startActivity(Intent(context, FixedInvestTopicActivity::class.java))
                    }
            )
            TopItem(
                icon = R.drawable.ic_uniform_stroke_staking_s24,
                desc = stringResource(R.string.staking),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .plainClickable {
                        context.startActivity(Intent(context, StakingTopicActivity::class.java))
                    }
            )
            TopItem(
                icon = R.drawable.ic_uniform_stroke_dual_inestment_s24,
                desc = stringResource(R.string.dual_invest_short),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .plainClickable {
                        context.startActivity(Intent(context, DualInvestTopicActivity::class.java))
                    }
            )
        }
        // The second row has two shortcuts and two empty weighted Spacers, making four equal slots
        // so each shortcut lines up under a column of the first row.
        if (expand) {
            Row(
                modifier = Modifier.padding(top = 36.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TopItem(
                    icon = R.drawable.ic_uniform_stroke_amm_s24,
                    desc = stringResource(R.string.assets_tab_market_making),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .plainClickable {
                            AmmTopicActivity.jump(context)
                        }
                )
                TopItem(
                    icon = R.drawable.ic_uniform_stroke_loans_s24,
                    desc = stringResource(R.string.borrowing),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .plainClickable {
                            PledgeTopicActivity.start(context)
                        }
                )
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        Box(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 4.dp)
                .plainClickable {
                    // Flipping expand both shows or hides the second row and swaps the arrow
                    // between up and down.
                    expand = !expand
                }
        ) {
            Image(
                painter = painterResource(
                    if (expand) R.drawable.ic_uniform_stroke_arrow_up_s24 else R.drawable.ic_uniform_stroke_arrow_down_s24
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(AppTheme.colors.textColorSecondary)
            )
        }
    }
}

/**
 * Section header with a title, a description, a 48.dp tappable arrow that calls onClick, an
 * optional pending tag, and a row of column captions with typeTitle on the left and the APY label
 * on the right.
 */
@Composable
private fun TypeItemHeader(
    title: String,
    description: String,
    typeTitle: String,
    showPendingTag: Boolean,
    modifier: Modifier = Modifier,
    onPendingClick: (() -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left over after the fixed 48.dp arrow
            // box.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
            ) {
                Text(
                    text = title,
                    color = AppTheme.colors.textColorPrimary,
                    style = AppTheme.typography.headline.medium()
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppTheme.colors.textColorPrimary,
                    style = AppTheme.typography.eSmallBody
                )
            }
            // The box is 48.dp for the touch area while the arrow drawn inside is only 16.dp.
            // onClick defaults to a no-op, so a header built without it still renders the arrow.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable {
                        onClick()
                    }
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textColorWeak)
                )
            }
        }
        if (showPendingTag) {
            // RewardEntryTagText receives a lambda that logs and reports two metric events, and a
            // second lambda that forwards to onPendingClick. Only the flexible section passes
            // onPendingClick, so in the other headers that lambda does nothing.
            RewardEntryTagText(
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                {
                    MetricsUtil.logEvent(1077)
                    MetricsUtil.reportEvent(1078)
                },
                {
                    onPendingClick?.invoke()
                }
            )
        }
        // Each caption has weight(1f), so typeTitle and the APY label take half the row each,
        // aligned start and end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = typeTitle,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textColorTertiary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.eSmallBody
            )
            Text(
                text = stringResource(R.string.apy),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textColorTertiary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.eSmallBody
            )
        }
    }
}

// Reports the pending-state metrics when any investment summary is still pending.
private fun checkPendingInvest(investSummaries: List<InvestSummary>?) {
    // The == true comparison treats a null list like an empty one, so nothing is reported until
    // summaries exist and one of them has status "PENDING".
    if (investSummaries?.any { it.incEqStatus == "PENDING" } == true) {
        MetricsUtil.logEvent(1075)
        MetricsUtil.reportEvent(1076)
    }
}
