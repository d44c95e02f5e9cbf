/*
 * Draws a tall panel of tip records with rounded top corners. It has a title bar with a close
 * button, the total amount received, a line with user and record counts, and a paged list of
 * records. CommentTipsScreen reads model.summary for the header and model.listState for the list.
 * It passes that store and model::fetchData to TipRecordList, which draws one TipRecordItem per
 * record. Each item hands its name line to RenderUserName inside BoxWithConstraints, so the name's
 * width can be capped to leave room for a "mine" tag.
 */
package com.quarenia.trade.modules.comment.dialog.tip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.comment.CommentTipRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.LoadStatusFooter
import com.quarenia.trade.widget.compose.common.AccountIcon

@Composable
fun CommentTipsScreen(
    model: CommentTipsViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The height is the screen height minus 72dp, so an 800dp screen gives a 728dp panel. Only the
    // top two corners are rounded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalConfiguration.current.screenHeightDp.dp - 72.dp)
            .background(AppTheme.colors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    ) {
        TopBar(onBack)
        Text(
            modifier = Modifier.padding(top = 32.dp).align(Alignment.CenterHorizontally),
            text = "${model.summary.amount} CET",
            color = AppTheme.colors.text,
            style = AppTheme.typography.headline.bold()
        )
        Text(
            modifier = Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
            text = stringResource(R.string.total_received),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.subtitle
        )

        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                .fillMaxWidth()
                .height(32.dp)
                .background(AppTheme.colors.card, RoundedCornerShape(4.dp))
        ) {
            Text(
                modifier = Modifier.padding(start = 10.dp).align(Alignment.CenterStart),
                text = stringResource(R.string.comment_tip_user_count_tip_count, "${model.summary.userCount}", "${model.summary.count}"),
                color = AppTheme.colors.text,
                style = AppTheme.typography.bodySmall
            )
        }

        val state = model.listState
        // The list area is composed only while loading or when the page is not 1. Otherwise
        // nothing fills the space below the summary. Inside, no records gives ListEmpty and any
        // records give TipRecordList, and both take weight(1f) to fill the rest of the column.
        if (state.isLoading || state.page != 1) {
            if (state.records.isEmpty()) {
                ListEmpty(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            } else {
                // fetchData is passed as a bound method reference, so the list can request data
                // without a reference to the whole model.
                TipRecordList(
                    model::fetchData,
                    state,
                    Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(R.string.tip_record),
            color = AppTheme.colors.text,
            style = AppTheme.typography.title.medium()
        )
        // clickable comes after size(24.dp), so the tap target is the whole 24dp circle even
        // though the icon inside is only 12dp.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .clickable { onBack.invoke() }
                .background(AppTheme.colors.card, CircleShape)
        ) {
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(12.dp),
                painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.text)
            )
        }
    }
}

@Composable
private fun TipRecordItem(
    record: CommentTipRecord,
    modifier: Modifier = Modifier
) {
    // Each row is a fixed 70dp tall with 16dp side padding. The sender half and the amount/time
    // half each take weight 1f around a 12dp spacer, so they split the remaining width equally.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AccountIcon(record.sendUserInfo.avatarUrl, 32f)
            Column(
                modifier = Modifier.padding(start = 4.dp)
            ) {
                // BoxWithConstraints exposes the width left beside the avatar as maxWidth, which
                // RenderUserName needs to size the name around the tag.
                BoxWithConstraints {
                    RenderUserName(record)
                }
                // The handle is "@" plus accountName, passed through formatMention and cut to one
                // ellipsized line.
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = AmountFormatUtils.formatMention("@${record.sendUserInfo.accountName}"),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                modifier = Modifier.align(Alignment.End),
                text = "${record.amount} ${record.asset}",
                color = AppTheme.colors.text,
                style = AppTheme.typography.body.medium()
            )
            // In a preview, a fixed sample date is shown. At runtime, createdAt goes through
            // TimeUtils.formatSeconds with the given pattern.
            val date = if (LocalInspectionMode.current) "2025-12-12 10:10:10" else TimeUtils.formatSeconds(record.createdAt, "yyyy-MM-dd HH:mm:ss")
            Text(
                modifier = Modifier.padding(top = 2.dp).align(Alignment.End),
                text = date,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.RenderUserName(record: CommentTipRecord) {
    val availableWidth = maxWidth
    val density = LocalDensity.current
    // In a preview the tag always shows. At runtime the sender id, converted to a string, must
    // equal the session's user id.
    val isMyself = LocalInspectionMode.current || record.sendUserId.toString() == UserSession.getUserId()

    // room kept free for the "mine" tag: its measured text width plus the tag's paddings
    val tagWidth = if (isMyself) {
        val textMeasurer = rememberTextMeasurer()
        val mineText = stringResource(id = R.string.mine)
        val mineStyle = AppTheme.typography.label
        // The measurement is remembered per text and style, so it runs again only when the string
        // or the label style changes.
        val layoutResult = remember(mineText, mineStyle) {
            textMeasurer.measure(mineText, mineStyle)
        }
        // The 18dp covers the tag's 8dp left and right padding plus its 2dp start gap (8 + 8 + 2).
        // For example, a 30dp measured text reserves 48dp.
        with(density) { layoutResult.size.width.toDp() } + 18.dp
    } else {
        0.dp
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.widthIn(max = availableWidth - tagWidth),
            text = record.sendUserInfo.userNameDisplay,
            color = AppTheme.colors.text,
            style = AppTheme.typography.body.medium(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        if (isMyself) {
            Box(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .background(color = AppTheme.colors.primary, shape = RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.mine),
                    color = AppTheme.colors.textInverse,
                    style = AppTheme.typography.label
                )
            }
        }
    }
}

@Composable
private fun TipRecordList(
    loadMore: () -> Unit,
    store: CommentTipRecordStore,
    modifier: Modifier = Modifier
) {
    val state = rememberLazyListState()
    // The callback given to onBottomReached calls loadMore only when store.hasMore is false.
    state.onBottomReached {
        if (!store.hasMore) {
            loadMore.invoke()
        }
    }

    // The footer flag needs all three conditions: a nonzero page, at least one record, and hasMore
    // false. derivedStateOf only re-evaluates on changes to snapshot state it reads.
    val showLoadMore = remember {
        derivedStateOf {
            store.page != 0 && store.records.isNotEmpty() && !store.hasMore
        }
    }

    LazyColumn(
        modifier,
        state = state,
    ) {
        // Items are keyed by record.id, so rows keep their identity when the list changes.
        // LazyColumn requires each key to be unique, so two records with the same id would fail.
        itemsIndexed(
            store.records,
            key = { _, record ->
                record.id
            }
        ) { index, record ->
            TipRecordItem(record)

            // A divider follows every item except the last, so none is drawn under the final row.
            if (index != store.records.lastIndex) {
                Divider(
                    thickness = dimensionResource(id = R.dimen.common_divider_line_size),
                    color = AppTheme.colors.divider
                )
            }
        }

        if (showLoadMore.value) {
            item {
                // The footer gets the current page number as its state, and retry calls the same
                // loadMore used for bottom-reached paging.
                LoadStatusFooter(
                    state = store.page,
                    onRetry = loadMore
                )
            }
        }
    }
}
