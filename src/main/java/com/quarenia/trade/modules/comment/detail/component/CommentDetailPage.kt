/*
 * Draws the comment detail screen in Compose from CommentDetailViewModel's state. The top bar, the
 * list and the reply bar are stacked in one column. The list shows the main comment once it is
 * loaded, then the loaded replies, then an empty tip when there are none. Scrolling to the bottom
 * asks the view model for the next page of replies. Votes, translations and paging go to the view
 * model, while menus, reply boxes and tip lists are left to the caller's callbacks. Every vote and
 * reply control is gated by one canComment flag taken from the user's comment status.
 */
package com.quarenia.trade.modules.comment.detail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.comment.component.CommentReplyIcon
import com.quarenia.trade.modules.comment.component.CommentTipIcon
import com.quarenia.trade.modules.comment.component.CommentUserInfo
import com.quarenia.trade.modules.comment.component.CommentVoteDownIcon
import com.quarenia.trade.modules.comment.component.CommentVoteUpIcon
import com.quarenia.trade.modules.comment.detail.state.CommentItemState
import com.quarenia.trade.modules.comment.detail.viewmodel.CommentDetailViewModel
import com.quarenia.trade.modules.comment.dialog.CommentUserInfoDialogFragment
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.widget.AiTranslation

/**
 * The comment detail page: a bar with back and the comment's actions, the main comment with its
 * votes, tips and reply count, its replies in pages (each with votes, reply and actions) and a
 * bar that opens the reply box for the main comment. Replies and the comment come from
 * CommentDetailViewModel.
 */
@Composable
fun renderCommentDetailScreen(
    navigateUp: () -> Unit,
    onMoreActionClick: () -> Unit,
    onActionMenuClick: (CommentItemState) -> Unit,
    onReplyClick: (CommentItemState) -> Unit,
    onReplyMainCommentClick: () -> Unit,
    onMoreTipClick: () -> Unit,
    viewModel: CommentDetailViewModel = viewModel(),
) {
    // Collected as Compose state, so the screen recomposes when the comment or the user's status
    // changes.
    val comment by viewModel.commentState.collectAsState()
    val userStatus by viewModel.userStatus.collectAsState()
    // No status counts as allowed; any other status than "allowed" disables voting and replying.
    val canComment = userStatus?.status?.let { it == "allowed" } ?: true
    // Read directly rather than collected. Its items and flags are expected to be observable state
    // for the list to update.
    val replies = viewModel.replyListState
    val listState = rememberLazyListState()
    // Fires when the list scrolls to its end and requests the page after the replies already
    // loaded.
    listState.onBottomReached {
        // hasNewComment turns true once every reply of the comment is loaded.
        if (!replies.hasNewComment) viewModel.loadMore(false)
    }

    // The insets keep the top bar below the status bar and the reply bar above the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back and the more menu sit at the two ends, pushed apart by the weighted spacer.
            BarIcon(R.drawable.ic_uniform_stroke_arrow_start_s24, navigateUp)
            Spacer(modifier = Modifier.weight(1f))
            BarIcon(R.drawable.ic_uniform_stroke_more_s24, onMoreActionClick)
        }
        // Weighted so the list takes all the height left between the top bar and the reply bar.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
        ) {
            // The main comment only appears once it has loaded. Until then the list holds just the
            // replies and the empty tip.
            comment?.let { main ->
                item(key = "comment") {
                    MainComment(main, canComment, viewModel, onReplyMainCommentClick, onMoreTipClick)
                }
            }
            // Keyed by reply id, so rows keep their place and state when a new page is appended or
            // a reply is removed.
            items(replies.items, key = { it.id }) { reply ->
                ReplyRow(
                    reply = reply,
                    highlighted = reply.id == viewModel.highlightedReplyId,
                    canComment = canComment,
                    onVoteUp = { viewModel.voteUp(reply) },
                    onVoteDown = { viewModel.voteDown(reply) },
                    onTranslate = { viewModel.translateReply(reply) },
                    onReplyClick = { onReplyClick(reply) },
                    onMoreClick = { onActionMenuClick(reply) },
                )
            }
            // The empty tip is a list item, so it scrolls with the main comment above it.
            if (replies.isEmptyState) {
                item(key = "empty") {
                    Text(
                        text = stringResource(R.string.comment_reply_empty_tip),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
        // Modifier order matters here. The outer padding is a margin outside the rounded
        // background, the click covers only the background, and the inner padding spaces the text
        // inside it. When canComment is false the bar is still drawn but ignores taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .background(AppTheme.colors.inputBackground, RoundedCornerShape(16.dp))
                .clickable(enabled = canComment) { onReplyMainCommentClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Text(
                text = stringResource(R.string.reply),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * A 36dp touch area around a 20dp icon, tinted with the primary text colour so one drawable works
 * in both themes.
 */
@Composable
private fun BarIcon(icon: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
        )
    }
}

/**
 * The main comment block: author, text with mentions, optional translation, action icons and the
 * tipped-users line, followed by a divider.
 */
@Composable
private fun MainComment(
    comment: CommentItem,
    canComment: Boolean,
    viewModel: CommentDetailViewModel,
    onReplyClick: () -> Unit,
    onTipClick: () -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(16.dp)) {
        // Tapping the author opens the user info dialog. The cast means the screen must be hosted
        // in a FragmentActivity.
        CommentUserInfo(comment.createdBy, comment.createdAt, 32.dp) {
            CommentUserInfoDialogFragment.show(
                (context as FragmentActivity).supportFragmentManager,
                comment.createdBy.toCommentUser(),
            )
        }
        Text(
            text = CommentUtils.mentionsToAnnotatedWithId(comment.content, AppTheme.colors.text),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // The translation block only appears once the comment is marked translated. It shows the
        // comment's draft and can ask the view model to translate again.
        if (comment.isTranslated) {
            AiTranslation(comment.draft, { viewModel.translateComment() }, Modifier.padding(top = 8.dp))
        }
        Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // voted == 1 marks the up icon as active. The down icon gets the raw voted value to
            // decide its own look.
            CommentVoteUpIcon(comment.upCount, comment.voted == 1, { viewModel.voteCommentUp() }, canComment)
            Spacer(modifier = Modifier.width(24.dp))
            CommentVoteDownIcon(comment.voted, { viewModel.voteCommentDown() }, canComment)
            Spacer(modifier = Modifier.width(24.dp))
            // Unlike voting and replying, tipping is not gated by canComment.
            CommentTipIcon(comment.tipCount, comment.isTipped, { onTipClick() })
            Spacer(modifier = Modifier.width(24.dp))
            CommentReplyIcon(comment.replyCount, onReplyClick, canComment)
        }
        // The caption needs tipUsers and a first value above zero. It shows that count together
        // with the comment's tip count, and tapping it opens the same tip list as the tip icon.
        viewModel.tipUsers?.let { (count, _) ->
            if (count > 0) {
                Text(
                    text = stringResource(R.string.comment_tip_user_count_tip_count, count, comment.tipCount),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable { onTipClick() },
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
    // Drawn after the column, so it spans the full width under the padded block and separates the
    // main comment from the replies.
    HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
}

/**
 * One reply row. Every action is passed in as a callback, so the row does not use the view model
 * directly.
 */
@Composable
private fun ReplyRow(
    reply: CommentItemState,
    highlighted: Boolean,
    canComment: Boolean,
    onVoteUp: () -> Unit,
    onVoteDown: () -> Unit,
    onTranslate: () -> Unit,
    onReplyClick: () -> Unit,
    onMoreClick: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (highlighted) AppTheme.colors.primary.copy(alpha = 0.04f) else AppTheme.colors.background)
            .clickable(enabled = canComment) { onReplyClick() }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Shows the reply's sortKey as its time. The reply list fills sortKey with the reply's
        // creation time.
        CommentUserInfo(reply.userState, reply.sortKey, 24.dp) {
            CommentUserInfoDialogFragment.show(
                (context as FragmentActivity).supportFragmentManager,
                reply.userState.toCommentUser(),
            )
        }
        val author = reply.author
        // Only a nested reply with a known author shows the "replying to @name" line. The author
        // field holds the user being replied to.
        if (reply.isNestedReply && author != null) {
            Text(
                text = stringResource(R.string.comment_publish_reply_parent, "@" + author.accountName),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
        Text(
            text = CommentUtils.mentionsToAnnotatedWithId(reply.content, AppTheme.colors.text),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // The translation entry appears only when the reply's language differs from the user's.
        if (reply.isLocaleDifferent()) {
            AiTranslation(reply.voteAnimator, onTranslate)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            CommentVoteUpIcon(reply.upCount, reply.voted == 1, onVoteUp, canComment)
            Spacer(modifier = Modifier.width(24.dp))
            CommentVoteDownIcon(reply.voted, onVoteDown, canComment)
            Spacer(modifier = Modifier.width(24.dp))
            CommentReplyIcon(reply.replyCount, onReplyClick, canComment)
            // The weighted spacer pushes the more icon to the row's far end.
            Spacer(modifier = Modifier.weight(1f))
            BarIcon(R.drawable.ic_uniform_stroke_more_s24, onMoreClick)
        }
    }
}
