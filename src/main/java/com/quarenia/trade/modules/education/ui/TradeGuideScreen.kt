/*
 * Renders a trading guide screen whose content comes from a view model built from a page id and a
 * list of paths. The view model's config and loading flows feed a set of guide sections shown
 * under a titled action bar. When the page is one spot trade type and the paths also contain the
 * other, a two-tab selector and a horizontal pager share one PagerState. Swiping or tapping
 * changes that state, and each page change is passed to the view model through selectPath.
 * Otherwise a single content column is shown, and both layouts wrap their content in
 * pull-to-refresh driven by loading and refresh().
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.education.EducationConfig
import com.quarenia.trade.modules.education.viewmodel.TradeGuideViewModel
import com.quarenia.trade.modules.education.viewmodel.TradeGuideViewModelFactory
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.TitledActionBar
import kotlinx.coroutines.launch

@Composable
fun TradeGuideScreen(
    onBackClick: () -> Unit = {},
    pageId: String,
    paths: List<String> = emptyList()
) {
    // viewModel() keeps the instance in its ViewModelStoreOwner, so a factory rebuilt on
    // recomposition with a different pageId or paths is not used once the instance exists.
    val viewModel: TradeGuideViewModel = viewModel(factory = TradeGuideViewModelFactory(pageId, paths))

    val config by viewModel.config.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    // Tabs are only shown when the other spot trade type is also among the paths
    val showTabs = remember {
        (pageId == "SPOT_TRADE_SPOT" && paths.contains("SPOT_TRADE_MARGIN")) ||
            (pageId == "SPOT_TRADE_MARGIN" && paths.contains("SPOT_TRADE_SPOT"))
    }

    // The Scaffold padding is applied after background, so the background colour also fills the
    // inset area.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            TitledActionBar(
                middleText = stringResource(R.string.trading_guide),
                onBackClick = onBackClick,
            )

            if (showTabs) {
                val tabs = listOf("SPOT_TRADE_SPOT", "SPOT_TRADE_MARGIN")
                // indexOf returns -1 for an unknown id, and coercion turns that into 0. With
                // showTabs true the id is always found: "SPOT_TRADE_MARGIN" gives 1, so the pager
                // opens on the margin tab.
                val selectedIndex = tabs.indexOf(pageId).coerceAtLeast(0)
                val pagerState = rememberPagerState(
                    initialPage = selectedIndex,
                    pageCount = { tabs.size }
                )
                val coroutineScope = rememberCoroutineScope()

                // Keyed on currentPage, so the effect runs on first composition and again on every
                // page change, each run cancelling the previous one. The view model therefore
                // receives the initial tab as well as each later one.
                LaunchedEffect(pagerState.currentPage) {
                    viewModel.selectPath(tabs[pagerState.currentPage])
                }

                Column {
                    TradeTypeTabSelectorWithPager(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 4.dp, bottom = 24.dp),
                        tabs = tabs,
                        pagerState = pagerState,
                        onSelect = { index ->
                            if (pagerState.currentPage != index) {
                                // animateScrollToPage suspends, so it needs this remembered scope.
                                // The guard skips launching an animation when the tapped tab is
                                // already the current page.
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        }
                    )

                    // The refresh indicator shows while loading is true, and a pull calls
                    // refresh() on the same view model that supplies config.
                    PullToRefreshBox(
                        isRefreshing = loading,
                        onRefresh = { viewModel.refresh() },
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Inside verticalScroll the height is unbounded, so fillMaxSize cannot
                        // stretch the pager vertically and it takes its content's height. Both
                        // pages share this one scroll state.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.TopCenter,
                        ) {
                            // Every page draws the same config object and differs only in the
                            // pageId passed down.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier.fillMaxSize(),
                            ) { page ->
                                TradeGuideContent(config = config, pageId = tabs[page])
                            }
                        }
                    }
                }
            } else {
                PullToRefreshBox(
                    isRefreshing = loading,
                    onRefresh = { viewModel.refresh() },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Only this branch adds top padding. In the tab branch, spacing comes from the
                    // selector's 24dp bottom padding instead.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 16.dp)
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        TradeGuideContent(config = config, pageId = pageId)
                    }
                }
            }
        }
    }
}

/**
 * Draws a rounded row with one equally weighted TabItem per tab. Selection is read from
 * pagerState.currentPage rather than kept locally, so the highlight follows swipes too. Taps only
 * report their index through onSelect, and the caller decides whether to scroll.
 */
@Composable
fun TradeTypeTabSelectorWithPager(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: PagerState,
    onSelect: (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.tabBackground)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Labels are matched by position, not by id: index 0 gets the spot label and index 1 the
        // margin label. Any tab past the second falls back to its raw id, so tabs must keep this
        // order.
        val displayList = listOf(
            stringResource(R.string.trade_spot_account),
            stringResource(R.string.trade_margin_account),
        )
        tabs.forEachIndexed { index, item ->
            val displayText = displayList.getOrElse(index) { item }
            // The pair carries the id with its label, but only the label is displayed.
            TabItem(
                label = item to displayText,
                selected = pagerState.currentPage == index,
                onClick = { onSelect(index) },
                modifier = Modifier.weight(1f).widthIn(min = 100.dp)
            )
        }
    }
}

/**
 * Draws one tab as a clickable box filled with the selected colour only when selected, with text
 * colour and weight following the same flag. Clipping comes before background and clickable, so
 * both the fill and the touch area use the 6dp corners. The text is capped at 160dp and two lines,
 * then ellipsized.
 */
@Composable
private fun TabItem(
    label: Pair<String, String>,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(if (selected) AppTheme.colors.tabSelected else Color.Transparent)
            .clickable { onClick() }
            .heightIn(min = 30.dp)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier
                .widthIn(max = 160.dp),
            text = label.second,
            color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Passes four parts of config, together with pageId under different parameter names, to the
 * instruction, video, feature and FAQ sections, in that vertical order. Both callers here pass
 * pageId, so the empty default is never used by this screen.
 */
@Composable
private fun TradeGuideContent(config: EducationConfig, pageId: String = "") {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OpInstructionSection(instruction = config.opInstruction, path = pageId)

        VideoTutorialsSection(videoTutorial = config.videoTutorial, guideKey = pageId)
        FeatureIntroSection(overview = config.featureOverview, sectionKey = pageId)

        CommonQuestionsSection(faq = config.faq, tag = pageId)
    }
}
