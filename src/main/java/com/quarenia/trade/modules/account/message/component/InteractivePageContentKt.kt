/*
 * Renders the interactive-message page: a header with clear and filter actions, a divider, and a
 * refreshable paged list of cards. Items come as paging data collected from the view model. A
 * read-all completion flag from the view model triggers one list reload and is then reset.
 * Choosing a filter in the dialog stores it in the view model and then reloads the list. Unread
 * items are reported to the view model as they are composed.
 */
package com.quarenia.trade.modules.account.message.component

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.PageBackgroundShape
import com.quarenia.trade.model.account.message.InteractiveFilterData
import com.quarenia.trade.model.account.message.InteractiveItem
import com.quarenia.trade.modules.account.message.MessageCenterViewModel
import com.quarenia.trade.modules.account.message.dialogfragment.MessageFilterDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonDialog
import com.quarenia.trade.widget.compose.paging.RefreshPagingColumn
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

@Composable
fun InteractivePage(
    model: MessageCenterViewModel = viewModel(),
    onContentClick: () -> Unit,
    onItemClick: (InteractiveItem) -> Unit,
    onReadAllClick: () -> Unit,
    onRetry: () -> Unit,
) {
    val pagingItems = model.interactivePagingFlow.collectAsLazyPagingItems()
    val readAllDone by model.readAllDoneFlow.collectAsState()
    // When the flag turns true, the list reloads and the flag is cleared at once, so the reload
    // runs once per completion and not on every recomposition while the flag stays true.
    if (readAllDone) {
        pagingItems.refresh()
        model.setReadAllDoneState(false)
    }

    // Opens the confirm dialog; remembered so it survives recomposition, set true by the clear
    // action and handed to the dialog so the dialog can reset it.
    val readAllVisible = remember { mutableStateOf(false) }
    // The host context must be an AppCompatActivity; any other context type makes this cast throw.
    val context = LocalContext.current as AppCompatActivity
    val supportFragmentManager = context.supportFragmentManager

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background, PageBackgroundShape),
    ) {
        MessageCenterContent(
            onClear = { readAllVisible.setTrue() },
            onFilter = { showFilterDialog(supportFragmentManager, model, pagingItems) },
        )
        HorizontalDivider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider,
        )
        // Pull-to-refresh calls the caller's retry callback and does not call pagingItems.refresh
        // directly.
        RefreshPagingColumn(
            items = pagingItems,
            onRefresh = { onRetry() },
        ) { state ->
            state.itemsContent(pagingItems, model, onContentClick, onItemClick)
        }
    }

    if (readAllVisible.value) {
        CommonDialog.showAlertCenterDialog(
            visible = readAllVisible,
            content = stringResource(R.string.message_make_all_message_as_read),
            onConfirm = { onReadAllClick() },
        )
    }
}

private fun showFilterDialog(
    fragmentManager: FragmentManager,
    model: MessageCenterViewModel,
    pagingItems: LazyPagingItems<InteractiveItem>,
) {
    fragmentManager.showFilterDialogFragment { data ->
        applyFilter(model, pagingItems, data)
    }
}

private fun applyFilter(
    model: MessageCenterViewModel,
    pagingItems: LazyPagingItems<InteractiveItem>,
    data: InteractiveFilterData
) {
    // The filter is stored before the refresh so the reloaded pages are requested with the new
    // filter.
    model.setInteractiveFilter(data)
    pagingItems.refresh()
}

private fun FragmentManager.showFilterDialogFragment(onConfirmCallback: (InteractiveFilterData) -> Unit) {
    val fragment = MessageFilterDialogFragment()
    // The dialog hands back the chosen filter data only on confirm; cancelling leaves the filter
    // and list unchanged.
    fragment.setOnConfirmListener { onConfirmCallback(it) }
    fragment.show(this, "filterDialogFragment")
}

private fun MutableState<Boolean>.setTrue() {
    value = true
}

private fun LazyListScope.itemsContent(
    pagingItems: LazyPagingItems<InteractiveItem>,
    model: MessageCenterViewModel,
    onContentClick: () -> Unit,
    onItemClick: (InteractiveItem) -> Unit,
) {
    // itemCount counts every slot, including ones whose data has not loaded yet, so a slot's item
    // can be null.
    items(
        count = pagingItems.itemCount,
        itemContent = { index -> itemContent(pagingItems, model, onContentClick, onItemClick, index) })
}

@Composable
private fun itemContent(
    pagingItems: LazyPagingItems<InteractiveItem>,
    model: MessageCenterViewModel,
    onContentClick: () -> Unit,
    onItemClick: (InteractiveItem) -> Unit,
    index: Int
) {
    // Reading by index also tells paging which position is shown, which can start loading nearby
    // pages; a null result renders nothing for this slot.
    val item = pagingItems[index]
    if (item != null) {
        // This runs during composition, so the same unread id can be reported again whenever this
        // item recomposes.
        if (item.readStatus == "UNREAD") {
            model.addInteractiveMarkReadId(item.messageId)
        }
        InteractiveCard(
            item = item,
            onClick = { onContentClick() },
            onItemClick = { onItemClick(onItemClick, it) })
    }
}

/**
 * Deleted is checked before disabled, so a link that is both shows the deleted message; the
 * caller's handler runs only when neither applies.
 */
private fun onItemClick(onItemClick: (InteractiveItem) -> Unit, item: InteractiveItem) {
    when {
        item.isCommentLinkDeleted() -> ToastUtils2.showDefault(StringResources.getString(R.string.comment_content_not_show_with_delete))
        item.isCommentLinkDisabled() -> ToastUtils2.showDefault(StringResources.getString(R.string.comment_content_not_show_with_disable))
        else -> onItemClick(item)
    }
}
