/*
 * Backs a manager's key-account conversation list. It loads conversations, account records, tag
 * options and a domain whitelist in parallel, joins conversations to accounts by group id, and
 * splits the result into pinned and normal lists. Each backing list has a Compose-observable
 * filtered copy that applyFilters rebuilds from the search query and selected tags. New messages
 * and pin changes edit the backing and filtered lists in place rather than refiltering everything.
 * It also fetches and saves the greeting text and toggles a notification preference, reporting
 * results through callbacks.
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.datamanager.PendingMessageStore
import com.quarenia.trade.model.account.ManagerReceiveBigCustomerMessageNoticeConfirmation
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.im.ImConversationItem
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.PinConversationBody
import com.quarenia.trade.model.im.UnpinConversationBody
import com.quarenia.trade.model.keyaccount.EditKaGreetingBody
import com.quarenia.trade.model.keyaccount.KaTextInfoMessage
import com.quarenia.trade.model.keyaccount.ManagerKaInfo
import com.quarenia.trade.modules.keyaccount.KaUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.uicommon.utils.StringResources
import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KaManagerConversationListViewModel : ViewModel() {

    /**
     * Unfiltered backing lists. Every change to them needs a matching change to the filtered list
     * of the same kind, or a call to applyFilters, or the UI drifts out of sync.
     */
    private val pinnedConversations = mutableListOf<ConversationListUiItem>()
    private val normalConversations = mutableListOf<ConversationListUiItem>()

    /**
     * Subset of pinnedConversations that matches the current query and tags, in the same relative
     * order. The UI observes this list.
     */
    val filteredPinnedConversations = mutableStateListOf<ConversationListUiItem>()

    val filteredNormalConversations = mutableStateListOf<ConversationListUiItem>()

    /**
     * Filled with putAll on every fetch and never cleared, so a group id the server stops
     * returning keeps its last record here.
     */
    private val keyAccountsByGroupId = mutableMapOf<String, ManagerKaInfo>()
    fun getKeyAccount(groupId: String) = keyAccountsByGroupId[groupId]

    private val _searchQuery = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Tag chips from the latest fetch. buildUiItem resolves each account's tag keys against this
     * list, so it must be assigned before items are built.
     */
    var tags: List<KaTagChip> by mutableStateOf(emptyList())
        private set

    var selectedTags: Set<String> by mutableStateOf(emptySet())
        private set

    var isLoading by mutableStateOf(false)
        private set

    var greeting by mutableStateOf<String?>(null)
    val currentGreeting get() = greeting

    var isGreetingLoading by mutableStateOf(false)
        private set

    /**
     * Returns without starting a request while one is in flight, and neither callback runs in that
     * case. Only ResponseException is caught. The flag is reset in finally, whether the request
     * succeeds or fails.
     */
    fun fetchGreeting(onReady: ((String) -> Unit)? = null, onError: ((String) -> Unit)? = null) {
        if (isGreetingLoading) return
        isGreetingLoading = true
        viewModelScope.launch {
            try {
                val response = HttpRequestUtils.getApiService().fetchKaGreeting().executeSuspend()
                greeting = response.greeting
                onReady?.invoke(response.greeting)
            } catch (e: ResponseException) {
                onError?.invoke(e.message.orEmpty())
            } finally {
                isGreetingLoading = false
            }
        }
    }

    /**
     * The local greeting changes only after the server accepts the edit. Unlike fetchGreeting,
     * there is no in-flight guard.
     */
    fun saveGreeting(text: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService().editKaGreeting(EditKaGreetingBody(greeting = text)).executeSuspend()
                greeting = text
                onSuccess()
            } catch (e: ResponseException) {
                onError(e.message.orEmpty())
            }
        }
    }

    /**
     * The session flag is written only after the server confirms, so a failed request leaves the
     * stored preference unchanged.
     */
    fun toggleManagerReceiveBigCustomerMessageNotice(checked: Boolean, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService()
                    .confirmManagerReceiveBigCustomerMessageNotice(ManagerReceiveBigCustomerMessageNoticeConfirmation(checked))
                    .executeSuspend()
                UserSession.setAppManagerReceiveBigCustomerMessageNotice2(checked)
                onSuccess()
            } catch (e: ResponseException) {
                onError(e.message.orEmpty())
            }
        }
    }

    /**
     * Each call refilters both lists synchronously from the backing lists.
     */
    fun setSearchQuery(query: String) {
        _searchQuery.value = query
        applyFilters()
    }

    fun toggleTagFilter(tagKey: String) {
        // Toggles membership. For example, {"a"} toggled with "b" gives {"a","b"}, and toggled
        // with "a" gives {}.
        selectedTags = if (tagKey in selectedTags) selectedTags - tagKey else selectedTags + tagKey
        applyFilters()
    }

    /**
     * Starts four requests concurrently. Failures of the key-account or conversation-list request
     * reach ResponseExceptionHandler and skip the rest of the block. The whitelist and tag
     * requests fall back to empty lists through runCatching. isLoading is cleared in finally
     * either way.
     */
    fun fetchConversationList() {
        isLoading = true
        viewModelScope.launch(ResponseExceptionHandler()) {
            try {
                val keyAccountsDeferred = async {
                    HttpRequestUtils.getApiService().fetchManagerKeyAccounts().executeSuspend()
                }
                val conversationListDeferred = async {
                    HttpRequestUtils.getApiService().fetchImConversationList("key_account").executeSuspend()
                }
                val domainWhitelistDeferred = async {
                    runCatching {
                        HttpRequestUtils.getApiService()
                            .fetchKaDomainWhitelist()
                            .executeSuspend()
                    }.getOrDefault(emptyList())
                }
                val tagOptionsDeferred = async {
                    runCatching {
                        HttpRequestUtils.getApiService()
                            .fetchManagerKeyAccountTags()
                            .executeSuspend()
                    }.getOrDefault(emptyList())
                }

                // Fetch available tags
                tags = tagOptionsDeferred.await().map { KaTagChip(it.key, it.value) }

                // Build group id to key account mapping
                val kaList = keyAccountsDeferred.await()
                // Tags were awaited and assigned above, which buildUiItem depends on. The shared
                // map accumulates records, but the join below uses kaMap, built only from this
                // response, so stale entries never produce list items.
                keyAccountsByGroupId.putAll(kaList.associateBy { it.imGroupId })
                val kaMap = kaList.associateBy { it.imGroupId }

                // Drops conversations with an empty group id and treats a null item list as empty.
                val items = conversationListDeferred.await().items.orEmpty().filter { it.groupId.isNotEmpty() }

                // Passes each group's latest message send time to the pending store, or 0 when the
                // conversation has no latest message.
                for (item in items) {
                    PendingMessageStore.removeExpiredByGroup(
                        groupId = item.groupId,
                        beforeTime = item.latestMsg?.sendTime ?: 0,
                    )
                }

                // Inner join keeping the server's order. A conversation whose group id has no
                // matching account record is dropped.
                val allItems = items
                    .mapNotNull { item -> kaMap[item.groupId]?.let { item to it } }
                    .map { (item, manager) -> buildUiItem(item, manager) }

                // Replaces both backing lists wholesale, then rebuilds the filtered lists from
                // them.
                pinnedConversations.clear()
                pinnedConversations.addAll(allItems.filter { it.isPinned })
                normalConversations.clear()
                normalConversations.addAll(allItems.filter { !it.isPinned })
                applyFilters()

                // Applied last, after the lists are populated. A failed whitelist request sets an
                // empty list.
                KaUtils.setTrustedDomains(domainWhitelistDeferred.await())
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * The server expects the group id prefixed with "sg_", for example "g1" becomes "sg_g1". The
     * local move happens only after the call returns; a failure goes to the handler and leaves the
     * lists unchanged.
     */
    fun pinConversation(groupId: String) {
        val convoId = "sg_$groupId"
        viewModelScope.launch(ResponseExceptionHandler()) {
            HttpRequestUtils.getApiService()
                .pinConversation("key_account", PinConversationBody(convoId))
                .executeSuspend()
            toggleLocalPin(groupId, normalConversations, pinnedConversations, filteredNormalConversations, filteredPinnedConversations)
        }
    }

    /**
     * Mirror of pinConversation, with the lists swapped so the item moves from pinned to normal.
     */
    fun unpinConversation(groupId: String) {
        val convoId = "sg_$groupId"
        viewModelScope.launch(ResponseExceptionHandler()) {
            HttpRequestUtils.getApiService()
                .unpinConversation("key_account", UnpinConversationBody(convoId))
                .executeSuspend()
            toggleLocalPin(groupId, pinnedConversations, normalConversations, filteredPinnedConversations, filteredNormalConversations)
        }
    }

    /**
     * Ignores messages without a group id and text-info messages not meant for managers. A message
     * whose clientMsgId is in the pending store counts as read and does not raise the unread
     * count. The pinned list is tried first. If the group is in neither list, the message is
     * dropped and no conversation is created.
     */
    fun onNewMessage(message: ImMessage) {
        val groupId = message.groupId.ifEmpty { return }
        if (!isVisibleMessage(message)) return
        val isRead = message.clientMsgId in PendingMessageStore.pendingMessagesFlow.value
        val query = _searchQuery.value.trim().lowercase()

        val updatedInPinned = updateConversation(groupId, message, pinnedConversations, filteredPinnedConversations, query, isRead)
        if (!updatedInPinned) {
            updateConversation(groupId, message, normalConversations, filteredNormalConversations, query, isRead)
        }
    }

    /**
     * Text info messages (type 2001) are only shown when they are meant for managers.
     */
    private fun isVisibleMessage(message: ImMessage): Boolean {
        // Content that fails to parse, or lacks a roles list, makes a type 2001 message invisible.
        if (message.contentType != 2001) return true
        return parseTextInfoMessage(message.content)?.params?.supportedRoles?.contains("MANAGER") == true
    }

    /**
     * Returns false when the group is not in source, so the caller can try the other list.
     */
    private fun updateConversation(
        groupId: String,
        message: ImMessage,
        source: MutableList<ConversationListUiItem>,
        filtered: MutableList<ConversationListUiItem>,
        query: String,
        isRead: Boolean
    ): Boolean {
        val index = source.indexOfFirst { it.groupId == groupId }
        if (index == -1) return false

        val old = source[index]
        // For example, an unread count of 3 becomes 4 unless the message counts as read.
        val updated = old.copy(
            timestamp = formatMessageTime(message.sendTime),
            messagePreview = buildPreviewText(message),
            unreadCount = if (isRead) old.unreadCount else old.unreadCount + 1,
            latestMsgTime = message.sendTime,
        )
        // Moves the conversation to the top of its backing list, newest activity first.
        source.removeAt(index)
        source.add(0, updated)

        // Four cases: already shown and still matching moves to the top; shown but no longer
        // matching is removed; hidden but now matching is inserted at the top; hidden and not
        // matching is left alone.
        val matches = updated.matchesFilter(query, selectedTags)
        val filteredIdx = filtered.indexOfFirst { it.groupId == groupId }
        if (filteredIdx != -1 && matches) {
            filtered.removeAt(filteredIdx)
            filtered.add(0, updated)
        } else if (filteredIdx != -1) {
            filtered.removeAt(filteredIdx)
        } else if (matches) {
            filtered.add(0, updated)
        }
        return true
    }

    /**
     * Pins or unpins a conversation in the local lists after the server call succeeded.
     * Moves the item from [source] to [destination] (inserts at 0 in destination),
     * and updates the corresponding [filteredSource] and [filteredDestination] lists.
     */
    private fun toggleLocalPin(
        groupId: String,
        source: MutableList<ConversationListUiItem>,
        destination: MutableList<ConversationListUiItem>,
        filteredSource: MutableList<ConversationListUiItem>,
        filteredDestination: MutableList<ConversationListUiItem>,
    ) {
        val query = _searchQuery.value.trim().lowercase()
        // Returns silently when the group is not in source, for example when it was already moved.
        val index = source.indexOfFirst { it.groupId == groupId }.takeIf { it != -1 } ?: return
        // Flips the current flag rather than setting a fixed value, so it relies on source holding
        // items in the opposite pin state.
        val updated = source[index].copy(isPinned = !source[index].isPinned)
        source.removeAt(index)
        destination.add(0, updated)

        val filteredIdx = filteredSource.indexOfFirst { it.groupId == groupId }
        if (filteredIdx != -1) filteredSource.removeAt(filteredIdx)
        // The item is shown in its new section only if it matches the current query and tags.
        if (updated.matchesFilter(query, selectedTags)) filteredDestination.add(0, updated)
    }

    /**
     * Rebuilds both filtered lists from scratch. Their order follows the backing lists, including
     * moves made by incremental updates.
     */
    fun applyFilters() {
        val query = _searchQuery.value.trim().lowercase()
        filteredPinnedConversations.clear()
        filteredPinnedConversations.addAll(pinnedConversations.filter { it.matchesFilter(query, selectedTags) })
        filteredNormalConversations.clear()
        filteredNormalConversations.addAll(normalConversations.filter { it.matchesFilter(query, selectedTags) })
    }

    /**
     * The caller must pass a trimmed, lowercased query, which is matched as a substring of each
     * lowercased field. Inside this extension, tags means the item's own tags, and the parameter
     * shadows the property. The item must carry every selected tag: selecting {a,b} excludes an
     * item tagged only {a}.
     */
    private fun ConversationListUiItem.matchesFilter(query: String, selectedTags: Set<String>): Boolean {
        val matchesSearch = query.isEmpty() ||
            listOf(email, account, nickname, emailPrefix).any { it.lowercase().contains(query) }
        val matchesTags = selectedTags.isEmpty() || tags.map { it.key }.containsAll(selectedTags)
        return matchesSearch && matchesTags
    }

    /**
     * The item's chips are the fetched tag options whose key appears in the account's tags, so
     * account tag keys missing from the options are dropped. Without a latest message, the
     * timestamp and preview are empty and latestMsgTime is 0.
     */
    private fun buildUiItem(
        item: ImConversationItem,
        manager: ManagerKaInfo,
    ) = ConversationListUiItem(
        nickname = manager.nickname,
        vipLevel = manager.vipLevel,
        accountAvatar = manager.avatarUrl,
        email = manager.email,
        account = manager.account,
        timestamp = formatMessageTime(item.latestMsg?.sendTime),
        messagePreview = buildPreviewText(item.latestMsg),
        unreadCount = item.unreadCnt,
        isPinned = item.isPinned,
        groupId = item.groupId,
        tags = tags.filter { it.key in manager.tags },
        latestMsgTime = item.latestMsg?.sendTime ?: 0L,
    )

    /**
     * Null gives an empty string. A time today shows as HH:mm, one in the current week as a
     * localized weekday name, and anything older as yyyy-MM-dd.
     */
    private fun formatMessageTime(timestamp: Long?): String {
        timestamp ?: return ""
        return when {
            TimeUtils.isSameDayAsNow(timestamp) -> TimeUtils.formatMillis(timestamp, "HH:mm")
            TimeUtils.isSameWeek(timestamp) -> {
                val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
                val dayNames = intArrayOf(
                    R.string.sunday, R.string.monday, R.string.tuesday,
                    R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday
                )
                // Calendar numbers days from 1 for Sunday to 7 for Saturday, so subtracting 1
                // indexes the array. For example, Tuesday is 3, which gives index 2.
                StringResources.getString(dayNames[cal.get(Calendar.DAY_OF_WEEK) - 1])
            }
            else -> TimeUtils.formatMillis(timestamp, "yyyy-MM-dd")
        }
    }

    private fun buildPreviewText(message: ImMessage?): String {
        message ?: return ""
        // Type 1 shows the raw text. Types 2 and 3 show fixed labels. Type 2001 shows the system
        // label only when it is meant for managers, otherwise an empty string. Any other type
        // shows the unsupported label.
        return when (message.contentType) {
            1    -> message.content
            2    -> StringResources.getString(R.string.message_preview_image)
            3    -> StringResources.getString(R.string.message_preview_video)
            2001 -> {
                val tim = parseTextInfoMessage(message.content)
                val isSystemMessage = tim?.params?.supportedRoles?.contains("MANAGER") == true
                if (isSystemMessage) StringResources.getString(R.string.message_preview_system) else ""
            }
            else -> StringResources.getString(R.string.message_unsupported_preview)
        }
    }

    /**
     * Any exception during parsing yields null, which both callers treat as not meant for
     * managers.
     */
    private fun parseTextInfoMessage(content: String): KaTextInfoMessage? = try {
        GsonHolder.getGson().fromJson(content, KaTextInfoMessage::class.java)
    } catch (e: Exception) {
        null
    }
}
