/*
 * Renders the combined search results from a SearchViewModel: an asset header with action buttons,
 * related feature buttons, and then previews of at most three spot, perpetual, on-chain,
 * investment and content results each, with a loading indicator at the bottom while a search runs.
 * Section headers hand a page id to model.jumpToPage to open the full tab for that category. Row
 * clicks send tracking events and save a search record through the model, except on-chain rows,
 * which go to the caller's onItemClick. Asset buttons open the coin detail, deposit or convert
 * screen and then run the header callback, which records the asset code. Every section except the
 * feature buttons sends an exposure tracking event when it enters composition.
 */
package com.quarenia.trade.modules.search

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.datamanager.SearchHistoryManager
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.search.SearchContentResult
import com.quarenia.trade.model.search.SearchFunctionItem
import com.quarenia.trade.model.search.SearchInvestment
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.PageTrackingUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableWithLogin
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Shows only an empty-list placeholder when model.isEmptyState is set. Otherwise all sections sit
 * in one vertically scrolling Column, so every row is composed at once rather than lazily, and
 * each section is capped at three rows.
 */
@Composable
fun SearchAllResultPage(
    onItemClick: (item: OnChainSearchResultItem) -> Unit,
    modifier: Modifier = Modifier,
    model: SearchViewModel = viewModel(),
) {
    val isEmptyState = model.isEmptyState
    // The early return also hides the loading indicator, so an empty state never shows a spinner
    // at the same time.
    if (isEmptyState) {
        ListEmpty(modifier = Modifier.fillMaxSize())
        return
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The pair is re-read with !! inside the section. This relies on selectedPair staying
        // non-null for the rest of this composition once the check passes.
        if (model.selectedPair != null) {
            // Keyed on Unit, the effect runs once each time the section enters composition. A new
            // pair shown while the section stays visible does not send another exposure event.
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackAssetResultExpose()
            }
            SearchAssetResult(
                assetCode = model.selectedPair!!.first,
                chainName = model.selectedPair!!.second,
                modifier = Modifier.padding(top = 24.dp),
            ) {
                // SearchAssetResult runs this callback after each of its three buttons finishes
                // its own action. Any button press therefore also sends the asset click event and
                // saves the asset code as a search record.
                onAssetHeaderClick(model)
            }
        }

        if(model.functionItems.isNotEmpty()) {
            SearchFunctionResult(
                model.functionItems,
                Modifier.padding(top = 24.dp)
            ) {
                // Every feature button saves the current query, not the feature's own name.
                submitCurrentKeyword(model)
            }
        }

        if (model.spotItems.isNotEmpty()) {
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackSpotResultExpose()
            }
            SectionTitle(
                title = stringResource(R.string.assets_tab_spot),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickableFastFilter { openSpotTab(model) },
            )

            // Only the first three items are shown. The section title opens the full spot tab.
            model.spotItems.take(3).forEach { item ->
                SearchSpotResultItem(model.searchStatus.query, item) {
                    onSpotMarketSelected(model, it)
                }
            }
        }

        if (model.perpetualItems.isNotEmpty()) {
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackPerpetualResultExpose()
            }
            SectionTitle(
                title = stringResource(R.string.assets_tab_perpetual),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickableFastFilter { openPerpetualTab(model) },
            )
            model.perpetualItems.take(3).forEach { item ->
                SearchPerpetualResultItem(model.searchStatus.query, item) {
                    onPerpetualItemClick(model, it)
                }
            }
        }

        if (model.onChainItems.isNotEmpty()) {
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackOnChainResultExpose()
            }
            SectionTitle(
                title = stringResource(R.string.on_chain),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickableFastFilter { openOnChainTab(model) },
            )
            model.onChainItems.take(3).forEach { item ->
                SearchOnChainResultRow(model.searchStatus.query, item) {
                    // On-chain rows make no model call here. The item goes to the caller after the
                    // click is tracked.
                    onOnChainItemClick(onItemClick, item)
                }
            }
        }

        if (model.investments.isNotEmpty()) {
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackInvestmentResultExpose()
            }

            SectionTitle(
                title = stringResource(R.string.assets_tab_invest),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickableFastFilter { openInvestmentTab(model) },
            )
            model.investments.take(3).forEach { investment ->
                SearchInvestmentResultItem(model.searchStatus.query, investment) {
                    onInvestmentItemClick(model, it)
                }
            }
        }

        if (model.contentResults.isNotEmpty()) {
            // Each entry in the contentResults map becomes its own titled section. Because the
            // effect is keyed by result.code, each code sends its exposure event once while its
            // section stays composed.
            for (result in model.contentResults.values) {
                LaunchedEffect(result.code) {
                    PageTrackingUtils.trackHelpEntryExpose(result.code)
                }

                SectionTitle(
                    title = result.name,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .clickableFastFilter { onContentResultHeaderClick(model, result) },
                )
                result.items.take(3).forEachIndexed { index, item ->
                    SearchContentResultItem(SearchContentItem.fromItem(item)) {
                        onContentItemClick(result, model, it)
                    }
                    // The divider goes only between shown rows, so the index is compared with the
                    // lastIndex of the capped list. With five items, take(3) gives indices 0 to 2
                    // and dividers follow rows 0 and 1. Comparing with result.items.lastIndex (4)
                    // would also put a divider after row 2.
                    if (index != result.items.take(3).lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = AppTheme.colors.divider,
                        )
                    }
                }
            }
        }

        // The indicator sits below the sections already shown, so partial results stay visible
        // while loading goes on.
        if (model.searchStatus.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
            ) {
                LoadingIcon(
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .size(24.dp)
                        .align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Saves the record as title and symbol joined by a slash. For example, title "BTC" and symbol
 * "USDT" give "BTC/USDT".
 */
private fun onSpotMarketSelected(
    model: SearchViewModel,
    item: SearchMarketItemDetail,
) {
    PageTrackingUtils.trackSpotResultClick()
    model.addSearchRecord("${item.title}/${item.symbol}")
}

/**
 * The fixed page ids "perpetual", "on_chain", "investment" and "spot" share one jumpToPage call
 * with the codes of content results.
 */
private fun openPerpetualTab(model: SearchViewModel) {
    model.jumpToPage("perpetual")
}

private fun onPerpetualItemClick(
    model: SearchViewModel,
    item: SearchMarketItem,
) {
    PageTrackingUtils.trackPerpetualResultClick()
    // A perpetual click saves the item's network string as the search record.
    model.addSearchRecord(item.network)
}

private fun openOnChainTab(model: SearchViewModel) {
    model.jumpToPage("on_chain")
}

private fun onOnChainItemClick(
    onItemClick: (item: OnChainSearchResultItem) -> Unit,
    item: OnChainSearchResultItem,
) {
    PageTrackingUtils.trackOnChainResultClick()
    onItemClick(item)
}

private fun openInvestmentTab(model: SearchViewModel) {
    model.jumpToPage("investment")
}


private fun onInvestmentItemClick(
    model: SearchViewModel,
    investment: SearchInvestment,
) {
    PageTrackingUtils.trackInvestmentResultClick()
    // An investment click saves the investment's own keyword rather than the typed query.
    model.addSearchRecord(investment.keyword)
}

/**
 * A content section's header uses the result's code as the page id, so each content category opens
 * its own tab.
 */
private fun onContentResultHeaderClick(
    model: SearchViewModel,
    result: SearchContentResult,
) {
    model.jumpToPage(result.code)
}

private fun openSpotTab(model: SearchViewModel) {
    model.jumpToPage("spot")
}

private fun onAssetHeaderClick(model: SearchViewModel) {
    PageTrackingUtils.trackAssetResultClick()
    // The !! relies on this being reached only from the asset section, which is composed only when
    // selectedPair is non-null.
    model.addSearchRecord(model.selectedPair!!.first)
}

private fun onContentItemClick(
    result: SearchContentResult,
    model: SearchViewModel,
    item: SearchContentItem,
) {
    // Tracking is keyed by the section's code. The saved record is the current query, not anything
    // from the clicked item.
    PageTrackingUtils.trackHelpEntryClick(result.code)
    model.addSearchRecord(model.searchStatus.query)
}

private fun submitCurrentKeyword(model: SearchViewModel) {
    model.addSearchRecord(model.searchStatus.query)
}

/**
 * Text and icon are resource ids. fillMaxHeight inside a row measured with IntrinsicSize.Min makes
 * every button as tall as the tallest one. For example, if one label wraps to two lines, the
 * others grow to match.
 */
@Composable
private fun SearchAssetButton(
    text: Int,
    icon: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxHeight()
            .defaultMinSize(minHeight = 40.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.primaryText),
        )
        Text(
            text = stringResource(text),
            modifier = Modifier.padding(start = 8.dp),
            color = AppTheme.colors.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.medium(),
        )
    }
}

/**
 * Draws the asset title and a row of three equal-width buttons for introduction, deposit and
 * convert. Each button's action ends by calling onClick.
 */
@Composable
private fun SearchAssetResult(
    assetCode: String,
    chainName: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        SearchAssetResultTitle(
            assetCode = assetCode,
            chainName = chainName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        val ctx = LocalContext.current
        // IntrinsicSize.Min gives the row a height the buttons can fill. Each button's weight(1f)
        // splits the width into thirds after the 8 dp gaps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Introduction uses a plain click filter, while deposit and convert go through
            // clickableWithLogin.
            SearchAssetButton(
                text = R.string.introduction_2,
                icon = com.quarenia.trade.play.R.drawable.ic_uniform_fill_data_s24,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableFastFilter { openCoinDetail(ctx, assetCode, onClick) },
            )
            SearchAssetButton(
                text = R.string.deposit,
                icon = com.quarenia.trade.play.R.drawable.ic_uniform_fill_add_circle_s24,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableWithLogin { openDeposit(assetCode, ctx, onClick) },
            )
            SearchAssetButton(
                text = R.string.convert,
                icon = com.quarenia.trade.play.R.drawable.ic_uniform_fill_swap_circle_s24,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableWithLogin { openConvert(assetCode, ctx, onClick) },
            )
        }
    }
}

/**
 * Opens the coin detail screen and saves an "asset" record in SearchHistoryManager. It then runs
 * onClick, which in this page also saves the asset code through the model.
 */
private fun openCoinDetail(
    context: Context,
    assetCode: String,
    onClick: () -> Unit,
) {
    CoinDetailPortraitActivity.start(context, assetCode)
    SearchHistoryManager.saveRecord("asset", assetCode)
    onClick.invoke()
}

private fun openDeposit(
    assetCode: String,
    context: Context,
    onClick: () -> Unit,
) {
    // When deposit is off for the asset, a toast is shown instead of navigating. onClick still
    // runs in both cases.
    if (WalletConfigManager.isDepositEnabled(assetCode)) {
        DepositActivity.jump(context, assetCode)
    } else {
        ToastUtils.showToast(R.string.not_open_deposit)
    }
    onClick.invoke()
}

private fun openConvert(
    assetCode: String,
    context: Context,
    onClick: () -> Unit,
) {

    // The market list is fetched before branching, even for USDT and USDC, which never use it.
    val marketAssertList: List<MarketInfoItem>? = MarketConfigUtils.getMarketList(assetCode)

    // USDT and USDC convert to BTC; any other asset needs a market to be converted from USDT.
    if (!assetCode.equals("USDT", true)
        && !assetCode.equals("USDC", true)
        && (marketAssertList == null || marketAssertList.isEmpty())
    ) {
        ToastUtils.showToast(R.string.not_support_convert)
    } else if (!assetCode.equals("USDT", true)
        && !assetCode.equals("USDC", true)
    ) {
        ConvertActivity.launch(context, "USDT", assetCode)
    } else {
        ConvertActivity.launch(context, assetCode, "BTC")
    }
    onClick.invoke()
}

/**
 * The chain name is shown in parentheses only when it is non-empty. An empty chainName shows the
 * title text alone.
 */
@Composable
private fun SearchAssetResultTitle(
    assetCode: String,
    chainName: String,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.asset_type_with_placeholder, assetCode),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.title.medium(),
        )
        if (chainName.isNotEmpty()) {
            Text(
                text = " (",
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title.medium(),
            )
            Text(
                text = chainName,
                modifier = Modifier.weight(1f, false),
                color = AppTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.title.medium(),
            )
            Text(
                text = ")",
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title.medium(),
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun SearchFunctionButton(
    item: SearchFunctionItem,
    modifier: Modifier = Modifier,
) {
    // The icon choice follows the system dark setting, not the app theme. If the two differ, the
    // icon may not match the surrounding colors.
    val icon = if (isSystemInDarkTheme()) item.iconDark else item.iconLight
    Row(
        modifier = modifier
            .fillMaxHeight()
            .defaultMinSize(minHeight = 40.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In preview and inspection mode a bundled drawable is drawn instead of loading the remote
        // icon through Glide.
        if (LocalInspectionMode.current) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.ic_uniform_fill_data_s24),
                contentDescription = null,
            )
        } else {
            GlideImage(
                modifier = Modifier.size(16.dp),
                model = icon,
                contentDescription = null,
            )
        }
        Text(
            text = item.name,
            modifier = Modifier.padding(start = 8.dp),
            color = AppTheme.colors.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.medium(),
        )
    }
}

/**
 * Lays out the feature items in a single row under a header without an arrow. All items share one
 * row with no wrapping, so longer lists make each button narrower.
 */
@Composable
private fun SearchFunctionResult(
    list: List<SearchFunctionItem>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        SectionTitle(
            title = stringResource(R.string.search_related_features),
            showArrow = false,
        )
        val ctx = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            list.forEach {
                SearchFunctionButton(
                    it,
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickableFastFilter { openFunctionLink(onClick, ctx, it) },
                )
            }
            // Fill the row up to three slots so the buttons keep the same width
            repeat((3 - list.size).coerceAtLeast(0)) {
                // With one item, two spacers are added, so the button takes a third of the width.
                // With four or more items, none are added and all buttons split the row equally.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

private fun openFunctionLink(
    onClick: () -> Unit,
    ctx: Context,
    it: SearchFunctionItem,
) {
    // The callback, which saves the current query in this page, runs before the deep link opens.
    // The record is saved even if routing fails to navigate.
    onClick.invoke()
    DeepLinkRouter.open(ctx, it.link)
}

/**
 * Taps are handled by the modifier the caller passes in, so the whole full-width header is the
 * click target. The trailing arrow is shown by default and hidden only by passing showArrow =
 * false.
 */
@Composable
private fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.title.medium(),
        )
        if (showArrow) {
            Image(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.secondaryIcon),
            )
        }
    }
}
