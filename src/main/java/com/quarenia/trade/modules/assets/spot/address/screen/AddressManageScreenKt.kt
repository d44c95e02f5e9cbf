/*
 * Renders the address management screen by feeding the view model's state flows into
 * AddressManageContent and sending user actions back to the view model. Chain addresses come
 * through a paging state built from the view model's page loader, while local addresses arrive as
 * a plain list. Both lists reload on every resume, and one of them reloads after the add-address
 * activity returns OK. Tapping an item stores it as the edit target and opens an action sheet,
 * which leads to the remark sheet or to a delete confirmation. A separate filter sheet sends the
 * chosen filter to the view model.
 */
package com.quarenia.trade.modules.assets.spot.address.screen

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.modules.assets.spot.address.AddressAddActivity
import com.quarenia.trade.modules.assets.spot.address.screen.components.toUiState
import com.quarenia.trade.modules.assets.spot.address.screen.components.ChainAddressUiState
import com.quarenia.trade.modules.assets.spot.address.screen.filter.AddressFilterBottomSheet
import com.quarenia.trade.modules.assets.spot.address.viewmodel.AddressManageViewModel
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawRemarkBottomSheet
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.bottomsheet.ActionSheetBottomSheet
import com.quarenia.trade.widget.compose.bottomsheet.ActionSheetItem
import com.quarenia.trade.widget.compose.paging.rememberPagingState
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter

@Composable
fun AddressManageScreen(
    viewModel: AddressManageViewModel,
    isLocal: Boolean,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val addressesState = viewModel.addressesFlow.collectAsStateWithLifecycle()
    val listState = viewModel.addressListStateFlow.collectAsStateWithLifecycle()
    val chainSelection = viewModel.selectedChainIdsFlow.collectAsStateWithLifecycle()
    val localSelection = viewModel.selectedLocalAddressIdsFlow.collectAsStateWithLifecycle()
    val localLoading = viewModel.isRefreshFlow.collectAsStateWithLifecycle()
    val chainPagingRefreshEvent = viewModel.refreshFlow.collectAsStateWithLifecycle()
    // Only this flow's current value is passed to the filter sheet; the loader below is used as
    // the flow itself, not collected.
    val filter = viewModel.filterFlow.collectAsStateWithLifecycle()
    val pageLoader = viewModel.pageLoaderFlow
    // Remembered so the paging state gets the same converter instance on every recomposition.
    val converter =
        remember {
            UiDataConverter<ChainAddressUiState, WithdrawAddress> { item ->
                toUiState(item)
            }
        }
    // Items are keyed by their id, so two chain items with the same id share one key.
    val chainPagingState =
        rememberPagingState(
            loader = pageLoader,
            converter = converter,
            keyMapper = { item: ChainAddressUiState -> item.id },
        )
    // The effect restarts each time the counter value changes. Only a positive value clears the
    // trigger and forces the paged chain list to reload, so zero or below does nothing.
    LaunchedEffect(chainPagingRefreshEvent.value) {
        if (chainPagingRefreshEvent.value > 0) {
            viewModel.resetRefreshTrigger()
            chainPagingState.forceRefresh()
        }
    }
    // Reload both address lists every time the screen resumes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner moves the observer to it. The returned handle
    // removes the observer when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // On resume, the chain list is reloaded through the paging trigger and the
                    // local list is fetched directly.
                    viewModel.triggerRefresh()
                    viewModel.fetchLocalList()
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverHandle(lifecycleOwner, observer)
    }

    val addAddressLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
            val data = result.data
            // A missing result intent or extra counts as false, so the chain list is refreshed in
            // that case.
            val isAddByLocal = data?.getBooleanExtra("extra_is_add_by_local", false) ?: false
            if (isAddByLocal) {
                viewModel.fetchLocalList()
            } else {
                viewModel.triggerRefresh()
            }
        }

    // Holds the item last tapped, as a Chain or Local option with its id and remark. It is set
    // before the action sheet opens and read later by the delete dialog and the remark sheet.
    val editTarget = remember { mutableStateOf<ChainOption?>(null) }
    val showActionSheet = remember { mutableStateOf(false) }
    val showRemarkSheet = remember { mutableStateOf(false) }
    val showFilterSheet = remember { mutableStateOf(false) }
    // Any list state other than Idle counts as edit mode, and only the Local state marks the local
    // list as the one being edited.
    val isEditState = listState.value != AddressManageViewModel.AddressListState.Idle
    val isLocalList = listState.value == AddressManageViewModel.AddressListState.Local
    // Resolved here during composition because the dialog is shown from click callbacks, where
    // stringResource cannot be called.
    val deleteSelectedTitle = stringResource(R.string.delete_address)
    val deleteSelectedMessage = stringResource(R.string.please_confirm_delete_selected_addresses)

    AddressManageContent(
        isLocal = isLocal,
        onBack = onBack,
        onAddAddress = {
            val intent =
                Intent(context, AddressAddActivity::class.java)
                    .apply { putExtra("extra_is_local", it) }
            addAddressLauncher.launch(intent)
        },
        pagingState = chainPagingState,
        localList = addressesState.value,
        isEditState = isEditState,
        isLocalList = isLocalList,
        selectedChainIds = chainSelection.value,
        selectedLocalIds = localSelection.value,
        onEditStateChange = viewModel::switchAddressType,
        onExitEdit = viewModel::resetListState,
        onToggleSelection = viewModel::toggleSelection,
        onSelectAllLocal = viewModel::selectAllLocal,
        onSelectAllChain = viewModel::selectChains,
        onFilterClick = { showFilterSheet.value = true },
        showLocalLoadingMore = localLoading.value,
        onRefresh = {
            viewModel.fetchLocalList(true)
        },
        onChainClick = { item ->
            editTarget.value = ChainOption.Chain(item.id, item.remark.orEmpty())
            showActionSheet.value = true
        },
        onLocalClick = { item ->
            editTarget.value = ChainOption.Local(item.id, item.remark.orEmpty())
            showActionSheet.value = true
        },
        onDeleteSelected = { local ->
            DialogUtil.showConfirmDialog(
                context,
                deleteSelectedTitle,
                deleteSelectedMessage,
                { _, _ -> viewModel.deleteSelected(local) },
            )
        },
    )

    // Resolved during composition for the same reason as the strings above, because the sheet's
    // click handlers run outside composition.
    val modifyRemarkText = stringResource(R.string.modify_remark)
    val deleteAddressText = stringResource(R.string.delete_address)
    val deleteAddressTitle = stringResource(R.string.delete_address)
    val deleteAddressMessage = stringResource(R.string.please_confirm_delete_address)
    ActionSheetBottomSheet(
        showState = showActionSheet,
        items =
            listOf(
                ActionSheetItem(
                    label = modifyRemarkText,
                    onClick = {
                        if (editTarget.value != null) {
                            // Opens the remark sheet only when an item is targeted; the editTarget
                            // is left as it is, so the sheet edits that same item.
                            showRemarkSheet.value = true
                        }
                    },
                ),
                ActionSheetItem(
                    label = deleteAddressText,
                    onClick = {
                        val target = editTarget.value ?: return@ActionSheetItem
                        DialogUtil.showConfirmDialog(
                            context,
                            deleteAddressTitle,
                            deleteAddressMessage,
                            { _, _ ->
                                when (target) {
                                    is ChainOption.Chain -> viewModel.deleteChainAddress(target.id)
                                    is ChainOption.Local -> viewModel.deleteLocalAddress(target.id)
                                }
                            },
                        )
                    },
                ),
            ),
    )

    // The remark sheet is composed only while its flag is set and a target exists. It reads the
    // target's current remark as its starting text.
    if (showRemarkSheet.value) {
        val target = editTarget.value
        if (target != null) {
            WithdrawRemarkBottomSheet(
                isVisible = showRemarkSheet,
                initialRemark = target.remark,
                onSubmit = { remark ->
                    when (target) {
                        is ChainOption.Chain -> viewModel.editChainRemark(target.id, remark)
                        is ChainOption.Local -> viewModel.editLocalRemark(target.id, remark)
                    }
                },
                title = stringResource(R.string.modify_remark),
                hint = stringResource(R.string.please_enter_remark),
            )
        }
    }

    if (showFilterSheet.value) {
        // The sheet gets the current filter and can ask the view model for an asset's chains while
        // it is open. A confirmed filter replaces the one in the view model.
        AddressFilterBottomSheet(
            showSheet = showFilterSheet,
            filter = filter.value,
            onConfirm = { newFilter ->
                viewModel.setFilter(newFilter)
            },
            onResolveAssetChains = { asset ->
                viewModel.fetchChainListForFilter(asset)
            },
        )
    }
}
