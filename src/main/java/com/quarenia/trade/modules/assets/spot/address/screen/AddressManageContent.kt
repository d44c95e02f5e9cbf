/*
 * Renders one list of the withdrawal address book as a stateless screen: all data and selection
 * come in as parameters, and every user action goes out through a callback. The chain list is a
 * paged source collected here, while the local list is a plain list. Both share one action bar,
 * pull-to-refresh, empty view and footer. The caller holds edit state and the list it belongs to,
 * and editingShown combines them so that checkboxes, tap behaviour and the select-all/delete
 * footer change together. Selection is kept as one id set per list, which the footer compares with
 * the ids currently shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.spot.address.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.modules.assets.spot.address.screen.components.AddressEditCheckbox
import com.quarenia.trade.modules.assets.spot.address.screen.components.ChainAddressItem
import com.quarenia.trade.modules.assets.spot.address.screen.components.ChainAddressUiState
import com.quarenia.trade.modules.assets.spot.address.screen.components.LocalAddressItem
import com.quarenia.trade.modules.assets.spot.address.screen.components.LocalAddressUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.paging.PagingState

/**
 * The address book: the chain addresses (paged from the server) or, when isLocal, the local
 * transfer addresses. In edit state each row shows a checkbox, taps toggle the selection and the
 * footer offers select all and delete; otherwise taps open the row's actions and the footer adds
 * an address.
 */
@Composable
internal fun AddressManageContent(
    isLocal: Boolean,
    onBack: () -> Unit,
    onAddAddress: (Boolean) -> Unit,
    pagingState: PagingState<ChainAddressUiState, WithdrawAddress>,
    localList: List<LocalAddressUiState>,
    isEditState: Boolean,
    isLocalList: Boolean,
    selectedChainIds: Set<Long>,
    selectedLocalIds: Set<Long>,
    onEditStateChange: (Boolean) -> Unit,
    onExitEdit: () -> Unit,
    onToggleSelection: (Long, Boolean) -> Unit,
    onSelectAllLocal: () -> Unit,
    onSelectAllChain: (List<Long>) -> Unit,
    onFilterClick: () -> Unit,
    showLocalLoadingMore: Boolean,
    onRefresh: () -> Unit,
    onChainClick: (ChainAddressUiState) -> Unit,
    onLocalClick: (LocalAddressUiState) -> Unit,
    onDeleteSelected: (Boolean) -> Unit,
) {
    // itemCount and itemSnapshotList below reflect only the pages loaded so far.
    val chainItems = pagingState.collectAsLazyPagingItems()
    // Edit state belongs to one list; the other list is shown without checkboxes.
    val editingShown = isEditState && isLocalList == isLocal
    // The edit icon appears only outside edit state and passes which list it was pressed on; the
    // filter icon exists only for the chain list. So in edit state on the local list the bar has
    // no end icons.
    val endIcons = buildList {
        if (!isEditState) {
            add(ActionBarEndIcon(iconRes = R.drawable.ic_edit_s16) { onEditStateChange(isLocal) })
        }
        if (!isLocal) {
            add(ActionBarEndIcon(iconRes = R.drawable.ic_uniform_stroke_filter_s24) { onFilterClick() })
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // Back first leaves edit state, even when editing belongs to the other list; it closes the
        // screen only outside edit state.
        CommonActionBar(
            title = stringResource(R.string.coin_assets_address_book),
            onBackClick = { if (isEditState) onExitEdit() else onBack() },
            endIcons = endIcons,
        )
        val listModifier = Modifier
            .fillMaxWidth()
            .weight(1f)
        if (isLocal) {
            // The spinner follows showLocalLoadingMore from the caller, so it keeps showing until
            // the caller clears that flag.
            PullToRefreshBox(
                isRefreshing = showLocalLoadingMore,
                onRefresh = onRefresh,
                modifier = listModifier,
            ) {
                if (localList.isEmpty()) {
                    ListEmpty(modifier = Modifier.fillMaxSize())
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Keyed by id so rows keep their state when the list changes. Ids must be
                        // unique within localList, or LazyColumn throws.
                        items(localList, key = { it.id }) { item ->
                            LocalAddressItem(
                                uiState = item,
                                onClick = {
                                    if (editingShown) onToggleSelection(item.id, true) else onLocalClick(item)
                                },
                                showCheckbox = editingShown,
                                checked = item.id in selectedLocalIds,
                            )
                        }
                    }
                }
            }
        } else {
            // isRefreshing is fixed at false. A pull only calls chainItems.refresh(), which
            // reloads the paged source from its start.
            PullToRefreshBox(
                isRefreshing = false,
                onRefresh = { chainItems.refresh() },
                modifier = listModifier,
            ) {
                // The empty view shows whenever the paged list holds no items, which is also the
                // case before the first page has loaded.
                if (chainItems.itemCount == 0) {
                    ListEmpty(modifier = Modifier.fillMaxSize())
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Reading chainItems by index also tells the pager which position is
                        // shown, and that is what loads further pages. A null placeholder draws
                        // nothing for its slot.
                        items(chainItems.itemCount) { index ->
                            val item = chainItems[index] ?: return@items
                            ChainAddressItem(
                                item = item,
                                onClick = {
                                    if (editingShown) onToggleSelection(item.id, false) else onChainClick(item)
                                },
                                showCheckbox = editingShown,
                                checked = item.id in selectedChainIds,
                            )
                        }
                    }
                }
            }
        }
        // The footer follows editingShown, so a list that is not in edit state always offers
        // adding.
        if (editingShown) {
            val selected = if (isLocal) selectedLocalIds else selectedChainIds
            // Select-all works on what is shown. For chains that means only the ids of loaded
            // pages: with 20 of 50 loaded, only those 20 are passed.
            val allIds = if (isLocal) {
                localList.map { it.id }
            } else {
                chainItems.itemSnapshotList.items.map { it.id }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickableFastFilter(onClick = {
                            if (isLocal) onSelectAllLocal() else onSelectAllChain(allIds)
                        }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The isNotEmpty guard matters because containsAll of an empty list is true;
                    // without it, an empty list would show select-all as ticked.
                    AddressEditCheckbox(checked = allIds.isNotEmpty() && selected.containsAll(allIds))
                    Text(
                        text = stringResource(R.string.select_all),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )
                }
                // Only isLocal is passed; no ids are sent from here. The button is enabled by the
                // selection set of the list being shown.
                ActionButton(
                    text = stringResource(R.string.delete),
                    onClick = { onDeleteSelected(isLocal) },
                    enabled = selected.isNotEmpty(),
                )
            }
        } else {
            // Outside edit state the footer is one full-width button that reports which list it
            // was pressed on.
            ActionButton(
                text = stringResource(R.string.add_withdraw_address),
                onClick = { onAddAddress(isLocal) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
