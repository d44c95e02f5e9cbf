/*
 * Drives a key-account broadcast screen. It loads the manager's customers, tag options and IM
 * conversations, lets the user filter and pick customers, then compose text or media and confirm
 * sending it to the selected customers' IM groups. All screen data lives in one immutable
 * KaBroadcastUiState in a StateFlow, and every change goes through updateState so that
 * applyDerivedFields runs after each transform. One-off outcomes such as toasts, navigation,
 * confirm dialogs and the final Broadcast request go out on a separate SharedFlow and are not
 * stored in state. The UI reports input through onAction, plus selectTarget and updateSelectedName
 * for media.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.im.ImConversationItem
import com.quarenia.trade.model.keyaccount.ManagerKaInfo
import com.quarenia.trade.model.keyaccount.resolveKaDisplayName
import com.quarenia.trade.model.keyaccount.toEmailPrefix
import com.quarenia.trade.modules.keyaccount.KaMessageInputState
import com.quarenia.trade.modules.keyaccount.chat.KaRichTextParser
import com.quarenia.trade.modules.keyaccount.conversationlist.KaTagChip
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KaBroadcastViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(KaBroadcastUiState())
    val uiStateFlow: StateFlow<KaBroadcastUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so events emitted while nothing collects are lost. The 8-slot buffer
     * only absorbs slow collectors, and once it is full tryEmit returns false instead of waiting.
     */
    private val _eventFlow = MutableSharedFlow<BroadcastEditEffect>(extraBufferCapacity = 8)
    val eventFlow: SharedFlow<BroadcastEditEffect> = _eventFlow.asSharedFlow()

    /**
     * Holds the message text being composed. currentSearchText reads its fieldValue, and both
     * text-send paths stop when isLongText is set.
     */
    val searchController = KaMessageInputState()

    /**
     * update reruns the lambda if the value changes concurrently, so transforms must stay free of
     * side effects.
     */
    private fun updateState(transform: (KaBroadcastUiState) -> KaBroadcastUiState) {
        _uiState.update { applyDerivedFields(transform(it)) }
    }

    /**
     * Removes key from the selection and adds nothing; selectTag uses it when a customer is
     * removed from the selected list.
     */
    private fun KaBroadcastUiState.addFilterTag(key: String) =
        copy(selectedIds = selectedIds - key)

    /**
     * effectiveTags reads the state from before this copy. When selectAllChecked is true, changing
     * a tag filter clears the whole selection; otherwise the selection is kept.
     */
    private fun KaBroadcastUiState.toggleFilterValue(key: String) =
        copy(
            selectedTagKeys = if (key in selectedTagKeys) selectedTagKeys - key
            else selectedTagKeys + key,
            selectedIds = effectiveTags()
        )

    /**
     * Applies the same rule as toggleFilterValue: a new keyword clears the selection only while
     * selectAllChecked is true.
     */
    private fun KaBroadcastUiState.setSelectedNameValue(name: String?) =
        copy(searchKeyword = name, selectedIds = effectiveTags())

    private fun KaBroadcastUiState.effectiveTags(): Set<String> =
        selectAllChecked.run { if (this) emptySet() else selectedIds }

    private fun KaBroadcastUiState.toggleTagValue(id: String) =
        copy(selectedIds = if (id in selectedIds) selectedIds - id else selectedIds + id)

    private fun KaBroadcastUiState.withLoading() =
        copy(loadState = LoadState.LOADING)

    private fun KaBroadcastUiState.withSelectedTarget(media: KaComposeMedia) =
        copy(pendingMedia = media)

    private fun KaBroadcastUiState.clearTransientState() =
        copy(pendingMedia = null)

    private fun KaBroadcastUiState.withSelectedTargetUpdate(media: KaComposeMedia) =
        copy(pendingMedia = media)

    /**
     * Select-all over the customers visible now. If selectAllChecked is true it deselects them,
     * otherwise it adds them and keeps selections hidden by the filter. Example with visible {b,
     * c}: unchecked with {a} gives {a, b, c}; checked with {a, b, c} gives {a}.
     */
    private fun KaBroadcastUiState.filterTags(): KaBroadcastUiState {
        val visibleIds = visibleCustomers.map { it.id }.toSet()
        val filtered = if (selectAllChecked) selectedIds - visibleIds else selectedIds + visibleIds
        return copy(selectedIds = filtered)
    }

    /**
     * tags keeps tagLookup's order and drops keys that tagLookup lacks, while tagKeys keeps every
     * key of the item. searchText joins email, account, nickname and email prefix with spaces, in
     * lowercase.
     */
    private fun buildGroup(
        item: ManagerKaInfo,
        tagLookup: List<KaTagChip>
    ): KaSelectableCustomer {
        val emailPrefix = item.email.toEmailPrefix()
        return KaSelectableCustomer(
            id = item.userId,
            imGroupId = item.imGroupId,
            displayName = resolveKaDisplayName(item.nickname, emailPrefix, item.account),
            avatarUrl = item.avatarUrl,
            vipLevel = item.vipLevel,
            tagKeys = item.tags.toSet(),
            tags = tagLookup.filter { it.key in item.tags },
            searchText = listOf(item.email, item.account, item.nickname, emailPrefix)
                .joinToString(" ").lowercase()
        )
    }

    // ---------------------------------------------------------------
    // load
    // ---------------------------------------------------------------

    fun loadData(context: Context) {
        // Set before the launch so the UI shows loading at once. Repeated calls run in parallel,
        // and the last one to finish writes the state.
        updateState { it.withLoading() }
        viewModelScope.launch {
            try {
                // The four requests run in parallel. A failure in any required child cancels the
                // others and is rethrown here, where only ResponseException is handled.
                coroutineScope {
                val token = UserSession.getToken(context)
                val info = async {
                    executeSuspend(HttpRequestUtils.getApiService().fetchManagerKeyAccounts())
                }
                val tags = async {
                    // Tags are optional: any failure gives an empty list, so the screen still
                    // loads without tag chips.
                    runCatching { executeSuspend(HttpRequestUtils.getApiService().fetchManagerKeyAccountTags()) }
                        .getOrDefault(emptyList()).map { KaTagChip(it.key, it.value) }
                }
                // 直接用 KA 用户信息接口取 IM 用户 ID
                val kaUserInfo = async {
                    // The token was read before the asyncs started, and a failure here fails the
                    // whole load like the customer list does.
                    executeSuspend(HttpRequestUtils.getApiService().fetchImUserInfo(token, "key_account"))
                }
                val convResp = async {
                    // Conversations are optional too; on failure every customer falls back to the
                    // original server order.
                    runCatching { executeSuspend(HttpRequestUtils.getApiService().fetchImConversationList("key_account")).items.orEmpty() }
                        .getOrDefault(emptyList())
                }
                val loadedTags = tags.await()
                val fetched = sortByConversations(info.await(), convResp.await())
                val customers = fetched.map { item -> buildGroup(item, loadedTags) }
                // Assigned before the CONTENT state is published, so a collector reacting to
                // CONTENT already finds imUserId set.
                imUserId = kaUserInfo.await().imUserId
                updateState {
                    it.copy(loadState = LoadState.CONTENT, customers = customers, tagOptions = loadedTags)
                }
                }
            } catch (e: ResponseException) {
                updateState { it.copy(loadState = LoadState.ERROR) }
                // If message is null, an empty toast text is emitted.
                _eventFlow.tryEmit(BroadcastEditEffect.ToastError(e.message ?: ""))
            }
        }
    }

    /**
     * Lives outside the state flow, so setting it notifies no collector; it stays null until a
     * load succeeds.
     */
    var imUserId: String? = null
        private set

    // Pinned conversations first, then the rest; customers without a conversation go last.
    private fun sortByConversations(
        customers: List<ManagerKaInfo>,
        conversations: List<ImConversationItem>
    ): List<ManagerKaInfo> {
        // sortedByDescending is stable, so pinned conversations come first and each group keeps
        // the server's order. Empty group ids are dropped so they can't match customers without a
        // group.
        val sorted = conversations.filter { it.groupId.isNotEmpty() }.sortedByDescending { it.isPinned }
        val order = sorted.mapIndexed { i, c -> c.groupId to i }.toMap()
        // Example: conversations [g1 unpinned, g2 pinned] give order {g2: 0, g1: 1}, so customers
        // g1, g3, g2 become g2, g1, g3. g3 gets Int.MAX_VALUE and the stable sort keeps such
        // customers in input order.
        return customers.sortedBy { order[it.imGroupId] ?: Int.MAX_VALUE }
    }

    // ---------------------------------------------------------------
    // actions: selection phase
    // ---------------------------------------------------------------

    fun resetFilters() {
        updateState { it.clearTransientState() }
    }

    private fun setSelectedName(name: String?) {
        updateState { it.setSelectedNameValue(name) }
    }

    private fun selectTag(id: String) {
        updateState { it.addFilterTag(id) }
        // Reads the state after the update; removing the last selected customer sends the user
        // back to the selection step.
        if (_uiState.value.selectedIds.isEmpty()) {
            _eventFlow.tryEmit(BroadcastEditEffect.NavigateBackToSelect)
        }
    }

    private fun toggleTag(id: String) {
        updateState { it.toggleTagValue(id) }
    }

    private fun clearMismatchedTags() {
        updateState { it.filterTags() }
    }

    private fun notifyNoResults() {
        // Moving on to editing needs at least one selected customer; with none, the action does
        // nothing.
        if (_uiState.value.selectedIds.isEmpty()) return
        _eventFlow.tryEmit(BroadcastEditEffect.NavigateToEdit)
    }

    private fun toggleFilter(value: String) {
        updateState { it.toggleFilterValue(value) }
    }

    fun onAction(action: BroadcastAction) {
        // Each action maps to one handler. ToggleSelectAll runs filterTags, ProceedToEdit emits
        // navigation only with a selection, and ReEditMedia drops the pending media.
        when (action) {
            is BroadcastAction.Search -> setSelectedName(action.keyword)
            is BroadcastAction.ToggleTag -> toggleFilter(action.key)
            is BroadcastAction.ToggleCustomer -> toggleTag(action.id)
            BroadcastAction.ToggleSelectAll -> clearMismatchedTags()
            BroadcastAction.ProceedToEdit -> notifyNoResults()
            is BroadcastAction.RemoveSelected -> selectTag(action.id)
            BroadcastAction.RequestSendText -> sendSearchRequest()
            BroadcastAction.RequestAddMedia -> _eventFlow.tryEmit(BroadcastEditEffect.PickMedia)
            BroadcastAction.ConfirmSendText -> sendTextMessage()
            BroadcastAction.ConfirmSendMedia -> sendSelection()
            BroadcastAction.ReEditMedia -> resetFilters()
            BroadcastAction.BackToSelect -> _eventFlow.tryEmit(BroadcastEditEffect.NavigateBackToSelect)
            BroadcastAction.Close -> _eventFlow.tryEmit(BroadcastEditEffect.FinishToConversationList)
        }
    }

    private fun sendSearchRequest() {
        // sendTextMessage repeats these checks at confirm time, so text edited after the dialog
        // appears is validated again.
        if (searchController.isLongText) return
        val text = currentSearchText()
        if (text.isEmpty()) return
        _eventFlow.tryEmit(BroadcastEditEffect.ShowTextConfirm(text))
    }

    // ---------------------------------------------------------------
    // actions: edit phase
    // ---------------------------------------------------------------

    fun selectTarget(media: KaComposeMedia) {
        updateState { it.withSelectedTarget(media) }
    }

    fun updateSelectedName(newName: String) {
        // Does nothing until selectTarget has stored media. Otherwise it replaces only its content
        // and asks the UI to confirm that updated copy.
        val current = _uiState.value.pendingMedia ?: return
        val media = current.copy(content = newName)
        updateState { it.withSelectedTargetUpdate(media) }
        _eventFlow.tryEmit(BroadcastEditEffect.ShowMediaConfirm(media))
    }

    // ---------------------------------------------------------------
    // actions: confirm phase
    // ---------------------------------------------------------------

    private fun sendTextMessage() {
        if (searchController.isLongText) return
        val text = currentSearchText()
        if (text.isEmpty()) return
        _eventFlow.tryEmit(
            BroadcastEditEffect.Broadcast(selectedGroupIds(), 1, text)
        )
        _eventFlow.tryEmit(BroadcastEditEffect.FinishToConversationList)
    }

    private fun sendSelection() {
        val media = _uiState.value.pendingMedia ?: return
        // Requires both pending media and its content; if either is null, the confirm does
        // nothing.
        val content = media.content ?: return
        _eventFlow.tryEmit(BroadcastEditEffect.Broadcast(selectedGroupIds(), media.contentType, content))
        _eventFlow.tryEmit(BroadcastEditEffect.FinishToConversationList)
    }

    private fun currentSearchText(): String =
        KaRichTextParser.normalizeMarkup(searchController.fieldValue.text).trim()

    private fun selectedGroupIds(): List<String> =
        _uiState.value.selectedCustomers.map { it.imGroupId }
}
