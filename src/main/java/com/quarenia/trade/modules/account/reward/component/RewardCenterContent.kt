/*
 * Builds a two-page reward center screen: an action bar, a tab row and a horizontal pager, over a
 * full-size background image. One PagerState is shared by the tabs, the indicator and the pager.
 * Tapping a tab animates the pager, and swiping the pager moves the tab selection. The current
 * page is also reported to the view model as it changes. Page 0 shows the task page with a filter
 * callback, and any other index shows the rewards screen.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.tabIndicatorOffset
import com.quarenia.trade.widget.compose.common.actionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The view model comes from viewModel(), so it is scoped to the nearest ViewModelStoreOwner and
 * outlives recomposition of this screen.
 */
@Composable
fun RewardCenterContent(
    initialPage: Int = 0,
    onHelpClick: () -> Unit,
    onRulesClick: () -> Unit,
    onLoginClick: () -> Unit,
    onFilterSelected: (key: String) -> Unit,
) {
    val model: RewardCenterViewModel = viewModel()
    // The page-count lambda returns 2. This matches the two tab titles and the two branches in
    // RewardCenterPage.
    val state = rememberPagerState(initialPage = initialPage) { 2 }
    // Report every page change to the view model.
    LaunchedEffect(state) {
        // snapshotFlow emits the starting page first and then only values that differ from the
        // previous one. For example, with initialPage 1, selectTab(1) runs once at start, and then
        // once for each later change. Keying the effect on state restarts collection if a new
        // PagerState is remembered.
        snapshotFlow { state.currentPage }.collect { index ->
            model.selectTab(index)
        }
    }
    // The Scaffold's content padding is passed down and applied inside the body, not on the
    // Scaffold itself.
    Scaffold { contentPadding ->
        RewardCenterBody(onHelpClick, onRulesClick, state, onLoginClick, onFilterSelected, contentPadding)
    }
}

@Composable
private fun RewardCenterBody(
    onHelpClick: () -> Unit,
    onRulesClick: () -> Unit,
    state: PagerState,
    onLoginClick: () -> Unit,
    onFilterSelected: (key: String) -> Unit,
    contentPadding: PaddingValues,
) {
    // paint comes before padding, so the background image fills the whole area behind the insets
    // while the children are inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(R.drawable.img_main_background),
                contentScale = ContentScale.FillBounds,
            )
            .padding(contentPadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        actionBar(
            title = stringResource(R.string.reward_center),
            startIcon = R.drawable.ic_uniform_stroke_help_center_s24,
            onStartIconClick = onHelpClick,
            onEndIconClick = onRulesClick,
        )

        Row(
            modifier = Modifier.wrapContentSize(),
        ) {
            val tabs = listOf(
                stringResource(R.string.reward_center_my_tasks),
                stringResource(R.string.reward_center_my_rewards),
            )
            // This scope belongs to the composition, so tab-click animations are cancelled when
            // the screen leaves composition.
            val scope = rememberCoroutineScope()
            // selectedTabIndex follows currentPage, so a swipe moves the tab highlight as the
            // pager's current page changes, not only after a tab tap.
            TabRow(
                selectedTabIndex = state.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 16.dp),
                containerColor = Color.Transparent,
                indicator = { tabPositions ->
                    RewardCenterTabIndicator(state, tabPositions)
                },
                divider = { HorizontalDivider() },
            ) {
                RewardCenterTabs(tabs, state, scope)
            }
        }
        // The same state drives the pager, so its page count of 2 bounds both the swipe range and
        // the tab indices.
        HorizontalPager(state = state, modifier = Modifier.fillMaxWidth()) { index ->
            RewardCenterPage(index, onLoginClick, onFilterSelected)
        }
    }
}

@Composable
private fun RewardCenterTabs(tabs: List<String>, state: PagerState, scope: CoroutineScope) {
    tabs.forEachIndexed { index, title ->
        val contentSelectedColor = AppTheme.colors.textPrimary
        val contentUnselectedColor = AppTheme.colors.textSecondary
        Tab(
            selected = state.currentPage == index,
            onClick = { onTabClick(scope, state, index) },
            modifier = Modifier.wrapContentWidth().height(40.dp),
            selectedContentColor = contentSelectedColor,
            unselectedContentColor = contentUnselectedColor,
        ) {
            RewardCenterTabText(title)
        }
    }
}

@Composable
private fun RewardCenterTabText(
    text: String,
) {
    Text(
        text = text,
        style = AppTheme.typography.label,
    )
}

/**
 * animateScrollToPage suspends, so it must run in a coroutine. Each click launches a new one from
 * the composition scope.
 */
private fun onTabClick(scope: CoroutineScope, state: PagerState, index: Int) {
    scope.launch {
        state.animateScrollToPage(index)
    }
}

@Composable
private fun RewardCenterTabIndicator(
    state: PagerState,
    tabPositions: List<TabPosition>,
) {
    // The guard draws no indicator when currentPage has no matching TabPosition, for example while
    // tabPositions is still empty. This avoids an index-out-of-range read.
    if (state.currentPage < tabPositions.size) {
        // The indicator is a fixed 42.dp wide instead of spanning the full tab width.
        val modifier = Modifier.tabIndicatorOffset(tabPositions[state.currentPage], indicatorWidth = 42.dp)
        TabRowDefaults.SecondaryIndicator(
            modifier = modifier,
            height = 2.dp,
            color = AppTheme.colors.accent,
        )
    }
}

@Composable
private fun RewardCenterPage(
    index: Int,
    onLoginClick: () -> Unit,
    onFilterSelected: (key: String) -> Unit,
) {
    // Only index 0 gets the task page. Index 1, or any other value, falls through to
    // RewardCenterScreen, which receives no filter callback.
    when (index) {
        0 -> RewardCenterTaskPage(
            onLoginClick = { onLoginClick() },
            onFilterSelected = { key -> onFilterSelected(key) },
        )

        else -> RewardCenterScreen(
            onLoginClick = { onLoginClick() },
        )
    }
}
