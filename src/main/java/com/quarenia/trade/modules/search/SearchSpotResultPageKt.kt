/*
 * Renders the spot-market search results as a scrollable list of trading-pair rows built from the
 * view model's spot items, with a back-to-top control once the list has scrolled far enough.
 * SearchSpotResultPage owns the list state and hands row creation to the private resultList
 * extension, which passes each item and the current query to SearchSpotResultItem. Tapping a row
 * opens the market details when the item's network resolves to a market config and reports the hot
 * search. It then always hands the item back, and the view model saves a "name/symbol" search
 * record.
 */
@file:JvmName("SearchSpotResultPageKt")

package com.quarenia.trade.modules.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.numberFont
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.changeColor
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.highlightMatchBackground
import com.quarenia.trade.utils.extensions.computeScrollOffset
import com.quarenia.trade.utils.extensions.formatRateOrDash
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.widget.compose.common.DefaultIcon
import com.quarenia.uicommon.extension.signPrefix
import kotlinx.coroutines.launch

/**
 * Draws one 48dp row with the icon, the highlighted pair name and an optional tag on the left, and
 * the price and signed change rate on the right. The onClick callback runs after the built-in
 * navigation, whether or not a market was found.
 */
@Composable
fun SearchSpotResultItem(
    keyword: String,
    item: SearchMarketItemDetail,
    modifier: Modifier = Modifier,
    onClick: (SearchMarketItemDetail) -> Unit,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickableFastFilter {
                // When getMarketInfo returns null, neither the activity start nor the report
                // happens, but onClick below still runs.
                MarketConfigUtils.getMarketInfo(item.network)?.let {
                    MarketInfoActivity.start(context, it)
                    RemoteDataSyncer.reportHotSearchInfo2("spot", it.market)
                }
                onClick(item)
            }
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DefaultIcon(item.name, 24.dp, Modifier.padding(end = 10.dp))
            // The trading pair is always laid out left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only one side of the pair gets highlighted. If the name starts with the
                    // keyword, ignoring case, the name is highlighted; otherwise the match is
                    // looked for in the symbol. For keyword "bt" on BTC/USDT the name is marked,
                    // and for keyword "us" the highlight goes to USDT instead.
                    val matchStartWithKeyword = item.name.startsWith(keyword, ignoreCase = true)
                    val nameText = if (matchStartWithKeyword) {
                        item.name.highlightMatchBackground(keyword, ignoreCase = true)
                    } else {
                        AnnotatedString(item.name)
                    }
                    Text(
                        nameText,
                        color = AppTheme.colorScheme.textPrimary,
                        style = AppTheme.typography.title.medium()
                    )
                    Text(
                        "/",
                        color = AppTheme.colorScheme.textSecondary,
                        style = AppTheme.typography.caption.medium()
                    )
                    val symbolText = if (matchStartWithKeyword) {
                        AnnotatedString(item.symbol)
                    } else {
                        item.symbol.highlightMatchBackground(keyword, ignoreCase = true)
                    }
                    Text(
                        symbolText,
                        color = AppTheme.colorScheme.textSecondary,
                        style = AppTheme.typography.caption.medium()
                    )
                }
            }
            // The tag shows the precision value followed by "x", so 5 renders as "5x"; with a null
            // precision no tag is drawn.
            if (item.precision != null) {
                Text(
                    text = "${item.precision}x",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(AppTheme.colorScheme.tagBackground, RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = AppTheme.colorScheme.textPrimary,
                    style = AppTheme.typography.label
                )
            }
        }
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // Previews show the raw subtitle without formatting
            val subtitleText = if (LocalInspectionMode.current) {
                // A null price shows as empty text here rather than a dash.
                item.title ?: ""
            } else {
                // SearchViewModel keeps the last price in title and the change rate in subtitle.
                item.title.formatStringOrDash({ it.stripSpaces() })
            }
            Text(
                subtitleText,
                color = AppTheme.colorScheme.textPrimary,
                style = AppTheme.typography.body.medium()
            )
            // A literal "--" is treated like a missing rate, so both the text formatter and
            // changeColor receive null and fall back to the dash and the secondary color.
            val changeRate = item.subtitle?.takeIf { it != "--" }
            // For a present rate, the text is its sign prefix followed by the localized percent
            // string, both built from the same value.
            val changeText = changeRate.formatRateOrDash {
                "${it.signPrefix()}${stringResource(R.string.percent_with_placeholder, it)}"
            }
            Text(
                changeText,
                modifier = Modifier.padding(top = 4.dp),
                color = changeColor(changeRate, AppTheme.colorScheme.textSecondary),
                style = AppTheme.typography.caption.medium().numberFont()
            )
        }
    }
}

/**
 * Hosts the list in a Column so the back-to-top button can sit below it. The caller's modifier
 * goes to the LazyColumn, not to the outer Column.
 */
@Composable
fun SearchSpotResultPage(
    modifier: Modifier = Modifier,
    model: SearchViewModel = viewModel(),
) {
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Show the back-to-top button once the list has scrolled further than 900dp
    val showBackToTopButton by remember {
        // derivedStateOf makes readers recompose only when the boolean crosses the threshold, not
        // on every scrolled pixel. Density converts the pixel offset to dp before the comparison.
        derivedStateOf {
            with(density) { listState.computeScrollOffset().toDp() } > 900.dp
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = modifier.fillMaxHeight().weight(1F),
            state = listState,
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            model.resultList(this)
        }
        if (showBackToTopButton) {
            // The scope is remembered only while the button is shown, and scrollToItem jumps to
            // the first item without animation.
            val scope = rememberCoroutineScope()
            BackToTop(onAction = {
                scope.launch { listState.scrollToItem(0) }
            })
        }
    }
}

/**
 * As an extension on the view model, the list reads spotItems and searchStatus.query directly.
 * Called inside the LazyColumn builder, it registers one item per spot result.
 */
private fun SearchViewModel.resultList(scope: LazyListScope) {
    // Each row's click records a search entry of name and symbol joined by "/", so name "BTC" and
    // symbol "USDT" give "BTC/USDT".
    scope.items(
        items = spotItems,
        itemContent = { item ->
            SearchSpotResultItem(
                keyword = searchStatus.query,
                item = item,
                onClick = { addSearchRecord(listOf(it.name, it.symbol).joinToString("/")) }
            )
        }
    )
}
