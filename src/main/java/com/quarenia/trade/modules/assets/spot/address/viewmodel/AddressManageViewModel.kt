/*
 * Backs a screen that manages two kinds of withdrawal addresses: chain addresses, loaded page by
 * page through a NewPageLoader that reads the current filter, and local addresses, held as one
 * whole list in addressesFlow. Each mutating call runs in viewModelScope. It raises a loading
 * flag, calls the API through executeSuspend, updates state on success and shows a toast, and it
 * clears the flag in finally. A ResponseException only shows its message. After chain-side deletes
 * and filter changes, the chain list is not edited in place; refreshFlow is bumped instead.
 * Selection sets, the list mode and the filter are shared state that several methods clear or
 * replace together.
 */
package com.quarenia.trade.modules.assets.spot.address.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.assets.WithdrawAddressEditBody
import com.quarenia.trade.model.assets.asset.ChainBean
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.model.assets.withdraw.WithdrawLocalAddress
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.assets.spot.address.screen.components.ChainAddressUiState
import com.quarenia.trade.modules.assets.spot.address.screen.components.LocalAddressUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddressManageViewModel : ViewModel() {

    private val _isLoadingFlow = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingFlow.asStateFlow()

    private val _isRefreshFlow = MutableStateFlow(false)
    val isRefreshFlow: StateFlow<Boolean> = _isRefreshFlow.asStateFlow()

    private val _addressesFlow = MutableStateFlow<List<LocalAddressUiState>>(emptyList())
    val addressesFlow: StateFlow<List<LocalAddressUiState>> = _addressesFlow.asStateFlow()

    /**
     * The list mode: switchAddressType sets Chain or Local, and resetListState returns it to Idle.
     */
    private val _addressListStateFlow = MutableStateFlow(AddressListState.Idle)
    val addressListStateFlow: StateFlow<AddressListState> = _addressListStateFlow.asStateFlow()

    /**
     * IDs of selected chain addresses, cleared by mode switches, resetListState and a successful
     * batch delete.
     */
    private val _selectedChainIdsFlow = MutableStateFlow<Set<Long>>(value = emptySet())
    val selectedChainIdsFlow: StateFlow<Set<Long>> = _selectedChainIdsFlow.asStateFlow()

    private val _selectedLocalAddressIdsFlow = MutableStateFlow<Set<Long>>(value = emptySet())
    val selectedLocalAddressIdsFlow: StateFlow<Set<Long>> = _selectedLocalAddressIdsFlow.asStateFlow()

    /**
     * A counter, not a timestamp: each triggerRefresh adds one, so every bump emits a new distinct
     * value.
     */
    private val _refreshFlow = MutableStateFlow(value = 0L)
    val refreshFlow: StateFlow<Long> = _refreshFlow.asStateFlow()

    private val _filterFlow = MutableStateFlow(ChainAddressFilterModel())
    val filterFlow = _filterFlow.asStateFlow()

    /**
     * Fetches chain addresses 10 at a time, reading the filter when each page is requested, so a
     * filter set by setFilter applies from the next load.
     */
    val pageLoaderFlow = NewPageLoader<ChainAddressUiState, WithdrawAddress>(
        pageSize = 10
    ) { page, size ->
        val params = _filterFlow.value.toQueryParams()
        HttpRequestUtils.getApiService().fetchWithdrawalAddressList(
            params.asset,
            params.chain,
            params.type,
            page,
            size,
        )
    }

    /**
     * Setting the counter back to 0 means the next triggerRefresh yields 1, a value that differs
     * from 0 and is emitted.
     */
    fun resetRefreshTrigger() {
        _refreshFlow.value = 0L
    }

    /**
     * Deletes one chain address; the paged list is not edited here, and only the refresh counter
     * is bumped on success.
     */
    fun deleteChainAddress(id: Long) {
        viewModelScope.launch {
            try {
                _isLoadingFlow.value = true
                HttpRequestUtils.getApiService().deleteWithdrawChainAddresses(
                    id.toString()
                ).executeSuspend()
                ToastUtils2.showDefault(StringResources.getString4(R.string.delete_success))
                triggerRefresh()
            } catch (e: ResponseException) {
                // Only ResponseException is caught; other exceptions leave the coroutine, though
                // finally still clears the loading flag.
                ToastUtils2.showDefault(e.message)
            } finally {
                _isLoadingFlow.value = false
            }
        }
    }

    fun deleteLocalAddress(id: Long) {
        viewModelScope.launch {
            try {
                _isLoadingFlow.value = true
                HttpRequestUtils.getApiService().deleteWithdrawLocalAddresses(
                    id.toString()
                ).executeSuspend()
                // The local list is patched in memory by id instead of being fetched again.
                _addressesFlow.value = _addressesFlow.value.filterNot { it.id == id }
                ToastUtils2.showDefault(StringResources.getString4(R.string.delete_success))
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                _isLoadingFlow.value = false
            }
        }
    }

    /**
     * Deletes every selected address of one kind in a single request, or returns without launching
     * anything when the chosen set is empty.
     */
    fun deleteSelected(isLocalAddress: Boolean) {
        val selectedIds = if (isLocalAddress) {
            _selectedLocalAddressIdsFlow.value
        } else {
            _selectedChainIdsFlow.value
        }

        if (selectedIds.isEmpty()) return

        // IDs are sent as one comma-separated string, e.g. the set {3, 7} becomes "3,7".
        val ids = selectedIds.joinToString(",")

        viewModelScope.launch {
            try {
                _isLoadingFlow.value = true
                if (isLocalAddress) {
                    HttpRequestUtils.getApiService().deleteWithdrawLocalAddresses(
                        ids
                    ).executeSuspend()
                    // Filters with the selectedIds snapshot taken before launch, so IDs selected
                    // while the request was running stay in the list.
                    _addressesFlow.value =
                        _addressesFlow.value.filterNot { it.id in selectedIds }
                    _selectedLocalAddressIdsFlow.value = emptySet()
                } else {
                    HttpRequestUtils.getApiService().deleteWithdrawChainAddresses(
                        ids
                    ).executeSuspend()
                    _selectedChainIdsFlow.value = emptySet()
                    triggerRefresh()
                }
                ToastUtils2.showDefault(StringResources.getString4(R.string.delete_success))
                // Success also returns the mode to Idle and clears selections; on failure the mode
                // and the selections are kept.
                resetListState()
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                _isLoadingFlow.value = false
            }
        }
    }

    /**
     * Edits a chain address remark on the server, then patches the matching item in the page
     * loader without reloading pages.
     */
    fun editChainRemark(id: Long, remark: String) {
        viewModelScope.launch {
            try {
                _isLoadingFlow.value = true
                HttpRequestUtils.getApiService().editWithdrawAddress(
                    id,
                    WithdrawAddressEditBody(remark = remark)
                ).executeSuspend()
                pageLoaderFlow.replaceItems { item ->
                    if (item.id == id) {
                        item.copy(remark = remark)
                    } else {
                        item
                    }
                }
                ToastUtils2.showDefault(StringResources.getString4(R.string.modify_success))
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                _isLoadingFlow.value = false
            }
        }
    }

    /**
     * Same flow as editChainRemark, but it patches the local list held in addressesFlow.
     */
    fun editLocalRemark(id: Long, remark: String) {
        viewModelScope.launch {
            try {
                _isLoadingFlow.value = true
                HttpRequestUtils.getApiService().editWithdrawLocalAddress(
                    id,
                    WithdrawAddressEditBody(remark = remark)
                ).executeSuspend()
                _addressesFlow.value = _addressesFlow.value.map { item ->
                    if (item.id == id) {
                        item.copy(remark = remark)
                    } else {
                        item
                    }
                }
                ToastUtils2.showDefault(StringResources.getString4(R.string.modify_success))
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                _isLoadingFlow.value = false
            }
        }
    }

    /**
     * Switching mode clears both selection sets, so no selection carries over between chain and
     * local lists.
     */
    fun switchAddressType(showLocal: Boolean) {
        _addressListStateFlow.value = if (showLocal) AddressListState.Local
        else AddressListState.Chain
        _selectedChainIdsFlow.value = emptySet()
        _selectedLocalAddressIdsFlow.value = emptySet()
    }

    fun resetListState() {
        _addressListStateFlow.value = AddressListState.Idle
        _selectedChainIdsFlow.value = emptySet()
        _selectedLocalAddressIdsFlow.value = emptySet()
    }

    /**
     * A suspend function that runs in the caller's coroutine; a null response gives an empty list,
     * and a ResponseException shows a toast and also returns an empty list.
     */
    suspend fun fetchChainListForFilter(coin: String): List<ChainBean> {
        return try {
            HttpRequestUtils.getApiService()
                .fetchWalletAssetConfigList(coin)
                .executeSuspend()
                .orEmpty()
                .map { config ->
                    ChainBean(
                        chain = config.chain,
                        name = config.chainName,
                        networkName = config.networkName
                    )
                }
        } catch (e: ResponseException) {
            ToastUtils2.showDefault(e.message)
            emptyList()
        }
    }

    /**
     * isRefresh chooses which flag to drive, the refresh flag or the loading flag, and finally
     * clears that same flag. On failure the previous list stays.
     */
    fun fetchLocalList(isRefresh: Boolean = false) {
        viewModelScope.launch {
            try {
                if (isRefresh) {
                    _isRefreshFlow.value = true
                } else {
                    _isLoadingFlow.value = true
                }
                _addressesFlow.value = HttpRequestUtils.getApiService()
                    .fetchWithdrawalLocalAddress()
                    .executeSuspend()
                    .orEmpty().map(::toAddressItem)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                if (isRefresh) {
                    _isRefreshFlow.value = false
                } else {
                    _isLoadingFlow.value = false
                }
            }
        }
    }

    /**
     * Entries with a missing or non-numeric id all get 0, so id-based delete, edit and selection
     * treat them as one id.
     */
    private fun toAddressItem(address: WithdrawLocalAddress): LocalAddressUiState {
        return LocalAddressUiState(
            id = address.id?.toLongOrNull() ?: 0L,
            account = address.address.orEmpty(),
            remark = address.remark,
        )
    }

    /**
     * The data class equality check skips the update and the refresh bump when the new filter
     * equals the current one.
     */
    fun setFilter(filter: ChainAddressFilterModel) {
        if (_filterFlow.value == filter) return
        _filterFlow.value = filter
        triggerRefresh()
    }

    /**
     * Acts as a toggle: passing the same IDs again clears the selection, e.g. [1, 2] while {1, 2}
     * is selected gives an empty set. Duplicates collapse through toSet.
     */
    fun selectChains(ids: List<Long>) {
        val newSet = ids.toSet()
        _selectedChainIdsFlow.value =
            if (_selectedChainIdsFlow.value == newSet) emptySet() else newSet
    }

    /**
     * Selects all local addresses, or clears the selection if all are already selected; with an
     * empty list it stays empty.
     */
    fun selectAllLocal() {
        val allIds = _addressesFlow.value.map { it.id }.toSet()
        _selectedLocalAddressIdsFlow.value =
            if (_selectedLocalAddressIdsFlow.value == allIds) emptySet() else allIds
    }

    /**
     * add returns false when the id is already present, which triggers the remove: {5} toggled
     * with 5 gives {}, and toggled with 6 gives {5, 6}. A new set is built so the StateFlow sees a
     * changed value.
     */
    fun toggleSelection(id: Long, isLocal: Boolean) {
        val flow = if (isLocal) _selectedLocalAddressIdsFlow else _selectedChainIdsFlow
        flow.value = flow.value.toMutableSet().apply {
            if (!add(id)) remove(id)
        }
    }

    fun triggerRefresh() {
        _refreshFlow.value = _refreshFlow.value + 1
    }

    enum class AddressListState {
        Idle,
        Chain,
        Local
    }

    /**
     * Defaults to no asset, chain or type filter: addressType 3 maps to no type, and "all" maps to
     * no asset.
     */
    data class ChainAddressFilterModel(
        val addressType: Int = 3,
        val asset: String = "all",
        val chainBean: ChainBean? = null,
    ) {
        fun toQueryParams(): HttpParams {
            // The "all" sentinel becomes null, so the request carries no asset value.
            val resolvedAsset = if (asset == "all") null else asset
            val resolvedChain = chainBean?.chain
            // 1 = normal, 2 = common; any other value applies no type filter
            val resolvedType = when (addressType) {
                1 -> "normal"
                2 -> "common"
                else -> null
            }
            return HttpParams(
                asset = resolvedAsset,
                chain = resolvedChain,
                type = resolvedType
            )
        }

        /**
         * A null field means that filter is not applied to the address list request.
         */
        data class HttpParams(
            val asset: String?,
            val chain: String?,
            val type: String?,
        )
    }
}
