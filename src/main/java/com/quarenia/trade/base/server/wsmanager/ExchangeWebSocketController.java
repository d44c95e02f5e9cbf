package com.quarenia.trade.base.server.wsmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.server.http.dns.AppDns;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.Logger;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

public class ExchangeWebSocketController implements WebSocketController {
    private WebSocket webSocket;
    // -2 disconnecting, -1 disconnected, 0 connecting, 1 connected
    private int status = -1;
    private WsMessageListener listener;
    private final ArrayList<String> pendingMessages = new ArrayList<>();
    private final WsCallTracker.Factory tracker = WsCallTracker.factory();
    private final String[] subscribeMethods = {
            "deals.subscribe",
            "deals.unsubscribe",
            "kline.query",
            "kline.subscribe",
            "kline.unsubscribe",
            "order.query",
            "order.subscribe",
            "order.unsubscribe",
            "depth.subscribe",
            "depth.unsubscribe",
            "server.auth",
    };
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onOpen();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        String text = (String) msg.obj;
                        listener.onMessage(text);
                    }
                    break;
            }
        }
    };
    private final Runnable reconnectTask = this::onReconnectTimer;

    private void removeReconnectCallback() {
        handler.removeCallbacks(reconnectTask);
    }

    private boolean isSubscribeMethod(String method) {
        for (int i = 0; i < subscribeMethods.length; i++) {
            if (method.contains(subscribeMethods[i])) {
                return true;
            }
        }
        return false;
    }

    private void openSocket(WsCallTracker callTracker) {
        callTracker.markOpenStart();
        new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("", 18000));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .dns(AppDns.createDns())
                .connectTimeout(10, TimeUnit.SECONDS)
                .minWebSocketMessageToCompress(1024)
                .addInterceptor(new HttpLoggingInterceptor(ExchangeWebSocketController::logMessage));
        OkHttpClient client = clientBuilder.build();
        Request.Builder builder = new Request.Builder();
        if (DeviceUtils.testEnvironment) {
            builder.addHeader("CF-Access-Client-Id", KvStore.getString2("test_environment_access_client_id", ""));
            builder.addHeader("CF-Access-Client-Secret", KvStore.getString2("test_environment_access_client_secret", ""));
        }
        Request request = builder.url(ServerUrls.websocketHost).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socketInstance, Response response) {
                callTracker.markOpenEnd();
                setStatus(1);
                Logger.logDebug("ExchangeWebSocketController", "onOpen, setCurrentStatus(WsStatus.CONNECTED)");
                removeReconnectCallback();
                handler.sendEmptyMessage(1);
                resendPending();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handler.sendMessage(handler.obtainMessage(2, text));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                if (webSocket.equals(ExchangeWebSocketController.this.webSocket)) {
                    reconnect();
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
                Logger.logError("ExchangeWebSocketController", "onFailure " + webSocket.toString());
                if (!webSocket.equals(ExchangeWebSocketController.this.webSocket)) {
                    Logger.logError("ExchangeWebSocketController", "Not current webSocket exception, do nothing, return!");
                    return;
                }
                callTracker.markFailed();
                Logger.logDebug("ExchangeWebSocketController", "onFailure, setCurrentStatus(WsStatus.DISCONNECTED)");
                if (throwable != null) {
                    Logger.logDebug("ExchangeWebSocketController", "onFailure throwable: " + throwable.toString());
                }
                reconnect();
            }
        });
    }

    private static void logMessage(String message) {
        Logger.logDebug("ExchangeWebSocketController", message);
    }

    private void onReconnectTimer() {
        Logger.logDebug("ExchangeWebSocketController", "ReConnect Runnable");
        startConnect();
    }

    private void resendPending() {
        if (isOpen() && CollectionUtils.isNotEmpty(pendingMessages)) {
            Logger.logDebug("ExchangeWebSocketController", "resendMessage, " + pendingMessages.toString());
            for (int i = 0; i < pendingMessages.size(); i++) {
                webSocket.send(pendingMessages.get(i));
            }
        }
    }

    private void tryReconnect() {
        if (listener == null) {
            return;
        }
        if (!DeviceUtils.isNetworkAvailable()) {
            setStatus(-1);
            Logger.logDebug("ExchangeWebSocketController", "tryReconnect, setCurrentStatus(WsStatus.DISCONNECTED)");
            return;
        }
        if (isOpen() || isConnecting()) {
            Logger.logDebug("ExchangeWebSocketController", "tryReconnect, isOpen() or isConnecting(), return");
            return;
        }
        setStatus(-1);
        Logger.logDebug("ExchangeWebSocketController", "tryReconnect, setCurrentStatus(WsStatus.DISCONNECTED);");
        handler.postDelayed(reconnectTask, 2500);
    }

    @Override
    public boolean isConnected() {
        return webSocket != null && status == 1;
    }

    @Override
    public void setListener(WsMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void reconnect() {
        Logger.logDebug("ExchangeWebSocketController", "reConnect method");
        disconnect();
        boolean isServiceAlive = ComponentStateUtils.isServiceRunning(AppContext.getContext(), "com.quarenia.trade.datamanager.ExchangeDataService");
        Logger.logDebug("ExchangeWebSocketController", "reConnect, service isAlive = " + isServiceAlive);
        if (isServiceAlive) {
            tryReconnect();
        }
    }

    @Override
    public synchronized void startConnect() {
        if (!DeviceUtils.isNetworkAvailable()) {
            Logger.logDebug("ExchangeWebSocketController", "startConnect, network not Available, setCurrentStatus(WsStatus.DISCONNECTED)");
            setStatus(-1);
            return;
        }

        switch (getStatus()) {
            case 0:
                Logger.logDebug("ExchangeWebSocketController", "startConnect, Status is CONNECTING");
                break;
            case 1:
                Logger.logDebug("ExchangeWebSocketController", "startConnect, Status is CONNECTED");
                break;
            case -2:
                Logger.logDebug("ExchangeWebSocketController", "startConnect, Status is DISCONNECTING");
                break;
            default:
                setStatus(0);
                Logger.logDebug("ExchangeWebSocketController", "startConnect, setCurrentStatus(WsStatus.CONNECTING)");
                openSocket(tracker.create(ServerUrls.websocketHost));
                break;
        }
    }

    @Override
    public synchronized void stopConnect() {
        Logger.logDebug("ExchangeWebSocketController", "stopConnect method");
        if (getStatus() == -1) {
            return;
        }
        disconnect();
        if (CollectionUtils.isNotEmpty(pendingMessages)) {
            pendingMessages.clear();
        }
    }

    @Override
    public boolean sendMessage2(String msg) {
        if (isOpen()) {
            webSocket.send(msg);
            return true;
        }
        if (isSubscribeMethod(msg)) {
            int index = pendingMessages.indexOf(msg);
            if (index == -1) {
                pendingMessages.add(msg);
            } else {
                pendingMessages.remove(index);
                pendingMessages.add(msg);
            }
        }
        Logger.logDebug("ExchangeWebSocketController", "sendMessage, tryReconnect");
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void disconnect() {
        setStatus(-2);
        Logger.logDebug("ExchangeWebSocketController", "disconnect, setCurrentStatus(WsStatus.DISCONNECTING)");
        if (webSocket != null) {
            webSocket.close(1000, "normalClose");
            Logger.logDebug("ExchangeWebSocketController", "stopConnect, webSocket.close()");
        }
        setStatus(-1);
        Logger.logDebug("ExchangeWebSocketController", "disconnect, setCurrentStatus(WsStatus.DISCONNECTED)");
        webSocket = null;
    }
}
