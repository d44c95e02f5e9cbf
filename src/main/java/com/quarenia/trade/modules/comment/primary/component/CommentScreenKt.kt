/*
 * Builds the first-level comment screen for a coin: a top bar with the asset's icon, price and
 * change rate, a collapsing header with the comment count and language selector, a sort tab over
 * the comment list, and a bottom publish bar. CoinCommentScreen reads the sort type, list state
 * and user status from CommentViewModel and passes plain values and callbacks down to the private
 * composables. User actions go back to the view model or to the caller's lambdas. Sort changes and
 * votes also record metrics counters in coroutines launched on a scope tied to the composition,
 * and the publish bar uses the login flag and the user status to choose between its login, banned
 * and publish states.
 */
package com.quarenia.trade.modules.comment.primary.component

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.AppButton
import com.quarenia.composeui.widget.button.AppButtonDefaults
import com.quarenia.composeui.widget.button.AppButtonSize
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScrollMode
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarState
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.comment.component.CommentUserBanned
import com.quarenia.trade.modules.comment.component.SortTypeTab
import com.quarenia.trade.modules.comment.component.LanguageSelector
import com.quarenia.trade.modules.comment.dialog.CommentUserInfoDialogFragment
import com.quarenia.trade.modules.comment.primary.state.CoinInfoState
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.comment.primary.state.CommentListState
import com.quarenia.trade.modules.comment.primary.viewmodel.CommentViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColorRes
import com.quarenia.trade.utils.extensions.compose.namedClickable
import com.quarenia.trade.utils.extensions.compose.namedClickableIcon
import com.quarenia.trade.utils.extensions.compose.rememberNamedClick
import com.quarenia.trade.utils.extensions.compose.valueOrPreview
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.toScale
import com.quarenia.uicommon.extension.withSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * 一级评论页，一级评论是针对币种的评论
 *    */
@Composable
fun CoinCommentScreen(
    model: CommentViewModel = viewModel(),
    onBackClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
    aiAnalysisEnabled: Boolean,
    onAiAnalysisClick: () -> Unit,
    onMessageCenterClick: () -> Unit,
    onCommentClick: (CommentItem) -> Unit,
    onCommentMenuClick: (CommentItem) -> Unit,
    onPublishClick: () -> Unit
) {
    // Sort type and user status are collected as Compose state, so the screen recomposes whenever
    // the view model emits a new value. The list state is passed through as it is.
    val sortType by model.sortType.collectAsState()
    val listState = model.listState
    val userStatus by model.userStatus.collectAsState()
    // 没有用户状态时默认可以评论
    val canComment by remember {
        // The result is true when either the status object or its status field is null. Otherwise
        // it is true only for the exact string "allowed", and any other value turns commenting off
        // for list items. Reading the delegated userStatus inside derivedStateOf makes the value
        // recompute when a new status is collected.
        derivedStateOf { userStatus?.status?.let { it == "allowed" } ?: true }
    }

    // The column stacks the action bar, the scrolling scaffold and the publish bar, and
    // navigationBarsPadding keeps the publish bar above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // The disclaimer callback is wired to the action bar's asset-icon tap. The unread count
        // from the list state drives the message badge.
        ActionBar(
            model.assetState,
            listState.unreadCount,
            aiAnalysisEnabled,
            onDisclaimerClick,
            onBackClick,
            onAiAnalysisClick,
            onMessageCenterClick
        )

        // weight(1f) gives the scaffold all the height left between the action bar and the publish
        // bar. CommentTop sits in the toolbar slot, and the scroll mode and parallax factor decide
        // how it collapses as the body scrolls.
        CollapsingToolbarScaffold(
            modifier = Modifier.weight(1f),
            state = rememberCollapsingToolbarState(),
            scrollMode = CollapsingToolbarScrollMode.ExitUntilCollapsed,
            toolbar = {
                Spacer(modifier = Modifier.height(0.dp))
                CommentTop(
                    listState,
                    onSortTypeChanged = { model.onChannelChanged(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .parallax(1f)
                )
            }
        ) {
            // clipToBounds keeps the sort tab and list from drawing outside this box while the
            // header changes size.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The scope belongs to this composition, so metrics coroutines launched on it
                    // are cancelled if the screen leaves composition.
                    val scope = rememberCoroutineScope()
                    SortTypeTab(
                        sortType,
                        { newSortType ->
                            if (sortType != newSortType) {
                                // Metrics are reported only when the tapped tab differs from the
                                // current one. Tapping "HOT" while "HOT" is already active records
                                // nothing.
                                scope.launch {
                                    reportSortType(newSortType)
                                }
                            }
                            // updateSortType runs on every tap, including a repeat tap on the
                            // current sort type.
                            model.updateSortType(newSortType)
                        },
                        Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                    )

                    // 评论列表
                    CommentContent(
                        listState,
                        model.activities,
                        { model.loadMore(it) },
                        { model.translate(it) },
                        {
                            // Each upvote and downvote records the operate counters before handing
                            // the vote to the view model. Recording runs in its own coroutine, so
                            // it doesn't hold up the vote call.
                            reportCommentItemOperateEvent(scope)
                            model.voteUp(it)
                        },
                        {
                            reportCommentItemOperateEvent(scope)
                            model.voteDown(it)
                        },
                        onCommentClick,
                        onCommentMenuClick,
                        canComment,
                        Modifier.weight(1f)
                    )
                }
            }
        }

        // allowed is the login flag, not the comment permission; the permission is worked out from
        // status inside PublishBottom. The avatar is read from the session on every recomposition.
        PublishBottom(
            allowed = model.isLogin,
            status = userStatus,
            avatar = UserSession.getAvatar(),
            onClick = onPublishClick
        )
    }
}

/**
 * Draws the 56 dp top bar: back button, coin icon and title, price line, an optional AI button,
 * and the message-center icon with its unread badge. All data comes from CoinInfoState and plain
 * parameters, and the bar keeps no state of its own.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ActionBar(
    model: CoinInfoState,
    count: Int,
    allowed: Boolean,
    onAssetClick: () -> Unit,
    onBackClick: () -> Unit,
    onAiAnalysisClick: () -> Unit,
    onUnreadClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //region 左侧区域
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(36.dp)
                .clickable { onBackClick.invoke() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_start_s24),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
        // Glide loads iconUrl and shows the default coin drawable both while it loads and when
        // loading fails. Tapping the icon fires onAssetClick.
        GlideImage(
            model = model.iconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .namedClickable(label = "Asset icon click") { onAssetClick.invoke() },
            loading = placeholder(R.drawable.ic_default_coin_new),
            failure = placeholder(R.drawable.ic_default_coin_new)
        )
        Column(modifier = Modifier.padding(start = 4.dp)) {
            Text(
                text = stringResource(R.string.asset_with_comment, model.asset),
                color = AppTheme.colors.textTitle,
                style = AppTheme.typography.title
            )
            // An empty price string shows the double-dash placeholder instead. The unit is still
            // added after a space.
            val price = model.price.ifEmpty { stringResource(R.string.double_dash_placeholder) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Ltr text direction keeps the number and unit in left-to-right order even in
                // right-to-left locales.
                Text(
                    text = price + " " + model.priceUnit,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.number.copy(textDirection = TextDirection.Ltr)
                )
                // The change rate has three displays. An empty value shows the placeholder, a
                // value for which isZero() holds shows the literal "0.00" with no sign, and
                // anything else is scaled to two decimals and passed through withSign().
                val changeRate = if (model.changeRate.isEmpty()) {
                    stringResource(R.string.double_dash_placeholder)
                } else if (model.changeRate.isZero()) {
                    "0.00"
                } else {
                    model.changeRate.toScale(2).withSign()
                }
                // The color resource is picked from the formatted string, so the placeholder and
                // "0.00" go through the same color rule as real values.
                Text(
                    text = stringResource(R.string.percent_with_placeholder, changeRate),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(changeRate.getValueColorRes()),
                    style = AppTheme.typography.number.copy(textDirection = TextDirection.Ltr)
                )
            }
        }
        //endregion

        //region 右侧区域
        Spacer(modifier = Modifier.weight(1f))
        // The AI analysis button shows only when the caller enables it; otherwise the weighted
        // spacer pushes the message icon to the end by itself.
        if (allowed) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .namedClickable(label = "AI analysis click") { onAiAnalysisClick.invoke() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ai),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        // Modifier order matters here. The end padding sits outside the 36 dp touch target, and
        // the trailing 2 dp padding insets the content inside the clickable area.
        Box(
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.start_end_margin))
                .size(36.dp)
                .namedClickableIcon(label = "Unread click") { onUnreadClick.invoke() }
                .padding(2.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_message_center_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
            // The badge appears only for a positive count, so zero or a negative count hides it.
            if (count > 0) {
                Box(
                    modifier = Modifier
                        .background(colorResource(R.color.color_volcano_500), RoundedCornerShape(6.dp))
                        .widthIn(min = 12.dp)
                        .height(12.dp)
                        .padding(horizontal = 2.dp)
                        .align(Alignment.TopEnd)
                ) {
                    // Counts above 99 are capped in the text: 7 shows "7", 99 shows "99", and 100
                    // shows "99+".
                    Text(
                        text = if (count > 99) "99+" else count.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppTheme.colors.textOnColor,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
        //endregion
    }

}

/**
 * 底部发表评论栏
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PublishBottom(
    allowed: Boolean,
    status: CommentUserStatus?,
    avatar: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read during composition so the click lambdas, which run outside composition,
    // can pass it to the plain helper functions.
    val context = LocalContext.current
    Column(modifier = modifier.background(AppTheme.colors.background)) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(R.dimen.common_divider_line_size),
            color = AppTheme.colors.divider
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = dimensionResource(R.dimen.start_end_margin))
        ) {
            // There are three states. Users who are not logged in see only the login button, while
            // logged-in users see their avatar plus either the ban notice or the publish input.
            if (allowed) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                ) {
                    // Tapping the avatar opens the user info dialog for the current session user,
                    // not the publish flow.
                    GlideImage(
                        model = avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .namedClickable { openPublishDialog(context) },
                        loading = placeholder(R.drawable.ic_account),
                        failure = placeholder(R.drawable.ic_account)
                    )
                    // A null status counts as allowed and shows the input. A non-null status shows
                    // the ban notice unless its field is exactly "allowed".
                    if (status != null && status.status != "allowed") {
                        CommentUserBanned(
                            status,
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp)
                        )
                    } else {
                        // This rounded box only looks like an input. It is a tap target that calls
                        // onClick and holds no text field.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(32.dp)
                                .padding(start = 8.dp)
                                .background(AppTheme.colors.inputBackground, RoundedCornerShape(16.dp))
                                .namedClickable(label = "Publish comment") { onClick() }
                                .padding(horizontal = 16.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.publish_comment),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterStart),
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.body
                            )
                        }
                    }
                }
            } else {
                // rememberNamedClick wraps the login jump, passing the label string as it stands.
                AppButton(
                    text = stringResource(R.string.publish_comment_after_login),
                    onClick = rememberNamedClick("login in to comment") { jumpToLogin(context) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    colors = AppButtonDefaults.primaryColors(),
                    size = AppButtonSize.large()
                )
            }
        }

    }

}

/**
 * The composition's context must be a FragmentActivity; any other Context makes the cast throw
 * ClassCastException. The dialog gets a CommentUser built from the session's id, name, email and
 * avatar, with false and two nulls for the other constructor arguments.
 */
private fun openPublishDialog(
    context: Context
) {
    val ft = (context as FragmentActivity).supportFragmentManager
    CommentUserInfoDialogFragment.show(
        ft, CommentUser(
            UserSession.getUserId().toLong(),
            false,
            UserSession.getName(),
            UserSession.getEmail(),
            UserSession.getAvatar(),
            null,
            null
        )
    )
}

/**
 * Opens the login screen through LoginActivity.jump with the given context.
 */
private fun jumpToLogin(
    context: Context
){
    LoginActivity.jump(context)
}

/**
 * Records counter 1735 and unique counter 1736 on the given scope, so the caller returns at once
 * and the recording happens asynchronously.
 */
private fun reportCommentItemOperateEvent(scope: CoroutineScope) {
    scope.launch {
        // 记录行为
        MetricsUtil.recordCounter(1735)
        MetricsUtil.recordUniqueCounter(1736)
    }
}

/**
 * Header row with the total comment count and, outside right-to-left layouts, the language
 * selector, followed by a divider.
 */
@Composable
private fun CommentTop(
    state: CommentListState,
    onSortTypeChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.start_end_margin)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_about_us_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
            )
            Text(
                text = stringResource(R.string.comment_count, state.count),
                modifier = Modifier.padding(start = 4.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.weight(1f))

            // The selector row is hidden when LanguageUtils.isRightToLeft() returns true.
            // valueOrPreview is given true as its other value.
            if (!valueOrPreview(true) { LanguageUtils.isRightToLeft() }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.channel),
                        modifier = Modifier.padding(end = 8.dp),
                        color = AppTheme.colors.textHint,
                        style = AppTheme.typography.bodySmall
                    )
                    // The current language name labels the selector. Its Boolean callback is
                    // onSortTypeChanged, which the screen forwards to model.onChannelChanged.
                    LanguageSelector(LanguageUtils.getLanguageName(LocalContext.current), onSortTypeChanged)
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(R.dimen.common_divider_line_size),
            color = AppTheme.colors.divider
        )
    }
}

/**
 * Maps the sort type string to a counter id: "HOT" records 621, "TOP" records 622, and any other
 * string records 623. The match is case-sensitive, so "hot" also records 623.
 */
private fun reportSortType(sortType: String) {
    MetricsUtil.recordCounter(
        if (sortType == "HOT") {
            621
        } else if (sortType == "TOP") {
            622
        } else {
            623
        }
    )
}
