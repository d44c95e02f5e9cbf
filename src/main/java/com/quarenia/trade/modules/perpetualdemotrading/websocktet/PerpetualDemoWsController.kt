/*
 * Keeps one live connection to the demo trading socket, driven by startConnect and stopConnect.
 * The stopped flag records whether the caller wants a connection, and status tracks the socket's
 * stage. The OkHttp callbacks run off the main thread and touch these fields only under the
 * controller's lock before handing work to the main-looper handler. Each lost socket schedules a
 * fresh startConnect, so retries chain until stopConnect clears the flag and the pending posts.
 */
package com.quarenia.trade.modules.perpetualdemotrading.websocktet

import android.os.Handler
import android.os.Looper
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.base.server.wsmanager.WebSocketController
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener
import com.quarenia.trade.utils.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The demo trading websocket: one OkHttp socket to the demo trading host. Messages and the
 * opening are handed to the listener on the main looper; a failed or lost connection is retried
 * after 2.5 s until stopConnect.
 */
class PerpetualDemoWsController : WebSocketController {

    // -1 disconnected, 0 connecting, 1 connected
    @Volatile
    private var status = -1
    private var webSocket: WebSocket? = null
    private var listener: WsMessageListener? = null
    private var stopped = true
    /**
     * Every listener callback and every retry goes through this handler, so stopConnect's
     * removeCallbacksAndMessages drops both queued messages and a pending reconnect.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The OkHttp ping every 20 s makes a silently dead connection end in onFailure, which then
     * drives the retry.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    override fun setListener(listener: WsMessageListener?) {
        this.listener = listener
    }

    @Synchronized
    override fun startConnect() {
        stopped = false
        // stopped is cleared before this check, so a call made while connecting or open only
        // re-arms retries and never opens a second socket.
        if (status != -1) return
        status = 0
        val request = Request.Builder().url(ServerUrls.demoTradingWebsocketHost).build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                status = 1
                // Like the float-window controllers, the opening reaches the listener as onClose,
                // the callback DemoTradingWsManager's listener logs in and subscribes from.
                handler.post { listener?.onClose() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                handler.post { listener?.onMessage(text) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(this@PerpetualDemoWsController) {
                    // Callbacks from a socket that stopConnect or reconnect has already dropped or
                    // replaced are ignored here, so a late close of an old socket cannot reset
                    // status or schedule a retry.
                    if (webSocket !== this@PerpetualDemoWsController.webSocket) return
                    onLost()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Logger.logDebug(TAG, "failure: ${t.message}")
                synchronized(this@PerpetualDemoWsController) {
                    if (webSocket !== this@PerpetualDemoWsController.webSocket) return
                    onLost()
                }
            }
        })
    }

    /**
     * Runs under the controller lock. The delayed block checks stopped again because stopConnect
     * may run during the 2.5 s gap.
     */
    private fun onLost() {
        status = -1
        webSocket = null
        if (!stopped) {
            handler.postDelayed({ if (!stopped) startConnect() }, 2500L)
        }
    }

    @Synchronized
    override fun stopConnect() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
        webSocket?.close(1000, "stop")
        webSocket = null
        status = -1
    }

    override fun isConnected(): Boolean = webSocket != null && status == 1

    override fun isConnecting(): Boolean = status == 0

    override fun isOpen(): Boolean = status == 1

    override fun reconnect() {
        stopConnect()
        startConnect()
    }

    override fun sendMessage2(msg: String?): Boolean {
        val socket = webSocket ?: return false
        if (status != 1 || msg == null) return false
        return socket.send(msg)
    }

    companion object {
        private const val TAG = "PerpetualDemoWsController"
    }
}
