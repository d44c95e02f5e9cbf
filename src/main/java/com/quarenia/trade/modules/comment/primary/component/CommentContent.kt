/*
 * Renders a comment list in Compose. CommentContent chooses between an empty view and the
 * scrolling list based on state.showLoading. CommentList stacks an optional activity carousel, one
 * CommentItem per entry of state.comments with dividers between them, and a paging footer. Most
 * actions leave through the callbacks passed in; only the user-info and tip dialogs and metrics
 * reporting are handled here. CommentListState carries the paging flags, and each
 * CommentItemState's isExpanded is written in place by its row.
 */
package com.quarenia.trade.modules.comment.primary.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.comment.CommentActivity
import com.quarenia.trade.modules.comment.component.CommentActivityCarousel
import com.quarenia.trade.modules.comment.component.CommentReplyIcon
import com.quarenia.trade.modules.comment.component.CommentTipIcon
import com.quarenia.trade.modules.comment.component.CommentUserInfo
import com.quarenia.trade.modules.comment.component.CommentVoteDownIcon
import com.quarenia.trade.modules.comment.component.CommentVoteUpIcon
import com.quarenia.trade.modules.comment.dialog.CommentUserInfoDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipsDialogFragment
import com.quarenia.trade.modules.comment.primary.state.CommentItem as CommentItemState
import com.quarenia.trade.modules.comment.primary.state.CommentListState
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.widget.AiTranslation
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.LoadStatusFooter
import com.quarenia.trade.widget.compose.readmore.BasicReadMoreText
import com.quarenia.trade.widget.compose.readmore.ReadMoreOverflow
import com.quarenia.trade.widget.compose.readmore.ToggleArea
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun CommentContent(
    state: CommentListState,
    comments: List<CommentActivity>,
    onLoadMore: (refresh: Boolean) -> Unit,
    onTranslate: (CommentItemState) -> Unit,
    onVoteUp: (CommentItemState) -> Unit,
    onVoteDown: (CommentItemState) -> Unit,
    onCommentClick: (CommentItemState) -> Unit,
    onMoreClick: (CommentItemState) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // When showLoading is true only the empty tip is shown, and CommentList is never composed.
        // Both empty variants scroll vertically so the area stays scrollable even with a single
        // short child.
        if (state.showLoading) {
            if (comments.isNotEmpty()) {
                // Special case: display activity list even when there are no comments
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    CommentActivityCarousel(comments, Modifier.padding(top = 4.dp))
                    // weight(1f) inside the scrolling Column lets the empty tip take whatever
                    // height the carousel leaves.
                    ListEmpty(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        text = stringResource(id = R.string.comment_empty_tip),
                    )
                }
            } else {
                ListEmpty(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    text = stringResource(id = R.string.comment_empty_tip),
                )
            }
        } else {
            // The list gets fillMaxSize rather than the caller's modifier, which is already
            // applied to the outer Column.
            CommentList(
                onLoadMore = onLoadMore,
                state = state,
                comments = comments,
                onTranslate = onTranslate,
                onVoteUp = onVoteUp,
                onVoteDown = onVoteDown,
                onCommentClick = onCommentClick,
                onMoreClick = onMoreClick,
                enabled = enabled,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun CommentList(
    onLoadMore: (refresh: Boolean) -> Unit,
    state: CommentListState,
    comments: List<CommentActivity>,
    onTranslate: (CommentItemState) -> Unit,
    onVoteUp: (CommentItemState) -> Unit,
    onVoteDown: (CommentItemState) -> Unit,
    onCommentClick: (CommentItemState) -> Unit,
    onMoreClick: (CommentItemState) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // The callback handed to onBottomReached asks for the next page (refresh = false) only while
    // state.isEmpty is false.
    listState.onBottomReached { if (!state.isEmpty) onLoadMore(false) }
    val loadMoreVisible by remember {
        // Recomputed whenever the state fields it reads change. The footer needs all four
        // conditions: with page 0, an empty list, isEmpty set or a refresh running, it is hidden.
        derivedStateOf {
            state.page != 0 &&
                state.comments.isNotEmpty() &&
                !state.isEmpty &&
                !state.isRefreshing
        }
    }

    // Jump back to the top whenever the state asks for it
    LaunchedEffect(Unit) {
        // collectLatest cancels a scroll still in progress if the flag changes again.
        // stopLoadingMore runs only after scrollToItem(0) returns.
        snapshotFlow { state.isLoadingMore }.collectLatest {
            if (it) {
                listState.scrollToItem(0)
                state.stopLoadingMore()
            }
        }
    }
    LazyColumn(modifier = modifier, state = listState) {
        // `comments` here is the activity list for the carousel, not the comment rows, which come
        // from state.comments.
        if (comments.isNotEmpty()) {
            item {
                CommentActivityCarousel(comments, Modifier.padding(top = 4.dp))
            }
        }
        // Items are keyed by comment id, so ids must be unique within state.comments; LazyColumn
        // rejects duplicate keys.
        itemsIndexed(
            items = state.comments,
            key = { _, it -> it.id },
        ) { index, item ->
            CommentItem(
                item = item,
                first = index == 0,
                onTranslate = onTranslate,
                onVoteUp = onVoteUp,
                onVoteDown = onVoteDown,
                onCommentClick = onCommentClick,
                onMoreClick = onMoreClick,
                enabled = enabled,
            )
            // Dividers go between rows only: with 3 comments, indices 0 and 1 get one and index 2
            // does not.
            if (index != state.comments.lastIndex) {
                HorizontalDivider(
                    thickness = dimensionResource(id = R.dimen.common_divider_line_size),
                    color = AppTheme.colors.line,
                )
            }
        }
        if (loadMoreVisible) {
            item {
                // Tapping the footer requests the next page with refresh = false, like reaching
                // the bottom.
                LoadStatusFooter(state.page) { onLoadMore(false) }
            }
        }
    }
}

@Composable
private fun CommentItem(
    item: CommentItemState,
    first: Boolean,
    onTranslate: (CommentItemState) -> Unit,
    onVoteUp: (CommentItemState) -> Unit,
    onVoteDown: (CommentItemState) -> Unit,
    onCommentClick: (CommentItemState) -> Unit,
    onMoreClick: (CommentItemState) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Context and scope are read once per row; the scope is cancelled when the row leaves
    // composition, which also cancels any metrics job it started.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // clickable comes before padding, so the whole padded area, not just the content, opens the
    // comment.
    Column(
        modifier = modifier
            .clickable { onCommentClick(item) }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
    ) {
        // The avatar tap reports metrics and opens the user dialog. LocalContext must be a
        // FragmentActivity here, or the cast throws.
        CommentUserInfo(
            item.createdBy,
            item.createdAt,
            24.dp,
            onClick = {
                coroutineScope.reportCommentItemOperateEvent()
                CommentUserInfoDialogFragment.show(
                    (context as FragmentActivity).supportFragmentManager,
                    item.createdBy.toCommentUser(),
                )
            },
        )
        val text = CommentUtils.mentionsToAnnotatedWithId(item.content, AppTheme.colors.text)
        // Expansion state lives on the item, not in composition, so a row scrolled out and back
        // keeps its expanded or collapsed state. Collapsed text is cut at 6 lines with an ellipsis
        // and the expand label.
        BasicReadMoreText(
            text = text.text,
            expanded = item.isExpanded,
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 8.dp),
            onExpandedChange = { item.isExpanded = !item.isExpanded },
            style = AppTheme.typography.regular14.copy(
                color = AppTheme.colors.textPrimary,
                textDirection = TextDirection.Content,
            ),
            readMoreText = stringResource(id = R.string.expand),
            readMoreMaxLines = 6,
            readMoreOverflow = ReadMoreOverflow.Ellipsis,
            readMoreStyle = SpanStyle(color = AppTheme.colors.text, fontSize = 14.sp),
            readLessText = stringResource(id = R.string.collapse),
            readLessStyle = SpanStyle(color = AppTheme.colors.text, fontSize = 14.sp),
            toggleArea = ToggleArea.More,
        )
        // The block runs only for translated items; inside apply, `draft` resolves to item.draft.
        item.takeIf { it.isTranslated }?.apply {
            AiTranslation(
                draft,
                {
                    // The item is expanded before onTranslate is called, so the text is shown in
                    // full alongside the translation.
                    item.isExpanded = true
                    onTranslate(item)
                },
                Modifier.padding(start = 32.dp, top = 12.dp),
            )
        }
        Row(
            modifier = Modifier.padding(start = 32.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The up icon is highlighted only when voted == 1.
            CommentVoteUpIcon(
                item.upCount,
                item.voted == 1,
                { onVoteUp(item) },
                enabled,
                contentDesc = "Vote up ${item.id}",
            )
            Spacer(modifier = Modifier.width(24.dp))
            // The down icon receives the raw voted value and decides its own look from it.
            CommentVoteDownIcon(
                item.voted,
                { onVoteDown(item) },
                enabled,
                contentDesc = "Vote down ${item.id}",
            )
            Spacer(modifier = Modifier.width(24.dp))
            // Each tap reports metrics, then opens the tip dialog for the comment. The own-comment
            // check picks the list of received tips; any other comment opens a dialog to tip its
            // author.
            CommentTipIcon(
                item.tipCount,
                item.isTipped,
                { manager ->
                    coroutineScope.reportCommentItemOperateEvent()
                    if (item.isOwnComment) {
                        CommentTipsDialogFragment.show(manager, item.id)
                    } else {
                        CommentTipDialogFragment.show(manager, item.id, item.createdBy.toCommentUser())
                    }
                },
                guide = first,
            )
            Spacer(modifier = Modifier.width(24.dp))
            CommentReplyIcon(
                item.replyCount,
                { onCommentClick(item) },
                enabled,
            )
            // The weighted spacer pushes the more button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // The 32dp box is the tap target around a 16dp icon. The icon has no content
            // description because the box carries the click label.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clickableFastFilter(onClickLabel = "More click ${item.id}") { onMoreClick(item) },
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_more_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(AppTheme.colors.icon),
                )
            }
        }
    }
}

/**
 * Fire-and-forget: the caller does not wait, so the dialog opens at once while the two counters
 * are recorded in a coroutine tied to the row's scope.
 */
private fun CoroutineScope.reportCommentItemOperateEvent() {
    launch {
        MetricsUtil.recordCounter(1735)
        MetricsUtil.recordUniqueCounter(1736)
    }
}
