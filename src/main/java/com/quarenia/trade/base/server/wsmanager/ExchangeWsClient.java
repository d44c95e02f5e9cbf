/*
 * Builds the request frames of the exchange websocket and hands them to one shared controller;
 * each frame is a JSON object with "method", a "params" array and an "id". Calls that read the
 * user's account (assets, notices, orders) are dropped with an error log unless authSuccess is
 * true, so loginAuth has to come first. Market data requests and all unsubscribes go out
 * regardless. Three requests take a fresh id recorded with its type in requestIdMap, which the
 * caller must supply through setRequestIdMap beforehand; every other request uses a fixed id below
 * 100. The connection itself is started, stopped and watched through the same controller.
 */
package com.quarenia.trade.base.server.wsmanager;

import com.quarenia.trade.base.server.wsmanager.listener.ResultCallback;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

public class ExchangeWsClient {
    /**
     * Static and assigned by the constructor, so every frame goes through the one controller the
     * singleton built.
     */
    private static WebSocketController controller;
    /**
     * Guards startConnect, so two callers cannot both find the socket idle and start it twice.
     */
    private static final Object lock = new Object();
    /**
     * The last id handed out. nextRequestId increments it before use, so the first generated id is
     * 101, above every fixed id used here.
     */
    private int requestId = 100;
    /**
     * Maps each generated id to its request type so replies can be matched. It is filled by
     * nextRequestId and comes from the caller of setRequestIdMap.
     */
    private HashMap<Integer, Integer> requestIdMap;
    private HashMap<Integer, ResultCallback> listeners;
    /**
     * The limit of the last subscribeDepth call; it is 0 before any call.
     */
    private int depthLimit;
    /**
     * Counts the pings sent. Each ping sends the value before the increment, so the first ping
     * reports 0.
     */
    private int pingCount;
    /**
     * Gate of the account requests. While it is false, they log an error and send nothing.
     */
    public static boolean authSuccess;

    /**
     * Synchronized on the instance, so concurrent callers get distinct ids, each with its map
     * entry. For example, loginAuth then queryAsset record 101→1 and 102→4. It needs
     * setRequestIdMap to have been called, since the map is not created here.
     */
    private synchronized int nextRequestId(int type) {
        requestIdMap.put(++requestId, type);
        return requestId;
    }

    public static ExchangeWsClient getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Sends empty params with the fixed id 32. It is not gated on authSuccess.
     */
    public void unsubscribeState() {
        Logger.logDebug("ExchangeDataService", "unsubscribeState");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "state.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 32);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * A type 7 request with a generated id, so its reply can be told apart from the type 4 reply
     * of queryAsset.
     */
    public void queryAllAssets() {
        Logger.logDebug("ExchangeDataService", "assetQueryAll, auth_success = " + authSuccess);
        if (!authSuccess) {
            Logger.logError("ExchangeDataService", "assetQueryAll, not login, return!");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "asset.account_query_all");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", nextRequestId(7));
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Same frame shape as queryAllAssets, with method asset.query and type 4.
     */
    public void queryAsset() {
        Logger.logDebug("ExchangeDataService", "assetQuery, auth_success = " + authSuccess);
        if (!authSuccess) {
            Logger.logError("ExchangeDataService", "assetQuery, not login, return!");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "asset.query");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", nextRequestId(4));
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Adds the assets to params in list order. A null or empty list sends "params": [] under the
     * fixed id 5.
     */
    public void subscribeAsset(List<String> assetList) {
        Logger.logDebug("ExchangeDataService", "assetSubscribe, auth_success = " + authSuccess);
        if (!authSuccess) {
            Logger.logError("ExchangeDataService", "assetSubscribe, not login, return!");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "asset.subscribe");
        JsonArray params = new JsonArray();
        if (assetList != null && assetList.size() > 0) {
            for (int index = 0; index < assetList.size(); index++) {
                params.add(assetList.get(index));
            }
        }
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 5);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    public int getDepthLimit() {
        return depthLimit;
    }

    /**
     * Also false while no controller exists, so callers need no null check.
     */
    public boolean isControllerOpen() {
        if (controller != null) {
            return controller.isOpen();
        }
        Logger.logDebug("ExchangeDataService", "isOpen , mWsController == null");
        return false;
    }

    /**
     * Not gated on authSuccess, since this is the request that logs the socket in. The params are
     * the user's current token and "android", and the id comes from nextRequestId with type 1.
     */
    public void loginAuth() {
        Logger.logDebug("ExchangeDataService", "loginWebSocketAuth");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "server.auth");
        JsonArray params = new JsonArray();
        params.add(UserSession.getToken(AppContext.getContext()));
        params.add("android");
        jsonObject.add("params", params);
        jsonObject.addProperty("id", nextRequestId(1));
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Uses the fixed id 2 and needs no login. For example, the third ping sends "pingCount:2"
     * beside the current time in whole seconds, formatted by TimeUtils.
     */
    public void ping() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "server.ping");
        JsonArray params = new JsonArray();
        long currentSeconds = System.currentTimeMillis() / 1000;
        params.add("pingTime:" + TimeUtils.formatSeconds(currentSeconds, ""));
        params.add("pingCount:" + pingCount++);
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 2);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    public void reconnect() {
        if (controller != null) {
            Logger.logDebug("ExchangeDataService", "reConnect");
            controller.reconnect();
        }
    }

    /**
     * Must be called before loginAuth, queryAsset or queryAllAssets, which write into this map.
     */
    public void setRequestIdMap(HashMap<Integer, Integer> map) {
        requestIdMap = map;
    }

    public void setListeners(HashMap<Integer, ResultCallback> listeners) {
        this.listeners = listeners;
    }

    /**
     * Calls the controller directly, because the constructor always assigns one.
     */
    public void setConnectionListener(WsMessageListener listener) {
        controller.setListener(listener);
    }

    /**
     * Returns without touching the socket while it is open or connecting. Otherwise it stops the
     * controller before starting it, so each new attempt begins from a stopped state.
     */
    public void startConnect() {
        synchronized (lock) {
            if (controller != null) {
                if (controller.isOpen() || controller.isConnecting()) {
                    Logger.logDebug("ExchangeDataService", "startConnect return, isOpen = " + controller.isOpen() + " , mWsController.isConnecting = " + controller.isConnecting());
                    return;
                }
                controller.stopConnect();
                controller.startConnect();
            }
        }
    }

    public void stopConnect() {
        if (controller != null) {
            Logger.logDebug("ExchangeDataService", "stopConnect");
            controller.stopConnect();
        }
    }

    /**
     * For example, "BTCUSDT" sends {"method":"deals.subscribe","params":["BTCUSDT"],"id":13}. It
     * needs no login.
     */
    public void subscribeDeal(String marketName) {
        Logger.logDebug("ExchangeDataService", "subscribeDeal, market: " + marketName);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "deals.subscribe");
        JsonArray params = new JsonArray();
        params.add(marketName);
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 13);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * The params are market, limit and interval, in that order. For example, ("BTCUSDT", 20,
     * "0.01") sends ["BTCUSDT",20,"0.01"] with id 3 and makes getDepthLimit return 20.
     */
    public void subscribeDepth(String marketName, int limit, String interval) {
        Logger.logDebug("DEPTH_UPDATE", "subscribeDepth, marketCoin: " + marketName + ", limit: " + limit + ", accuracy: " + interval);
        depthLimit = limit;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "depth.subscribe");
        JsonArray params = new JsonArray();
        params.add(marketName);
        params.add(limit);
        params.add(interval);
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 3);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Gated on authSuccess. It sends the integers in list order under the fixed id 19, and a null
     * or empty list sends empty params.
     */
    public void subscribeNotice(List<Integer> assetList) {
        Logger.logDebug("ExchangeDataService", "noticeSubscribe, auth_success = " + authSuccess);
        if (!authSuccess) {
            Logger.logError("ExchangeDataService", "noticeSubscribe, not login, return!");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "notice.subscribe");
        JsonArray params = new JsonArray();
        if (assetList != null && assetList.size() > 0) {
            for (int index = 0; index < assetList.size(); index++) {
                params.add(assetList.get(index));
            }
        }
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 19);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /** subscribeOrder under the name the spot view model calls. */
    public void ordersSubscribe(String marketName) {
        subscribeOrder(marketName);
    }

    /**
     * Gated on authSuccess. It sends the one market under the fixed id 12.
     */
    public void subscribeOrder(String marketName) {
        Logger.logDebug("ExchangeDataService", "subscribeOrder, auth_success = " + authSuccess + ", market: " + marketName);
        if (!authSuccess) {
            Logger.logError("ExchangeDataService", "subscribeOrder, not login, return!");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "order.subscribe");
        JsonArray params = new JsonArray();
        params.add(marketName);
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 12);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Not gated on authSuccess. It sends the names in list order under the fixed id 8, and a null
     * or empty list sends empty params.
     */
    public void subscribeState(List<String> stateList) {
        Logger.logDebug("ExchangeDataService", "subscribeState");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "state.subscribe");
        JsonArray params = new JsonArray();
        if (stateList != null && stateList.size() > 0) {
            for (int index = 0; index < stateList.size(); index++) {
                params.add(stateList.get(index));
            }
        }
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 8);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Each unsubscribe sends empty params with its own fixed id: asset 33, deals 35, depth 30,
     * index 31, notice 37, order 34 and state 32.
     */
    public void unsubscribeAsset() {
        Logger.logDebug("ExchangeDataService", "unsubscribeAsset");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "asset.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 33);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Fixed id 35; it needs no login.
     */
    public void unsubscribeDeal() {
        Logger.logDebug("ExchangeDataService", "unsubscribeDeal");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "deals.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 35);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Fixed id 30. It leaves depthLimit at the value of the last subscription.
     */
    public void unsubscribeDepth() {
        Logger.logDebug("ExchangeDataService", "unsubscribeDepth");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "depth.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 30);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Fixed id 31; no subscribe for the index is sent from this class.
     */
    public void unsubscribeIndex() {
        Logger.logDebug("ExchangeDataService", "unsubscribeIndex");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "index.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 31);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Fixed id 37; it needs no login, unlike subscribeNotice.
     */
    public void unsubscribeNotice() {
        Logger.logDebug("ExchangeDataService", "unsubscribeNotice");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "notice.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 37);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Fixed id 34; it needs no login, unlike subscribeOrder.
     */
    public void unsubscribeOrder() {
        Logger.logDebug("ExchangeDataService", "unsubscribeOrder");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "order.unsubscribe");
        JsonArray params = new JsonArray();
        jsonObject.add("params", params);
        jsonObject.addProperty("id", 34);
        controller.sendMessage2(jsonObject.toString());
        Logger.logDebug("ExchangeDataService", jsonObject.toString());
    }

    /**
     * Stops and drops any controller already held before building the exchange one, so the old
     * socket is not left connected.
     */
    private ExchangeWsClient() {
        if (controller != null) {
            controller.stopConnect();
            controller = null;
        }
        controller = new ExchangeWebSocketController();
    }

    /**
     * Its field is built on the first getInstance, once, by the class initialization the JVM runs
     * a single time.
     */
    private static final class InstanceHolder {
        private static final ExchangeWsClient instance = new ExchangeWsClient();

        static ExchangeWsClient get() {
            return instance;
        }
    }
}
