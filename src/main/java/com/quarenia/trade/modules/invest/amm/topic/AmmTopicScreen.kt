/*
 * Builds a pull-to-refresh topic screen with a collapsing header above a market list and an action
 * bar laid over both. An effect watches the toolbar's current height and works out how far it has
 * collapsed. That distance moves the top background image and decides when the action bar shows
 * its backdrop and title. A flag for whether toolbar progress is exactly zero drives an animated
 * alpha for the background image. Every user action in the header, body and bar is passed upward
 * through onAction.
 */
package com.quarenia.trade.modules.invest.amm.topic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.ScrollStrategy
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarState
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.utils.DensityUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AmmTopicScreen(
    state: AmmTopicUiState,
    onAction: (TopicAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The status bar height is changed from pixels to dp and kept as a plain Float, then turned
    // back into Dp for the spacer and passed on to the header and action bar.
    val statusBarHeight = LocalDensity.current.run {
        context.getStatusBarHeight().toDp().value
    }

    val toolbarState = rememberCollapsingToolbarState()

    // These holders are written only by the effect below; scrollHeight is read inside drawBehind,
    // so each change redraws the background.
    val scrollHeight = remember { mutableIntStateOf(0) }
    val showBlurBackground = remember { mutableStateOf(false) }
    val showTitle = remember { mutableStateOf(false) }

    // derivedStateOf makes readers recompose only when the comparison flips, not on every progress
    // change.
    val isExpanded by remember {
        derivedStateOf { toolbarState.state.progress == 0f }
    }

    // The alpha is 0 while progress equals 0f and otherwise 1, easing between the two over 300 ms.
    val alpha by animateFloatAsState(
        targetValue = if (isExpanded) 0f else 1f,
        animationSpec = tween(300),
        label = "backgroundAlpha"
    )

    // The Unit key starts this collector once, and it runs as long as the screen is shown. For
    // example, with maxHeight 600 px and height 540 px, scrollHeight is 60, so the backdrop
    // appears.
    LaunchedEffect(Unit) {
        snapshotFlow { toolbarState.state.height }.collect { scroll ->
            // How far the toolbar has collapsed below its maximum height
            scrollHeight.intValue = toolbarState.state.maxHeight - scroll
            showBlurBackground.value = scrollHeight.intValue > 0

            // The threshold is in pixels, the same unit as the toolbar heights, so the title
            // appears only once the collapsed distance is more than 28 dp worth of pixels.
            val showTitleThreshold = DensityUtils.dp2px(28f)
            showTitle.value = scrollHeight.intValue > showTitleThreshold
        }
    }

    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = {
            onAction(TopicAction.Refresh)
        },
        modifier = modifier.fillMaxSize()
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .navigationBarsPadding()
        ) {
            val topBackground = ImageBitmap.imageResource(id = R.drawable.img_assets_top_bg)

            CollapsingToolbarScaffold(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .drawBehind {
                            // This scales the image to the full width while keeping its aspect
                            // ratio: a 1080x720 image on a 1440 px wide layout is drawn 960 px
                            // tall. toFloat prevents integer division.
                            val topHeight =
                                size.width * (topBackground.height / topBackground.width.toFloat())
                            drawImage(
                                topBackground,
                                dstOffset = IntOffset(0, -scrollHeight.intValue),
                                dstSize = IntSize(size.width.toInt(), topHeight.toInt()),
                                alpha = alpha
                            )
                        },
                state = toolbarState,
                scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                toolbar = {
                    Spacer(modifier = Modifier.height((56.dp + statusBarHeight.dp)))
                    CollapseHeaderSection(
                        state = state,
                        statusBarHeight = statusBarHeight,
                        onAction = onAction,
                        modifier = Modifier.fillMaxWidth().parallax(1f)
                    )
                },
                body = {
                    AllMarketsBody(state = state, onAction = onAction)
                }
            )

            // It is placed after the scaffold so it draws on top. Its alpha switches between 0 and
            // 1 with no animation, and the title stays empty until the threshold is passed.
            AmmTopicActionBar(
                title = if (showTitle.value) stringResource(id = R.string.amm_topic) else "",
                alpha = if (showBlurBackground.value) 1f else 0f,
                statusBarHeight = statusBarHeight,
                onBack = onBack,
                onAction = onAction,
            )
        }
    }
}

/**
 * Stacks the market header, the optional asset-matching toggle, the sort header and the market
 * list, all reading the same state and sending events through onAction.
 */
@Composable
private fun AllMarketsBody(
    state: AmmTopicUiState,
    onAction: (TopicAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AllMarketsHeaderSection(
            markets = state.markets,
            searchState = state.searchState,
            onAction = onAction
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The asset-matching toggle is shown only to logged-in users.
            if (state.isLogin) {
                MatchMyAssetsToggleSection(
                    isEnabled = state.matchMyAssetsEnabled,
                    onAction = onAction
                )
            }

            // The sort header and list sit closer together (8 dp) than the outer sections (12 dp).
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SortHeaderSection(
                    sortType = state.sortType,
                    onAction = onAction,
                    modifier = Modifier.fillMaxWidth()
                )

                MarketListSection(
                    state = state,
                    onAction = onAction,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
