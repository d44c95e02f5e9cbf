/*
 * Renders the replies on a comment detail screen with Jetpack Compose. ReplyListContent picks
 * between an empty-state message and ReplyList. ReplyList lays out each CommentItemState from a
 * CommentListState in a LazyColumn, asks for more rows when the bottom is reached or the footer is
 * tapped, and scrolls to the state's insertIndex when one is set. ReplyItem writes the highlight
 * and expansion flags straight onto its item state and passes most actions back through callbacks,
 * but it opens the tip dialogs itself. ParentUserInfo shows which user a reply answers, and
 * CommentReplyCount draws a separate total-count header.
 */
package com.quarenia.trade.modules.comment.detail.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.modules.comment.component.CommentReplyIcon
import com.quarenia.trade.modules.comment.component.CommentTipIcon
import com.quarenia.trade.modules.comment.component.CommentUserInfo
import com.quarenia.trade.modules.comment.component.CommentVoteDownIcon
import com.quarenia.trade.modules.comment.component.CommentVoteUpIcon
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipsDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipDialogFragment
import com.quarenia.trade.modules.comment.detail.state.CommentItemState
import com.quarenia.trade.modules.comment.detail.state.CommentListState
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.widget.AiTranslation
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.LoadStatusFooter
import com.quarenia.trade.widget.compose.readmore.BasicReadMoreText
import com.quarenia.trade.widget.compose.readmore.ReadMoreOverflow
import com.quarenia.trade.widget.compose.readmore.ReadMoreToggleArea
import com.quarenia.trade.play.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows a caption, a small avatar and either a signed-off badge or the name and account of the
 * user being replied to. Each of these tap targets reports the same user through
 * onParentUserClick.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ParentUserInfo(
    user: CommentUser,
    onParentUserClick: (CommentUser) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.reply),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption,
        )
        // The account drawable stands in while the avatar loads and also when it fails, so the row
        // never shows an empty gap.
        GlideImage(
            model = user.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, end = 4.dp)
                .size(16.dp)
                .clickableFastFilter {
                    onParentUserClick(user)
                }
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_account),
            failure = placeholder(R.drawable.ic_account),
        )
        // A signed-off user gets a fixed badge instead of name and account text, and the badge
        // stays tappable.
        if (user.userSignOff) {
            Box(
                modifier = Modifier
                    .background(AppTheme.colors.bgSecondary, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .clickableFastFilter {
                        onParentUserClick(user)
                    },
            ) {
                Text(
                    text = stringResource(R.string.comment_user_sign_off),
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption.copy(lineHeight = 14.sp),
                )
            }
        } else {
            // BoxWithConstraints supplies maxWidth so the two texts can share the width by ratio.
            // For example, with 300dp available the display name is capped at 120dp and the
            // account at 180dp, and each one ellipsizes on a single line past its cap.
            BoxWithConstraints {
                Row(
                    modifier = Modifier.clickableFastFilter {
                        onParentUserClick(user)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = user.userNameDisplay,
                        modifier = Modifier.sizeIn(maxWidth = 0.4f * maxWidth),
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.subtitle,
                    )
                    Text(
                        text = "@" + user.accountName,
                        modifier = Modifier.sizeIn(maxWidth = maxWidth * 0.6f),
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/**
 * Draws one reply: author row with a more button, an optional replied-to line, collapsible
 * selectable content, an optional translate control and an action bar. Each tappable part calls
 * the matching callback with this item's state.
 */
@Composable
private fun ReplyItem(
    replyState: CommentItemState,
    onTranslateClick: (CommentItemState) -> Unit,
    onReplyClick: (CommentItemState) -> Unit,
    onVoteUpClick: (CommentItemState) -> Unit,
    onVoteDownClick: (CommentItemState) -> Unit,
    onMoreClick: (CommentItemState) -> Unit,
    onParentUserClick: (CommentUser) -> Unit,
    showReplyInput: Boolean,
    modifier: Modifier = Modifier,
) {
    // animateFloatAsState starts at the target from the first composition. A highlighted item
    // therefore begins at alpha 0.04, and once the flag is cleared below it tweens down to 0 over
    // 3000 ms.
    val highlightAlpha by animateFloatAsState(
        targetValue = if (replyState.isHighlighted) 0.04f else 0f,
        animationSpec = tween(durationMillis = 3000),
        label = "highlight",
    )
    // The colour is read here, in composition, because drawBehind runs in the draw phase, where
    // the theme lookup cannot be done.
    val highlightColor = AppTheme.colors.primary
    // Fade the highlight out once the item has been shown
    LaunchedEffect(Unit) {
        replyState.isHighlighted = false
    }
    Column(
        modifier = modifier
            .drawBehind {
                // The rect is drawn before the padding is applied, so the tint covers the whole
                // row, including its 16dp inset.
                drawRect(highlightColor, alpha = highlightAlpha)
            }
            .padding(16.dp),
    ) {
        Row(modifier = Modifier.padding(bottom = 8.dp)) {
            CommentUserInfo(
                replyState.userState,
                replyState.userId,
                32.dp,
                Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
            ) {
                // Tapping the reply's own author goes through the same callback as the parent
                // user, after its user state is converted to a CommentUser.
                onParentUserClick(replyState.userState.toCommentUser())
            }
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_more_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickableFastFilter(key = "Item more click") { onMoreClick(replyState) },
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
            )
        }
        // The replied-to line only appears when replies are marked visible and an author is
        // present. Its 40dp start inset matches the content below it.
        if (replyState.isRepliesVisible && replyState.author != null) {
            ParentUserInfo(
                replyState.author,
                onParentUserClick,
                Modifier.padding(
                    start = 40.dp,
                    end = dimensionResource(R.dimen.start_end_margin),
                    bottom = 4.dp,
                ),
            )
        }
        SelectionContainer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 40.dp,
                    end = dimensionResource(R.dimen.start_end_margin),
                ),
        ) {
            // Mentions in the raw content become an annotated string with the primary colour
            // applied, and the result is rebuilt on every recomposition of this block.
            val text =
                CommentUtils.mentionsToAnnotatedWithId(replyState.content, AppTheme.colors.primary)
            // The text collapses to three lines with an ellipsis and a primary-coloured toggle.
            // The callback flips isExpanded itself rather than using the value it is passed.
            BasicReadMoreText(
                text = text,
                expanded = replyState.isExpanded,
                modifier = Modifier.fillMaxWidth(),
                onExpandChange = {
                    replyState.isExpanded = !replyState.isExpanded
                },
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textContent),
                expandedText = stringResource(R.string.expand),
                maxLines = 3,
                overflow = ReadMoreOverflow.Ellipsis,
                expandedStyle = SpanStyle(color = AppTheme.colors.primary, fontSize = 14.sp),
                collapsedText = stringResource(R.string.collapse),
                collapsedStyle = SpanStyle(color = AppTheme.colors.primary, fontSize = 14.sp),
                toggleArea = ReadMoreToggleArea.More,
            )
        }
        // The translate control is hidden for the viewer's own replies.
        if (!replyState.isOwnComment) {
            AiTranslation(
                state = replyState.translationState,
                onClick = {
                    replyState.isExpanded = true
                    onTranslateClick(replyState)
                },
                modifier = Modifier.padding(start = 40.dp, top = 8.dp),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click key joins a label with the reply id, so every row gets its own key.
            CommentReplyIcon(
                replyState.replyCount,
                rememberFastFilterClick("Reply " + replyState.id) { onReplyClick(replyState) },
                showReplyInput,
            )
            Spacer(Modifier.weight(1f))
            // CommentTipIcon supplies the manager. When showTipList is set, the list of tips for
            // this reply opens, otherwise the dialog for tipping the reply's author opens.
            CommentTipIcon(
                replyState.tipCount,
                replyState.isTipPopupVisible,
                { manager ->
                    if (replyState.showTipList) {
                        CommentTipsDialogFragment.show(manager, replyState.id)
                    } else {
                        CommentTipDialogFragment.show(
                            manager,
                            replyState.id,
                            replyState.userState.toCommentUser(),
                        )
                    }
                },
            )
            // The up icon is active only when voted equals 1. The down icon receives the raw voted
            // value and reads it itself.
            CommentVoteUpIcon(
                replyState.upCount,
                replyState.voted == 1,
                { onVoteUpClick(replyState) },
                showReplyInput,
                Modifier.padding(start = 24.dp),
                key = "Item vote up " + replyState.id,
            )
            CommentVoteDownIcon(
                replyState.voted,
                { onVoteDownClick(replyState) },
                showReplyInput,
                Modifier.padding(start = 24.dp),
                key = "Item vote down " + replyState.id,
            )
        }
    }
}

/**
 * Hosts the scrolling reply list. It requests the next page at the bottom, shows a load-status
 * footer, and jumps to an inserted reply when the state asks for it.
 */
@Composable
private fun ReplyList(
    onLoadMore: (Boolean) -> Unit,
    replyListState: CommentListState,
    onTranslateClick: (CommentItemState) -> Unit,
    onReplyClick: (CommentItemState) -> Unit,
    onVoteUpClick: (CommentItemState) -> Unit,
    onVoteDownClick: (CommentItemState) -> Unit,
    onMoreClick: (CommentItemState) -> Unit,
    onParentUserClick: (CommentUser) -> Unit,
    showReplyInput: Boolean,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    // Bottom-reached requests are dropped while a load is running so that pages are not requested
    // twice. Every load-more call in this file passes false.
    lazyListState.onBottomReached {
        if (!replyListState.isLoading) {
            onLoadMore(false)
        }
    }

    // The footer is only shown for a non-empty list that is not loading
    val shouldShowFooter by remember {
        derivedStateOf {
            // Beyond the existing rule, the footer also needs refreshing to be non-zero, so a
            // refreshing value of 0 hides it even when the list has items.
            replyListState.refreshing != 0 &&
                replyListState.items.isNotEmpty() &&
                !replyListState.isLoading &&
                !replyListState.isRefreshing
        }
    }

    LaunchedEffect(Unit) {
        // snapshotFlow emits only when insertIndex changes, and -1 means nothing to scroll to.
        // After jumping, the target is cleared through resetScrollTarget. collectLatest cancels an
        // unfinished scroll if a newer index arrives first.
        snapshotFlow { replyListState.insertIndex }
            .collectLatest { targetIndex ->
                if (targetIndex != -1) {
                    lazyListState.scrollToItem(targetIndex)
                    replyListState.resetScrollTarget()
                }
            }
    }
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
    ) {
        // Rows are keyed by reply id so that remembered state, such as the highlight animation,
        // follows the reply rather than its position. Ids must be unique in the list, because
        // duplicate keys make LazyColumn throw.
        itemsIndexed(items = replyListState.items, key = { _, item -> item.id }) { index, item ->
            ReplyItem(
                item,
                onTranslateClick,
                onReplyClick,
                onVoteUpClick,
                onVoteDownClick,
                onMoreClick,
                onParentUserClick,
                showReplyInput,
                Modifier.fillMaxWidth(),
            )
            // No divider follows the last row. With three replies, dividers are drawn after
            // indices 0 and 1 only.
            if (index != replyListState.items.size - 1) {
                HorizontalDivider(
                    thickness =
                        dimensionResource(R.dimen.common_divider_line_size),
                    color = AppTheme.colors.divider,
                )
            }
        }

        if (shouldShowFooter) {
            item {
                // The footer shows the refreshing status value, and tapping it retries the same
                // load-more call as reaching the bottom.
                LoadStatusFooter(replyListState.refreshing) {
                    onLoadMore(false)
                }
            }
        }
    }
}

/**
 * Public entry point for the reply list. It chooses between the empty message and ReplyList, and
 * each gets a full-size modifier inside the caller's column.
 */
@Composable
fun ReplyListContent(
    onLoadMore: (Boolean) -> Unit,
    replyListState: CommentListState,
    onTranslateClick: (CommentItemState) -> Unit,
    onReplyClick: (CommentItemState) -> Unit,
    onVoteUpClick: (CommentItemState) -> Unit,
    onVoteDownClick: (CommentItemState) -> Unit,
    onMoreClick: (CommentItemState) -> Unit,
    onParentUserClick: (CommentUser) -> Unit,
    showReplyInput: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // isEmptyState decides the branch on its own. The list's loading and refreshing flags play
        // no part here.
        if (replyListState.isEmptyState) {
            // The empty message fills the space and sits in a vertical scroll of its own, so it is
            // laid out as scrollable content rather than a plain box.
            ListEmpty(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                text = stringResource(R.string.comment_reply_empty_tip),
            )
        } else {
            ReplyList(
                onLoadMore,
                replyListState,
                onTranslateClick,
                onReplyClick,
                onVoteUpClick,
                onVoteDownClick,
                onMoreClick,
                onParentUserClick,
                showReplyInput,
                Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Draws a 48dp header with the total reply count at its start, using the same side margin as the
 * reply content.
 */
@Composable
internal fun CommentReplyCount(count: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = dimensionResource(R.dimen.start_end_margin)),
    ) {
        Text(
            text = stringResource(R.string.total_reply_count, count.toString()),
            modifier = Modifier.align(Alignment.CenterStart),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption,
        )
    }
}
