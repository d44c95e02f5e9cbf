/*
 * Holds one static controller for the exchange float window. It turns ping, subscribe and
 * unsubscribe calls into JSON objects with method, params and id fields, using id 2 for ping, 8
 * for subscribe and 32 for unsubscribe. The holder class creates the single instance on the first
 * getInstance call, and the constructor builds the controller. Text sent while the socket is
 * closed goes through the controller's queue-or-retry path, so only subscribe requests wait for
 * the next open.
 */
package com.quarenia.trade.base.server.wsmanager.floatwindow;

import com.quarenia.trade.base.server.wsmanager.WebSocketController;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class FloatWindowExchangeWsManager {

    /**
     * Static, and shared by the single instance. The constructor stops any controller already here
     * and replaces it.
     */
    private static WebSocketController controller;

    private static final Object lock = new Object();

    /**
     * Loaded only on the first getInstance call. Class initialization runs the constructor exactly
     * once, even when several threads call getInstance together.
     */
    private static final class InstanceHolder {
        private static final FloatWindowExchangeWsManager INSTANCE = new FloatWindowExchangeWsManager();

        static FloatWindowExchangeWsManager getInstance() {
            return INSTANCE;
        }
    }

    public static FloatWindowExchangeWsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private int pingCount;

    private FloatWindowExchangeWsManager() {
        // Stops and drops any controller already in the static field before building a new one, so
        // only one controller is kept here.
        if (controller != null) {
            controller.stopConnect();
            controller = null;
        }

        if (controller == null) {
            controller = new FloatWindowExchangeWsController();
        }
    }

    public void sendPing() {
        JsonObject ping = new JsonObject();
        ping.addProperty("method", "server.ping");

        final JsonArray params = new JsonArray();
        // Params carry the local time, formatted by TimeUtils with pattern HH:mm:ss, and a
        // counter. The counter reads pingCount:0 on the first ping, then 1, 2 and so on, because
        // it is incremented after each use.
        params.add("pingTime:" + TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, "HH:mm:ss"));
        params.add("pingCount:" + pingCount++);
        ping.add("params", params);

        ping.addProperty("id", 2);
        // A ping sent while closed is not queued, but it still makes the controller schedule a
        // reconnect.
        controller.sendMessage2(ping.toString());
        Logger.logDebug("FloatWindowExchangeWsManager", ping.toString());
    }

    public void reconnect() {
        if (controller != null) {
            Logger.logDebug("FloatWindowExchangeWsManager", "reConnect");
            controller.reconnect();
        }
    }

    public void setListener(WsMessageListener listener) {
        // Must be called before any reconnect can be scheduled, because the controller's
        // tryReconnect returns early when no listener is set.
        controller.setListener(listener);
    }

    public void startConnect() {
        // The lock makes the open-check and the restart one step for all callers of this method.
        synchronized (lock) {
            if (controller == null) {
                return;
            }
            if (!controller.isOpen() && !controller.isConnecting()) {
                // At status -1, stopConnect returns at once and queued subscriptions survive for
                // replay. From any other state it closes the socket and clears them before
                // startConnect opens a new one.
                controller.stopConnect();
                controller.startConnect();
            } else {
                Logger.logDebug("FloatWindowExchangeWsManager",
                        "startConnect return, isOpen = " + controller.isOpen() + " , mWsController.isConnecting = " + controller.isConnecting());
            }
        }
    }

    public void stopConnect() {
        if (controller != null) {
            Logger.logDebug("FloatWindowExchangeWsManager", "stopConnect");
            controller.stopConnect();
        }
    }

    public void subscribeState(List<String> obSymbols) {
        Logger.logDebug("FloatWindowExchangeWsManager", "subscribeState");
        JsonObject request = new JsonObject();
        request.addProperty("method", "state.subscribe");

        final JsonArray params = new JsonArray();
        // When CollectionUtils reports the list empty, params stays an empty array. Otherwise
        // symbols keep their order, so ["A", "B"] becomes params ["A", "B"].
        if (CollectionUtils.isNotEmpty(obSymbols)) {
            int length = obSymbols.size();
            for (int i = 0; i < length; ++i) {
                params.add(obSymbols.get(i));
            }
        }
        request.add("params", params);

        request.addProperty("id", 8);
        // The text contains state.subscribe, so while closed it is queued for replay on open, with
        // an identical earlier request moved to the queue's end.
        controller.sendMessage2(request.toString());
        Logger.logDebug("FloatWindowExchangeWsManager", request.toString());
    }

    public void unsubscribeState() {
        Logger.logDebug("FloatWindowExchangeWsManager", "unsubscribeState");
        JsonObject request = new JsonObject();
        request.addProperty("method", "state.unsubscribe");
        final JsonArray params = new JsonArray();
        request.add("params", params);

        request.addProperty("id", 32);
        // This text lacks the state.subscribe substring, so it is not queued while closed.
        // Subscribe requests already queued stay and are still replayed on the next open.
        controller.sendMessage2(request.toString());
        Logger.logDebug("FloatWindowExchangeWsManager", request.toString());
    }
}
