/*
 * Draws the markets community list as a sort row above a paged comment list, both backed by one
 * QuotationCommentViewModel. The selected sort comes from sortTypeFlow, and each tab writes its
 * string back through changeSortType. Rows come from the view model's pagingState. Taps and long
 * presses go to the caller's callbacks with the tapped item, while the translate action goes to
 * translateComment. Each row redraws from the item's draft fields once the view model updates
 * them.
 */
package com.quarenia.trade.modules.quotation.comment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.paging.Paging
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.toScale

/**
 * The community tab of the markets page: the sort switch (hot / latest) over the paged comments of
 * all coins. A tap opens a comment, a long press its actions; the translation of a comment shows
 * once the view model has fetched it.
 */
@Composable
fun QuotationCommentScreen(
    onClickAction: (QuotationCommentItem) -> Unit,
    onLongClickAction: (QuotationCommentItem) -> Unit,
    fragmentManager: FragmentManager,
    viewModel: QuotationCommentViewModel = viewModel(),
) {
    // Collected as state, so a changeSortType call recomposes the tabs with the new highlight.
    val sortType by viewModel.sortTypeFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The tab strings must equal the values the view model stores, because selection is a
            // plain string compare; any other value highlights neither tab.
            SortTab(stringResource(R.string.hot_short), sortType == "HOT") { viewModel.changeSortType("HOT") }
            SortTab(stringResource(R.string.latest), sortType == "NEW") { viewModel.changeSortType("NEW") }
        }
        // weight(1f) gives the list all the height left under the sort row, and while a page loads
        // the ListEmpty view fills that space.
        Paging(
            state = viewModel.pagingState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            loadingContent = { ListEmpty(modifier = Modifier.fillMaxSize()) },
            itemContent = { item ->
                QuotationCommentRow(
                    item = item,
                    onClick = { onClickAction(item) },
                    onLongClick = { onLongClickAction(item) },
                    onTranslate = { viewModel.translateComment(item) },
                )
            },
        )
    }
}

@Composable
private fun SortTab(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickableFastFilter { onClick() },
        color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
        style = AppTheme.typography.body,
    )
}

@Composable
private fun QuotationCommentRow(
    item: QuotationCommentItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onTranslate: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(item.id) {
                // Keyed on item.id, so the gesture detector restarts, capturing the current
                // callbacks, only when the row shows a different comment.
                detectTapGestures(onTap = { onClick() }, onLongPress = { onLongClick() })
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows userName, falling back to accountName when userName is null.
            Text(
                text = item.createdBy.userName ?: item.createdBy.accountName,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = TimeUtils.formatSeconds(item.createdAt, "MM-dd HH:mm"),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
        Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = item.businessCode, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            // An empty rate shows no rate text at all. Only a leading minus counts as down: "0.05"
            // and "0" get a "+" and the up colour, while "-0.05" gets no added sign and the down
            // colour.
            if (item.changeRate.isNotEmpty()) {
                val up = !item.changeRate.startsWith("-")
                Text(
                    text = (if (up) "+" else "") + item.changeRate.toPercent().toScale(2) + "%",
                    modifier = Modifier.padding(start = 6.dp),
                    color = if (up) AppTheme.colors.up else AppTheme.colors.down,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // Draft progress 3 means the translation arrived; isExpanded shows it instead of the text.
        val translated = item.draft.progress == 3 && item.draft.isExpanded
        // Shows the draft text only when both conditions above hold, so a finished translation
        // that is collapsed shows the original content again.
        Text(
            text = if (translated) item.draft.text else item.content,
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Up, down and reply counts, each after a glyph.
            Text(text = "\u25B2 ${item.upCount}", color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            Text(text = "\u25BC ${item.downCount}", color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            Text(text = "\u2709 ${item.replyCount}", color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            // The translate action shows while no translation is on display, the comment's lang
            // differs from its detectedLang, and draft progress is not 1; a collapsed finished
            // translation therefore offers it again.
            if (!translated && item.lang != item.detectedLang && item.draft.progress != 1) {
                Text(
                    text = "A\u21C4",
                    modifier = Modifier.clickableFastFilter { onTranslate() },
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}
