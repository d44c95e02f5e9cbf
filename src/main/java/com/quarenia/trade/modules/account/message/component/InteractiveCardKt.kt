/*
 * Renders one entry of an interaction message list (mentions, replies, tips, up and down votes,
 * comments) as a card, choosing a self-sourced or others-sourced layout from messageSource.
 * InteractiveCard stacks an avatar and a content column in one Box; the content column is indented
 * 64dp so it starts exactly where either avatar's padded width ends. Both content variants share
 * InteractiveUserInfoRow for name lines and PreviousLevelCommentContent for the quoted parent
 * comment. messageType strings drive the icon, badge colour, title text and which blocks appear,
 * with an unsupported notice for unknown types.
 */
package com.quarenia.trade.modules.account.message.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ColorDown
import com.quarenia.composeui.theme.ColorUp
import com.quarenia.composeui.theme.ColorWhite
import com.quarenia.composeui.theme.ShapeSmall
import com.quarenia.trade.model.account.message.InteractiveItem
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.highlightText
import com.quarenia.trade.utils.extensions.stripHtmlTags

@Composable
fun InteractiveUserInfoRow(
    modifier: Modifier = Modifier,
    userName: String,
    nameStyle: TextStyle = AppTheme.typography.body,
    nameColor: Color = AppTheme.colors.text,
    accountName: String,
    accountStyle: TextStyle = AppTheme.typography.caption,
    accountColor: Color = AppTheme.colors.textTertiary,
    isAuthor: Boolean = false,
) {
    // Pixel gap added to the label's measured width, so the names stop slightly short of the
    // label.
    val labelSpacing = with(LocalDensity.current) { 2.dp.toPx() }

    BoxWithConstraints(modifier) {
        val rowWidth = maxWidth
        val density = LocalDensity.current
        // Width taken by the author label; the two names share the rest of the row
        var authorWidthWithPadding by remember {
            // With isAuthor the start value is the whole row width, so both names are capped at
            // zero width until the label has been placed once; this keeps them from overlapping
            // the label on the first frame. Without a label the value stays 0 and each name may
            // take half the row.
            mutableFloatStateOf(if (isAuthor) with(density) { rowWidth.toPx() } else 0f)
        }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = userName,
                modifier = Modifier.sizeIn(
                    maxWidth = (rowWidth - with(density) { authorWidthWithPadding.toDp() }) * 0.5f
                ),
                color = nameColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = nameStyle,
            )
            // The handle is built with an "@" prefix, and AmountFormatUtils.formatAtName formats
            // it outside the preview path.
            Text(
                text = checkPreview("@$accountName") {
                    AmountFormatUtils.formatAtName("@$accountName")
                },
                modifier = Modifier
                    .sizeIn(
                        maxWidth = (rowWidth - with(density) { authorWidthWithPadding.toDp() }) * 0.5f
                    )
                    .padding(start = 2.dp),
                color = accountColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = accountStyle,
            )
            if (isAuthor) {
                Text(
                    text = stringResource(id = R.string.comment_author),
                    modifier = Modifier
                        .onGloballyPositioned {
                            // onGloballyPositioned comes before the padding and background
                            // modifiers, so these bounds cover the 8dp start gap, the pill
                            // background and its inner padding, which is the whole room the label
                            // takes. Writing the state triggers a recomposition that widens the
                            // names' caps.
                            val bounds = it.boundsInParent()
                            authorWidthWithPadding = bounds.right - bounds.left + labelSpacing
                        }
                        .padding(start = 8.dp)
                        .wrapContentWidth()
                        .background(AppTheme.colors.fill, ShapeSmall)
                        .padding(horizontal = 8.dp, vertical = 1.dp),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Header of an others-sourced card: a sign-off label replaces the name row for signed-off users.
 */
@Composable
private fun OtherTitle(item: InteractiveItem) {
    if (item.userInfo.userSignOff) {
        Text(
            text = stringResource(id = R.string.comment_user_sign_off),
            color = AppTheme.colors.text,
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 8.dp)
                .background(AppTheme.colors.fill, ShapeSmall)
                .padding(horizontal = 8.dp)
        )
        // Early return: a signed-off user gets only the label, never their name, handle or author
        // tag.
        return
    }
    InteractiveUserInfoRow(
        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
        userName = item.userInfo.userNameDisplay,
        accountName = item.userInfo.accountName,
        isAuthor = item.isAuthor,
    )
}

/**
 * Draws a 32dp round avatar inside a 40x32dp box with a 22dp type badge pinned to the bottom end.
 * The badge spans 18..40dp horizontally and 10..32dp vertically, so it overlaps the avatar's lower
 * corner by 14dp.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun OthersAvatar(modifier: Modifier, avatarUrl: String, messageType: String) {
    Box(
        modifier = modifier.size(40.dp, 32.dp),
    ) {
        GlideImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_account),
            failure = placeholder(R.drawable.ic_account),
        )
        // Unknown message types fall through to a generic message icon; the colour table below
        // also has a fallback, so every type gets a badge.
        val ic = when (messageType) {
            "AT" -> R.drawable.ic_uniform_stroke_mention_s24
            "UP" -> R.drawable.ic_uniform_fill_like_s24
            "TIP" -> R.drawable.ic_uniform_fill_tip_s24
            "DOWN" -> R.drawable.ic_uniform_fill_dislike_s24
            "REPLY" -> R.drawable.ic_uniform_fill_recover_s24
            "COMMENT" -> R.drawable.ic_uniform_fill_message_s24
            else -> R.drawable.ic_uniform_fill_message_center_s24
        }
        val painter = painterResource(ic)
        val iconTint = ColorWhite.copy(alpha = 0.95f)
        // The theme-background circle with 1dp padding, drawn before the type colour, leaves a 1dp
        // ring around a 20dp coloured disc that separates the badge from the avatar under it.
        val ringModifier = Modifier
            .size(22.dp)
            .background(AppTheme.colors.background, CircleShape)
            .padding(1.dp)
        val backgroundColor = when (messageType) {
            "AT" -> Color(0xFF5897F5)
            "UP" -> ColorUp
            "TIP" -> Color(0xFF00C0B3)
            "DOWN" -> ColorDown
            "REPLY" -> Color(0xFF00D4BE)
            "COMMENT" -> Color(0xFF00D4BE)
            else -> Color(0xFF00C0B3)
        }
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = ringModifier
                .background(backgroundColor, CircleShape)
                .padding(4.dp)
                .align(Alignment.BottomEnd),
            tint = iconTint,
        )
    }
}

/**
 * Body of an others-sourced card: header, a type-specific title, moderation state, the comment
 * text, the quoted parent comment for non-mention types, the time and a divider.
 */
@Composable
private fun OthersContent(
    item: InteractiveItem,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 64.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        OtherTitle(item = item)
        // Each known type maps to a fixed string wrapped as AnnotatedString so every branch,
        // including the clickable unsupported notice, yields the same type for the one Text below.
        // COMMENT has no case here, so an others-sourced COMMENT shows the unsupported notice.
        val title = when (item.messageType) {
            "AT" -> {
                AnnotatedString(
                    stringResource(
                        id = if (!item.replyCommentStatus.isNullOrEmpty()) {
                            // A non-empty replyCommentStatus selects the "mentioned you in a
                            // reply" text; otherwise the mention is treated as being in a comment.
                            R.string.comment_other_at_you_in_replay
                        } else {
                            R.string.comment_other_at_you_in_comment
                        }
                    )
                )
            }

            "REPLY" -> {
                AnnotatedString(stringResource(id = R.string.comment_other_replay_you))
            }

            "TIP" -> {
                AnnotatedString(
                    stringResource(
                        id = if (item.replyContent.isNullOrEmpty()) {
                            R.string.comment_interactive_tip_others_comment
                        } else {
                            R.string.comment_interactive_tip_others_reply
                        },
                        formatArgs = arrayOf("${item.extra?.amount} ${item.extra?.asset}")
                    )
                )
            }

            "UP" -> {
                AnnotatedString(stringResource(id = R.string.comment_other_up_you))
            }

            "DOWN" -> AnnotatedString(stringResource(id = R.string.comment_other_down_you))
            else -> {
                // highlightText styles the notice with the primary colour and a light weight and
                // attaches onClick, which is the only place this composable uses onClick.
                stringResource(id = R.string.comment_interactive_type_not_support).highlightText(
                    AppTheme.colors.primary,
                    FontWeight.ExtraLight,
                    { onClick() }
                )
            }
        }
        Text(
            text = title,
            color = AppTheme.colors.textTitle,
            style = AppTheme.textStyles.title,
            maxLines = 1,
            modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, end = 16.dp)
        )

        // Disabled takes precedence: a comment that is both disabled and deleted shows only the
        // violation label.
        if (item.isCommentDisabled()) {
            Text(
                text = stringResource(id = R.string.comment_violations),
                color = AppTheme.colors.warning,
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                    .background(AppTheme.colors.warning.copy(alpha = 0.08f), ShapeSmall)
                    .padding(horizontal = 8.dp)
            )
        } else if (item.isCommentDeleted()) {
            Text(
                text = stringResource(id = R.string.comment_deleted),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 16.dp)
            )
        }
        if (item.showReplyContent()) {
            // HTML tags are stripped before mentions are turned into annotated text; missing
            // content gives an empty string rather than skipping the Text.
            val annotatedString = item.getCommentContent()?.stripHtmlTags()?.let {
                CommentUtils.mentionsToAnnotated(it)
            } ?: AnnotatedString("")
            Text(
                text = annotatedString,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 16.dp)
            )
        }
        // Mentions skip the parent quote; every other type, including unsupported ones, shows it.
        if (item.messageType != "AT") {
            PreviousLevelCommentContent(item = item)
        }
        // Inspection mode gets a fixed sample timestamp so previews render without calling
        // TimeUtils.
        Text(
            text = if (LocalInspectionMode.current) {
                "2024-10-10 10:10:10"
            } else {
                TimeUtils.formatMillis(
                    item.createdAt,
                    "yyyy-MM-dd HH:mm:ss"
                )
            },
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.captionSmall,
            maxLines = 1,
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 16.dp)
        )
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
    }
}

/**
 * Shows the parent comment behind a 2dp vertical bar drawn along the start edge of the block, with
 * the text indented 10dp from that edge.
 */
@Composable
private fun PreviousLevelCommentContent(item: InteractiveItem) {
    // The theme colour is read during composition because the drawBehind lambda is a draw scope,
    // not a composable, and cannot read AppTheme.
    val rectColor = AppTheme.colors.fill
    val lineWidth = with(LocalDensity.current) { 2.dp.toPx() }
    // Height starts at 0, so no bar is drawn until the first size report.
    var lineSize by remember { mutableStateOf(Size(lineWidth, 0F)) }
    var offsetX by remember { mutableFloatStateOf(0F) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged {
                // onSizeChanged and drawBehind sit before padding(start = 10.dp), so they see the
                // full block including the indent, and the bar fills its whole height inside that
                // indent.
                lineSize = Size(lineWidth, it.height.toFloat())
                // The quote line sits on the start edge, which is the right side in RTL
                offsetX = if (isRtl) {
                    // Example: a block 600px wide with a 4px bar gives offsetX = 596 in RTL, and 0
                    // in LTR.
                    it.width.toFloat() - lineWidth
                } else {
                    0F
                }
            }
            .drawBehind {
                drawRect(
                    color = rectColor,
                    topLeft = Offset(offsetX, 0F),
                    size = lineSize
                )
            }
            .padding(start = 10.dp)
    ) {
        // For self-sourced messages the parent belongs to someone else, so their identity is shown
        // above the quote in caption styles and without an author tag.
        if (item.messageSource == "SELF") {
            if (item.userInfo.userSignOff) {
                Text(
                    text = stringResource(id = R.string.comment_user_sign_off),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.caption,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .background(AppTheme.colors.fill, ShapeSmall)
                        .padding(horizontal = 8.dp)
                )
            } else {
                InteractiveUserInfoRow(
                    modifier = Modifier.padding(bottom = 4.dp),
                    userName = item.userInfo.userNameDisplay,
                    nameStyle = AppTheme.typography.caption,
                    nameColor = AppTheme.colors.textTertiary,
                    accountName = item.userInfo.accountName,
                    accountStyle = AppTheme.typography.caption,
                    accountColor = AppTheme.colors.textTertiary,
                )
            }
        }
        // The violation label and the text below are independent, so a disabled parent shows the
        // label and still shows its text or deleted notice.
        if (item.isCommentPreDisabled()) {
            Text(
                text = stringResource(id = R.string.comment_violations),
                color = AppTheme.colors.warning,
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .background(AppTheme.colors.warning.copy(alpha = 0.08f), ShapeSmall)
                    .padding(horizontal = 8.dp)
            )
        }
        val commentPreContent = if (item.isCommentPreDeleted()) {
            stringResource(id = R.string.comment_deleted)
        } else {
            checkPreview(item.getCommentPreContent()?.toString().orEmpty()) {
                val str = item.getCommentPreContent()
                // Mentions are converted and then flattened with toString, so only the plain text
                // is kept and any span styling from mentionsToAnnotated is dropped here.
                str?.stripHtmlTags()?.let {
                    CommentUtils.mentionsToAnnotated(it)
                }?.toString().orEmpty()
            }
        }
        Text(
            text = commentPreContent,
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }

}

/**
 * Self-sourced avatar: a 32dp coloured circle with the type icon, using the same icon and colour
 * tables as OthersAvatar.
 */
@Composable
private fun SelfAvatar(messageType: String) {
    val ic = when (messageType) {
        "AT" -> R.drawable.ic_uniform_stroke_mention_s24
        "UP" -> R.drawable.ic_uniform_fill_like_s24
        "TIP" -> R.drawable.ic_uniform_fill_tip_s24
        "DOWN" -> R.drawable.ic_uniform_fill_dislike_s24
        "REPLY" -> R.drawable.ic_uniform_fill_recover_s24
        "COMMENT" -> R.drawable.ic_uniform_fill_message_s24
        else -> R.drawable.ic_uniform_fill_message_center_s24
    }
    val painter = painterResource(ic)
    val iconTint = ColorWhite.copy(alpha = 0.95f)
    // Start 24dp plus 32dp plus end 8dp gives 64dp, matching the content column's start indent;
    // OthersAvatar reaches the same 64dp as 24dp plus its 40dp box.
    val sizeModifier = Modifier
        .padding(start = 24.dp, end = 8.dp)
        .size(32.dp)
    val backgroundColor = when (messageType) {
        "AT" -> Color(0xFF5897F5)
        "UP" -> ColorUp
        "TIP" -> Color(0xFF00C0B3)
        "DOWN" -> ColorDown
        "REPLY" -> Color(0xFF00D4BE)
        "COMMENT" -> Color(0xFF00D4BE)
        else -> Color(0xFF00C0B3)
    }
    Icon(
        painter = painter,
        contentDescription = "",
        modifier = sizeModifier
            .background(backgroundColor, CircleShape)
            .padding(6.dp),
        tint = iconTint,
    )
}

/**
 * Body of a self-sourced card: the message title, moderation state, a type-specific line, the
 * quoted parent for some types, the time and a divider.
 */
@Composable
private fun SelfContent(
    item: InteractiveItem,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 64.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = item.msgTitle,
            color = AppTheme.colors.text,
            style = AppTheme.typography.body,
            maxLines = 1,
            modifier = Modifier.padding(start = 8.dp, end = 16.dp)
        )
        // As in OthersContent, the violation label wins over the deleted notice.
        if (item.isCommentDisabled()) {
            Text(
                text = stringResource(id = R.string.comment_violations),
                color = AppTheme.colors.warning,
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                    .background(AppTheme.colors.warning.copy(alpha = 0.08f), ShapeSmall)
                    .padding(horizontal = 8.dp)
            )
        } else if (item.isCommentDeleted()) {
            Text(
                text = stringResource(R.string.comment_deleted),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 16.dp)
            )
        }
        // UP and DOWN add no line of their own and rely on the parent quote below; mention, reply
        // and comment types show the comment text; unknown types get the clickable unsupported
        // notice.
        when (item.messageType) {
            "TIP" -> Text(
                text = stringResource(
                    id = if (item.replyContent.isNullOrEmpty()) {
                        R.string.comment_interactive_tip_self_comment
                    } else {
                        R.string.comment_interactive_tip_self_reply
                    },
                    formatArgs = arrayOf("${item.extra?.amount} ${item.extra?.asset}")
                ),
                color = AppTheme.colors.textTitle,
                style = AppTheme.textStyles.title,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 16.dp)
            )

            "UP", "DOWN" -> {}
            "AT", "REPLY", "COMMENT" -> {
                // A deleted comment already shows the deleted notice above, so its text is not
                // repeated here.
                if (!item.isCommentDeleted()) {
                    val content = item.getCommentContent()?.stripHtmlTags()?.let {
                        CommentUtils.mentionsToAnnotated(it)
                    } ?: AnnotatedString("")
                    Text(
                        text = content,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.textStyles.body,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 16.dp)
                    )
                }
            }

            else -> {
                // This branch is the only use of onClick in this composable.
                Text(
                    text = stringResource(id = R.string.comment_interactive_type_not_support).highlightText(
                        AppTheme.colors.primary,
                        FontWeight.ExtraLight,
                        { onClick() }
                    ),
                    color = AppTheme.colors.textTitle,
                    style = AppTheme.textStyles.title,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 16.dp)
                )
            }
        }

        // Only these four types quote the parent comment; AT, COMMENT and unknown types never do.
        if (item.messageType == "UP" || item.messageType == "DOWN" || item.messageType == "REPLY" || item.messageType == "TIP") {
            PreviousLevelCommentContent(item = item)
        }

        Text(
            text = if (LocalInspectionMode.current) {
                "2024-10-10 10:10:10"
            } else {
                TimeUtils.formatMillis(
                    item.createdAt,
                    "yyyy-MM-dd HH:mm:ss"
                )
            },
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.captionSmall,
            maxLines = 1,
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 16.dp)
        )
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
    }

}

/**
 * Public entry point for one list row: the whole card is clickable and reports the item, while
 * onClick reaches only the unsupported-type notice inside the content.
 */
@Composable
fun InteractiveCard(
    item: InteractiveItem,
    onClick: () -> Unit,
    onItemClick: (InteractiveItem) -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableFastFilter(onClick = {
                onItemClick(item)
            })
            .padding(top = 16.dp)
    ) {
        if (item.readStatus == "UNREAD") {
            // Read in composition and captured, because the Canvas draw lambda cannot read the
            // theme.
            val colorError = AppTheme.colors.error
            Canvas(
                modifier = Modifier
                    .padding(start = 12.dp, top = 14.dp)
                    .size(4.dp)
            ) {
                drawCircle(color = colorError)
            }
        }

        // Only the exact value "SELF" picks the self layout; any other source, including an empty
        // one, renders as others-sourced.
        if (item.messageSource == "SELF") {
            SelfAvatar(messageType = item.messageType)
            SelfContent(item = item, onClick = { onClick() })
        } else {
            OthersAvatar(
                modifier = Modifier.padding(start = 24.dp),
                avatarUrl = item.userInfo.avatarUrl.orEmpty(),
                messageType = item.messageType
            )
            OthersContent(item = item, onClick = { onClick() })
        }

    }

}
