/*
 * Keeps one gzip-compressed OkHttp WebSocket to the P2P chat server open while a lifecycle is
 * started, sending chat requests as JSON and routing the replies to listeners. onStart connects
 * and onStop disconnects. Socket callbacks, heartbeat ticks and network callbacks are all handed
 * to a main-looper handler before they touch state. Each incoming binary frame is inflated and
 * dispatched by its method name to a parser that feeds ResultListener, while status changes go to
 * StatusListener. A failure closes the socket and schedules a delayed reconnect, or waits for a
 * network callback when there is no connectivity.
 */
package com.quarenia.trade.modules.p2p.chat.ws

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseIntArray
import androidx.lifecycle.Lifecycle
import com.quarenia.trade.model.p2p.P2pChatGetSeqsResponse
import com.quarenia.trade.model.p2p.P2pChatMarkMessageParams
import com.quarenia.trade.model.p2p.P2pChatMessage
import com.quarenia.trade.model.p2p.P2pChatSendBody
import com.quarenia.trade.model.p2p.P2pChatSendResponse
import com.quarenia.trade.model.p2p.P2pChatSeqRange
import com.quarenia.trade.model.p2p.P2pChatSyncMessageParams
import com.quarenia.trade.model.p2p.P2pChatSyncMessageResponse
import com.quarenia.trade.model.p2p.P2pChatWsResponse
import com.quarenia.trade.model.p2p.P2pChatWsSendBody
import com.google.gson.reflect.TypeToken
import kotlin.properties.Delegates
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString
import okio.ByteString.Companion.toByteString
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.base.util.AppUtils
import com.quarenia.trade.base.server.http.dns.AppDns
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.GsonUtils
import com.quarenia.trade.utils.LogUtils
import com.quarenia.trade.utils.PreferenceUtils
import com.quarenia.trade.utils.UserUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class P2pChatWsController(
    private val context: Context,
    lifecycle: Lifecycle,
    private val statusListener: StatusListener,
    private val resultListener: ResultListener
) : DefaultLifecycleObserver {

    /**
     * Runs on the main looper, so listener callbacks and frame parsing happen there. Despite its
     * name, PING_SUCCESS carries every decompressed incoming frame, not just ping replies.
     * Returning true marks each message as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            WS_STATUS_CHANGED -> statusListener.onStatusChanged(msg.obj as Int)
            PING_SUCCESS -> handleMessage(msg)
        }
        true
    }

    /**
     * Holds listeners only for mark.message requests, keyed by the request id from nextRequestId.
     * An entry is removed when the reply arrives or when the request could not be sent.
     */
    private val seqListeners: MutableMap<Int, MarkSeqListener> = mutableMapOf()

    private var webSocket: WebSocket? = null
    private var heartbeatDisposable: Disposable? = null
    /**
     * This is the last id handed out. Because it starts at 1000, generated ids begin at 1001 and
     * never collide with the fixed request ids 100 to 104.
     */
    private var requestId = 1000
    private val seqStatuses = SparseIntArray()

    /**
     * Every status change is posted to the main-thread handler. Setting the same value again posts
     * nothing.
     */
    private var currentWsStatus: Int by Delegates.observable(WS_STATUS_IDLE) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            handler.sendMessage(handler.obtainMessage(WS_STATUS_CHANGED, newValue))
        }
    }
    /**
     * Non-null only while registered, which is also the guard that keeps registration single.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Set by onStop and cleared by onStart. It suppresses reconnects and heartbeat pings after the
     * lifecycle has stopped.
     */
    private var stopped = false
    /**
     * Runs on the main looper after RECONNECT_TIME. It rechecks the network and the status because
     * either may have changed during the 2.5 s delay, and it opens a new socket only from IDLE.
     */
    private val reconnectRunnable = Runnable {
        LogUtils.d(TAG, "reconnect callback")
        if (!DeviceUtils.isNetworkAvailable()) {
            LogUtils.d(TAG, "reconnectCallback network unavailable")
            currentWsStatus = WS_STATUS_IDLE
        } else {
            when (currentWsStatus) {
                WS_STATUS_CONNECTED -> {
                    LogUtils.d(TAG, "reconnectCallback, connected")
                }

                WS_STATUS_CONNECTING, WS_STATUS_DISCONNECTING -> {
                    LogUtils.d(TAG, "reconnectCallback, connecting")
                }

                else -> {
                    connect()
                }
            }
        }
    }

    /**
     * LifecycleRegistry replays past events to a new observer, so if the owner is already started,
     * onStart and therefore connect run during construction.
     */
    init {
        lifecycle.addObserver(this)
    }

    private fun handleGetUserSeqsResponse(wsResponse: P2pChatWsResponse) {
        val gson = GsonUtils.getGson()
        val data = wsResponse.data
        // When data is null, the JSON falls back to an empty array. The parse then gives an empty
        // list, and the listener receives null.
        val json = (if (data != null) {
            GsonUtils.getGson().toJson(data)
        } else {
            null
        }) ?: "[]"
        val response = gson.fromJson<List<P2pChatGetSeqsResponse?>>(
            json,
            GetSeqsTypeToken().type
        )
        LogUtils.d(TAG, "handleGetUserSeqsResponse: $response")
        // Only the first element is forwarded, even though the request and reply are lists.
        resultListener.onGetSeqsResponse(response.firstOrNull())
    }

    private fun handleMessage(msg: Message) {
        val text = msg.obj as String
        LogUtils.d(TAG, "handleMessage: text=$text")
        // Only the method field decides the handler. Methods not listed below, including any reply
        // to the ping, are ignored.
        val wsResponse = GsonUtils.getGson().fromJson(text, P2pChatWsResponse::class.java)
        when (wsResponse.method) {
            "sync.message" -> {
                handleSyncMessageResponse(wsResponse)
            }

            "send.message" -> {
                handleSendMessage(wsResponse)
            }

            "mark.message" -> {
                // A reply without an id is dropped. Removing the entry means a duplicate reply for
                // the same id finds nothing and calls no listener.
                val id = wsResponse.id ?: return
                seqListeners.remove(id)?.onMarked()
            }

            "get.user_seqs" -> {
                handleGetUserSeqsResponse(wsResponse)
            }
        }
    }

    private fun handleSendMessage(wsResponse: P2pChatWsResponse) {
        // A null id means a message pushed by the server. An id of SEND_MESSAGE means a reply to
        // sendMessage2. Any other id is ignored. All sendMessage2 calls share id 101, so a reply
        // is not tied to a particular call.
        val id = wsResponse.id
        if (id == null) {
            // The data field is re-serialised and parsed again so the loosely typed payload
            // becomes a P2pChatMessage.
            val receiveMessage = GsonUtils.getGson().fromJson(
                GsonUtils.getGson().toJson(wsResponse.data),
                P2pChatMessage::class.java
            )
            LogUtils.d(TAG, "handleSendMessage receiveMessage: $receiveMessage")
            resultListener.onReceiveMessage(receiveMessage)
        } else if (id == SEND_MESSAGE) {
            val sendResponse = GsonUtils.getGson().fromJson(
                GsonUtils.getGson().toJson(wsResponse.data),
                P2pChatSendResponse::class.java
            )
            LogUtils.d(TAG, "handleSendMessage sendResponse: $sendResponse")
            resultListener.onSendResponse(sendResponse)
        }
    }

    private fun handleSyncMessageResponse(wsResponse: P2pChatWsResponse) {
        val gson = GsonUtils.getGson()
        val data = wsResponse.data
        val json = (if (data != null) {
            GsonUtils.getGson().toJson(data)
        } else {
            null
        }) ?: "[]"
        // The anonymous TypeToken subclass keeps the generic list type that Gson needs at runtime.
        val response = gson.fromJson<List<P2pChatSyncMessageResponse?>>(
            json,
            SyncResponseTypeToken().type
        )
        LogUtils.d(TAG, "handleSyncMessageResponse: $response")
        resultListener.onSyncResponse(response.firstOrNull())
    }

    private fun initWebSocket() {
        // A new client is built for each connection attempt. Permessage-deflate, if the server
        // negotiates it, is applied only to messages of 1024 bytes or more.
        val client = OkHttpClient.Builder()
            .dns(AppDns.createDns())
            .connectTimeout(10, TimeUnit.SECONDS)
            .minWebSocketMessageToCompress(1024)
            .addInterceptor(HttpLoggingInterceptor { message ->
                logHttpMessage(
                    message
                )
            })
            .build()

        LogUtils.d(TAG, "initWebSocket")
        // The compression query asks for gzip frames, which is the format CompressUtils reads and
        // writes.
        val socketUrl = ServerUrls.P2P_CHAT_WS_URL + "?compression=Gzip&platform=android"
        LogUtils.d(TAG, "initWebSocket: url=$socketUrl")

        val requestBuilder = Request.Builder()
        // Only the test environment adds these two headers, and their values come from preferences
        // with built-in defaults.
        if (DeviceUtils.isTestEnvironment) {
            requestBuilder.addHeader(
                "CF-Access-Client-Id", PreferenceUtils.getString(
                    "test_environment_access_client_id",
                    "<cf-access-client-id>"
                )
            )
            requestBuilder.addHeader(
                "CF-Access-Client-Secret", PreferenceUtils.getString(
                    "test_environment_access_client_secret",
                    "<cf-access-client-secret>"
                )
            )
        }
        val loginToken = UserUtils.getToken(AppContext.provideContext())
        val request = requestBuilder
            .url(socketUrl)
            .addHeader("Authorization", loginToken)
            .build()
        // The field is assigned immediately, before onOpen. The callbacks below compare against
        // it, so events from a socket that has been replaced or set to null are ignored.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            // onOpen arrives on an OkHttp thread and is posted to the main looper. Once connected,
            // it cancels any pending reconnect, starts pings and stops listening for the network.
            override fun onOpen(webSocket: WebSocket, response: Response) {
                handler.post {
                    if (webSocket != this@P2pChatWsController.webSocket) {
                        LogUtils.d(TAG, "onOpen Not current webSocket")
                        return@post
                    }
                    currentWsStatus = WS_STATUS_CONNECTED
                    LogUtils.d(TAG, "onOpen, WsStatus.CONNECTED")
                    removeReconnectCallbacks()
                    startHeartbeat()
                    unregisterNetworkCallback()
                }
            }

            // Only binary frames are handled. Each one is inflated on the OkHttp reader thread,
            // and the resulting text is handed to the main looper as a PING_SUCCESS message.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                Log.d(TAG, "onMessage: ByteString")
                val text = CompressUtils.decompress(bytes.toByteArray())
                handler.sendMessage(handler.obtainMessage(PING_SUCCESS, text))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                handler.post {
                    if (webSocket != this@P2pChatWsController.webSocket) {
                        LogUtils.d(TAG, "onFailure Not current webSocket exception!")
                    } else if (stopped) {
                        LogUtils.d(TAG, "onFailure stopped, no need reconnect")
                    } else {
                        LogUtils.e(TAG, "onFailure $webSocket", t)
                        currentWsStatus = WS_STATUS_IDLE
                        // reconnect closes the failed socket through disconnect and then schedules
                        // a new attempt. The heartbeat is disposed so that no pings go out in the
                        // meantime.
                        reconnect()
                        disposeHeartbeat()
                    }
                }
            }
        })
    }

    private fun logHttpMessage(message: String) {
        LogUtils.d(TAG, message)
    }

    private fun startHeartbeat() {
        // Disposing first keeps a single interval running even if onOpen fires again.
        disposeHeartbeat()
        // The first ping goes out 3 s after the connection opens, then one every 3 s, and each is
        // delivered on the main thread. A ping while not connected goes through sendWsMessage and
        // can start a reconnect.
        heartbeatDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (!stopped) {
                    sendPing()
                }
            }
    }

    private fun sendPing() {
        val wsRequest = P2pChatWsSendBody(PING, "ping", null)
        val jsonString = GsonUtils.getGson().toJson(wsRequest)
        LogUtils.d(TAG, "ping jsonString:=$jsonString")
        sendWsMessage(jsonString)
    }

    private fun reconnect() {
        if (stopped) {
            return
        }
        // disconnect leaves the status IDLE, so on a working network the runnable is always
        // posted. disconnect also removes any earlier pending runnable, so only one attempt is
        // queued.
        disconnect()

        if (!DeviceUtils.isNetworkAvailable()) {
            currentWsStatus = WS_STATUS_IDLE
            LogUtils.d(TAG, "reconnect, network not unavailable")
            // With no connectivity, nothing is retried on a timer. The next attempt waits for
            // onAvailable.
            registerNetworkCallback()
        } else {
            when (currentWsStatus == WS_STATUS_CONNECTED || currentWsStatus == WS_STATUS_CONNECTING) {
                true -> {
                    LogUtils.d(TAG, "reconnect, connected or connecting")
                }

                else -> {
                    handler.postDelayed(reconnectRunnable, RECONNECT_TIME)
                }
            }
        }
    }

    private fun registerNetworkCallback() {
        // The callback is registered at most once and is unregistered in onOpen or onStop.
        if (networkCallback == null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // This runs on a ConnectivityManager thread, so the work is posted to the main
                    // looper. onNetworkAvailable reconnects only from IDLE.
                    handler.post { onNetworkAvailable() }
                }
            }
            val networkRequest: NetworkRequest = NetworkRequest.Builder()
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        }
    }

    /**
     * Nothing is queued. A message sent while not CONNECTED is dropped and only a reconnect is
     * started (none while CONNECTING, so the socket being opened is kept), so callers must resend
     * after the status listener reports the connection.
     */
    private fun sendWsMessage(text: String) {
        if (currentWsStatus != WS_STATUS_CONNECTED) {
            LogUtils.d(TAG, "sendWsMessage, reconnect")
            if (currentWsStatus != WS_STATUS_CONNECTING) reconnect()
            return
        }

        // Text is gzip-compressed and sent as a binary frame, which mirrors the decoding in
        // onMessage.
        webSocket?.send(CompressUtils.compress(text).toByteString())
    }

    private fun disposeHeartbeat() {
        // Nulling the field lets startHeartbeat and onStop call this repeatedly without effect.
        heartbeatDisposable?.apply {
            dispose()
            heartbeatDisposable = null
        }
    }

    /**
     * The lock covers the counter and map together. For example, the first call returns 1001 and
     * records its request type under 1001.
     */
    @Synchronized
    private fun nextRequestId(seqStatus: Int): Int {
        requestId++
        seqStatuses.put(requestId, seqStatus)
        return requestId
    }

    private fun unregisterNetworkCallback() {
        // This is a no-op when no callback is registered, so onOpen and onStop can both call it.
        if (networkCallback == null) {
            return
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback!!)
        networkCallback = null
    }

    private fun removeReconnectCallbacks() {
        handler.removeCallbacks(reconnectRunnable)
    }

    private fun connect() {
        // Setting CONNECTING before the socket exists means sendWsMessage will not start a second
        // reconnect while this one is opening.
        currentWsStatus = WS_STATUS_CONNECTING
        initWebSocket()
    }

    /**
     * The status passes through DISCONNECTING to IDLE in a single call. Both changes are posted,
     * so StatusListener sees -2 and then -1.
     */
    private fun disconnect() {
        currentWsStatus = WS_STATUS_DISCONNECTING
        LogUtils.d(TAG, "disconnecting")
        // 1000 is the WebSocket normal-closure code. Nulling the field makes later callbacks from
        // this socket count as stale.
        webSocket?.close(codeDefaultClose, "normalClose")
        webSocket = null
        LogUtils.d(TAG, "webSocket.close()")
        currentWsStatus = WS_STATUS_IDLE
        LogUtils.d(TAG, "disconnected")

        removeReconnectCallbacks()
    }

    /**
     * Uses the fixed id 102. The reply is matched by its method name and handled by
     * handleGetUserSeqsResponse.
     */
    fun getUserSeqs(convoId: String) {
        val wsRequest =
            P2pChatWsSendBody(
                GET_USER_SEQS,
                "get.user_seqs",
                mapOf("convo_ids" to listOf(convoId))
            )

        val jsonString: String = GsonUtils.getGson().toJson(wsRequest)
        LogUtils.d(TAG, "getUserSeqs jsonString:=$jsonString")

        sendWsMessage(jsonString)
    }

    val isConnected: Boolean
        get() = currentWsStatus == WS_STATUS_CONNECTED

    fun markMessage(convoId: String, seq: Long, onMarkSeqListener: MarkSeqListener) {
        // Each mark request gets a fresh id so its reply can find this listener.
        val requestId = nextRequestId(MARK_MESSAGE)
        seqListeners[requestId] = onMarkSeqListener
        val wsRequest =
            P2pChatWsSendBody(
                requestId,
                "mark.message",
                P2pChatMarkMessageParams(convoId, seq)
            )

        val jsonString: String = GsonUtils.getGson().toJson(wsRequest)
        LogUtils.d(TAG, "markMessage jsonString:=$jsonString")

        // The status is read before sending because sendWsMessage may call reconnect, which
        // changes the status.
        val connected = isConnected
        sendWsMessage(jsonString)
        if (!connected) {
            // A dropped request is never answered, so its listener is removed and onMarked is
            // never called.
            seqListeners.remove(requestId)
        }
    }

    /**
     * This is called from the network callback through the handler. It acts only from IDLE, so an
     * open or opening socket is left alone.
     */
    fun onNetworkAvailable() {
        LogUtils.d(TAG, "onNetworkAvailable")
        if (currentWsStatus == WS_STATUS_IDLE) {
            reconnect()
        }
    }

    /**
     * @param sendBody: P2pChatSendBody;
     */
    fun sendMessage2(sendBody: P2pChatSendBody) {
        val wsRequest = P2pChatWsSendBody(SEND_MESSAGE, "send.message", sendBody)
        val jsonString: String = GsonUtils.getGson().toJson(wsRequest)
        LogUtils.d(TAG, "sendMessage jsonString:=$jsonString")
        sendWsMessage(jsonString)
    }

    /**
     * @param p2pChatSeqRange: P2pChatSeqRange;
     */
    fun syncMessage(p2pChatSeqRange: P2pChatSeqRange) {
        // Requests a single sequence range in ascending order. The reply arrives under the method
        // sync.message.
        val wsRequest =
            P2pChatWsSendBody(
                SYNC_MESSAGE, "sync.message",
                P2pChatSyncMessageParams("ASC", listOf(p2pChatSeqRange))
            )
        val jsonString: String = GsonUtils.getGson().toJson(wsRequest)
        LogUtils.d(TAG, "syncMessage: jsonString=$jsonString")

        sendWsMessage(jsonString)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The flag is set before closing so that pending heartbeat ticks and reconnect attempts
        // see it and do nothing.
        stopped = true
        disconnect()
        disposeHeartbeat()
        unregisterNetworkCallback()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The flag must be cleared before connect, or any failure from the new socket would not
        // trigger a reconnect.
        stopped = false
        connect()
    }

    interface StatusListener {
        fun onStatusChanged(status: Int)
    }

    /**
     * Sync and seqs results may be null when the reply carries no data or an empty list.
     */
    interface ResultListener {
        fun onReceiveMessage(message: P2pChatMessage)

        fun onSendResponse(response: P2pChatSendResponse)

        fun onSyncResponse(response: P2pChatSyncMessageResponse?)

        fun onGetSeqsResponse(response: P2pChatGetSeqsResponse?)
    }

    interface MarkSeqListener {
        fun onMarked()
    }

    /**
     * A named subclass captures the generic list type so that Gson can deserialise it despite
     * erasure.
     */
    private class GetSeqsTypeToken :
        TypeToken<List<P2pChatGetSeqsResponse?>?>()

    private class SyncResponseTypeToken :
        TypeToken<List<P2pChatSyncMessageResponse?>?>()

    companion object {
        private const val TAG = "P2pChatWsController"

        private const val codeDefaultClose = 1000

        /**
         * The four WS_STATUS values (-2, -1, 0, 1) are the integers passed to
         * StatusListener.onStatusChanged.
         */
        private const val WS_STATUS_DISCONNECTING = -2

        private const val WS_STATUS_IDLE = -1
        private const val WS_STATUS_CONNECTED = 1

        /**
         * This is the delay in milliseconds before a scheduled reconnect runs.
         */
        private const val RECONNECT_TIME: Long = 2500

        /**
         * These fixed request ids are sent in every request of their kind. Only SEND_MESSAGE is
         * compared against replies.
         */
        private const val SYNC_MESSAGE = 100
        private const val SEND_MESSAGE = 101
        private const val GET_USER_SEQS = 102
        private const val MARK_MESSAGE = 103
        private const val PING = 104
        private const val WS_STATUS_CONNECTING = 0

        /**
         * These are Handler message codes, separate from the status values even where the numbers
         * match.
         */
        private const val PING_SUCCESS = 2
        private const val WS_STATUS_CHANGED = 1
    }
}

/** Gzip for the chat socket's binary frames: text out is compressed, frames in are inflated. */
private object CompressUtils {
    fun compress(text: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        // `use` closes the gzip stream, which writes its trailer, before the buffer is read, so
        // the returned bytes are a complete gzip member.
        java.util.zip.GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return out.toByteArray()
    }

    fun decompress(bytes: ByteArray): String =
        java.util.zip.GZIPInputStream(java.io.ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }
}
