/*
 * Keeps two paged lists, followed users and blocked users, each in its own StateFlow of
 * P2pUserRelationUiState, loaded from the API twenty entries per page. For each list, the
 * first-page load, load-more and pull-to-refresh share one Job slot, so starting any of them
 * cancels that list's running request. Unfollow and unblock post change events on the default
 * EventBus. This class also subscribes to those events, so its own actions and events from
 * elsewhere both reach the handlers that reload or prune the lists. The bus registration made at
 * construction is removed in onCleared.
 */
package com.quarenia.trade.modules.p2p.relations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.account.relations.BlockUserInfo
import com.quarenia.trade.model.account.relations.BlockUserList
import com.quarenia.trade.model.account.relations.FollowUserInfo
import com.quarenia.trade.model.account.relations.FollowUserList
import com.quarenia.trade.model.account.relations.P2pBlockUserBody
import com.quarenia.trade.model.account.relations.P2pFollowUserBody
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.p2p.relations.event.P2pBlockUserChangedEvent
import com.quarenia.trade.modules.p2p.relations.event.P2pFollowUserChangedEvent
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class P2pUserRelationsViewModel : ViewModel() {

    private val _followState = MutableStateFlow(P2pUserRelationUiState<FollowUserInfo>())
    val followStateFlow = _followState.asStateFlow()

    private val _blockState = MutableStateFlow(P2pUserRelationUiState<BlockUserInfo>())
    val blockStateFlow = _blockState.asStateFlow()

    /**
     * Holds the running list request for follow and block respectively. Every load, load-more and
     * refresh for a list cancels the stored job before launching, so only the newest request for
     * that list can write its results.
     */
    private var followJob: Job? = null
    private var blockJob: Job? = null

    init {
        // Pairs with the unregister in onCleared. The bus finds the subscriber methods below
        // through their public @Subscribe annotation.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        followJob?.cancel()
        blockJob?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Blocking a user force-reloads the block list from page 1, bypassing
     * the hasLoadedFirst check, and removes that user from the follow list locally. Unblocking
     * only removes the entry locally, without a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onP2pBlockUserChangedEvent(event: P2pBlockUserChangedEvent) {
        if (event.isBlocked) {
            loadBlockFirstPage(force = true)
            removeFollowUser(event.imUserId)
        } else {
            removeBlockUser(event.imUserId)
        }
    }

    /**
     * Mirror of the block handler: following force-reloads the follow list and removes the user
     * from the block list, while unfollowing only removes the local entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onP2pFollowUserChangedEvent(event: P2pFollowUserChangedEvent) {
        if (event.isFollow) {
            loadFollowFirstPage(force = true)
            removeBlockUser(event.imUserId)
        } else {
            removeFollowUser(event.imUserId)
        }
    }

    /**
     * Drops every entry whose imUserId matches and recomputes isEmpty, leaving page and hasNext as
     * they were. The !! expects the state to already hold a non-null items list when an event
     * arrives.
     */
    private fun removeBlockUser(imUserId: String) {
        _blockState.update { oldState ->
            val newItems = oldState.items!!.filterNot { it.imUserId == imUserId }
            oldState.copy(
                items = newItems,
                isEmpty = newItems.isEmpty()
            )
        }
    }

    /**
     * Pages are 20 items. Response errors and cancellation are rethrown to the caller; any other
     * failure returns null, which callers treat as an empty page with no next page.
     */
    private suspend fun fetchBlockUserList(page: Int): BlockUserList? {
        return try {
            HttpRequestUtils.getApiService().fetchP2pBlockUserList(page, 20)
                .executeSuspend()
        } catch (e: Throwable) {
            // Rethrowing CancellationException lets a cancelled job stop instead of being turned
            // into a null result. Rethrowing ResponseException lets callers set isError or show a
            // toast.
            if (e is ResponseException || e is CancellationException) throw e
            null
        }
    }

    private fun removeFollowUser(imUserId: String) {
        _followState.update { oldState ->
            val newItems = oldState.items!!.filterNot { it.imUserId == imUserId }
            oldState.copy(
                items = newItems,
                isEmpty = newItems.isEmpty()
            )
        }
    }

    /**
     * Same contract as fetchBlockUserList: page size 20, ResponseException and cancellation
     * rethrown, any other failure returned as null.
     */
    private suspend fun fetchFollowUserList(page: Int): FollowUserList? {
        return try {
            HttpRequestUtils.getApiService().fetchP2pFollowUserList(page, 20)
                .executeSuspend()
        } catch (e: Throwable) {
            if (e is ResponseException || e is CancellationException) throw e
            null
        }
    }

    /**
     * After the first successful load, later calls return at once unless force is true. The
     * request first raises isFirstLoading and clears isError. On success the whole state is
     * replaced, so fields not named in the constructor call take that class's defaults.
     */
    fun loadBlockFirstPage(force: Boolean = false) {
        if (!force && _blockState.value.hasLoadedFirst) {
            return
        }

        blockJob?.cancel()
        blockJob = viewModelScope.launch {
            _blockState.update { old ->
                old.copy(
                    isFirstLoading = true,
                    isError = false
                )
            }
            try {
                val result = fetchBlockUserList(page = 1)
                val items = result?.items ?: emptyList()
                // Example: total 45 with 20 items received gives hasNext true. A null result gives
                // hasNext false and an empty, non-error list.
                val hasNext = result != null && result.total > items.size
                _blockState.value = P2pUserRelationUiState(
                    items = items,
                    hasLoadedFirst = true,
                    isFirstLoading = false,
                    isError = false,
                    isEmpty = items.isEmpty(),
                    page = 1,
                    hasNext = hasNext
                )
            } catch (e: ResponseException) {
                _blockState.update { it.copy(isFirstLoading = false, isError = true) }
            }
        }
    }

    fun loadFollowFirstPage(force: Boolean = false) {
        if (!force && _followState.value.hasLoadedFirst) {
            return
        }

        followJob?.cancel()
        followJob = viewModelScope.launch {
            _followState.update { old ->
                old.copy(
                    isFirstLoading = true,
                    isError = false
                )
            }
            try {
                val result = fetchFollowUserList(page = 1)
                val items = result?.items ?: emptyList()
                val hasNext = result != null && result.total > items.size
                _followState.value = P2pUserRelationUiState(
                    items = items,
                    hasLoadedFirst = true,
                    isFirstLoading = false,
                    isError = false,
                    isEmpty = items.isEmpty(),
                    page = 1,
                    hasNext = hasNext
                )
            } catch (e: ResponseException) {
                _followState.update { it.copy(isFirstLoading = false, isError = true) }
            }
        }
    }

    /**
     * Skips the call while a pull refresh or another load-more is flagged, or when the server
     * reported no further page. The snapshot taken here fixes which page is requested next.
     */
    fun loadMoreBlock() {
        val old = _blockState.value
        if (old.isPullRefreshing || old.isLoadingMore || !old.hasNext) {
            return
        }

        blockJob?.cancel()
        blockJob = viewModelScope.launch {
            _blockState.update { it.copy(isLoadingMore = true) }
            val nextPage = old.page + 1
            try {
                val result = fetchBlockUserList(page = nextPage)
                val newItems = result?.items ?: emptyList()
                // Appends to the current state's items, not the snapshot, so entries removed by
                // events during the request stay removed. Example: 20 held, page 2 returns 20 of
                // total 45, giving 40 and hasNext true; page 3 returns 5, giving 45 and hasNext
                // false.
                val mergedItems =
                    if (newItems.isNotEmpty()) _blockState.value.items!! + newItems else _blockState.value.items!!
                val hasNext = result != null && result.total > mergedItems.size
                // page advances to nextPage even when the response was empty or null.
                _blockState.update {
                    it.copy(
                        items = mergedItems,
                        isLoadingMore = false,
                        isEmpty = mergedItems.isEmpty(),
                        page = nextPage,
                        hasNext = hasNext
                    )
                }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
                _blockState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    fun loadMoreFollow() {
        val old = _followState.value
        if (old.isPullRefreshing || old.isLoadingMore || !old.hasNext) {
            return
        }

        followJob?.cancel()
        followJob = viewModelScope.launch {
            _followState.update { it.copy(isLoadingMore = true) }
            val nextPage = old.page + 1
            try {
                val result = fetchFollowUserList(page = nextPage)
                val newItems = result?.items ?: emptyList()
                val mergedItems =
                    if (newItems.isNotEmpty()) _followState.value.items!! + newItems else _followState.value.items!!
                val hasNext = result != null && result.total > mergedItems.size
                _followState.update {
                    it.copy(
                        items = mergedItems,
                        isLoadingMore = false,
                        isEmpty = mergedItems.isEmpty(),
                        page = nextPage,
                        hasNext = hasNext
                    )
                }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
                _followState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    /**
     * isPullRefreshing is cleared by a separate 500 ms timer, whatever the request's outcome. This
     * timer is not stored in blockJob, so cancelling the job does not stop it. While the flag is
     * set, loadMoreBlock returns early.
     */
    fun pullRefreshBlock() {
        _blockState.update { it.copy(isPullRefreshing = true, isLoadingMore = false) }
        viewModelScope.launch {
            delay(500)
            _blockState.update { it.copy(isPullRefreshing = false) }
        }
        blockJob?.cancel()
        // Replaces items with page 1 and resets page. hasLoadedFirst and isError are left
        // unchanged, and a failure only shows a toast, keeping the old items.
        blockJob = viewModelScope.launch {
            try {
                val result = fetchBlockUserList(page = 1)
                val items = result?.items ?: emptyList()
                val hasNext = result != null && result.total > items.size
                _blockState.update {
                    it.copy(
                        items = items,
                        isEmpty = items.isEmpty(),
                        page = 1,
                        hasNext = hasNext
                    )
                }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    fun pullRefreshFollow() {
        _followState.update { it.copy(isPullRefreshing = true, isLoadingMore = false) }
        // Same 500 ms flag timer as in pullRefreshBlock, kept apart from followJob.
        viewModelScope.launch {
            delay(500)
            _followState.update { it.copy(isPullRefreshing = false) }
        }
        followJob?.cancel()
        // Resets the follow list to page 1. On a response error the previous items stay and only a
        // toast is shown.
        followJob = viewModelScope.launch {
            try {
                val result = fetchFollowUserList(page = 1)
                val items = result?.items ?: emptyList()
                val hasNext = result != null && result.total > items.size
                _followState.update {
                    it.copy(
                        items = items,
                        isEmpty = items.isEmpty(),
                        page = 1,
                        hasNext = hasNext
                    )
                }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    /**
     * Not stored in blockJob, so list loads do not cancel it. The event is posted only after the
     * server call returns; this ViewModel's own subscriber then removes the user from the block
     * list. On failure a toast is shown and the list is left alone.
     */
    fun unBlockUser(imUserId: String) {
        viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService().setP2pBlockUser(
                    imUserId,
                    P2pBlockUserBody(false)
                )
                    .executeSuspend()
                EventBus.getDefault().post(P2pBlockUserChangedEvent(imUserId, false))
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    /**
     * Same flow as unBlockUser: the unfollow event is posted only after the server call returns,
     * and onP2pFollowUserChangedEvent then removes the entry locally.
     */
    fun unFollowUser(imUserId: String) {
        viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService().setP2pFollowUser(
                    imUserId,
                    P2pFollowUserBody(false)
                )
                    .executeSuspend()
                EventBus.getDefault().post(P2pFollowUserChangedEvent(imUserId, false))
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }
}
