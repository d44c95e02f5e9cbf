/*
 * Runs an AI support chat over an IM websocket client. Once the view model emits a non-null send
 * id while the activity is started, one ImWsController is built, and its callbacks feed session
 * actions, sequence info, synced history and streamed reply chunks back into the view model. A
 * send appends the user's text and a thinking placeholder, sets pendingRequests to 1 and starts a
 * timeout check. The first STREAMING chunk replaces the placeholder and sets 2, and any other
 * status resets it to 0. History loads in pages of up to 30 seqs.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.datamanager.ImWsController
import com.quarenia.trade.model.im.ImGetSeqsResponse
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImSendBody
import com.quarenia.trade.model.im.ImSeqRange
import com.quarenia.trade.model.im.ImSyncMessageResponse
import com.quarenia.trade.model.support.AiBotMessageItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.max

class AiBotActivity : BaseComposeActivity() {

    private val viewModel: AiBotViewModel by viewModels()
    private lateinit var imClient: ImWsController
    /**
     * Guards initImClient so that later sendIdFlow emissions cannot build a second client.
     */
    private var listening = false
    /**
     * Highest server seq reported by onUserSeqs; it stays 0 until a non-zero response arrives and
     * bounds the first history page.
     */
    private var maxSeq = 0L

    override fun registerListener() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This collection restarts each time the activity returns to STARTED, so
                // initImClient relies on listening to run only once.
                viewModel.sendIdFlow.filterNotNull().collect {
                    initImClient()
                }
            }
        }
    }

    @Composable
    override fun ComposeContentView() {
        AiBotScreen(
            onBack = ::exitPage,
            onClose = ::closeAll,
            onStop = ::stopThinking,
            onSend = ::send,
            onLoadMore = ::loadMoreHistory,
        )
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    private fun exitPage() {
        MetricsUtil.recordCounter(1624)
        MetricsUtil.recordUniqueCounter(1625)
        finish()
    }

    private fun closeAll() {
        MetricsUtil.recordCounter(1626)
        MetricsUtil.recordUniqueCounter(1627)
        // Unlike exitPage, this sets result code 1001 before finishing.
        setResult(1001)
        finish()
    }

    private fun stopThinking() {
        // Only the last three items are searched for sent text; if none is found, message is ""
        // and stopping clears the input.
        val lastMessages = viewModel.messageList.takeLast(3).lastOrNull { item ->
            item is AiBotMessageItem.SendTextMessageItem
        } as AiBotMessageItem.SendTextMessageItem?
        val message = (lastMessages?.message
            ?: "")
        // 1: waiting for the reply to start, 2: reply is streaming
        val lastMessageId = when (viewModel.inputState.pendingRequests) {
            // In state 1 the list ends with the sent text and then the thinking placeholder. With
            // size 5, the id comes from index 3 and index 4 is removed.
            1 -> {
                val id = viewModel.messageList[viewModel.messageList.size - 2].messageId
                viewModel.messageList.removeAt(viewModel.messageList.size - 1)
                id
            }

            // In state 2 the last item is the streamed reply, so the stream is cancelled by its
            // id.
            2 -> viewModel.messageList.last().messageId
            else -> return
        }
        // Restores the sent text so it can be edited, with the cursor placed after its last
        // character.
        viewModel.inputState.textFieldValue = TextFieldValue(message, TextRange(message.length))
        viewModel.inputState.pendingRequests = 0
        viewModel.cancelTimeoutCheck()
        viewModel.clearLastTextMessageSyncId()
        lastMessageId?.let { messageId ->
            imClient.cancelStream(messageId)
        }
    }

    private fun initImClient() {

        if (listening) return
        listening = true

        imClient = ImWsController(
            this,
            lifecycle,
            viewModel.getSupportChannel(),
            { action ->
                when (action) {
                    -1 -> {
                        viewModel.resetSession()
                    }

                    1 -> {
                        imClient.getUserSeqs(viewModel.buildSessionKey())
                    }
                }
            },
            object : ImWsController.ImWsListener {

                override fun onStreamMessage(status: String, message: ImMessage) {
                    if (status == "STREAMING") {
                        // On the first chunk after a send, the trailing placeholder is removed and
                        // the view model adds the reply. Later chunks are appended.
                        if (viewModel.inputState.pendingRequests == 1) {
                            viewModel.inputState.pendingRequests = 2
                            viewModel.messageList.removeAt(viewModel.messageList.lastIndex)
                            viewModel.replaceThinkingWithReply(message)
                        } else {
                            viewModel.appendStreamChunk(message)
                        }
                    } else {
                        // Any status other than STREAMING ends the request. Only ERROR is also
                        // passed to onImMessage.
                        viewModel.inputState.pendingRequests = 0
                        viewModel.cancelTimeoutCheck()
                        viewModel.clearLastTextMessageSyncId()
                        if (status == "ERROR") viewModel.onImMessage(message)
                    }
                }

                override fun onUserSeqs(response: ImGetSeqsResponse?) {
                    Logger.logDebug("AiBotActivity", "onGetSeqsResponse $response")
                    response?.let {
                        // A maxSeq of 0 is read as no history, so View more stays hidden.
                        if (response.maxSeq != 0L) {
                            viewModel.hasMore = true
                            viewModel.showViewMore = true
                            maxSeq = response.maxSeq
                        }
                    }
                }

                override fun onSyncMessage(response: ImSyncMessageResponse?) {
                    response?.let {
                        viewModel.hasMore = !response.isEnd
                        // From here on, loadMoreHistory pages back from the oldest loaded seq
                        // instead of from maxSeq.
                        viewModel.showViewMore = false
                        viewModel.onSyncMessages(it)
                    }
                }
            }
        )
    }

    private fun send() {
        // imClient is lateinit, so this check prevents an access exception before sendId arrives
        // and initImClient runs.
        if (!::imClient.isInitialized || !imClient.isConnected()) {
            ToastUtils.showToast(R.string.im_connecting)
            return
        }
        val message = viewModel.inputState.trimmedText
        if (message.isEmpty()) return

        val body = ImSendBody(viewModel.sendId, viewModel.botChannel, "", 1, message)
        imClient.sendMessage3(body)
        viewModel.appendMessage(
            AiBotMessageItem.SendTextMessageItem(
                seq = null,
                messageId = body.clientMsgId!!,
                sendTime = body.createTime,
                message = message
            )
        )
        viewModel.inputState.textFieldValue = TextFieldValue("")
        viewModel.inputState.pendingRequests = 1
        val message1 = AiBotMessageItem.ThinkingMessageItem(
            seq = null,
            messageId = "thinking_message",
            sendTime = System.currentTimeMillis(),
        )
        viewModel.appendMessage(
            message1
        )
        // pendingRequests must be 1 and the placeholder must be last by this point, because
        // stopThinking and onStreamMessage rely on that order.
        viewModel.startTimeoutCheck()
    }

    private fun loadMoreHistory() {
        if (viewModel.messageList.isEmpty()) return
        val maxSeq: Long
        val minSeq: Long

        // First page: with maxSeq 100 it requests 71..100. Later pages: if the oldest loaded seq
        // is 71, it requests 41..70. max clamps the range, so maxSeq 10 gives 1..10.
        if (viewModel.showViewMore) {
            maxSeq = this.maxSeq
            minSeq = max(1L, maxSeq - 30 + 1)
        } else {
            // The first list item must carry a server seq, because a null seq throws here.
            maxSeq = viewModel.messageList.first().seq!! - 1
            minSeq = max(1L, maxSeq - 30 + 1)
        }
        viewModel.isLoadingHistory = true
        imClient.syncMessages(ImSeqRange(viewModel.buildSessionKey(), minSeq, maxSeq))
    }

    companion object
}
