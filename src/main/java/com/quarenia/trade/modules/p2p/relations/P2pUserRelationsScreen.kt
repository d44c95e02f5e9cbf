/*
 * Shows two tabs of users, followed and blocked, each as a paged list with pull-to-refresh, fed by
 * two state flows from P2pUserRelationsViewModel. UserRelationsScreen collects both states and
 * works out the selected tab from the pager. Each time the selected tab changes it reloads the
 * first page of that tab's list, and it sets up load-more at the bottom of that tab's list only.
 * Each page runs its state through ListStateContent, which picks a loading, empty, error or list
 * view. Rows are drawn by the shared UserRelationItem, and row taps and the unfollow or unblock
 * button go to callbacks from the caller.
 */
package com.quarenia.trade.modules.p2p.relations

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.tabrow.TabRowBlockFill
import com.quarenia.trade.model.account.relations.BlockUserInfo
import com.quarenia.trade.model.account.relations.FollowUserInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.appClickable
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.LoadingIcon
import kotlinx.coroutines.launch

/**
 * The list only appears when ListStateContent finds the state neither first-loading, empty nor in
 * error; the rows sit inside their own pull-to-refresh box so a pull also works once the list has
 * data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BlockListContent(
    state: P2pUserRelationUiState<BlockUserInfo>,
    listState: LazyListState,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (BlockUserInfo) -> Unit,
    onUnblock: (BlockUserInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    ListStateContent(
        state = state,
        onRetry = onRetry,
        onRefresh = onRefresh,
        modifier = modifier,
    ) {
        PullToRefreshBox(
            isRefreshing = state.isPullRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            val list = state.items
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                items(
                    count = list.size,
                    key = { idx -> blockUserKey(list[idx]) },
                    contentType = { _ -> null },
                ) { idx ->
                    val item = list[idx]
                    UserRelationItem(
                        avatar = item.avatar,
                        nickname = item.nickname,
                        subtitle = if (item.blockReason.reason == "OTHER") {
                            item.blockReason.userDefined
                        } else {
                            item.blockReason.value
                        },
                        actionText = stringResource(R.string.unblock),
                        onClick = { onItemClick(item) },
                        onAction = { onUnblock(item) },
                    )
                }
            }
        }
    }
}

private fun blockUserKey(item: BlockUserInfo): Any = item.imUserId

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FollowListContent(
    state: P2pUserRelationUiState<FollowUserInfo>,
    listState: LazyListState,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (FollowUserInfo) -> Unit,
    onUnfollow: (FollowUserInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    ListStateContent(
        state = state,
        onRetry = onRetry,
        onRefresh = onRefresh,
        modifier = modifier,
    ) {
        PullToRefreshBox(
            isRefreshing = state.isPullRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            val list = state.items
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                items(
                    count = list.size,
                    key = { idx -> followUserKey(list[idx]) },
                    contentType = { _ -> null },
                ) { idx ->
                    val item = list[idx]
                    UserRelationItem(
                        avatar = item.avatar,
                        nickname = item.nickname,
                        subtitle = stringResource(R.string.at_sign_with_placeholder, item.accountName),
                        actionText = stringResource(R.string.unfollow),
                        onClick = { onItemClick(item) },
                        onAction = { onUnfollow(item) },
                    )
                }
            }
        }
    }
}

private fun followUserKey(item: FollowUserInfo): Any = item.imUserId

/**
 * The order of the checks sets priority: a first load wins over empty, and empty wins over error,
 * so a state that is both empty and in error shows the blank pull-to-refresh view and not the
 * retry view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListStateContent(
    state: P2pUserRelationUiState<*>,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    when {
        state.isFirstLoading -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                LoadingIcon()
            }
        }

        state.isEmpty -> {
            PullToRefreshBox(
                isRefreshing = state.isPullRefreshing,
                onRefresh = onRefresh,
                modifier = modifier.fillMaxSize(),
            ) {
                // A full-size blank child gives the refresh gesture the whole page to work on, so
                // an empty list can still be pulled to reload.
                Box(modifier = Modifier.fillMaxSize())
            }
        }

        state.isError -> {
            // A tap anywhere on the error view calls onRetry, which the screen wires to reloading
            // the first page of that tab.
            ListEmpty(
                modifier = Modifier
                    .fillMaxSize()
                    .appClickable(onClick = onRetry),
                iconRes = R.drawable.wifi_not_connect,
                text = stringResource(R.string.net_error_remind),
            )
        }

        else -> {
            content()
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun UserRelationItem(
    avatar: String?,
    nickname: String,
    subtitle: String?,
    actionText: String,
    onClick: () -> Unit,
    onAction: () -> Unit,
) {
    // appClickable comes after the padding in the chain, so the 16 dp and 12 dp inset lies outside
    // the region that receives taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .appClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same ic_account drawable is shown while the avatar loads and when it fails, which
        // includes a null avatar URL.
        GlideImage(
            model = avatar,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_account),
            failure = placeholder(R.drawable.ic_account),
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
        ) {
            Text(
                text = nickname,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.body.medium(),
            )
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // The chain runs outer 8 dp gap, then a rounded border, then 8 by 5 dp inner padding, and
        // then appClickable, so taps are taken on the area inside the inner padding.
        Text(
            text = actionText,
            modifier = Modifier
                .padding(start = 8.dp)
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 5.dp)
                .appClickable(onClick = onAction),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.caption.medium(),
        )
    }
}

/**
 * Hosts the tab row and the pager, and owns the scroll states of both lists; the four user
 * callbacks are passed straight down to the list pages.
 */
@Composable
fun UserRelationsScreen(
    viewModel: P2pUserRelationsViewModel = viewModel(),
    onBack: () -> Unit = {},
    onFollowItemClick: (FollowUserInfo) -> Unit,
    onUnfollow: (FollowUserInfo) -> Unit,
    onBlockItemClick: (BlockUserInfo) -> Unit,
    onUnblock: (BlockUserInfo) -> Unit,
) {
    val followState by viewModel.followStateFlow.collectAsStateWithLifecycle()
    val blockState by viewModel.blockStateFlow.collectAsStateWithLifecycle()
    // Two fixed pages: index 0 is the followed list and index 1 the blocked list, the same order
    // as the tab labels.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()
    val selectedTabIndex by remember {
        derivedStateOf {
            // During a swipe the tab stays on the current page until the pager settles, and
            // otherwise it takes the target page. For example, dragging from page 0 toward page 1
            // keeps the index at 0 while currentPage is still 0, and it flips to 1 once
            // currentPage reaches 1. A tap goes through scrollToPage, which moves at once, so the
            // target page is used.
            if (pagerState.isScrollInProgress && pagerState.currentPage != pagerState.targetPage) {
                pagerState.currentPage
            } else {
                pagerState.targetPage
            }
        }
    }

    // reload the first page of the list shown by the selected tab
    LaunchedEffect(selectedTabIndex) {
        // Keyed on the tab index, so the first page is fetched again on first composition and
        // every time the user comes back to a tab, not only the first time.
        if (selectedTabIndex == 0) {
            viewModel.loadFollowFirstPage()
        } else if (selectedTabIndex == 1) {
            viewModel.loadBlockFirstPage()
        }
    }

    // Both list states are held here and not inside the pages, so each list keeps its scroll
    // position when the pager disposes a page that is out of view.
    val followListState = rememberLazyListState()
    val blockListState = rememberLazyListState()

    // Only the visible tab's list gets a bottom-reached trigger, and only while more pages exist
    // and no load-more is running, so a hidden list can't start loads.
    when (selectedTabIndex) {
        0 -> {
            if (followState.hasNext && !followState.isLoadingMore) {
                followListState.onBottomReached(false) { viewModel.loadMoreFollow() }
            }
        }

        1 -> {
            if (blockState.hasNext && !blockState.isLoadingMore) {
                blockListState.onBottomReached(false) { viewModel.loadMoreBlock() }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
    ) {
        // An empty title leaves only the back action in the bar; the tabs below name the content.
        CommonActionBar(
            title = "",
            onBackClick = onBack,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            TabRowBlockFill(
                tabs = listOf(
                    stringResource(R.string.followed),
                    stringResource(R.string.blocked),
                ),
                selectedIndex = selectedTabIndex,
                onTabSelected = { index ->
                    scope.launch {
                        // scrollToPage jumps to the page without animation, so the derived tab
                        // index changes in a single step.
                        pagerState.scrollToPage(index)
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 3.dp),
            ) { idx ->
                when (idx) {
                    0 -> {
                        FollowListContent(
                            state = followState,
                            listState = followListState,
                            onRetry = { viewModel.loadFollowFirstPage() },
                            onRefresh = { viewModel.pullRefreshFollow() },
                            onItemClick = onFollowItemClick,
                            onUnfollow = onUnfollow,
                        )
                    }

                    1 -> {
                        BlockListContent(
                            state = blockState,
                            listState = blockListState,
                            onRetry = { viewModel.loadBlockFirstPage() },
                            onRefresh = { viewModel.pullRefreshBlock() },
                            onItemClick = onBlockItemClick,
                            onUnblock = onUnblock,
                        )
                    }

                    else -> {
                        // A blank page for any other index, which a page count of 2 never
                        // produces.
                        Box(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
    }
}
