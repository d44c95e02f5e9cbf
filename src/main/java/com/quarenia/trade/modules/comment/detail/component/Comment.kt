/*
 * Compose pieces for one comment's detail screen: a top action bar, the comment body header and a
 * bottom bar with a reply prompt and vote and reply icons. Both the action bar and the header draw
 * the author through the private CreateByInfo row. Data comes in as CommentItem and
 * CommentUserStatus. Clicks go back out through lambdas, so the caller handles navigation, voting
 * and replying. The one write is in CommentHeader, which clears commentItem.isSelected on first
 * composition so the entry highlight fades.
 */
package com.quarenia.trade.modules.comment.detail.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.modules.comment.component.CommentReplyIcon
import com.quarenia.trade.modules.comment.component.CommentUserBanned
import com.quarenia.trade.modules.comment.component.CommentVoteDownIcon
import com.quarenia.trade.modules.comment.component.CommentVoteUpIcon
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.AiTranslation

/**
 * The bar is a fixed 56dp row with the back button at the start, the author in the middle and the
 * menu at the end. The author row appears only when showSecondaryAction is true and commentItem is
 * non-null; otherwise the middle slot is left empty.
 */
@Composable
fun CommentDetailActionBar(
    commentItem: CommentItem?,
    showSecondaryAction: Boolean,
    onLeadingClick: () -> Unit,
    onMenuClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back target uses plain clickable, while the author row and the menu button go
        // through clickableFastFilter.
        Box(
            Modifier
                .padding(start = 8.dp)
                .size(36.dp)
                .clickable {
                    onLeadingClick()
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(R.drawable.ic_uniform_stroke_arrow_start_s24),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
        // The weight keeps the menu button pinned to the end even when this slot has no content.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            if (showSecondaryAction && commentItem != null) {
                CreateByInfo(
                    commentItem,
                    24.dp,
                    Modifier.clickableFastFilter { onSecondaryClick() })
            }
        }
        Box(
            Modifier
                .padding(end = 8.dp)
                .size(36.dp)
                .clickableFastFilter(tag = "Menu click") {
                    onMenuClick()
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(R.drawable.ic_uniform_stroke_more_s24),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
    }
}

/**
 * Shows the author, a relative timestamp, the selectable comment text and, optionally, an AI
 * translation. onReplyClick is not used for replying here; it is only forwarded to AiTranslation.
 */
@Composable
fun CommentHeader(commentItem: CommentItem, onReplyClick: () -> Unit, modifier: Modifier = Modifier, onHeaderClick: () -> Unit) {
    // animateFloatAsState starts at its first target, so a selected item first appears already
    // tinted at 0.04 alpha. Once a recomposition sees the target drop to 0, the tint fades out
    // over 3000 ms.
    val highlightAlphaTarget = if (commentItem.isSelected) 0.04f else 0f
    val animatedAlpha by animateFloatAsState(
        targetValue = highlightAlphaTarget,
        animationSpec = tween(durationMillis = 3000),
        label = "highlight"
    )
    val highlightColor = AppTheme.colors.brand

    // 高亮只触发一次，随后渐隐
    LaunchedEffect(Unit) {
        commentItem.isSelected = false
    }

    // drawBehind comes before padding, so the tint fills the whole header, including the 16dp
    // inset around the content.
    val finalModifier = modifier
        .fillMaxWidth()
        .drawBehind {
            drawRect(
                color = highlightColor,
                alpha = animatedAlpha
            )
        }
        .padding(16.dp)

    Column(finalModifier) {
        CreateByInfo(commentItem, avatarSize = 32.dp, Modifier.clickableFastFilter { onHeaderClick() })
        // In preview tooling a fixed string is shown, so TimeUtils and the real context are not
        // called there.
        val relativeTime = when {
            LocalInspectionMode.current -> "10分钟前"
            else -> TimeUtils.formatRelativeTime(LocalContext.current, commentItem.createdAt)
        }
        Text(
            relativeTime,
            Modifier.padding(top = 16.dp),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption
        )
        // SelectionContainer lets the user select and copy the body. Mentions are styled in the
        // brand colour by CommentUtils, and ContentOrLtr takes the text direction from the
        // content, falling back to left-to-right.
        SelectionContainer(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), content = {
            Text(
                text = CommentUtils.mentionsToAnnotatedWithId(commentItem.content, AppTheme.colors.brand),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textBody,
                style = AppTheme.typography.body.copy(textDirection = TextDirection.ContentOrLtr)
            )
        })
        // The translation block is added only when showAiTranslation is set, and it sits 8dp below
        // the body.
        if (commentItem.showAiTranslation) {
            AiTranslation(commentItem.translation, onReplyClick, Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * Draws a divider, then a 64dp row: either a ban notice or a reply prompt, followed by up-vote,
 * down-vote and reply-count icons. Each icon is 20dp, with 24dp between them.
 */
@Composable
fun CommentOperation(
    commentItem: CommentItem,
    commentUserStatus: CommentUserStatus?,
    onVoteUpClick: () -> Unit,
    onVoteDownClick: () -> Unit,
    onReplyClick: () -> Unit,
    onReplyListClick: () -> Unit,
    isLogin: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.background(AppTheme.colors.background)) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(R.dimen.common_divider_line_size),
            color = AppTheme.colors.divider
        )
        Row(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = dimensionResource(R.dimen.start_end_margin)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Any status string other than "allowed", such as "banned", shows CommentUserBanned in
            // place of the prompt. A null status is treated like "allowed".
            if (commentUserStatus != null && commentUserStatus.status != "allowed") {
                CommentUserBanned(commentUserStatus, Modifier.weight(1f))
            } else {
                // The rounded pill calls onReplyClick through plain clickable and gets no isLogin
                // flag, unlike the three icons that follow it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .background(color = AppTheme.colors.backgroundSecondary, shape = RoundedCornerShape(16.dp))
                        .clickable { onReplyClick() }
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        stringResource(R.string.say_something),
                        Modifier.align(Alignment.CenterStart),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
            // The up-vote icon gets a Boolean that is true only when voted equals 1. The down-vote
            // icon below gets the raw voted value and reads it itself.
            CommentVoteUpIcon(commentItem.upCount, commentItem.voted == 1, onVoteUpClick, isLogin, modifier = Modifier.padding(start = 24.dp), 20.dp)

            CommentVoteDownIcon(
                commentItem.voted,
                onVoteDownClick = onVoteDownClick,
                isLogin = isLogin,
                modifier = Modifier.padding(start = 24.dp),
                20.dp
            )
            // This icon shows replyCount and calls onReplyListClick, which is separate from the
            // onReplyClick used by the pill.
            CommentReplyIcon(
                commentItem.replyCount,
                onReplyClick = onReplyListClick,
                isLogin = isLogin,
                modifier = Modifier.padding(start = 24.dp),
                20.dp
            )
        }
    }
}

// 作者昵称组件
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CreateByInfo(commentItem: CommentItem, avatarSize: Dp, modifier: Modifier = Modifier) {
    // Glide loads the avatar, clipped to a circle, and shows ic_account both while loading and on
    // failure. The rest of the row depends on whether the author has signed off.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        GlideImage(
            model = commentItem.createdBy.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_account),
            failure = placeholder(R.drawable.ic_account)
        )
        // For a signed-off author, only a tag is shown; the display name, VIP badge and account
        // handle are all hidden.
        if (commentItem.createdBy.userSignOff) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = stringResource(R.string.comment_user_sign_off),
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodySmall.copy(lineHeight = 16.sp)
                )
            }
        } else {
            Column(Modifier.padding(start = 8.dp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight with fill = false lets a long name shrink and ellipsize so the VIP
                    // badge stays visible. It does not stretch a short name across the free width.
                    Text(
                        commentItem.createdBy.userNameDisplay,
                        modifier = Modifier.weight(1f, fill = false),
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography2.title
                            .bold()
                    )
                    // The badge has a fixed 40x13dp size and appears only when canShowVip is true.
                    if (commentItem.createdBy.canShowVip) {
                        Image(
                            painterResource(commentItem.createdBy.vipIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(width = 40.dp, height = 13.dp)
                        )
                    }
                }
                // The account handle is shown with an "@" prefix on one line, ellipsized if too
                // long.
                Text(
                    "@${commentItem.createdBy.accountName}",
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption.medium()
                )
            }
        }
    }
}
