/*
 * Keeps a single OkHttp websocket to ServerUrls.perpetualWebsocketHost alive, tracking its state
 * in an integer status of -2 to 1. startConnect begins a socket only when the status is -1. OkHttp
 * callbacks hand text to a main-looper Handler for the listener. When the current socket is
 * closing or fails, they call reconnect, which closes it and, while the perpetual data service
 * runs, retries after 2.5 seconds. Subscribe requests sent while closed wait in a queue that is
 * replayed on every open; any other text sent while closed is not kept.
 */
package com.quarenia.trade.base.server.wsmanager.floatwindow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.server.http.dns.AppDns;
import com.quarenia.trade.base.server.wsmanager.WebSocketController;
import com.quarenia.trade.base.server.wsmanager.WsCallTracker;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.Logger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

public class FloatWindowPerpetualWsController implements WebSocketController {

    private static final String TAG = "FloatWindowPerpetualWebSocketController";

    // -2: disconnecting, -1: disconnected, 0: connecting, 1: connected
    private int status = -1;
    /**
     * Ordered by each request's latest send. Only stopConnect clears it; resendMessages reads it
     * without removing anything.
     */
    private final ArrayList<String> pendingMessages = new ArrayList<>();

    /**
     * Always the socket of the newest attempt, or null after disconnect. Listener callbacks use it
     * to tell current events from stale ones.
     */
    private WebSocket webSocket;
    private WsMessageListener listener;

    /**
     * Tracker ids start at 1 for each controller instance, because the factory is per instance.
     */
    private final WsCallTracker.Factory trackerFactory = WsCallTracker.factory();

    /**
     * A message counts as a subscription if it contains any of these strings anywhere in its text.
     */
    private final String[] subscribeMethods = new String[]{"state.subscribe"};

    // what 1: connection opened, what 2: text message received
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Handled on the main thread, so listener calls happen there. A null listener silently
            // drops the event.
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onClose();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        String message = (String) msg.obj;
                        listener.onMessage(message);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean isConnected() {
        // A status of 1 alone is not enough: disconnect nulls the socket, so this turns false
        // right after a teardown.
        return (webSocket != null && status == 1);
    }

    @Override
    public void setListener(WsMessageListener wsMessageListener) {
        this.listener = wsMessageListener;
    }

    @Override
    public synchronized void startConnect() {
        // With no network the status is reset to -1 and nothing is attempted, so a later call can
        // begin again.
        if (!DeviceUtils.isNetworkAvailable()) {
            Logger.logDebug(TAG, "startConnect, network not Available, setCurrentStatus(WsStatus.DISCONNECTED)");
            setStatus(-1);
            return;
        }
        // Only -1 or an unlisted value opens a socket. States 1, 0 and -2 only log, which keeps a
        // second socket from opening while one is up or pending.
        switch (getStatus()) {
            case 1:
                Logger.logDebug(TAG, "startConnect, Status is CONNECTED");
                break;
            case 0:
                Logger.logDebug(TAG, "startConnect, Status is CONNECTING");
                break;
            case -2:
                Logger.logDebug(TAG, "startConnect, Status is DISCONNECTING");
                break;
            default:
                // Status 0 is set before connect, so isConnecting is true for the whole attempt
                // until onOpen or a failure changes it.
                setStatus(0);
                Logger.logDebug(TAG, "startConnect, setCurrentStatus(WsStatus.CONNECTING)");
                connect(trackerFactory.create(ServerUrls.perpetualWebsocketHost));
                break;
        }
    }

    @Override
    public synchronized void stopConnect() {
        Logger.logDebug(TAG, "stopConnect method");
        // At -1 there is no socket to close, and the queued subscriptions are left for the next
        // open.
        if (getStatus() == -1) {
            return;
        }
        disconnect();
        // Dropping the queue keeps a later connection from replaying this session's subscriptions.
        if (CollectionUtils.isNotEmpty(pendingMessages)) {
            pendingMessages.clear();
        }
    }

    @Override
    public boolean sendMessage2(String message) {
        if (isOpen()) {
            webSocket.send(message);
            return true;
        }
        if (isSubscribeMessage(message)) {
            // A repeat of an already queued subscribe string is moved to the end instead of stored
            // twice. For example, [A, B] plus A gives [B, A].
            final int index = this.pendingMessages.indexOf(message);
            if (index == -1) {
                this.pendingMessages.add(message);
            } else {
                this.pendingMessages.remove(index);
                this.pendingMessages.add(message);
            }
        }
        Logger.logDebug(TAG, "sendMessage, tryReconnect");
        // Any send made while closed requests a retry and returns false, whether or not the text
        // was queued.
        tryReconnect();
        return false;
    }

    @Override
    public boolean isConnecting() {
        return getStatus() == 0;
    }

    @Override
    public boolean isOpen() {
        return isConnected();
    }

    public void disconnect() {
        // Status is -2 during the close, so a startConnect arriving then only logs. It finishes at
        // -1.
        setStatus(-2);
        Logger.logDebug(TAG, "disconnect, setCurrentStatus(WsStatus.DISCONNECTING)");
        if (webSocket != null) {
            // 1000 is the normal-closure code defined for websockets.
            webSocket.close(1000, "normalClose");
            Logger.logDebug(TAG, "stopConnect, webSocket.close()");
        }
        setStatus(-1);
        Logger.logDebug(TAG, "disconnect, setCurrentStatus(WsStatus.DISCONNECTED)");
        // Nulling the field makes later callbacks from this socket fail their equals checks, so
        // they cause no further reconnect.
        webSocket = null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void reconnect() {
        // The socket is always torn down first. The retry happens only if the named data service
        // is running; otherwise the status stays -1.
        Logger.logDebug(TAG, "reConnect method");
        disconnect();
        boolean isAlive = ComponentStateUtils.isServiceRunning(AppContext.getContext(),
                "com.quarenia.trade.datamanager.FloatWindowPerpetualDataService");
        Logger.logDebug(TAG, "reConnect, service isAlive = " + isAlive);
        if (isAlive) {
            tryReconnect();
        }
    }

    private void connect(final WsCallTracker tracker) {
        // Runs with status already 0. The socket created below is counted as open only when onOpen
        // fires.
        tracker.markOpenStart();
        // A fresh client per attempt: 10-second connect timeout, compression from 1024 bytes up,
        // and HTTP logging through logMessage.
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(AppDns.createDns())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .minWebSocketMessageToCompress(1024L)
                .addInterceptor(new HttpLoggingInterceptor(FloatWindowPerpetualWsController::logMessage))
                .build();
        Request request = new Request.Builder().url(ServerUrls.perpetualWebsocketHost).build();
        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // Events from a socket that is no longer current are ignored, so an old socket
                // closing cannot tear down its replacement.
                if (webSocket.equals(FloatWindowPerpetualWsController.this.webSocket)) {
                    reconnect();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Logger.logError(TAG, "onFailure " + webSocket.toString());
                // A failure of a replaced socket returns here without tracking or retrying.
                if (!webSocket.equals(FloatWindowPerpetualWsController.this.webSocket)) {
                    Logger.logError(TAG, "Not current webSocket exception, do nothing, return!");
                    return;
                }
                tracker.markFailed();
                Logger.logDebug(TAG, "onFailure, setCurrentStatus(WsStatus.DISCONNECTED)");
                if (t != null) {
                    Logger.logDebug(TAG, "onFailure throwable: " + t.toString());
                }
                // Leaves the status at -1 and, when the service is alive, queues startConnect for
                // 2.5 seconds later.
                reconnect();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // OkHttp calls this off the main thread; posting as what 2 moves delivery to the
                // main thread in arrival order.
                handler.sendMessage(handler.obtainMessage(2, text));
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                tracker.markOpenEnd();
                // Must come before resendMessages, whose isOpen check needs status 1 to replay
                // anything.
                setStatus(1);
                Logger.logDebug(TAG, "onOpen, setCurrentStatus(WsStatus.CONNECTED)");
                // Clears all pending retry tasks so none runs startConnect after the connection is
                // up.
                cancelReconnect();
                handler.sendEmptyMessage(1);
                resendMessages();
            }
        };
        webSocket = client.newWebSocket(request, listener);
    }
    /**
     * 取消重连
     */
    private void cancelReconnect() {
        handler.removeCallbacks(reConnectTask);
    }

    private static void logMessage(String message) {
        Logger.logDebug(TAG, message);
    }

    private final Runnable reConnectTask = () -> {
        // Runs on the main thread after the tryReconnect delay. startConnect repeats its own
        // network and status checks.
        Logger.logDebug(TAG, "ReConnect Runnable");
        startConnect();
    };

    private void resendMessages() {
        // The queue is kept after the replay, so subsequent opens resend these same subscriptions
        // until stopConnect clears it.
        if (isOpen() && CollectionUtils.isNotEmpty(pendingMessages)) {
            Logger.logDebug(TAG, "resendMessage, " + pendingMessages.toString());
            for (int i = 0; i < pendingMessages.size(); i++) {
                webSocket.send(pendingMessages.get(i));
            }
        }
    }

    private boolean isSubscribeMessage(String message) {
        for (int i = 0; i < subscribeMethods.length; i++) {
            if (message.contains(subscribeMethods[i])) {
                return true;
            }
        }
        return false;
    }

    protected void tryReconnect(){
        // No retry is scheduled when no listener is set, since nothing would consume the data.
        if (this.listener == null) {
            return;
        }

        if (!DeviceUtils.isNetworkAvailable()) {
            setStatus(-1);
            Logger.logDebug(TAG, "tryReconnect, setCurrentStatus(WsStatus.DISCONNECTED)");
            return;
        }

        // Resetting to -1 lets startConnect pass its switch when the task fires 2500 ms later.
        // Repeated calls post several tasks, and onOpen removes them all.
        if (!isOpen() && !isConnecting()) {
            setStatus(-1);
            Logger.logDebug(TAG, "tryReconnect, setCurrentStatus(WsStatus.DISCONNECTED);");
            handler.postDelayed(reConnectTask, 2500);
        } else {
            Logger.logDebug(TAG, "tryReconnect, isOpen() or isConnecting(), return");
        }
    }
}
