/*
 * Shows the on-chain tab of the search results as a lazy list of 56 dp rows built from
 * SearchViewModel.onChainItems. Each row highlights the current query in the token symbol and
 * shows price and signed change on the right. Taps pass through a fast-click filter and hand the
 * whole item to the caller. The page tracks the list's scroll offset, shows a back-to-top control
 * once the offset passes 900 dp, and that control jumps straight to the first row.
 */
package com.quarenia.trade.modules.search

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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.numeric
import com.quarenia.composeui.theme.semibold
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.highlightMatchBackground
import com.quarenia.trade.utils.extensions.computeScrollOffset
import com.quarenia.trade.utils.extensions.formatRateOrDash
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.rateColor
import com.quarenia.trade.widget.compose.common.AssetCircleIcon
import com.quarenia.uicommon.extension.signPrefix
import kotlinx.coroutines.launch

/**
 * One on-chain token row: logo, symbol (the query highlighted) and chain, then price and 24h
 * change. What a tap opens is left to onClick (SearchActivity opens the token detail).
 */
@Composable
internal fun SearchOnChainResultRow(
    query: String,
    item: OnChainSearchResultItem,
    modifier: Modifier = Modifier,
    onClick: (OnChainSearchResultItem) -> Unit,
) {
    // The click modifier comes before the horizontal padding, so the 16 dp margins on each side
    // are part of the tappable area.
    Box(
        modifier = modifier.fillMaxWidth().height(56.dp).clickableFastFilter {
            onClick(item)
        }.padding(horizontal = 16.dp)
    ) {
        // The symbol block and the price block sit in the same Box. One is aligned to the start
        // edge and the other to the end edge, so both are centred vertically in the 56 dp height.
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            AssetCircleIcon(item.logo, 24f)
            Column(modifier = Modifier.padding(start = 10.dp)) {
                // The symbol is matched against the query case-insensitively, so "eth" highlights
                // the text in "ETH".
                Text(
                    text = item.asset.highlightMatchBackground(query, ignoreCase = true),
                    color = AppTheme.colorScheme.textPrimary,
                    style = AppTheme.typography.headline5.semibold
                )
                Text(
                    text = item.chain,
                    color = AppTheme.colorScheme.textSecondary,
                    style = AppTheme.typography.body3.semibold
                )
            }
        }
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // The identity lambda leaves the price text unchanged when it is formatted.
            Text(
                text = item.price.formatStringOrDash { it },
                color = AppTheme.colorScheme.textPrimary,
                style = AppTheme.typography.body2.semibold
            )
            // The sign prefix goes in front of the localised percent string. The colour comes from
            // the change value, with textThird passed in as its fallback colour.
            Text(
                text = item.change.formatRateOrDash {
                    "${it.signPrefix()}${stringResource(R.string.percent_with_placeholder, it)}"
                },
                modifier = Modifier.padding(top = 4.dp),
                color = item.change.rateColor(AppTheme.colorScheme.textThird),
                style = AppTheme.typography.body3.semibold.numeric
            )
        }
    }
}

/**
 * The on-chain tab of the search results: every matched token; a tap saves nothing here and hands
 * the item to onItemClick.
 */
@Composable
internal fun SearchOnChainResultPage(
    onItemClick: (OnChainSearchResultItem) -> Unit,
    modifier: Modifier = Modifier,
    model: SearchViewModel = viewModel(),
) {
    // The list state is remembered here so the back-to-top action can scroll the same list the
    // user sees.
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf makes readers recompose only when the 900 dp test flips, not on every
    // scrolled pixel. The offset is converted from pixels to dp first. At density 3, an offset of
    // 2700 px is exactly 900 dp and does not yet show the control.
    val showBackToTop by remember {
        derivedStateOf { with(density) { listState.computeScrollOffset().toDp() } > 900.dp }
    }
    // The caller's modifier goes to the LazyColumn, not to this Column. weight(1f) makes the list
    // take whatever height the back-to-top control leaves.
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = modifier.fillMaxHeight().weight(1f),
            state = listState,
            contentPadding = PaddingValues(vertical = 12.dp),
        ) {
            // Rows carry no key, so they are tracked by index. Each row reads the query from the
            // model at composition time.
            items(model.onChainItems) { item ->
                SearchOnChainResultRow(query = model.searchStatus.query, item = item, onClick = onItemClick)
            }
        }
        if (showBackToTop) {
            // The scope belongs to this branch, so it is cancelled when the control leaves
            // composition.
            val coroutineScope = rememberCoroutineScope()
            BackToTop({
                // scrollToItem jumps to the first row without animating.
                coroutineScope.launch { listState.scrollToItem(0) }
            })
        }
    }
}
