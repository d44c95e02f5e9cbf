package com.quarenia.trade.datamanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.model.im.ImGetSeqsResponse
import com.quarenia.trade.model.im.ImMarkMessageParams
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImReadReceiptContent
import com.quarenia.trade.model.im.ImSendBody
import com.quarenia.trade.model.im.ImSendResponse
import com.quarenia.trade.model.im.ImSeqRange
import com.quarenia.trade.model.im.ImSyncMessageParams
import com.quarenia.trade.model.im.ImSyncMessageResponse
import com.quarenia.trade.model.im.ImConstants
import com.quarenia.trade.model.im.ImWsResponse
import com.quarenia.trade.model.im.ImWsSendBody
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.GsonHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * The socket of the in-app chats (key-account chat, AI bot, their conversation lists). It speaks
 * the same request/response frames as the P2P chat socket: {id, method, params} requests,
 * {id, method, code, data, status} answers and pushes, both gzip-compressed binary frames.
 *
 * The socket follows the lifecycle it is given: it connects on start and closes on stop. While
 * started, a dropped connection is retried after RECONNECT_DELAY_MS. Every listener call and state
 * change is delivered on the main thread. State changes report 1 when connected and -1 when the
 * connection is lost.
 */
class ImWsController private constructor(
    private val context: Context,
    lifecycle: Lifecycle,
    private val appType: String,
    private val onStateChanged: (Int) -> Unit,
    private val listener: ImWsListener,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : DefaultLifecycleObserver {

    constructor(
        activity: Context,
        lifecycle: Lifecycle,
        activityName: String,
        onStateChanged: (Int) -> Unit,
        listener: ImWsListener,
    ) : this(activity, lifecycle, activityName, onStateChanged, listener, Unit)

    /**
     * The same controller with the names the conversation list uses: type is the chat app type,
     * onNetworkState gets 1 when connected and -1 when the connection is lost.
     */
    constructor(
        context: Context,
        lifecycle: Lifecycle,
        type: String,
        onNetworkState: (Int) -> Unit,
        listener: ImWsListener,
        @Suppress("UNUSED_PARAMETER") vararg unused: Unit,
    ) : this(context, lifecycle, type, onNetworkState, listener, Unit)

    interface ImWsListener {
        /** A message pushed by the server to this user. */
        fun onMessage(pushMessage: ImMessage) {}

        /** The same push, for listeners that only show a conversation list. */
        fun onMessage2(message: ImMessage) {}

        /** A chunk of a streamed reply; status is one of ImWsResponse.STREAM_MESSAGE_STATUS_*. */
        fun onStreamMessage(status: String, message: ImMessage) {}

        fun onSyncMessage(syncMessageResponse: ImSyncMessageResponse?) {}

        fun onReadReceipt(receiptContent: ImReadReceiptContent) {}

        fun onSendResponse(sendResponse: ImSendResponse) {}

        fun onUserSeqs(imGetSeqsResponse: ImGetSeqsResponse?) {}
    }

    private val handler = Handler(Looper.getMainLooper())
    private val gson = GsonHolder.gson
    private val markCallbacks = mutableMapOf<Int, () -> Unit>()
    private var requestId = 1000

    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    private var state = STATE_IDLE
    private var started = false

    private val heartbeat = object : Runnable {
        override fun run() {
            if (state == STATE_CONNECTED) {
                send(ImWsSendBody(ID_PING, "ping", null))
                handler.postDelayed(this, HEARTBEAT_MS)
            }
        }
    }

    private val reconnectRunnable = Runnable {
        if (started && state == STATE_IDLE) connect()
    }

    init {
        lifecycle.addObserver(this)
    }

    fun isConnected(): Boolean = state == STATE_CONNECTED

    fun sendMessage(sendBody: ImSendBody) {
        send(ImWsSendBody(ID_SEND_MESSAGE, "send.message", sendBody))
    }

    /** sendMessage under the name the conversation list and the AI bot use. */
    fun sendMessage3(sendBody: ImSendBody) = sendMessage(sendBody)

    fun getUserSeqs(convoId: String) {
        send(ImWsSendBody(ID_GET_USER_SEQS, "get.user_seqs", mapOf("convo_ids" to listOf(convoId))))
    }

    fun syncMessages(range: ImSeqRange) {
        send(ImWsSendBody(ID_SYNC_MESSAGE, "sync.message", ImSyncMessageParams(ImConstants.ORDER_ASC, listOf(range))))
    }

    /**
     * Marks convoId read up to seq. onMarked runs once the server confirms; it does not run when
     * the request could not be sent.
     */
    fun markMessage(convoId: String, seq: Long, onMarked: () -> Unit) {
        val id = nextRequestId()
        markCallbacks[id] = onMarked
        if (!send(ImWsSendBody(id, "mark.message", ImMarkMessageParams(convoId, seq)))) {
            markCallbacks.remove(id)
        }
    }

    /** Asks the server to stop streaming the reply to messageId. */
    fun cancelStream(messageId: String) {
        send(ImWsSendBody(ID_CANCEL_STREAM, "cancel.stream", mapOf("client_msg_id" to messageId)))
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        if (state == STATE_IDLE) connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        handler.removeCallbacks(reconnectRunnable)
        close()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        markCallbacks.clear()
    }

    @Synchronized
    private fun nextRequestId(): Int = ++requestId

    private fun connect() {
        state = STATE_CONNECTING
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(ServerUrls.websocketHost + "/im/chat?compression=Gzip&platform=android&app_type=" + appType)
            .addHeader("Authorization", UserSession.getToken(AppContext.getContext() ?: context) ?: "")
            .build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (webSocket != this@ImWsController.webSocket) return
                state = STATE_CONNECTED
                handler.post {
                    handler.removeCallbacks(heartbeat)
                    handler.postDelayed(heartbeat, HEARTBEAT_MS)
                    onStateChanged(1)
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                if (webSocket != this@ImWsController.webSocket) return
                val text = try {
                    gunzip(bytes.toByteArray())
                } catch (e: Exception) {
                    Logger.logError(TAG, "undecodable frame: $e")
                    return
                }
                handler.post { dispatch(text) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (webSocket != this@ImWsController.webSocket) return
                handler.post { dispatch(text) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket != this@ImWsController.webSocket) return
                Logger.logError(TAG, "socket failure: $t")
                connectionLost()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket != this@ImWsController.webSocket) return
                connectionLost()
            }
        })
    }

    private fun connectionLost() {
        webSocket = null
        state = STATE_IDLE
        handler.post {
            handler.removeCallbacks(heartbeat)
            onStateChanged(-1)
            if (started) {
                handler.removeCallbacks(reconnectRunnable)
                // Without a network the retry waits one more delay instead of failing at once.
                handler.postDelayed(reconnectRunnable, if (DeviceUtils.isNetworkAvailable()) RECONNECT_DELAY_MS else RECONNECT_DELAY_MS * 2)
            }
        }
    }

    private fun close() {
        val socket = webSocket
        webSocket = null
        handler.removeCallbacks(heartbeat)
        if (socket != null) {
            socket.close(NORMAL_CLOSE, "normalClose")
            if (state == STATE_CONNECTED) onStateChanged(-1)
        }
        state = STATE_IDLE
    }

    /**
     * Nothing is queued: a request made while not connected is dropped (false), and callers send
     * again once onStateChanged reports 1.
     */
    private fun send(body: ImWsSendBody<*>): Boolean {
        val socket = webSocket
        if (state != STATE_CONNECTED || socket == null) {
            Logger.logDebug(TAG, "not connected, dropped ${body.method}")
            return false
        }
        return socket.send(gzip(gson.toJson(body)).toByteString())
    }

    private fun dispatch(text: String) {
        val response = try {
            gson.fromJson(text, ImWsResponse::class.java)
        } catch (e: Exception) {
            Logger.logError(TAG, "unreadable frame: $e")
            null
        } ?: return
        if (response.code != ImWsResponse.CODE_SUCCESS) {
            Logger.logError(TAG, "${response.method} failed: ${response.code} ${response.message}")
            if (response.method == "mark.message") response.id?.let { markCallbacks.remove(it) }
            return
        }
        val data = response.data?.let { gson.toJsonTree(it) }
        when (response.method) {
            "send.message" -> {
                if (data == null) return
                if (response.id == null) {
                    val message = gson.fromJson(data, ImMessage::class.java)
                    listener.onMessage(message)
                    listener.onMessage2(message)
                } else if (response.id == ID_SEND_MESSAGE) {
                    listener.onSendResponse(gson.fromJson(data, ImSendResponse::class.java))
                }
            }
            "stream.message" -> {
                if (data == null) return
                listener.onStreamMessage(response.status ?: ImWsResponse.STREAM_MESSAGE_STATUS_COMPLETED, gson.fromJson(data, ImMessage::class.java))
            }
            "read.receipt" -> {
                if (data == null) return
                listener.onReadReceipt(gson.fromJson(data, ImReadReceiptContent::class.java))
            }
            "sync.message" -> listener.onSyncMessage(firstOf(data, object : TypeToken<List<ImSyncMessageResponse>>() {}))
            "get.user_seqs" -> listener.onUserSeqs(firstOf(data, object : TypeToken<List<ImGetSeqsResponse>>() {}))
            "mark.message" -> response.id?.let { markCallbacks.remove(it)?.invoke() }
        }
    }

    /** The answers to sync and seq requests are lists with one entry per conversation asked. */
    private fun <T> firstOf(data: JsonElement?, type: TypeToken<List<T>>): T? {
        if (data == null || !data.isJsonArray) return null
        val list: List<T>? = gson.fromJson(data, type.type)
        return list?.firstOrNull()
    }

    private fun gzip(text: String): ByteArray {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return out.toByteArray()
    }

    private fun gunzip(bytes: ByteArray): String =
        GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }

    companion object {
        private const val TAG = "ImWsController"
        private const val STATE_IDLE = -1
        private const val STATE_CONNECTING = 0
        private const val STATE_CONNECTED = 1
        private const val NORMAL_CLOSE = 1000
        private const val HEARTBEAT_MS = 3000L
        private const val RECONNECT_DELAY_MS = 2500L

        private const val ID_SYNC_MESSAGE = 100
        private const val ID_SEND_MESSAGE = 101
        private const val ID_GET_USER_SEQS = 102
        private const val ID_PING = 104
        private const val ID_CANCEL_STREAM = 105
    }
}
