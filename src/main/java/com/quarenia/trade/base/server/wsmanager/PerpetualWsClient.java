/*
 * Builds each perpetual socket request as a JSON object with method, params and id, and sends it
 * through one shared float-window controller that the private constructor creates when
 * InstanceHolder first builds the instance. Login and the asset, position, preference and system
 * queries draw a fresh id from a counter and record it with a request type, plus a callback when
 * one is given, so replies can be routed by id. Ping, subscriptions and unsubscriptions use fixed
 * ids instead. Private requests stop locally while authSuccess is false, and a reconnect of the
 * controller clears that flag, so each new connection needs login again.
 */
package com.quarenia.trade.base.server.wsmanager;

import com.quarenia.trade.base.server.wsmanager.floatwindow.FloatWindowPerpetualWsController;
import com.quarenia.trade.base.server.wsmanager.listener.ResultCallback;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType;
import com.quarenia.trade.model.perpetual.PerpetualFundingSettlementStatus;
import com.quarenia.trade.model.perpetual.PerpetualPreference;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * Requests of the perpetual websocket (ServerUrls.perpetualWebsocketHost). Each request that
 * expects a reply records its id with a request type in the map PerpetualDataService reads the
 * replies with: 1 login, 4 asset query, 9 kline query, 11 deals query, 15 position query,
 * 16 preference query, 18 system (funding settlement) query. Private channels need a
 * successful login first (authSuccess).
 */
public class PerpetualWsClient {
    private static final String TAG = "PerpetualDataService";
    /**
     * Static but assigned in the private constructor, which runs once through InstanceHolder, so
     * every instance method finds it already built.
     */
    private static WebSocketController controller;
    /**
     * Makes the open-or-connecting check and the restart in startConnect one step, so two callers
     * cannot both see an idle controller and both start it.
     */
    private static final Object lock = new Object();
    /**
     * Pre-incremented before use, so the first generated id is 101; that keeps generated ids above
     * the fixed ids 2 to 41 used by ping and subscriptions.
     */
    private int requestId = 100;
    /**
     * Ids are added here but never removed here; setRequestTypes lets the reading side hand in its
     * own map so both sides use the same one.
     */
    private HashMap<Integer, Integer> requestTypes = new HashMap<>();
    /**
     * Gets an entry only from the two-argument nextRequestId, which the preference and
     * funding-settlement queries use.
     */
    private HashMap<Integer, ResultCallback> callbacks = new HashMap<>();
    /**
     * Holds the limit of the latest subscribeDepth call and is 0 before the first one.
     */
    private int depthLimit;
    /**
     * Post-incremented per ping, so the first ping carries "pingCount:0" and the third
     * "pingCount:2".
     */
    private int pingCount;
    /**
     * Read by notAuthorized and cleared by the controller's reconnect; sending login does not
     * change it here.
     */
    public static boolean authSuccess;

    /**
     * Synchronized so the increment and the put act as one step when requests come from several
     * threads.
     */
    private synchronized int nextRequestId(int type) {
        requestTypes.put(++requestId, type);
        return requestId;
    }

    /**
     * Synchronized on the same instance as the other overload, and Java monitors are reentrant, so
     * the nested call does not block.
     */
    private synchronized int nextRequestId(int type, ResultCallback callback) {
        int id = nextRequestId(type);
        callbacks.put(id, callback);
        return id;
    }

    public static PerpetualWsClient getInstance() {
        return InstanceHolder.get();
    }

    /**
     * A null listener clears the controller's listener instead of being wrapped; messages are
     * forwarded unchanged.
     */
    public void setStatusListener(WsMessageListener listener) {
        // The float-window controller reports an opened socket through onClose, the open callback
        // of its own listeners; this service's listener takes the opening as onOpen.
        controller.setListener(listener == null ? null : new WsMessageListener() {
            @Override
            public void onMessage(String text) {
                listener.onMessage(text);
            }

            @Override
            public void onClose() {
                listener.onOpen();
            }
        });
    }

    public void setRequestTypes(HashMap<Integer, Integer> requestTypes) {
        this.requestTypes = requestTypes;
    }

    public void setCallbacks(HashMap<Integer, ResultCallback> callbacks) {
        this.callbacks = callbacks;
    }

    public int getDepthLimit() {
        return depthLimit;
    }

    public boolean isControllerOpen() {
        return controller != null && controller.isOpen();
    }

    /**
     * Returns early while a connection is open or being made; otherwise the controller is stopped
     * first, so each start begins from a stopped state.
     */
    public void startConnect() {
        synchronized (lock) {
            if (controller.isOpen() || controller.isConnecting()) {
                Logger.logDebug(TAG, "startConnect return, isOpen = " + controller.isOpen());
                return;
            }
            controller.stopConnect();
            controller.startConnect();
        }
    }

    public void stopConnect() {
        Logger.logDebug(TAG, "stopConnect");
        controller.stopConnect();
    }

    public void reconnect() {
        Logger.logDebug(TAG, "reConnect");
        controller.reconnect();
    }

    public void login() {
        Logger.logDebug(TAG, "login");
        JsonArray params = new JsonArray();
        // Params are [token, "android"], and the reply is recorded as type 1.
        params.add(UserSession.getToken(AppContext.getContext()));
        params.add("android");
        send("server.auth", params, nextRequestId(1));
    }

    public void pingServer() {
        JsonArray params = new JsonArray();
        // Whole seconds since the epoch, formatted by TimeUtils.formatSeconds with an empty second
        // argument.
        long currentSeconds = System.currentTimeMillis() / 1000;
        params.add("pingTime:" + TimeUtils.formatSeconds(currentSeconds, ""));
        params.add("pingCount:" + pingCount++);
        // Fixed id 2, so pings are not recorded in requestTypes.
        send("server.ping", params, 2);
    }

    public void queryAsset() {
        if (notAuthorized("queryAsset")) {
            return;
        }
        send("asset.query", new JsonArray(), nextRequestId(4));
    }

    public void queryAllAssets() {
        queryAsset();
    }

    /** A null market asks for the positions of every market. */
    public void queryPosition(String market) {
        if (notAuthorized("queryPosition")) {
            return;
        }
        JsonArray params = new JsonArray();
        // Gson's JsonArray.add turns a null string into JsonNull, so a null market is sent as
        // [null].
        params.add(market);
        send("position.query", params, nextRequestId(15));
    }

    /**
     * When not logged in, the method returns before registering the callback, so that callback is
     * never called.
     */
    public void queryPreference(String market, ResultCallback<PerpetualPreference> callback) {
        if (notAuthorized("queryPreference")) {
            return;
        }
        JsonArray params = new JsonArray();
        params.add(market);
        send("preference.query", params, nextRequestId(16, callback));
    }

    /**
     * No login check, so this can be sent before authentication.
     */
    public void queryFundingSettlementStatus(ResultCallback<PerpetualFundingSettlementStatus> callback) {
        send("system.query", new JsonArray(), nextRequestId(18, callback));
    }

    /** A null or empty list subscribes to every asset. */
    public void subscribeAsset(List<String> assets) {
        if (notAuthorized("subscribeAsset")) {
            return;
        }
        // toArray sends [] for a null list.
        send("asset.subscribe", toArray(assets), 5);
    }

    public void subscribePosition() {
        if (notAuthorized("subscribePosition")) {
            return;
        }
        send("position.subscribe", new JsonArray(), 6);
    }

    public void subscribePreference(List<String> markets) {
        if (notAuthorized("subscribePreference")) {
            return;
        }
        send("preference.subscribe", toArray(markets), 7);
    }

    /** A null or empty list subscribes to the state of every market. */
    public void subscribeState(List<String> markets) {
        // Needs no login, unlike the asset, position and preference subscriptions.
        send("state.subscribe", toArray(markets), 8);
    }

    public void subscribeOrder(String market) {
        if (notAuthorized("subscribeOrder")) {
            return;
        }
        JsonArray params = new JsonArray();
        params.add(market);
        // Fixed id 10; a login is needed first.
        send("order.subscribe", params, 10);
    }

    public void subscribeDeal(String market) {
        JsonArray params = new JsonArray();
        params.add(market);
        // Shares id 12 with subscribeDealWithPriceTypes and needs no login.
        send("deals.subscribe", params, 12);
    }

    /** With withPriceTypes, the sign and index price deals of the market are subscribed too. */
    public void subscribeDealWithPriceTypes(String market, boolean withPriceTypes) {
        JsonArray params = new JsonArray();
        // The last-price deals market always comes first, then sign and index when asked.
        params.add(PerpetualMarketPriceType.LAST.toDealsMarket(market));
        if (withPriceTypes) {
            params.add(PerpetualMarketPriceType.SIGN.toDealsMarket(market));
            params.add(PerpetualMarketPriceType.INDEX.toDealsMarket(market));
        }
        send("deals.subscribe", params, 12);
    }

    public void subscribeDepth(String market, int limit, String accuracy) {
        // Stored before sending, so getDepthLimit returns the newest requested limit whatever the
        // server replies.
        depthLimit = limit;
        JsonArray params = new JsonArray();
        params.add(market);
        // Params go in the order [market, limit, accuracy].
        params.add(limit);
        params.add(accuracy);
        send("depth.subscribe", params, 13);
    }

    public void subscribeBBO(List<String> markets) {
        send("bbo.subscribe", toArray(markets), 14);
    }

    public void subscribeSystem() {
        send("system.subscribe", new JsonArray(), 17);
    }

    public void subscribeNotice(List<Integer> types) {
        JsonArray params = new JsonArray();
        // A null list sends an empty params array.
        if (types != null) {
            for (Integer type : types) {
                params.add(type);
            }
        }
        send("notice.subscribe", params, 19);
    }

    /**
     * Every unsubscribe sends empty params under a fixed id from 31 to 41 and needs no login.
     */
    public void unsubscribeAsset() {
        send("asset.unsubscribe", new JsonArray(), 31);
    }

    public void unsubscribePosition() {
        send("position.unsubscribe", new JsonArray(), 32);
    }

    public void unsubscribePreference() {
        send("preference.unsubscribe", new JsonArray(), 33);
    }

    public void unsubscribeState() {
        send("state.unsubscribe", new JsonArray(), 34);
    }

    public void unsubscribeOrder() {
        send("order.unsubscribe", new JsonArray(), 35);
    }

    public void unsubscribeDeal() {
        send("deals.unsubscribe", new JsonArray(), 36);
    }

    public void unsubscribeDepth() {
        send("depth.unsubscribe", new JsonArray(), 37);
    }

    public void unsubscribeBBO() {
        send("bbo.unsubscribe", new JsonArray(), 38);
    }

    public void unsubscribeSystem() {
        send("system.unsubscribe", new JsonArray(), 39);
    }

    public void unsubscribeNotice() {
        send("notice.unsubscribe", new JsonArray(), 40);
    }

    public void unsubscribeIndex() {
        send("index.unsubscribe", new JsonArray(), 41);
    }

    /**
     * Logs the request name and returns true while authSuccess is false; each caller then returns
     * without sending.
     */
    private boolean notAuthorized(String request) {
        if (!authSuccess) {
            Logger.logError(TAG, request + ", not login, return!");
            return true;
        }
        return false;
    }

    private static JsonArray toArray(List<String> values) {
        JsonArray params = new JsonArray();
        // A null list gives [], and null elements become JsonNull.
        if (values != null) {
            for (String value : values) {
                params.add(value);
            }
        }
        return params;
    }

    private void send(String method, JsonArray params, int id) {
        // Gson keeps insertion order, so the first queryAsset sends
        // {"method":"asset.query","params":[],"id":101}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", method);
        jsonObject.add("params", params);
        jsonObject.addProperty("id", id);
        controller.sendMessage2(jsonObject.toString());
        // Logged after the hand-off to the controller, with the same text that was sent.
        Logger.logDebug(TAG, jsonObject.toString());
    }

    private PerpetualWsClient() {
        // The socket's retry follows PerpetualDataService, the service that owns it; a new
        // connection is not logged in.
        controller = new FloatWindowPerpetualWsController() {
            @Override
            public void reconnect() {
                Logger.logDebug(TAG, "reConnect method");
                // Disconnects before clearing authSuccess, so private requests are refused until
                // the next login.
                disconnect();
                authSuccess = false;
                // The service is looked up by its class-name string; when it is not running, no
                // retry is made and the socket stays down until startConnect is called.
                boolean isAlive = ComponentStateUtils.isServiceRunning(AppContext.getContext(),
                        "com.quarenia.trade.datamanager.PerpetualDataService");
                Logger.logDebug(TAG, "reConnect, service isAlive = " + isAlive);
                if (isAlive) {
                    tryReconnect();
                }
            }
        };
    }

    /**
     * The JVM initializes this holder lazily and thread-safely on first get, so exactly one client
     * is built.
     */
    private static final class InstanceHolder {
        private static final PerpetualWsClient instance = new PerpetualWsClient();

        static PerpetualWsClient get() {
            return instance;
        }
    }
}
