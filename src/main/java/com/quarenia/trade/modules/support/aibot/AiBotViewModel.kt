/*
 * Runs the AI support-bot chat screen: it fetches the user's IM id, then shows a welcome message,
 * and keeps a Compose-observable message list that UI callers feed with live messages, stream
 * chunks and synced history pages. Live items go to the end through appendMessage, which decides
 * each time header, while history pages are deduplicated and prepended. A 30-second reply timeout
 * is armed whenever inputState.pendingRequests is nonzero; if no bot message resets it in time,
 * handleResponseError swaps the "thinking_message" placeholder for an error text and zeroes the
 * counter.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.im.ImLinkButtonContent
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImSyncMessageResponse
import com.quarenia.trade.model.support.AiBotMessageItem
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AiBotViewModel : ViewModel() {

    /**
     * Null until fetchSendId gets a reply; sendIdFlow lets observers wait for it.
     */
    private val sendIdState = MutableStateFlow<String?>(null)
    val sendIdFlow: StateFlow<String?> = sendIdState.asStateFlow()
    /**
     * Throws a NullPointerException if read before the id has arrived, so buildSessionKey has the
     * same precondition.
     */
    val sendId: String
        get() = sendIdState.value!!

    val botChannel: String =
        if (DeviceUtils.isTestEnvironment) "customer_bot_test" else "customer_bot_prod"

    val messageList: SnapshotStateList<AiBotMessageItem> = mutableStateListOf()
    val inputState = InputState()

    var isTyping by mutableStateOf(false)
    var isLoadingHistory by mutableStateOf(false)
    var hasNewMessage by mutableStateOf(false)
    var isSyncing by mutableStateOf(false)
    /** Older messages exist on the server beyond those loaded. */
    var hasMore by mutableStateOf(false)
    /** The "view more" row above the messages, shown until the first history page is asked for. */
    var showViewMore by mutableStateOf(false)

    /**
     * A plain field, not Compose state, so changing it never triggers recomposition.
     */
    var hasScrolledToBottom = false

    private var replyTimeoutJob: Job? = null
    /**
     * The clientMsgId of the latest live bot message; appendStreamChunk drops chunks carrying any
     * other id while this is set.
     */
    private var lastTextMessageSyncId: String? = null

    init {
        fetchSendId()
    }

    private fun fetchSendId() {
        viewModelScope.launch(ResponseExceptionHandler()) {
            val res = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchImUserInfo(getUserIdentifier(), getSupportChannel())
            )
            sendIdState.value = res.imUserId
            // Runs only after the id is stored, and inside the same handler, so a failed user-info
            // call also skips the welcome message.
            fetchWelcomeMessage()
        }
    }

    private suspend fun fetchWelcomeMessage() {
        val res = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchWelcomeMessage())
        // Checked after the request returns, so the welcome is dropped if any message arrived
        // during the call.
        if (messageList.isNotEmpty()) return
        messageList.add(
            AiBotMessageItem.ReceiveTextMessageItem(
                null,
                "welcome_message",
                System.currentTimeMillis(),
                res.message
            ).also { it.isShowTime = true }
        )
    }

    fun resetSession() {
        cancelTimeoutCheck()
        clearLastTextMessageSyncId()
        handleResponseError()
    }

    fun clearLastTextMessageSyncId() {
        lastTextMessageSyncId = null
    }

    private fun getUserIdentifier(): String {
        return if (UserSession.isDemoTradingEnabled()) {
            UserSession.getToken(AppContext.getContext())
        } else {
            DeviceUtils.getDeviceId(AppContext.getContext())
        }
    }

    fun getSupportChannel(): String {
        return if (UserSession.isDemoTradingEnabled()) "zendesk" else "zendesk_anonymous"
    }

    fun buildSessionKey(): String {
        // Sorting the two parts makes the key independent of their order, e.g. sendId "u9" with
        // "customer_bot_prod" gives "si_customer_bot_prod_u9".
        val sendId = this.sendId
        val channel = botChannel
        val parts = arrayOf(sendId, channel).sortedArray()
        return "si_${parts[0]}_${parts[1]}"
    }

    // Content types: 1 text, 4 link button, 5 markdown
    fun onImMessage(message: ImMessage) {
        // Any incoming message, even an unsupported type that returns below, counts as a reply and
        // pushes the timeout back.
        resetReplyTimeout()
        lastTextMessageSyncId = message.clientMsgId
        val item = when (message.contentType) {
            1 -> {
                AiBotMessageItem.ReceiveTextMessageItem(
                    message.seq,
                    message.clientMsgId,
                    message.createTime,
                    message.content
                )
            }

            5 -> {
                AiBotMessageItem.ReceiveMarkdownMessageItem(
                    message.seq,
                    message.clientMsgId,
                    message.createTime
                ).apply {
                    // The content is a JSON object; a missing "markdownText" key gives an empty
                    // string, which later stream chunks append to.
                    markdownText = GsonHolder.gson.fromJson<Map<String, String>>(
                        message.content, object : TypeToken<Map<String, String>>() {}.type
                    )["markdownText"].orEmpty()
                }
            }

            4 -> {
                val vo = GsonHolder.gson.fromJson(
                    message.content,
                    ImLinkButtonContent::class.java
                )
                AiBotMessageItem.ReceiveLinkButtonMessageItem(
                    message.seq,
                    message.clientMsgId,
                    message.createTime,
                    vo.text,
                    vo.actions
                )
            }

            else -> return
        }
        appendMessage(item)
    }

    // Type 1 is a sent text, type 6 carries a JSON list of bot reply messages
    private fun isDisplayableContent(message: ImMessage): Boolean {
        return message.contentType == 1 ||
            message.contentType == 6
    }

    private fun handleResponseError() {
        if (inputState.pendingRequests != 0) {
            if (messageList.lastIndex >= 0 &&
                messageList[messageList.lastIndex].messageId == "thinking_message"
            ) {
                messageList.removeAt(messageList.lastIndex)
            }
            appendMessage(
                AiBotMessageItem.ReceiveTextMessageItem(
                    null,
                    "error_message_${System.currentTimeMillis()}",
                    System.currentTimeMillis(),
                    StringResources.getString(com.quarenia.trade.play.R.string.ai_bot_response_error)
                )
            )

            inputState.pendingRequests = 0
        }
    }

    fun onSyncMessages(response: ImSyncMessageResponse) {
        // The set starts with the keys already shown; the filter below adds each new key to it, so
        // duplicates are dropped both against the list and within the same page.
        val existingKeys = messageList.mapTo(hashSetOf()) { it.lazyKey }
        val mappedItems = response.messageList
            .filter { isDisplayableContent(it) }
            .map { message ->
                if (message.contentType == 1) {
                    AiBotMessageItem.SendTextMessageItem(
                        message.seq,
                        message.clientMsgId,
                        message.sendTime,
                        message.content
                    )
                } else {
                    val items: List<ImMessage> = GsonHolder.gson.fromJson(
                        message.content,
                        object : TypeToken<List<ImMessage>>() {}.type
                    )
                    // In a type 6 message the first bot reply picks the item kind, and first()
                    // throws if the JSON list is empty.
                    val firstItem = items.first()
                    when (firstItem.contentType) {
                        1 -> {
                            AiBotMessageItem.ReceiveTextMessageItem(
                                message.seq,
                                firstItem.clientMsgId,
                                firstItem.sendTime,
                                firstItem.content
                            )
                        }

                        4 -> {
                            val vo = GsonHolder.gson.fromJson(
                                firstItem.content,
                                ImLinkButtonContent::class.java
                            )
                            AiBotMessageItem.ReceiveLinkButtonMessageItem(
                                message.seq,
                                firstItem.clientMsgId,
                                firstItem.sendTime,
                                vo.text,
                                vo.actions
                            )
                        }

                        else -> {
                            AiBotMessageItem.ReceiveMarkdownMessageItem(
                                message.seq,
                                message.clientMsgId,
                                message.sendTime
                            ).apply {
                                // Markdown replies join the "markdownText" of every item in the
                                // list, not just the first.
                                markdownText = items.joinToString("") {
                                    GsonHolder.gson.fromJson<Map<String, String>>(
                                        it.content, object : TypeToken<Map<String, String>>() {}.type
                                    )["markdownText"].orEmpty()
                                }
                            }
                        }
                    }
                }
            }
        val newItems = mappedItems.filter { existingKeys.add(it.lazyKey) }
        // Starting at 0 makes the first new item show its time; each later item shows it only when
        // more than 5 minutes from the last shown one, e.g. 0, 3 and 7 minutes in give shown,
        // hidden, shown.
        var lastMinute = 0L
        newItems.forEach {
            if (abs(it.sendTime - lastMinute) > TimeUnit.MINUTES.toMillis(5)) {
                it.isShowTime = true
                lastMinute = it.sendTime
            } else {
                it.isShowTime = false
            }
        }
        // A history page requested through isSyncing is inserted after a 100 ms delay, and the
        // flag is cleared right away so the next page goes in at once.
        if (isSyncing) {
            isSyncing = false
            viewModelScope.launch {
                delay(100)
                // Index 0 puts the page above the loaded messages, so these time headers never
                // look at items already in the list.
                messageList.addAll(0, newItems)
                isLoadingHistory = false
            }
        } else {
            messageList.addAll(0, newItems)
            isLoadingHistory = false
        }
    }

    fun replaceThinkingWithReply(message: ImMessage) {
        // Drops the trailing placeholder if present, so the reply takes its place at the end.
        if (messageList.isNotEmpty() && messageList.lastIndex >= 0 &&
            messageList[messageList.lastIndex].messageId == "thinking_message"
        ) {
            messageList.removeAt(messageList.lastIndex)
        }
        appendMessage(
            AiBotMessageItem.ReceiveTextMessageItem(
                message.seq,
                message.clientMsgId,
                message.sendTime,
                message.content
            )
        )
    }

    fun appendMessage(item: AiBotMessageItem) {
        // Compares against the latest item that shows a time, or 0 when none does, so the first
        // item always shows its time.
        val lastShowTime = messageList.let { list ->
            list.lastOrNull { it.isShowTime }?.sendTime ?: 0L
        }
        // Strictly over 5 minutes: with the last header at 10:00, a message at 10:05 hides its
        // time and one at 10:06 shows it.
        item.isShowTime = abs(item.sendTime - lastShowTime) > TimeUnit.MINUTES.toMillis(5)
        messageList.add(item)
        hasNewMessage = true
    }

    fun cancelTimeoutCheck() {
        replyTimeoutJob?.cancel()
        replyTimeoutJob = null
    }

    fun resetReplyTimeout() {
        cancelTimeoutCheck()
        // With no request pending there is nothing to wait for, so the timer stays off.
        if (inputState.pendingRequests != 0) {
            startTimeoutCheck()
        }
    }

    fun startTimeoutCheck() {
        cancelTimeoutCheck()
        replyTimeoutJob = viewModelScope.launch {
            delay(30_000)
            // If the counter went to zero during the wait, this does nothing.
            handleResponseError()
        }
    }

    fun appendStreamChunk(message: ImMessage) {
        // With no recorded id every chunk is accepted; otherwise it must belong to the message
        // that started the current reply.
        if (lastTextMessageSyncId != null && message.clientMsgId != lastTextMessageSyncId) return
        resetReplyTimeout()
        val item = messageList.lastOrNull()
        // A chunk extends the text only when the newest item is a markdown reply and the chunk is
        // type 5; anything else is ignored, though the timeout was already reset.
        if (item is AiBotMessageItem.ReceiveMarkdownMessageItem &&
            message.contentType == 5
        ) {
            val data = GsonHolder.gson.fromJson<Map<String, String>>(
                message.content, object : TypeToken<Map<String, String>>() {}.type
            )
            item.markdownText += data["markdownText"].orEmpty()
            hasNewMessage = true
        }
    }
}
