/*
 * Renders the body of the comment-publish dialog, with a mention suggestion strip, a hint when no
 * user matches, an optional reply header, the input field, and a bar with a character counter and
 * a send button. CommentDialogContent reads the shared CommentPublishViewModel state, and two
 * effects turn its keyword and text length into the local matchedUserList, showSpaceTip and
 * textCount. Picking a suggestion writes topicKeyword and sets keyword to null, which makes the
 * keyword effect set the list to null so the strip disappears. Publishing passes the
 * mention-encoded annotated text to onPublish.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberNamedClick
import com.quarenia.trade.widget.compose.rememberKeyboardAsState
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun CommentDialogContent(
    model: CommentPublishViewModel = viewModel(),
    replyInfo: CommentPublishDialogFragment.ReplyInfo?,
    onPublish: (String) -> Unit,
) {
    val state = model.state
    // A null value means no mention is in progress because keyword is null. An empty list means a
    // keyword exists but no user matched it.
    var matchedUserList by remember { mutableStateOf<List<CommentUser>?>(null) }
    var showSpaceTip by remember { mutableStateOf(false) }
    var textCount by remember { mutableIntStateOf(0) }

    val keyboardState by rememberKeyboardAsState()
    val displayMetrics = LocalConfiguration.current
    // derivedStateOf recomputes only when the text changes, so the button's enabled flag follows
    // whether the text is blank without extra work.
    val canSend by remember {
        derivedStateOf {
            state.textFieldValue.text.isNotBlank()
        }
    }

    // Keyed on Unit, this effect runs once for the life of the composition, and snapshotFlow emits
    // each time state.keyword changes. For example, keyword "an" keeps users whose accountName or
    // userName contains "an", ordered by UserMatchComparator.
    LaunchedEffect(Unit) {
        snapshotFlow { state.keyword }
            .collect {
                if (it != null) {
                    matchedUserList = if (it.isNotEmpty()) {
                        // 先找到匹配的用户，再根据匹配度排序
                        state.atUserList.filter { user ->
                            user.accountName.contains(it) ||
                                user.userName?.contains(it) == true
                        }.sortedWith(UserMatchComparator(it))
                    } else {
                        // An empty keyword, such as just after typing the trigger, offers the
                        // whole atUserList unfiltered.
                        state.atUserList
                    }
                } else {
                    matchedUserList = null
                }

                // The tip is shown only when a keyword is active and nothing matched. It also
                // appears for an empty keyword when atUserList itself is empty.
                showSpaceTip = matchedUserList?.isEmpty() == true
            }
    }
    // Mirrors the text length into an Int state, so the counter and the publish check read one
    // value. Whitespace counts toward it.
    LaunchedEffect(Unit) {
        snapshotFlow { state.textFieldValue.text.length }
            .collectLatest {
                textCount = it
            }
    }
    // Main Column {
    Column(
        modifier = Modifier
            .background(
                color = AppTheme.colors.backgroundPrimary,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            )
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .padding(top = 16.dp)
            // Keeps the content below the top 72dp of the screen and above the keyboard.
            .heightIn(max = (displayMetrics.screenHeightDp - 72).dp - keyboardState.height.dp),
    ) {
        // The strip is hidden for both null and empty lists. The !! below depends on this check
        // because a delegated var cannot be smart-cast.
        if (!matchedUserList.isNullOrEmpty()) {
            MentionItemList(
                list = matchedUserList!!,
                onSelect = {
                    state.topicKeyword = it.accountName
                    state.keyword = null
                },
                modifier = Modifier.animateContentSize(),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        if (showSpaceTip) {
            MentionSpaceTip(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.start_end_margin)))
            Spacer(modifier = Modifier.height(16.dp))
        }

        // With no replyInfo, the field is a new top-level comment, and the button further down
        // shows "publish" instead of "send".
        if (replyInfo != null) {
            // When the parent author has signed off, a "reply" label with a sign-off tag is shown
            // and no account name appears.
            if (replyInfo.parentSignOff) {
                Row(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.start_end_margin),
                        end = dimensionResource(R.dimen.start_end_margin),
                        bottom = 4.dp,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.reply),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyMedium,
                    )
                    Box(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.comment_user_sign_off),
                            modifier = Modifier.align(Alignment.Center),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.bodySmall.copy(lineHeight = 14.sp),
                        )
                    }
                }
            } else {
                // The "@name" argument is forced left-to-right so the handle keeps its order
                // inside right-to-left strings.
                Text(
                    text = stringResource(
                        R.string.comment_publish_reply_parent,
                        ("@" + replyInfo.parentAccountName).forceLtr(),
                    ),
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.start_end_margin),
                        end = dimensionResource(R.dimen.start_end_margin),
                        bottom = 4.dp,
                    ),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }

        // weight(1f, fill = false) lets the field take at most the height left under the heightIn
        // cap. As text grows, the field shrinks to fit instead of pushing the divider and bottom
        // bar off screen.
        CommentInputField(
            commentPublishState = model.state,
            onMentionSelected = model::checkCommentUser,
            mentionColor = AppTheme.colors.highlight,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .padding(bottom = 12.dp),
        )
        // Divider
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.start_end_margin)),
            thickness = dimensionResource(R.dimen.common_divider_line_size),
            color = AppTheme.colors.divider,
        )
        // Bottom bar {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = dimensionResource(R.dimen.start_end_margin), vertical = 12.dp),
        ) {
            // Worked example: 1000 gives a plain "1000/1000", while 1001 gives "1001" in the error
            // colour followed by a plain "/1000".
            Text(
                text = buildAnnotatedString {
                    if (textCount <= 1000) {
                        append("$textCount/1000")
                    } else {
                        // Highlights the count once it exceeds the limit.
                        withStyle(SpanStyle(color = AppTheme.colors.error)) {
                            append(textCount.toString())
                        }
                        append("/1000")
                    }
                },
                modifier = Modifier.align(Alignment.CenterStart),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.labelSmall,
            )
            FillButton(
                text = stringResource(id = if (replyInfo != null) R.string.send else R.string.publish),
                onClick = rememberNamedClick("publish button") {
                    // Only lengths from 1 to 1000 are published, so 1000 goes through and 1001
                    // shows the toast. While the button is enabled the text is non-blank, so
                    // textCount is at least 1 when this runs.
                    if (textCount > 1000 || textCount == 0) {
                        ToastUtils.showErrorToast(R.string.comment_publish_exceed_max_length)
                    } else {
                        // The annotated string is encoded, not the plain text, so the mention
                        // annotations added by the input field go into the published content.
                        onPublish(CommentUtils.encodeMentions(state.textFieldValue.annotatedString))
                    }
                },
                modifier = Modifier
                    .widthIn(min = 80.dp)
                    .align(Alignment.CenterEnd),
                size = ButtonSize.Small,
                enabled = canSend,
            )
        }
        // Bottom bar }
    }
    // Main Column }
}

/**
 * A fixed 32dp hint row that tells the user to press space to finish the mention. It is shown
 * while a keyword matches no user.
 */
@Composable
private fun MentionSpaceTip(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp),
    ) {
        Text(
            text = stringResource(R.string.click_space_to_complete_at),
            modifier = Modifier.align(Alignment.CenterStart),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.bodySmall,
        )
    }
}

/**
 * A horizontally scrolling strip of user cards. Tapping a card hands that user to onSelect.
 */
@Composable
private fun MentionItemList(
    list: List<CommentUser>,
    onSelect: (CommentUser) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The 8dp spacer plus the 8dp spacedBy gap gives 16dp before the first card. Its 88dp
        // height matches a card, so the row keeps its height even if every card is wider than the
        // screen.
        Spacer(
            modifier = Modifier
                .width(8.dp)
                .height(88.dp),
        )
        for (user in list) {
            MentionItem(
                user = user,
                modifier = Modifier.clickable { onSelect(user) },
            )
        }
        // This mirrors the leading spacer, giving 16dp after the last card when scrolled to the
        // end.
        Spacer(
            modifier = Modifier
                .width(8.dp)
                .height(88.dp),
        )
    }
}

/**
 * A 100 by 88dp card with a round avatar at the top and the display name and handle at the bottom.
 * Both names are cut to one line with an ellipsis.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MentionItem(
    user: CommentUser,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .size(width = 100.dp, height = 88.dp)
            .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(12.dp))
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The ic_account drawable is shown both while the avatar loads and when the load fails, so
        // the slot is never blank.
        GlideImage(
            model = user.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_account),
            failure = placeholder(R.drawable.ic_account),
        )
        // The weighted spacer takes the leftover height, pushing both name lines to the bottom of
        // the card whatever their length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = user.userNameDisplay,
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleSmall,
        )
        // The handle is given a left-to-right text direction so "@" stays in front of the account
        // name in right-to-left layouts.
        Text(
            text = "@" + user.accountName,
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr),
        )
    }
}
