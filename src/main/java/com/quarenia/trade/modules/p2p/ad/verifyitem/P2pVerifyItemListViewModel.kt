/*
 * Holds the merchant verify-item list page state in one StateFlow and changes it from coroutines
 * in viewModelScope. loadFirstPage fetches the list and replaces the whole state on success, which
 * sets hasLoadedFirst so later non-forced calls return early. The refresh path copies only items
 * and flags from the current state, so earlier data survives a failed call. deleteItem calls the
 * delete API, filters the item out of the local list by id and posts VerifyItemDeletedEvent on the
 * default EventBus. Each path catches only ResponseException.
 */
package com.quarenia.trade.modules.p2p.ad.verifyitem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 商家验证项 列表页 ViewModel
 *
 * 管理列表数据加载、删除操作和页面状态。
 * 支持下拉刷新（不重置页面状态）和首次加载（重置页面状态）。
 */
class P2pVerifyItemListViewModel : ViewModel() {

    /**
     * All state changes go through value or update on this flow, so collectors of uiState see each
     * change.
     */
    private val mutableUiState = MutableStateFlow(P2pVerifyItemListUIState())

    /** 页面 UI 状态，Fragment 通过观察此 StateFlow 更新 UI */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Tracks only the running first-page load, so a new load or onCleared can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * 首次加载列表数据
     *
     * 非强制时若已完成过首次加载则直接返回。
     * 加载开始时设置 isFirstLoading 并清除 isError 以显示加载中状态。
     */
    fun loadFirstPage(force: Boolean = false) {
        // Example: after one successful load, loadFirstPage() returns at once, while
        // loadFirstPage(force = true) fetches again.
        if (!force && mutableUiState.value.hasLoadedFirst) return

        // Cancelling the previous load first keeps an older response from overwriting the state
        // set by the newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // 标记加载中并清除出错状态
            mutableUiState.update { it.copy(isFirstLoading = true, isError = false) }
            try {
                val response = HttpRequestUtils
                    .getApiService()
                    .fetchMerchantVerifyOrderItems()
                    .executeSuspend()
                // The whole state is replaced rather than copied: a null response gives an empty
                // list, and the pull-refresh flag is cleared too.
                mutableUiState.value = P2pVerifyItemListUIState(
                    items = response?.items ?: emptyList(),
                    isFirstLoading = false,
                    isPullRefreshing = false,
                    isError = false,
                    hasLoadedFirst = true,
                )
            } catch (e: ResponseException) {
                // Items from a previous load stay in place and only the flags change, so the page
                // can show its error state.
                mutableUiState.update { it.copy(isFirstLoading = false, isError = true) }
            }
        }
    }

    /**
     * 下拉刷新：只更新数据，不重置 EmptyContainer 状态
     *
     * 若刷新失败：通过 Toast 提示错误，保留以前的数据
     * 若刷新成功：更新列表数据并清除出错状态
     */
    private suspend fun pullRefresh() {
        try {
            val response = HttpRequestUtils
                .getApiService()
                .fetchMerchantVerifyOrderItems()
                .executeSuspend()
            // update copies the current state, so hasLoadedFirst and isFirstLoading keep their
            // values.
            mutableUiState.update {
                it.copy(
                    items = response?.items ?: emptyList(),
                    isPullRefreshing = false,
                    isError = false, // 下拉成功后重置错误状态
                )
            }
        } catch (e: ResponseException) {
            // On failure the list and isError stay as they were, and only the refresh flag is
            // cleared.
            ToastUtils.showErrorToast(e.message)
            mutableUiState.update { it.copy(isPullRefreshing = false) }
        }
    }

    /**
     * 删除验证项
     * 删除成功后从列表中移除对应项，并发送 [VerifyItemDeletedEvent]
     */
    fun deleteItem(itemId: String) {
        // Each delete runs in its own coroutine, separate from loadJob.
        viewModelScope.launch {
            try {
                // The response body is not read; reaching the next statement means the call did
                // not throw ResponseException.
                HttpRequestUtils
                    .getApiService()
                    .deleteMerchantVerifyOrderItem(itemId)
                    .executeSuspend()
                // 从本地列表中移除已删除项
                mutableUiState.update { state ->
                    state.copy(items = state.items.filter { it.id != itemId })
                }
                // Posted only after the server call returned and the local list was filtered.
                EventBus.getDefault().post(VerifyItemDeletedEvent)
            } catch (e: ResponseException) {
                ToastUtils.showErrorToast(e.message)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
