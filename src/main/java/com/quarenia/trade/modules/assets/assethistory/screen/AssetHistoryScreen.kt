/*
 * Shows asset history as a top action bar, a scrollable row of top-level tabs and a horizontal
 * pager whose page content is picked by tab id. The pager state decides which tab is selected:
 * tapping a tab animates the pager, and a snapshotFlow on currentPage writes each new page's tab
 * id back through setCurrentTab. Tab id 3 gets a perpetual page with a tip header, id 5 gets a
 * nested pager of invest sub-tabs reported through setSubTab, and every other id gets the common
 * page. Each page calls loadTabData when composed and routes retry, refresh and load-more to the
 * view model with its ids.
 */
package com.quarenia.trade.modules.assets.assethistory.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.tabrow.DefaultTab
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.composeui.widget.tabrow.TextTabRow
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun AssetHistoryScreen(
    viewModel: AssetHistoryViewModel,
    onBackClick: () -> Unit,
    onFilterClick: () -> Unit,
) {
    // remember keeps one list across recompositions, and pager pages and tab buttons both map to
    // it by position.
    val tabs = remember { AssetTab.entries }
    // If currentTab matches no entry, indexOfFirst returns -1 and coerceAtLeast(0) opens the first
    // tab instead of a negative page.
    val initialIndex = tabs.indexOfFirst { it.id == viewModel.currentTab }.coerceAtLeast(0)
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = initialIndex,
        pageCount = { tabs.size }
    )
    val scope = rememberCoroutineScope()

    // Prevent selection flicker during programmatic scrolls by
    // showing targetPage when a scroll is in progress.
    val currentPage by remember {
        // On an animated jump from page 0 to 3, currentPage passes 1 and 2 while targetPage is
        // already 3, so returning targetPage keeps the highlight on 3. derivedStateOf recomposes
        // readers only when this result changes, not on every scroll frame.
        androidx.compose.runtime.derivedStateOf {
            if (pagerState.isScrollInProgress && pagerState.targetPage != pagerState.currentPage) {
                pagerState.targetPage
            } else {
                pagerState.currentPage
            }
        }
    }

    // Keep viewModel.currentTab in sync with the pager state.
    LaunchedEffect(pagerState) {
        // currentPage can change more than once during one animated scroll, so setCurrentTab may
        // get in-between tab ids before the final one. collectLatest drops work for an older index
        // when a newer one arrives, and getOrNull ignores any index outside tabs.
        snapshotFlow { pagerState.currentPage }.collectLatest { pageIndex ->
            tabs.getOrNull(pageIndex)?.let { viewModel.setCurrentTab(it.id) }
        }
    }

    // animateScrollToPage suspends, so it runs in the composition's scope and is cancelled if the
    // screen leaves composition.
    fun launchPageScroll(index: Int) {
        scope.launch { pagerState.animateScrollToPage(index) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
    ) {
        // Top Bar
        CommonActionBar(
            title = stringResource(R.string.asset_history_title),
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_filter_s24,
                    onClick = { onFilterClick() }
                )
            )
        )

        // Tabs and Pager Content
        Column(modifier = Modifier.fillMaxSize()) {
            // The indicator and each tab's selected flag both read the derived currentPage, so
            // they always agree.
            ScrollableTabRow(
                selectedTabIndex = currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
            ) {
                // The loop index equals the pager page index because both come from the same tabs
                // list.
                tabs.forEachIndexed { index, tab ->
                    DefaultTab(
                        text = stringResource(tab.labelRes),
                        selected = currentPage == index,
                        modifier = Modifier
                            .height(32.dp)
                            .clickable { launchPageScroll(index) }
                    )
                }
            }
            HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)

            // tabs[page] cannot go out of range because pageCount is tabs.size.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                when (tabs[page].id) {
                    // perpetual tab
                    3 -> {
                        PerpetualAssetHistoryPage(viewModel)
                    }

                    // invest tab
                    5 -> {
                        InvestAssetHistoryPage(viewModel)
                    }

                    else -> {
                        CommonAssetHistoryPage(tabs[page].id, viewModel)
                    }
                }
            }
        }
    }
}

@Composable
private fun CommonAssetHistoryPage(
    tabId: Int,
    viewModel: AssetHistoryViewModel
) {
    // The state flow and the load effect are both keyed by tabId, so each common tab keeps
    // separate state. The effect runs again whenever the pager composes this page anew, and
    // whether that refetches is up to loadTabData.
    val tabState by viewModel.getUiStateFlowFor(tabId).collectAsState()
    LaunchedEffect(tabId) { viewModel.loadTabData(tabId) }
    // Retry and pull-to-refresh both go through reloadTab.
    AssetHistoryContent(
        state = tabState,
        onRetry = { viewModel.reloadTab(tabId) },
        onRefresh = { viewModel.reloadTab(tabId) },
        onLoadMore = { viewModel.loadMore(tabId) },
    )
}

@Composable
private fun InvestAssetHistoryPage(
    viewModel: AssetHistoryViewModel
) {
    val subTabs = remember { InvestType.entries }

    // Same fallback as the top tabs: an unknown currentSubTab opens the first sub-tab.
    val initialSubPage =
        subTabs.indexOfFirst { it.id == viewModel.currentSubTab }.coerceAtLeast(0)
    val subPagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = initialSubPage,
        pageCount = { subTabs.size }
    )
    val scope = rememberCoroutineScope()

    // Same targetPage rule as the top tab row, applied to the sub-tabs.
    val currentSubPage by remember {
        androidx.compose.runtime.derivedStateOf {
            if (subPagerState.isScrollInProgress && subPagerState.targetPage != subPagerState.currentPage) {
                subPagerState.targetPage
            } else {
                subPagerState.currentPage
            }
        }
    }

    // 5 is the invest tab id
    LaunchedEffect(subPagerState) {
        // The sub-tab is always reported under tab id 5, matching the when branch that shows this
        // page.
        snapshotFlow { subPagerState.currentPage }.collectLatest { pageIndex ->
            subTabs.getOrNull(pageIndex)?.let {
                viewModel.setSubTab(5, it.id)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Arguments are passed by position: the labels, the selected sub-page, a handler that
        // animates the sub-pager to the tapped index, and the modifier.
        TextTabRow(
            subTabs.map { stringResource(it.labelRes) },
            currentSubPage,
            { index -> scope.launch { subPagerState.animateScrollToPage(index) } },
            Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .height(24.dp),
        )

        HorizontalPager(
            state = subPagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            val subTabId = subTabs[page].id
            // Each sub-page reads the flow for the pair (5, subTabId), so switching sub-tabs does
            // not mix their lists.
            val tabState by viewModel.getUiStateFlowFor(
                tabId = 5,
                subTabId = subTabId
            ).collectAsState()
            // Keyed on subTabId, so a newly composed sub-page requests its own data.
            LaunchedEffect(subTabId) {
                viewModel.loadTabData(5, subTabId)
            }
            AssetHistoryContent(
                state = tabState,
                onRetry = { viewModel.reloadTab(tabId = 5, subTabId = subTabId) },
                onRefresh = {
                    viewModel.reloadTab(
                        tabId = 5,
                        subTabId = subTabId
                    )
                },
                onLoadMore = {
                    viewModel.loadMore(
                        tabId = 5,
                        subTabId = subTabId
                    )
                },
            )
        }
    }
}

@Composable
private fun PerpetualAssetHistoryPage(
    viewModel: AssetHistoryViewModel
) {
    // perpetual tab id
    val tabId = 3
    // This page reads the view model's uiStateFlow rather than a flow from getUiStateFlowFor, so
    // it shows whatever that shared flow holds.
    val uiState by viewModel.uiStateFlow.collectAsState()

    LaunchedEffect(tabId) {
        // Load data when tab becomes visible
        viewModel.loadTabData(tabId)
    }

    // The content slot puts PerpetualHeader into AssetHistoryContent.
    AssetHistoryContent(
        state = uiState,
        onRetry = { viewModel.reloadTab(tabId) },
        onRefresh = { viewModel.reloadTab(tabId) },
        onLoadMore = { viewModel.loadMore(tabId) },
        content = {
            PerpetualHeader()
        },
    )
}

@Composable
private fun PerpetualHeader(modifier: Modifier = Modifier) {
    // The tip text takes the row's remaining width through weight(1f), so long text wraps next to
    // the icon instead of pushing it out.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so screen readers skip the icon and read only the tip text.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.textSecondary,
        )
        Text(
            text = stringResource(R.string.perpetual_asset_history_tips),
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body3,
        )
    }
}
