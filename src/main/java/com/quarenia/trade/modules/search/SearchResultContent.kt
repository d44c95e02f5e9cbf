/*
 * Shows search results as a scrollable tab row above a horizontal pager, with one page per tab.
 * Tab ids are strings in a snapshot list: fixed ids for all, spot, perpetual, on-chain and
 * investment, plus the keys of the view model's content results. When loading completes, or the
 * search key or either show flag changes, the list is rebuilt from the non-empty result sets and
 * the pager returns to the previously selected id. View-model jump requests and tab taps scroll
 * the pager, and the highlighted tab follows the scroll target and is reported to page tracking.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.tabrow.DefaultTab
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PageTrackingUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultContent(
    onItemClick: (OnChainSearchResultItem) -> Unit,
    modifier: Modifier = Modifier,
    model: SearchViewModel = viewModel()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds tab ids, not titles. The pager's page-count lambda reads its size, so changes to
        // this list change the number of pages.
        val tabs = remember { mutableStateListOf<String>() }
        val pagerState = rememberPagerState { tabs.size }
        val searchStatus = model.searchStatus
        // Restarts whenever any of these four keys changes. The body reads the current view-model
        // state rather than the captured values.
        LaunchedEffect(
            searchStatus.isLoaded,
            searchStatus.searchKey,
            searchStatus.showInvestment,
            searchStatus.showContent,
        ) {
            if (model.searchStatus.isLoaded) {
                val previousIndex = pagerState.currentPage
                // Needs at least one tab. This holds because the composition body adds ALL before
                // any effect runs.
                val previousTabId = tabs[previousIndex]
                // The order is ALL first, then spot, perpetual, on-chain, investment, then the
                // content keys in the map's iteration order. A category appears only when it has
                // results and, for investment and content, when its show flag is set.
                val newTabId = mutableListOf<String>().apply {
                    add(ALL)
                    if (model.spotItems.isNotEmpty())
                        add(SPOT)
                    if (model.perpetualItems.isNotEmpty())
                        add(PERPETUAL)
                    if (model.onChainItems.isNotEmpty())
                        add(ON_CHAIN)
                    if (model.searchStatus.showInvestment && model.investments.isNotEmpty())
                        add(INVESTMENT)
                    if (model.searchStatus.showContent && model.contentResults.isNotEmpty())
                        model.contentResults.keys.forEach {
                            add(it)
                        }
                }
                // Comparing first leaves the snapshot list untouched when the ids are unchanged,
                // so readers of the list are not invalidated for nothing.
                if (tabs != newTabId) {
                    tabs.clear()
                    tabs.addAll(newTabId)
                }

                // Keep the previously selected tab if it still exists
                val selectedIndex = newTabId.indexOf(previousTabId)
                // Suppose the old tabs are [all, spot, perpetual] with page 2 showing. If the new
                // tabs are [all, perpetual], "perpetual" is at index 1 and the pager stays on it.
                // If spot was selected instead, it is gone and the pager falls back to page 0.
                pagerState.scrollToPage(if (selectedIndex == -1) 0 else selectedIndex)
            }
        }
        // Keyed on Unit, so it collects for as long as this content is composed. collectLatest
        // cancels an unfinished scroll when a newer id arrives, and ids that have no tab are
        // ignored.
        LaunchedEffect(key1 = Unit) {
            model.jumpPage.collectLatest {
                val jumpIndex = tabs.indexOf(it)
                if (jumpIndex != -1) {
                    pagerState.animateScrollToPage(jumpIndex)
                }
            }
        }

        // Keeps the list non-empty during composition, so the pager always has a page and the tab
        // row has an entry before results load.
        if (tabs.isEmpty()) {
            tabs.add(ALL)
        }

        val scope = rememberCoroutineScope()

        // While scrolling towards another page, highlight the target tab
        val selectedTabIndex by remember {
            // While swiping from page 0 toward page 1, targetPage is 1, so tab 1 is highlighted
            // early. Once scrolling stops, currentPage is used.
            derivedStateOf {
                val targetPage = pagerState.targetPage
                if (!pagerState.isScrollInProgress || targetPage == pagerState.currentPage) {
                    pagerState.currentPage
                } else {
                    targetPage
                }
            }
        }

        LaunchedEffect(key1 = selectedTabIndex) {
            // The index can briefly exceed the list after the tabs shrink, so it is bounds-checked
            // before lookup.
            if (tabs.isNotEmpty() && selectedTabIndex < tabs.size) {
                val pageId = tabs[selectedTabIndex]
                // Any id that is not a fixed one is a content-result key, and it is reported to
                // trackHelpEntryTap with that key.
                when (pageId) {
                    ALL -> PageTrackingUtils.trackSearchAllTab()
                    SPOT -> PageTrackingUtils.trackSearchSpotTab()
                    PERPETUAL -> PageTrackingUtils.trackSearchPerpetualTab()
                    ON_CHAIN -> PageTrackingUtils.trackSearchOnChainTab()
                    INVESTMENT -> PageTrackingUtils.trackSearchInvestmentTab()
                    else -> PageTrackingUtils.trackHelpEntryTap(pageId)
                }
            }
        }

        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
        ) {
            // Fixed ids map to string resources. A content key shows its result's name, or an
            // empty title if the key is missing from contentResults.
            tabs.forEachIndexed { index, item ->
                val title = when (item) {
                    ALL -> stringResource(id = R.string.all)
                    SPOT -> stringResource(id = R.string.assets_tab_spot)
                    PERPETUAL -> stringResource(id = R.string.assets_tab_perpetual)
                    ON_CHAIN -> stringResource(id = R.string.on_chain)
                    INVESTMENT -> stringResource(id = R.string.assets_tab_invest)
                    else -> model.contentResults[item]?.name.orEmpty()
                }
                DefaultTab(
                    text = title,
                    selected = selectedTabIndex == index,
                    modifier = Modifier
                        .height(40.dp)
                        .clickable {
                            // A tap only scrolls the pager. The highlight then updates through
                            // selectedTabIndex rather than being set here.
                            scope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                )
            }
        }

        HorizontalDivider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )

        // Each page is chosen by the id at its index. Content keys open SearchContentResultPage,
        // with the key passed as the keyword.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
        ) { index ->
            when (tabs[index]) {
                ALL -> SearchAllResultPage(onItemClick = onItemClick)
                SPOT -> SearchSpotResultPage()
                PERPETUAL -> SearchPerpetualResultPage()
                ON_CHAIN -> SearchOnChainResultPage(onItemClick = onItemClick)
                INVESTMENT -> SearchInvestmentResultPage()
                else -> SearchContentResultPage(keyword = tabs[index])
            }
        }
    }
}

/**
 * Content-result keys share the same id list, so a key equal to any of these strings is handled as
 * that fixed tab.
 */
private const val ALL = "all"
private const val SPOT = "spot"
private const val PERPETUAL = "perpetual"
private const val ON_CHAIN = "on_chain"
private const val INVESTMENT = "investment"
