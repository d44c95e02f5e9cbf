/*
 * Renders a staking topic screen: a pull-to-refresh container wraps a collapsing-toolbar scaffold
 * whose header and body are drawn from one StakingTopicUiState, with user actions sent back
 * through onEvent. The toolbar offset from rememberCollapsingToolbarOffset feeds several derived
 * states. These shift a full-width background image upward, make the overlaid action bar opaque,
 * reveal its title, and fade the image once the toolbar is fully collapsed. StakingTopicBody
 * stacks the search header, an asset-matching toggle shown only to logged-in users, the sort
 * header and the market list.
 */
package com.quarenia.trade.modules.staking.components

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScrollMode
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarOffset
import com.quarenia.trade.modules.staking.StakingTopicEvent
import com.quarenia.trade.modules.staking.StakingTopicUiState
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StakingTopicScreen(
    uiState: StakingTopicUiState,
    onEvent: (StakingTopicEvent) -> Unit,
    onInvestClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The status bar height arrives in pixels and is converted to dp. It sizes the header spacer
    // and is passed as a raw dp value to the header and action bar.
    val topPadding = with(LocalDensity.current) { context.getStatusBarHeight().toDp() }
    val offset = rememberCollapsingToolbarOffset()
    // With a density of 3, this 28dp threshold becomes 84 pixels.
    val titleThresholdPx = with(LocalDensity.current) { 28.dp.roundToPx() }

    // How far the toolbar has been collapsed, in pixels
    val scrollOffsetPx by remember {
        // This is zero when fully expanded and grows as the toolbar shrinks; for example, a
        // maxHeight of 600 with a current height of 450 gives 150 pixels.
        derivedStateOf { offset.toolbarState.maxHeight - offset.toolbarState.height }
    }
    // Any collapse at all flips the action bar background to fully opaque; the switch is
    // immediate, not animated.
    val isScrolled by remember { derivedStateOf { scrollOffsetPx > 0 } }
    // Keyed on the threshold so a density change rebuilds the derived state. With an 84-pixel
    // threshold, the title appears once the toolbar has collapsed more than 84 pixels.
    val showSearchBar by remember(titleThresholdPx) {
        derivedStateOf {
            scrollOffsetPx > titleThresholdPx
        }
    }
    // Only a progress of exactly 0f counts as collapsed.
    val collapsed by remember { derivedStateOf { offset.toolbarState.progress == 0f } }

    // Fades the background image to transparent over 300 ms when collapsed, and back to opaque
    // otherwise.
    val alpha by animateFloatAsState(
        targetValue = if (collapsed) 0f else 1f,
        animationSpec = tween(300),
        label = "backgroundAlpha"
    )

    // A pull sends Refresh, but the indicator follows uiState.isRefreshing, so the state holder
    // must set and clear that flag.
    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = { onEvent(StakingTopicEvent.Refresh) },
        modifier = modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopCenter
        ) {
            val image = ImageBitmap.imageResource(id = R.drawable.img_assets_top_bg)
            // The height-to-width ratio lets the image be scaled to the full screen width without
            // distortion; a 750 by 500 image gives about 0.667.
            val imageRatio = remember(image) { image.height.toFloat() / image.width }
            CollapsingToolbarScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind {
                        val drawWidth = size.width.toInt()
                        // At a width of 1080 pixels and a ratio of 0.667, the image is drawn about
                        // 720 pixels tall.
                        val drawHeight = (size.width * imageRatio).toInt()
                        // The destination is moved up by the collapse offset so the image scrolls
                        // in step with the toolbar, and it is drawn behind the scaffold's content.
                        drawImage(
                            image = image,
                            srcOffset = IntOffset.Zero,
                            dstOffset = IntOffset(0, -scrollOffsetPx),
                            dstSize = IntSize(width = drawWidth, height = drawHeight),
                            alpha = alpha
                        )
                    },
                state = offset,
                scrollMode = CollapsingToolbarScrollMode.ExitUntilCollapsed,
                header = {
                    Spacer(Modifier.height(56.dp + topPadding))
                    CollapseHeaderSection(
                        state = uiState,
                        expandedHeight = topPadding.value,
                        onEvent = onEvent,
                        modifier = Modifier.fillMaxWidth().parallax(1f)
                    )
                },
                body = {
                    StakingTopicBody(uiState = uiState, onEvent = onEvent)
                }
            )
            // Placed after the scaffold in the Box so it draws on top of it; its back click is
            // routed to onInvestClicked.
            StakingTopicActionBar(
                title = if (showSearchBar) stringResource(id = R.string.staking_invest) else "",
                backgroundAlpha = if (isScrolled) 1f else 0f,
                topPadding = topPadding.value,
                onBackClick = onInvestClicked,
                onEvent = onEvent
            )
        }
    }
}

@Composable
private fun StakingTopicBody(uiState: StakingTopicUiState, onEvent: (StakingTopicEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AllMarketsHeaderSection(uiState.searchState, onEvent = onEvent)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The asset-matching toggle is composed only for logged-in users.
            if (uiState.isLogin) {
                MatchMyAssetsToggleSection(uiState.matchMyAssetsEnabled, onEvent = onEvent)
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Sorting and the market list sit in their own column with tighter 8dp spacing
                // than the outer 12dp.
                SortHeaderSection(
                    uiState.sortType, onEvent = onEvent,
                    modifier = Modifier
                        .fillMaxWidth(),
                )
                // The market list receives the whole UI state, not just one slice of it.
                MarketListSection(
                    state = uiState,
                    onEvent = onEvent,
                    Modifier
                        .fillMaxSize()
                )
            }
        }
    }
}
