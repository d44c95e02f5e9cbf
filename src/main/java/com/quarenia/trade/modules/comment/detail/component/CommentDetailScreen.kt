/*
 * Shows one comment with its replies. It reads the comment and the user's status from the view
 * model and lays out a top bar, a collapsing header (comment, tip strip, divider), a reply count
 * bar with a reply list, and a bottom bar. Two coroutine effects share needCollapse and
 * autoCollapsableHeight with the layout pass, which sets the height threshold. Together they
 * collapse the header once the view model raises tipUsersVisible. The tip strip shows a plain
 * prompt, a row of overlapping avatars with a count, or nothing, depending on the tip count and
 * whether the comment is the user's own.
 */
package com.quarenia.trade.modules.comment.detail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScrollMode
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarScaffoldState
import com.quarenia.trade.modules.comment.detail.state.CommentItemState as CommentListItem
import com.quarenia.trade.modules.comment.detail.viewmodel.CommentDetailViewModel
import com.quarenia.trade.modules.comment.dialog.CommentUserInfoDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.rememberSingleClick
import com.quarenia.trade.utils.extensions.compose.singleClickable
import com.quarenia.trade.widget.compose.common.AvatarImage
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Some callbacks are passed straight to child composables, and others go to view model methods;
 * onReplyClick reaches the bottom bar both directly and through the expand-or-reply lambda.
 */
@Composable
fun CommentDetailScreen(
    viewModel: CommentDetailViewModel = viewModel(),
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onVoteUp: (CommentListItem) -> Unit,
    onVoteDown: (CommentListItem) -> Unit,
    onReplyClick: () -> Unit,
    onHeaderClick: () -> Unit,
) {
    val commentState by viewModel.commentFlow.collectAsState()
    val userStatus by viewModel.userStatusFlow.collectAsState()
    // Yields false only when a status object exists and its status is not "allowed"; a missing
    // userStatus or a null status counts as allowed. derivedStateOf re-evaluates because it reads
    // the delegated userStatus state.
    val isCommentAllowed by remember { derivedStateOf { userStatus?.status?.let { it == "allowed" } ?: true } }
    val localDensity = LocalDensity.current
    // Written only by the height watcher below; it turns true once the header has shrunk at least
    // 50dp from its full height.
    var showAccount by remember { mutableStateOf(false) }
    val collapsingState = rememberCollapsingToolbarScaffoldState()
    val context = LocalContext.current
    // needCollapse holds a collapse request that the height watcher may carry out later.
    // autoCollapsableHeight is a pixel threshold that only ever grows, because the layout pass
    // below takes the max.
    var needCollapse by remember { mutableStateOf(false) }
    var autoCollapsableHeight by remember { mutableIntStateOf(0) }

    // 监听工具栏高度变化，更新顶部账号显示并按需自动折叠
    LaunchedEffect(Unit) {
        // Each toolbar height change emits here; the commentState read inside the lambda sees the
        // current value, so height changes are ignored until a comment has loaded.
        snapshotFlow { collapsingState.toolbarState.height }.collect { height ->
            if (commentState == null) return@collect
            // Example: maxHeight 900px and height 700px at density 3 give a gap of 200px, which is
            // at least 150px (50dp), so the account shows.
            showAccount = abs(collapsingState.toolbarState.maxHeight - height) >= with(localDensity) { 50.dp.roundToPx() }
            // Runs the pending collapse at most once: the flag is cleared right after, and
            // tipUsersVisible is reset so the other effect does not request it again.
            if (needCollapse && height > autoCollapsableHeight) {
                collapsingState.toolbarState.collapse()
                viewModel.tipUsersVisible = false
                needCollapse = false
            }
        }
    }

    // tipUsersVisible 变为 true 时自动折叠工具栏
    LaunchedEffect(Unit) {
        // Each true emission marks a pending collapse. If the header has already been measured
        // (maxHeight non-zero), the request is dropped at once and only the direct collapse below
        // applies. Otherwise it waits for the height watcher.
        snapshotFlow { viewModel.tipUsersVisible }.collect { visible ->
            if (visible) {
                needCollapse = true
                if (collapsingState.toolbarState.maxHeight != 0) {
                    viewModel.tipUsersVisible = false
                    needCollapse = false
                }
                if (collapsingState.toolbarState.height > autoCollapsableHeight) {
                    collapsingState.toolbarState.collapse()
                }
            }
        }
    }

    // The threshold is maxHeight minus 346dp (56+64+48+178). Example: maxHeight 800dp at density 2
    // gives 454dp, or 908px. Because max keeps the largest value seen, smaller later constraints
    // never lower it.
    BoxWithConstraints {
        // 记录可自动折叠的最大高度
        autoCollapsableHeight = max(
            autoCollapsableHeight,
            with(localDensity) { (maxHeight - 56.dp - 64.dp - 48.dp - 178.dp).roundToPx() },
        )
        Column(Modifier.fillMaxSize()) {
            // The top bar's account tap opens the user dialog only when the comment has a
            // userState, and it needs the context to be a FragmentActivity for the cast.
            CommentDetailTopBar(commentState, showAccount, onBackClick, onRetryClick, {
                commentState?.userState?.let {
                    CommentUserInfoDialogFragment.show(
                        (context as FragmentActivity).supportFragmentManager,
                        it.toCommentUser(),
                    )
                }
            })
            Column {
                CollapsingToolbarScaffold(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    state = collapsingState,
                    scrollStrategy = CollapsingToolbarScrollMode.ExitUntilCollapsed,
                    toolbar = {
                        Spacer(Modifier.height(0.dp))
                        Column(Modifier.fillMaxWidth().parallax(1f)) {
                            val comment = commentState
                            if (comment != null) {
                                // Unlike the top bar path, this user tap asserts comment.userState
                                // is non-null.
                                CommentDetailHeader(
                                    comment,
                                    { viewModel.toggleFollow() },
                                    onUserClick = {
                                        CommentUserInfoDialogFragment.show(
                                            (context as FragmentActivity).supportFragmentManager,
                                            comment.userState!!.toCommentUser(),
                                        )
                                    },
                                )
                                // The tip strip and divider render only inside the non-null
                                // comment branch, so the header is empty until the comment loads.
                                if (viewModel.tipInfo != null) {
                                    TipWidget(viewModel.tipInfo!!, onHeaderClick, comment.isOwnComment)
                                }
                                HorizontalDivider(
                                    Modifier.fillMaxWidth(),
                                    dimensionResource(R.dimen.common_divider_line_size),
                                    AppTheme.colors.divider,
                                )
                            }
                        }
                    },
                    body = {
                        Box(Modifier.fillMaxSize().clipToBounds()) {
                            Column(Modifier.fillMaxSize()) {
                                // Shows 0 replies until the comment arrives.
                                ReplyCountBar(
                                    commentState?.replyCount ?: 0,
                                    Modifier.verticalScroll(rememberScrollState()),
                                )
                                // weight(1f) gives the list all the height left under the count
                                // bar. The last lambda opens the same user dialog as the header,
                                // this time for the reply's author.
                                ReplyList(
                                    { viewModel.loadReplies(it) },
                                    viewModel.replyListState,
                                    { viewModel.onReplySelected(it) },
                                    { onVoteDown(it) },
                                    { viewModel.voteUp(it) },
                                    { viewModel.voteDown(it) },
                                    onVoteUp,
                                    {
                                        CommentUserInfoDialogFragment.show(
                                            (context as FragmentActivity).supportFragmentManager,
                                            it,
                                        )
                                    },
                                    isCommentAllowed,
                                    Modifier.weight(1f),
                                )
                            }
                        }
                    },
                )
                val coroutineScope = rememberCoroutineScope()
                val comment = commentState
                // The bottom bar is absent until a comment exists, so its votes and replies always
                // act on a loaded comment.
                if (comment != null) {
                    CommentDetailBottomBar(
                        comment,
                        userStatus,
                        viewModel::voteCommentUp,
                        viewModel::voteCommentDown,
                        onReplyClick,
                        {
                            // While any header height remains, the tap expands the toolbar
                            // (argument 200) instead of replying; onReplyClick runs only when the
                            // height is exactly 0.
                            if (collapsingState.toolbarState.height > 0) {
                                coroutineScope.launch { collapsingState.toolbarState.expand(200) }
                            } else {
                                onReplyClick()
                            }
                        },
                        isCommentAllowed,
                    )
                }
            }
        }
    }
}

/**
 * Cases: someone else's comment with count 0 gives TipNoCount; any non-zero count (own or not,
 * negative included) gives TipWithCount; your own comment with count 0 renders nothing.
 */
@Composable
private fun ColumnScope.TipWidget(
    tipInfo: Pair<Int, List<String>>,
    onTipClick: () -> Unit,
    isOwnComment: Boolean,
    modifier: Modifier = Modifier,
) {
    val count = tipInfo.first
    val avatars = tipInfo.second
    if (!isOwnComment && count == 0) {
        TipNoCount(onTipClick)
    } else if (count != 0) {
        TipWithCount(
            isOwnComment,
            count,
            avatars,
            onTipClick,
            modifier.singleClickable(onClick = { onTipClick() }),
        )
    }
}

@Composable
fun TipWithCount(
    isOwnComment: Boolean,
    count: Int,
    avatars: List<String>,
    onTipClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Order matters here. The caller's clickable is applied first, so the whole strip, outer
    // padding included, responds to taps. Then come the 8/40dp outer spacing, a 48dp height, a
    // 16dp horizontal inset, a border drawn inside that inset, and 8dp of padding inside the
    // border.
    Row(
        modifier = modifier
            .padding(top = 8.dp, bottom = 40.dp)
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp)
            .border(0.5.dp, AppTheme.colors.brand, RoundedCornerShape(40.dp))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatars take whatever width the trailing control leaves.
        OverlappingAvatars(avatars, count, Modifier.weight(1f))
        Spacer(Modifier.width(16.dp))
        // Your own comment gets only a tinted arrow; anyone else's gets a tip button wrapped in
        // rememberSingleClick.
        if (isOwnComment) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_down_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.brand),
            )
        } else {
            val tipText = stringResource(R.string.tip)
            val buttonSize = ButtonSizes.small.copy(horizontalPadding = 16.dp)
            val onClick = rememberSingleClick(onClick = { onTipClick() })
            val textStyle = AppTheme.typography.bodySmall
            FillButton(tipText, onClick, Modifier.widthIn(min = 56.dp), textStyle, size = buttonSize)
        }
    }
}

@Composable
fun OverlappingAvatars(
    avatars: List<String>,
    count: Int,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier) {
        // Each avatar is 32dp and overlaps the next by 6dp, so every step adds 26dp and n avatars
        // need 26n+6dp. Example: a width of 200dp gives floor(194/26) = 7, capped at 10.
        val maxVisible = min(((maxWidth - 6.dp) / 26.dp).toInt(), 10)
        val showAll = count <= maxVisible
        // With 7 slots, a count of 5 shows up to 5 avatars. A count of 20 shows 6 and leaves the
        // last slot for a badge of "+14". remaining comes from count, not the list size, so a
        // short avatar list makes the badge larger.
        val shown = if (showAll) avatars.take(count) else avatars.take(maxVisible - 1)
        val remaining = if (showAll) 0 else count - shown.size
        val overlap = 6.dp
        shown.forEachIndexed { index, url ->
            Box(
                Modifier
                    .requiredSize(32.dp)
                    .offset(x = (32.dp - overlap) * index)
                    .zIndex((maxVisible - index).toFloat())
                    .background(AppTheme.colors.background, CircleShape)
                    .padding(1.dp)
            ) {
                AvatarImage(url, 32.dp)
            }
        }
        if (!showAll && remaining > 0) {
            // The badge sits in the next slot at zIndex 0, under the avatar before it.
            Box(
                Modifier
                    .requiredSize(32.dp)
                    .offset(x = (32.dp - overlap) * shown.size)
                    .zIndex(0f)
                    .background(AppTheme.colors.background, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+$remaining",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.TipNoCount(onTipClick: () -> Unit) {
    // A centred pill: clickable is applied after the background but before the inner padding, so
    // the whole 48dp pill is tappable while the 8/40dp outer spacing is not.
    Row(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 40.dp)
            .height(48.dp)
            .background(AppTheme.colors.brand, RoundedCornerShape(40.dp))
            .singleClickable(onClick = { onTipClick() })
            .padding(start = 8.dp, end = 16.dp)
            .align(Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 28dp icon has a 40% white circle behind it, and 6dp of padding leaves a 16dp glyph
        // tinted onBrand.
        Image(
            painter = painterResource(R.drawable.ic_uniform_fill_tip_s24),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .drawBehind { drawCircle(Color.White.copy(alpha = 0.4f)) }
                .padding(6.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.onBrand),
        )
        Text(
            text = stringResource(R.string.tip_author),
            modifier = Modifier.padding(start = 8.dp),
            color = AppTheme.colors.onBrand,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
