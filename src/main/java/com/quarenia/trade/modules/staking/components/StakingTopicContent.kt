/*
 * Builds the staking topic screen in Jetpack Compose: a background with a fading topic image, an
 * action bar, a collapsible header, and a tab row over a pager, all wrapped in pull-to-refresh.
 * StakingTopicContent holds the header state. The height that FlexibleHeaderLayout passes to its
 * content lambda is written into progress. Its ratio to 102 dp, animated, sets the alpha of both
 * the topic image and StakingMainAppBar. PageContent keeps one or two pages and pushes the current
 * page into StakingViewModel. The refreshing flag comes from the view model's expanded flow, and a
 * pull only calls onHeaderClick.
 */
package com.quarenia.trade.modules.staking.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R
import kotlinx.coroutines.launch
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.staking.components.FlexibleHeaderLayout
import com.quarenia.trade.modules.staking.components.StakingViewModel
import com.quarenia.trade.modules.staking.components.TextWithIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.utils.extensions.compose.clickHandler
import com.quarenia.trade.utils.extensions.compose.indicatorOffset
import com.quarenia.trade.utils.extensions.compose.rememberClickHandler

/**
 * Takes no viewModel from StakingTopicContent, so it resolves one through the default viewModel()
 * argument; for the same store owner this is the instance the caller holds.
 */
@Composable
fun PageContent(
    modifier: Modifier = Modifier,
    isStaking: Boolean = true,
    viewModel: StakingViewModel = viewModel(),
) {
    val context = LocalContext.current
    // Gives two pages in staking mode and one otherwise; tabTexts below must have the same count,
    // because the indicator indexes tabPositions with currentPage.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { if (isStaking) 2 else 1 })
    // Keeps the view model in sync with the selected page
    viewModel.setTab(pagerState.currentPage)
    // Needed because animateScrollToPage suspends and cannot run directly inside a click callback.
    val coroutineScope = rememberCoroutineScope()
    // Its size matches pageCount in each mode, so each tab index is a valid pager page.
    val tabTexts = if (isStaking) {
        listOf(
            stringResource(R.string.staking_asset),
            stringResource(R.string.staking_of_me)
        )
    } else {
        listOf(stringResource(R.string.staking_asset))
    }

    Column(
        modifier =
        modifier.background(AppTheme.colors.background)
    ) {
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
        ) {

            // weight(1f) gives the tabs the width left over beside the optional "more" link.
            // Bottom alignment keeps the indicator on the row's baseline when the link is taller.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Bottom),
                containerColor = Color.Transparent,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.indicatorOffset(tabPositions[pagerState.currentPage]),
                        height = 2.dp,
                        color = AppTheme.colors.primary,
                    )
                },
                divider = {},
            ) {
                // Builds one Tab per label. The selected tab uses the bold subtitle style and the
                // primary text colour; the others use the secondary colour.
                tabTexts.forEachIndexed { index, text ->
                    val selected = pagerState.currentPage == index
                    Tab(
                        selected = selected,
                        onClick = rememberClickHandler {
                            // setTab runs only after the animated scroll returns. It reads
                            // currentPage at that point rather than using index. If a swipe
                            // interrupts the scroll, the view model still receives the page
                            // actually shown.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                                viewModel.setTab(pagerState.currentPage)
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .wrapContentWidth(),
                        selectedContentColor = AppTheme.colors.text,
                        unselectedContentColor = AppTheme.colors.textSecondary
                    ) {
                        Text(
                            text = text,
                            modifier = Modifier.padding(vertical = 4.dp),
                            style = if (selected) {
                                AppTheme.typography.subtitleBold
                            } else {
                                AppTheme.typography.subtitle
                            },
                        )
                    }
                }
            }
            // The "more" link exists only in staking mode. It hands the context, the "invest" key
            // and the value 1 to MainActivity.openPage.
            if (isStaking) {
                TextWithIcon(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .clickHandler {
                            MainActivity.openPage(context, "invest", 1)
                        },
                    text = stringResource(R.string.more),
                    textStyle = AppTheme.typography.body,
                    textColor = AppTheme.colors.secondary,
                    iconModifier = Modifier
                        .padding(start = 4.dp)
                        .size(6.dp)
                        .align(Alignment.CenterVertically),
                    icon = painterResource(R.drawable.ic_uniform_fill_arrow_end_s24),
                    iconTint = AppTheme.colors.primary,
                )
            }
        }
        // weight(1f) fills the column below the tab row. Swiping here changes
        // pagerState.currentPage, which the tab row and the setTab call at the top both read.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
        }
    }
}

/**
 * Draws the centered title and slogan. height is the live header height, so the column shrinks as
 * the header collapses while alpha fades it in step.
 */
@Composable
fun StakingMainAppBar(
    height: Dp,
    alpha: Float,
) {
    Column(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .alpha(alpha),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.quarenia_taking),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 4.dp),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        Text(
            text = stringResource(R.string.staking_slogan),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StakingTopicContent(
    viewModel: StakingViewModel = viewModel(),
    isStaking: Boolean = true,
    onHelpClick: () -> Unit,
    onTitleClick: () -> Unit,
    onHeaderClick: () -> Unit,
) {
    // Full header height in dp. progress starts at this value, so alpha starts at 1 with the
    // header fully open.
    val flexibleHeaderHeight = 102.dp
    var progress by remember { mutableFloatStateOf(flexibleHeaderHeight.value) }
    // The target is the remaining header height over the full height. For example, 51 dp left
    // gives 51 / 102 = 0.5, and 0 dp gives 0. animateFloatAsState eases toward each new target
    // instead of jumping.
    val alpha by animateFloatAsState(
        targetValue = (progress / flexibleHeaderHeight.value),
        label = ""
    )
    // The same flag drives both the pullToRefresh modifier and the indicator, so the spinner stays
    // visible as long as the view model keeps expanded true.
    val expanded by viewModel.expanded.collectAsState()
    val pullToRefreshState = rememberPullToRefreshState()

    // Modifier order matters here. paint comes before padding, so the background also fills the
    // scaffold insets. pullToRefresh comes after it, so it applies only inside the padded area.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(R.drawable.img_main_background),
                    contentScale = ContentScale.FillBounds
                )
                .padding(paddingValues)
                .pullToRefresh(
                    isRefreshing = expanded,
                    state = pullToRefreshState,
                    onRefresh = { onHeaderClick() }
                )
        ) {
            // Drawn first in the Box, so the column below paints over it. It fades with the same
            // alpha as the header text.
            Image(
                painter = painterResource(R.drawable.ic_staking_topic),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 5.dp)
                    .align(Alignment.TopCenter)
                    .alpha(alpha),
            )
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Help and back taps are forwarded unchanged to the caller's onHelpClick and
                // onTitleClick.
                CommonActionBar(
                    title = stringResource(R.string.staking),
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    onIconClick = { onHelpClick() },
                    onBackClick = { onTitleClick() },
                )
                // Passes the full height and a header slot. The header slot receives the current
                // height and draws StakingMainAppBar with the shared alpha.
                FlexibleHeaderLayout(
                    Modifier.fillMaxSize(),
                    flexibleHeaderHeight,
                    { height ->
                        StakingMainAppBar(height, alpha)
                    },
                ) { contentModifier, height ->
                    // The header fades with its remaining height
                    progress = height.value
                    // contentModifier comes from FlexibleHeaderLayout, so the layout decides where
                    // the tabs and pager sit under the header.
                    PageContent(
                        modifier = contentModifier,
                        isStaking = isStaking,
                    )
                }
            }
            // Placed last so it draws above the action bar and content. It reads the same state
            // and flag as the pullToRefresh modifier, which keeps the gesture and the spinner in
            // sync.
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = expanded,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
