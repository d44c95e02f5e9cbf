/*
 * Keeps one websocket connection for perpetual-contract data open while the app has activities,
 * and turns each incoming text frame into TradeDataCache updates and EventBus events. onCreate
 * builds an Rx pipeline that the socket listener feeds, hands the client the two maps keyed by
 * request id, and connects. onOpen then re-issues the market state subscription, subscribes the
 * account channels (logging in first when needed) and starts a 3-second ping. handleMessage routes
 * pushes by their "method" string and replies by the request type stored under their "id". Static
 * helpers start the service only when an activity exists and the app is in the foreground, polling
 * every 300 ms otherwise, and stop it through a static stopping flag that silences callbacks
 * during teardown.
 */
package com.quarenia.trade.datamanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.quarenia.trade.base.model.Auth;
import com.quarenia.trade.base.model.Notify;
import com.quarenia.trade.base.model.Response;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.base.server.wsmanager.listener.ResultCallback;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.base.server.wsmanager.service.DepthExecutor;
import com.quarenia.trade.base.server.wsmanager.service.DepthRunnable;
import com.quarenia.trade.event.StopPerpetualDataServiceEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualDealQueryEvent;
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualFlatAllOrderUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualKLineResponseEvent;
import com.quarenia.trade.event.perpetual.PerpetualKLineUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionFlatAllResultEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsAuthEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsErrorEvent;
import com.quarenia.trade.model.perpetual.PerpetualAsset;
import com.quarenia.trade.model.perpetual.PerpetualBBOData;
import com.quarenia.trade.model.perpetual.PerpetualFlatAllOrderUpdateInfo;
import com.quarenia.trade.model.perpetual.PerpetualFundingSettlementStatus;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPreference;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A started Android service: instance fields live for one create and destroy cycle, while the
 * static handler, start runnable and stopping flag outlive any single instance.
 */
public class PerpetualDataService extends Service {

    private static final String TAG = "PerpetualDataService";

    /**
     * Static so the start runnable and the static start helpers share it across service instances;
     * it posts to the looper of the thread that loads the class.
     */
    private static final Handler handler = new Handler();
    /**
     * Polls every 300 ms until the app is in the foreground, then hands off to
     * startPerpetualService, which still rechecks the activity count and whether the service
     * already runs. release drops a pending post only when no activity is left.
     */
    private static final Runnable startServiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (ComponentStateUtils.isAppInForeground(AppContext.getContext())) {
                startPerpetualService(AppContext.getContext());
            } else {
                handler.postDelayed(startServiceRunnable, 300L);
            }
        }
    };

    private PerpetualWsClient wsManager;
    private final Gson gson = new Gson();
    /**
     * Set true by onOpen; it gates subscribeChannels, resubscribeIfConnected and the unsubscribe
     * calls in release.
     */
    private boolean connected = false;
    /**
     * Static so stopPerpetualService can raise it before the instance is destroyed; while it is
     * true, onMessage, onOpen and each ping tick return at once. onDestroy and onStartCommand
     * lower it again.
     */
    private static boolean stopping;

    /**
     * Source of the pipeline subscribed in onCreate; observeOn hands each onNext to one io worker
     * at a time, so handleMessage calls run in arrival order and never overlap each other.
     */
    private ObservableEmitter<String> messageEmitter;
    /**
     * Request type per request id, passed to the client in onCreate. handleMessage reads the type
     * of each reply by its id and removes the entry once the reply is handled. Only get, put,
     * remove, containsKey and clear lock on the map, because handleMessage on an io thread and
     * release on the main thread both touch it.
     */
    private final HashMap<Integer, Integer> requestTypes = new HashMap<Integer, Integer>() {
        @Override
        public synchronized Integer get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized Integer put(Integer key, Integer value) {
            return super.put(key, value);
        }

        @Override
        public synchronized Integer remove(Object key) {
            return super.remove(key);
        }

        @Override
        public synchronized boolean containsKey(Object key) {
            return super.containsKey(key);
        }

        @Override
        public synchronized void clear() {
            super.clear();
        }
    };
    /**
     * Callback per request id, shared with the client the same way; replies of type 16 and 18
     * deliver their result to the callback stored under their id, and the entry is removed
     * together with the type entry. The same five calls are synchronized.
     */
    private final HashMap<Integer, ResultCallback> requestCallbacks = new HashMap<Integer, ResultCallback>() {
        @Override
        public synchronized ResultCallback get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized ResultCallback put(Integer key, ResultCallback value) {
            return super.put(key, value);
        }

        @Override
        public synchronized ResultCallback remove(Object key) {
            return super.remove(key);
        }

        @Override
        public synchronized boolean containsKey(Object key) {
            return super.containsKey(key);
        }

        @Override
        public synchronized void clear() {
            super.clear();
        }
    };

    /**
     * Interval that pings the server every 3 seconds; replaced on each open and disposed in
     * release.
     */
    private io.reactivex.disposables.Disposable pingSubscription;
    private io.reactivex.disposables.Disposable messageSubscription;
    private io.reactivex.disposables.Disposable retrySubscription;

    // 接收数据超时Runnable
    private final Runnable receiveTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.logError(TAG, "Long time cannot receive message, tryReConnect");
            // Fires only after 15 seconds without any frame, because onMessage removes and reposts
            // it for every message that arrives.
            wsManager.reconnect();
        }
    };
    /**
     * Both callbacks return early while stopping is set, so frames arriving between
     * stopPerpetualService and onDestroy neither reach handleMessage nor trigger subscriptions.
     */
    private final WsMessageListener wsListener = new WsMessageListener() {
        @Override
        public void onMessage(String message) {
            // Restarting the timer before the stopping check means even ignored frames count as
            // traffic. Example: frames at 0 s and 10 s push the reconnect out to 25 s.
            handler.removeCallbacks(receiveTimeoutRunnable);
            handler.postDelayed(receiveTimeoutRunnable, 15000L);
            Logger.logDebug(TAG, "onMessage:" + message);
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }

            // Handing the message to the emitter moves parsing off the socket callback and onto
            // the Rx pipeline built in onCreate, which sets the emitter before the socket opens.
            if (messageEmitter != null) {
                messageEmitter.onNext(message);
            }
        }

        @Override
        public void onOpen() {
            Logger.logDebug(TAG, "onOpen");
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            // Must come first: resubscribeIfConnected and subscribeChannels both return early
            // while connected is false.
            connected = true;
            EventBus.getDefault().post(new PerpetualWsConnectedEvent());
            resubscribeIfConnected();

            subscribeChannels();
            // Restarted on every open, so a reconnect replaces the old interval instead of adding
            // a second one.
            startPing();
        }
    };

    /**
     * Subscribes the account channels once three gates pass in order: a stored token, an open
     * socket and a finished login. Without a token it marks auth as failed and stops; with a token
     * but no auth it only sends login, and the successful type 1 reply calls this method again,
     * which then reaches the asset and position calls. Called from onOpen, the login reply and
     * onStartCommand.
     */
    private void subscribeChannels() {
        if (!UserSession.hasToken(AppContext.getContext())) {
            PerpetualWsClient.authSuccess = false;
            return;
        }

        if (!connected) {
            return;
        }

        if (!PerpetualWsClient.authSuccess) {
            wsManager.login();
            return;
        }

        // Subscription plus query for both assets and positions, so the cache gets a full snapshot
        // from the type 4 and type 15 replies besides the later pushes.
        wsManager.subscribeAsset(null);
        wsManager.queryAsset();
        wsManager.queryPosition(null);
        wsManager.subscribePosition();
    }

    /**
     * Frames with a "method" field are server pushes routed by that string; all others are replies
     * matched to a request through "id". Every step sits in one try, so a malformed frame, a
     * missing field or too few params throws and the rest of that frame is skipped with nothing
     * posted.
     */
    private void handleMessage(String message) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(message);
            if (jsonObj.has("method")) {
                String method = jsonObj.getString("method");
                switch (method) {
                    case "asset.update":
                        Logger.logDebug(TAG, "METHOD_ASSET_UPDATE" + message);
                        Type notifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> notify = gson.fromJson(message, notifyType);
                        if (notify == null) {
                            break;
                        }
                        JsonArray paramsArray = notify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(paramsArray)) {
                            break;
                        }
                        // The first params element is an object whose keys become the map keys;
                        // the parsed map goes into the cache before the update event tells readers
                        // to reload.
                        JsonElement jsonArrayElement = paramsArray.get(0).getAsJsonObject();

                        Type mapType = new TypeToken<HashMap<String, PerpetualAsset>>(){}.getType();
                        HashMap<String, PerpetualAsset> perpetualMap = gson.fromJson(jsonArrayElement.toString(), mapType);
                        TradeDataCache.getInstance().putPerpetualAssetMap(perpetualMap);
                        EventBus.getDefault().post(new PerpetualAssetUpdateEvent());
                        break;

                    case "state.update":
                        Logger.logDebug(TAG, "METHOD_STATE_UPDATE: " + message);
                        Type stateNotifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> stateNotify = gson.fromJson(message, stateNotifyType);
                        if (stateNotify == null) {
                            break;
                        }
                        JsonArray stateParamsArray = stateNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(stateParamsArray)) {
                            break;
                        }
                        JsonElement jsonStateArrayElement = stateParamsArray.get(0).getAsJsonObject();
                        Type stateMapType = new TypeToken<HashMap<String, PerpetualStateData>>(){}.getType();
                        HashMap<String, PerpetualStateData> stateMap = gson.fromJson(jsonStateArrayElement.toString(), stateMapType);

                        // Adds the percentage change to each market's state before caching. change
                        // = (close - open) × 100 / open at scale 2; open 200 and close 210 give 10
                        // × 100 = 1000, then 1000 / 200 = 5.00. A zero open takes the "0.00"
                        // branch and avoids dividing by zero.
                        if (stateMap != null) {
                            for (Map.Entry<String, PerpetualStateData> entry : stateMap.entrySet()) {
                                PerpetualStateData stateData = entry.getValue();
                                String openStr = stateData.getOpen();
                                String closeStr = stateData.getClose();
                                if (DecimalUtils.signum(openStr) == 0) {
                                    stateData.setChange("0.00");
                                } else {
                                    BigDecimal change = DecimalUtils.multiply2(DecimalUtils.subtract(closeStr, openStr).toPlainString(), "100");
                                    BigDecimal maxValue = DecimalUtils.divideScaled(change.toPlainString(), openStr, 2);
                                    stateData.setChange(maxValue.toPlainString());
                                }
                            }
                        }
                        // Runs even when stateMap is null, so the cache call and the event then
                        // carry null.
                        TradeDataCache.getInstance().putPerpetualStates(stateMap);
                        EventBus.getDefault().post(new PerpetualStateUpdateEvent(stateMap));
                        break;

                    case "depth.update":
                        Logger.logDebug(TAG, "DEPTH_UPDATE: " + message);
                        // Depth frames are not parsed here; the raw text goes to DepthExecutor
                        // inside a DepthRunnable.
                        DepthExecutor.execute(new DepthRunnable(message, 1));
                        break;

                    case "deals.update":
                        Logger.logDebug(TAG, "METHOD_DEALS_UPDATE: " + message);
                        Type dealsNotifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> dealsNotify = gson.fromJson(message, dealsNotifyType);
                        if (dealsNotify == null) {
                            break;
                        }

                        JsonArray dealParamsArray = dealsNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(dealParamsArray)) {
                            break;
                        }
                        // params holds the market at index 0, the deals array at 1 and an optional
                        // boolean at 2; when that boolean is true the frame is dropped before any
                        // deal is parsed.
                        String market = dealParamsArray.get(0).getAsString();
                        String dealsJson = dealParamsArray.get(1).getAsJsonArray().toString();

                        if (dealParamsArray.size() > 2 && dealParamsArray.get(2).getAsBoolean()) {
                            break;
                        }

                        Type dealsType = new TypeToken<List<DealItem>>(){}.getType();
                        List<DealItem> dealItems = gson.fromJson(dealsJson, dealsType);
                        PerpetualDealUpdateEvent dealUpdateEvent = new PerpetualDealUpdateEvent(market, dealItems);
                        EventBus.getDefault().post(dealUpdateEvent);

                        break;

                    case "kline.update":
                        Logger.logDebug(TAG, "METHOD_KLINE_UPDATE: " + message);
                        PerpetualKLineUpdateEvent perpetualKLineUpdateEvent = gson.fromJson(message, PerpetualKLineUpdateEvent.class);
                        EventBus.getDefault().post(perpetualKLineUpdateEvent);
                        break;

                    case "order.update_stop":
                        Logger.logDebug(TAG, "METHOD_ORDER_UPDATE_STOP: " + message);
                        // The empty market makes onOrderUpdate in this class return at once, so
                        // this push reaches other subscribers without starting a sync.
                        EventBus.getDefault().post(new PerpetualOrderUpdateEvent("", 1));
                        break;
                    case "order.update":
                        Logger.logDebug(TAG, "METHOD_ORDER_UPDATE: " + message);
                        Type orderNotifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> orderNotify = gson.fromJson(message, orderNotifyType);
                        if (orderNotify == null) {
                            break;
                        }

                        JsonArray orderParamsArray = orderNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(orderParamsArray)) {
                            break;
                        }
                        // The order object sits at params index 1. A target of 10 adds a flat-all
                        // event first; the general order event always follows with the order's
                        // market and can trigger onOrderUpdate below.
                        JsonElement jsonElement = orderParamsArray.get(1).getAsJsonObject();
                        PerpetualFlatAllOrderUpdateInfo updateInfo = gson.fromJson(jsonElement.toString(),
                                new TypeToken<PerpetualFlatAllOrderUpdateInfo>() {}.getType());
                        if (updateInfo.getTarget() == 10) {
                            EventBus.getDefault().post(new PerpetualFlatAllOrderUpdateEvent(updateInfo, 1));
                        }
                        EventBus.getDefault().post(new PerpetualOrderUpdateEvent(updateInfo.getMarket(), 1));
                        break;

                    case "position.update":
                        Logger.logDebug("METHOD_POSITION_UPDATE", "METHOD_POSITION_UPDATE: " + message);
                        Type positionNotifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> positionNotify = gson.fromJson(message, positionNotifyType);
                        if (positionNotify == null) {
                            break;
                        }

                        JsonArray positionParamsArray = positionNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(positionParamsArray)) {
                            break;
                        }
                        // params[0] is an event code and params[1] the position. Codes 2 and 5, or
                        // 4 with a zero amount, remove the position from the cache; every other
                        // code, 7 and 8 included, updates it. Codes 7 and 8 also post a flat-all
                        // result whose flag is true only for 7, and a position update event
                        // follows in every case.
                        int eventType = positionParamsArray.get(0).getAsInt();
                        JsonElement positionJsonElement = positionParamsArray.get(1).getAsJsonObject();
                        PerpetualPosition position = gson.fromJson(positionJsonElement.toString(), new TypeToken<PerpetualPosition>() {}.getType());

                        if (eventType == 2 ||
                                eventType == 5 ||
                                (eventType == 4 && DecimalUtils.signum(position.getAmount()) == 0)) {
                            TradeDataCache.getInstance().removePosition(position);
                        } else {
                            TradeDataCache.getInstance().updatePosition(position);
                        }
                        if (eventType == 7 ||
                                eventType == 8) {
                            EventBus.getDefault().post(new PerpetualPositionFlatAllResultEvent(
                                    position.getMarket(), eventType == 7, 1));
                        }
                        EventBus.getDefault().post(new PerpetualPositionUpdateEvent(1));
                        break;

                    case "preference.update":
                        Logger.logDebug(TAG, "METHOD_PREFERENCE_UPDATE: " + message);
                        Type preferenceNotifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> preferenceNotify = gson.fromJson(message, preferenceNotifyType);
                        if (preferenceNotify == null) {
                            break;
                        }

                        JsonArray preferenceParamsArray = preferenceNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(preferenceParamsArray)) {
                            break;
                        }
                        // The user id from params[0] is copied onto the preference, and the
                        // preference object itself is posted, so subscribers listen for
                        // PerpetualPreference rather than a wrapper event.
                        int userId = preferenceParamsArray.get(0).getAsInt();
                        JsonElement preferenceJsonElement = preferenceParamsArray.get(1).getAsJsonObject();
                        PerpetualPreference perpetualPreference = gson.fromJson(preferenceJsonElement.toString(), new TypeToken<PerpetualPreference>() {}.getType());
                        perpetualPreference.setUserId(userId);
                        EventBus.getDefault().post(perpetualPreference);
                        break;

                    case "system.update":
                        Logger.logDebug(TAG, "METHOD_SYSTEM_UPDATE: " + message);
                        Type systemNotifyType = new TypeToken<Notify<JsonArray>>(){}.getType();
                        Notify<JsonArray> systemNotify = gson.fromJson(message, systemNotifyType);
                        if (systemNotify == null) {
                            break;
                        }

                        JsonArray systemParamsArray = systemNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(systemParamsArray)) {
                            break;
                        }
                        // Reads "event" from the first params object; 11 posts a status of true,
                        // 12 a status of false, and any other value posts nothing.
                        int event = systemParamsArray.get(0).getAsJsonObject().get("event").getAsInt();
                        if (event == 11) {
                            EventBus.getDefault().post(new PerpetualFundingSettlementStatus(true));
                        } else if (event == 12) {
                            EventBus.getDefault().post(new PerpetualFundingSettlementStatus(false));
                        }
                        break;

                    case "bbo.update":
                        Logger.logDebug(TAG, "METHOD_BBO_UPDATE: " + message);
                        // Unlike the other pushes, params here is a single object, so it is parsed
                        // straight into PerpetualBBOData and posted as the event.
                        Type bboNotifyType = new TypeToken<Notify<PerpetualBBOData>>(){}.getType();
                        Notify<PerpetualBBOData> bboNotify = gson.fromJson(message, bboNotifyType);
                        if (bboNotify == null) {
                            break;
                        }

                        PerpetualBBOData bboParams = bboNotify.getParams();
                        if (bboParams == null) {
                            break;
                        }

                        EventBus.getDefault().post(bboParams);
                        break;
                }
            } else {
                // getInt throws when "id" is absent, which sends such a frame to the catch.
                int id = jsonObj.getInt("id");
                // Error replies post the parsed error and return before the removal at the end, so
                // the id's entries stay in both maps. Code 1005 also clears auth and, if a token
                // exists, logs in again; the successful reply then resubscribes the account
                // channels.
                if (jsonObj.has("error") && !jsonObj.isNull("error")) {
                    JSONObject errorObj = jsonObj.getJSONObject("error");

                    PerpetualWsErrorEvent errorResponseEvent = gson.fromJson(message, PerpetualWsErrorEvent.class);
                    if (errorResponseEvent != null) {
                        EventBus.getDefault().post(errorResponseEvent);
                    }

                    if (1005 == errorObj.getInt("code")) {
                        PerpetualWsClient.authSuccess = false;
                        if (UserSession.hasToken(AppContext.getContext())) {
                            wsManager.login();
                        }
                    }
                    return;
                }
                // A reply with no result, or an id with no stored type, also returns before the
                // removal at the end.
                if (!jsonObj.has("result") || jsonObj.isNull("result")) {
                    return;
                }
                Integer type = requestTypes.get(id);
                if (type == null) {
                    return;
                }
                switch (type) {
                    // Case labels are the request types stored by id; a stored type that matches
                    // no case still reaches the removal below.
                    case 9:
                        Logger.logDebug(TAG, "KLINE_QUERY_ID: " + message);
                        PerpetualKLineResponseEvent perpetualKLineResponseEvent = gson.fromJson(message, PerpetualKLineResponseEvent.class);
                        EventBus.getDefault().post(perpetualKLineResponseEvent);
                        break;
                    case 11:
                        Logger.logDebug(TAG, "DEALS_QUERY_ID:" + message);
                        Type dealsQueryType = new TypeToken<Response<List<DealItem>>>(){}.getType();
                        Response<List<DealItem>> dealsQueryResponse = gson.fromJson(message, dealsQueryType);
                        // Deal replies are posted and asset replies cached only when non-empty, so
                        // an empty result leaves earlier data in place.
                        if (dealsQueryResponse != null && CollectionUtils.isNotEmpty(dealsQueryResponse.getResult())) {
                            EventBus.getDefault().post(new PerpetualDealQueryEvent(dealsQueryResponse.getResult()));
                        }
                        break;
                    case 4:
                        Logger.logDebug(TAG, "ASSET_QUERY_ID: " + message);
                        Type assetQueryType = new TypeToken<Response<HashMap<String, PerpetualAsset>>>(){}.getType();
                        Response<HashMap<String, PerpetualAsset>> assetQueryResponse = gson.fromJson(message, assetQueryType);
                        if (assetQueryResponse != null && CollectionUtils.isNotEmptyMap(assetQueryResponse.getResult())) {
                            HashMap<String, PerpetualAsset> perpetualMap = assetQueryResponse.getResult();
                            TradeDataCache.getInstance().putPerpetualAssetMap(perpetualMap);
                            EventBus.getDefault().post(new PerpetualAssetUpdateEvent());
                        }
                        break;

                    case 1:
                        Logger.logDebug(TAG, "LOGIN_AUTH_ID: " + message);
                        Type loginAuthType = new TypeToken<Response<Auth>>(){}.getType();
                        Response<Auth> loginAuthResponse = gson.fromJson(message, loginAuthType);
                        // Only a status of exactly "success" sets auth; the auth event is then
                        // posted and subscribeChannels runs again, now past its login gate. Any
                        // other reply marks auth as failed without retrying.
                        if (loginAuthResponse != null && loginAuthResponse.getResult() != null
                                && !StringMaskUtils.isNullOrEmpty(loginAuthResponse.getResult().getStatus())
                                && "success".equals(loginAuthResponse.getResult().getStatus())) {
                            PerpetualWsClient.authSuccess = true;
                            EventBus.getDefault().post(new PerpetualWsAuthEvent());
                            subscribeChannels();
                        } else {
                            PerpetualWsClient.authSuccess = false;
                        }
                        break;
                    case 15:
                        Logger.logDebug("METHOD_POSITION_UPDATE", "POSITION_QUERY_ID: " + message);
                        Type positionQueryType = new TypeToken<Response<List<PerpetualPosition>>>(){}.getType();
                        Response<List<PerpetualPosition>> positionQueryResponse = gson.fromJson(message, positionQueryType);
                        // Replaces the whole cached position list, even with an empty list, unlike
                        // the asset reply, which keeps the old map when the result is empty.
                        if (positionQueryResponse != null && positionQueryResponse.getResult() != null) {
                            List<PerpetualPosition> positionList = positionQueryResponse.getResult();
                            TradeDataCache.getInstance().setPositions(positionList);
                            EventBus.getDefault().post(new PerpetualPositionUpdateEvent(1));
                        }
                        break;

                    case 16:
                        Logger.logDebug(TAG, "PREFERENCE_QUERY_ID: " + message);
                        Type preferenceQueryType = new TypeToken<Response<PerpetualPreference>>(){}.getType();
                        Response<PerpetualPreference> preferenceQueryResponse = gson.fromJson(message, preferenceQueryType);
                        if (preferenceQueryResponse != null && preferenceQueryResponse.getResult() != null) {
                            PerpetualPreference perpetualPreference = preferenceQueryResponse.getResult();
                            // Replies of type 16 and 18 are not posted on EventBus; only the
                            // callback stored under this id receives the result, and nothing
                            // happens when none was stored.
                            ResultCallback resultCallback = requestCallbacks.get(id);
                            if (resultCallback != null) {
                                resultCallback.onResult(perpetualPreference);
                            }
                        }
                        break;

                    case 18:
                        Logger.logDebug(TAG, "SYSTEM_QUERY_ID: " + message);
                        Type systemQueryType = new TypeToken<Response<PerpetualFundingSettlementStatus>>(){}.getType();
                        Response<PerpetualFundingSettlementStatus> systemQueryResponse = gson.fromJson(message, systemQueryType);
                        if (systemQueryResponse != null && systemQueryResponse.getResult() != null) {
                            PerpetualFundingSettlementStatus perpetualFundingSettlementStatus = systemQueryResponse.getResult();
                            ResultCallback resultCallback = requestCallbacks.get(id);
                            if (resultCallback != null) {
                                resultCallback.onResult(perpetualFundingSettlementStatus);
                            }
                        }
                        break;
                }
                // Cleanup for every reply that got past the error, result and type checks, whether
                // or not its case matched.
                requestTypes.remove(id);
                requestCallbacks.remove(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks every 3 seconds on an io thread, the first after 3 seconds; ticks skipped while
     * stopping keep the interval alive until release disposes it. Disposing the earlier interval
     * first leaves exactly one after repeated opens.
     */
    private void startPing() {
        Logger.logDebug(TAG, "start ping");
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
            pingSubscription.dispose();
            pingSubscription = null;
        }

        if (pingSubscription == null) {
            pingSubscription = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (stopping) {
                                return;
                            }
                            PerpetualWsClient.getInstance().pingServer();
                        }
                    });
        }
    }

    /**
     * Called by Observable.create when onCreate subscribes; nothing here completes the emitter, so
     * the pipeline lives until messageSubscription is disposed.
     */
    private void setMessageEmitter(ObservableEmitter<String> messageEmitter) throws Exception {
        this.messageEmitter = messageEmitter;
    }

    /**
     * Tears down in a fixed order: Rx subscriptions first so no more pings or parsing run, then
     * channel unsubscribes while the socket is still up, then timers, maps and auth, and only then
     * is the listener detached and the connection stopped. EventBus unregistration comes last.
     */
    private void release() {
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
            pingSubscription.dispose();
            pingSubscription = null;
        }

        if (messageSubscription != null && !messageSubscription.isDisposed()) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (retrySubscription != null && !retrySubscription.isDisposed()) {
            retrySubscription.dispose();
            retrySubscription = null;
        }

        // Market channels (state, depth, deals) and account channels are unsubscribed only when a
        // connection was opened.
        if (connected) {
            wsManager.unsubscribeState();
            wsManager.unsubscribeDepth();
            wsManager.unsubscribeDeal();
            unsubscribeAll();
        }

        handler.removeCallbacks(receiveTimeoutRunnable);
        // A pending start is kept while an activity exists, so the static runnable can bring the
        // service back after this instance is gone.
        if (AppContext.getInstance().getActivityCount() == 0) {
            handler.removeCallbacks(startServiceRunnable);
        }
        requestTypes.clear();
        requestCallbacks.clear();
        PerpetualWsClient.authSuccess = false;
        PerpetualWsClient.getInstance().setStatusListener(null);
        wsManager.stopConnect();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动服务
     * 当所有页面都不在前台时，不应该启动服务
     * @param context                   调用startService的环境
     */
    public static void startPerpetualService(Context context) {
        // Each check returns silently: no context, no activity, or the service already running. In
        // the background the start is handed to the 300 ms polling runnable.
        if (context == null) {
            Logger.logError(TAG, "start service, context == null, return!");
            return;
        }
        if (AppContext.getInstance().getActivityCount() == 0) {
            Logger.logDebug(TAG, "start service, activityCount == 0, return!");
            return;
        }
        // The string must equal this class's fully qualified name for the running check to match
        // this service.
        boolean isServiceAlive = ComponentStateUtils.isServiceRunning(context, "com.quarenia.trade.datamanager.PerpetualDataService");
        Logger.logDebug(TAG, "start service, service is alive: " + isServiceAlive);
        if (isServiceAlive) {
            return;
        }

        if (ComponentStateUtils.isAppInForeground(context)) {
            Logger.logInfo(TAG, "app in foreground, startService");
            context.startService(new Intent(context, PerpetualDataService.class));
        } else {
            Logger.logInfo(TAG, "app in background, startService delayed");
            handler.postDelayed(startServiceRunnable, 300L);
        }
    }

    /**
     * 延时启动服务
     * @param context                   调用startService的环境
     * @param delayTime                 延时
     */
    public static void startPerpetualServiceDelayed(Context context, long delayTime) {
        // Delay in milliseconds; the runnable checks the foreground state only when it fires, then
        // goes through startPerpetualService.
        handler.postDelayed(startServiceRunnable, delayTime);
    }

    /**
     * 停止服务
     */
    public static void stopPerpetualService(Context context) {
        Logger.logDebug(TAG, "stop service");
        // Raised before stopService so callbacks and pings ignore traffic during teardown;
        // onDestroy clears it after release. The stop event is posted after the stop request.
        stopping = true;
        context.stopService(new Intent(context, PerpetualDataService.class));
        EventBus.getDefault().post(new StopPerpetualDataServiceEvent());
    }

    /**
     * Drops and re-sends the state subscription; called on each open and each start command, and
     * does nothing before the first open.
     */
    private void resubscribeIfConnected() {
        if (!connected) {
            return;
        }
        wsManager.unsubscribeState();
        wsManager.subscribeState(null);
    }

    /**
     * Account channels only; release drops the market channels separately.
     */
    private void unsubscribeAll() {
        wsManager.unsubscribeAsset();
        wsManager.unsubscribePosition();
        wsManager.unsubscribeOrder();
        wsManager.unsubscribePreference();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: returning null rejects binding.
        return null;
    }

    @Override
    public void onCreate() {
        // Disposes a leftover subscription before building a new pipeline; subscribing here also
        // sets messageEmitter.
        if (messageSubscription != null && !messageSubscription.isDisposed()) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (messageSubscription == null) {
            messageSubscription = Observable.<String>create(emitter -> setMessageEmitter(emitter))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<String>() {
                        @Override
                        public void accept(String message) throws Exception {
                            handleMessage(message);
                        }
                    });
        }

        // The listener and both maps are handed to the client before startConnect, so callbacks
        // and replies from the new connection reach this instance.
        wsManager = PerpetualWsClient.getInstance();
        wsManager.setStatusListener(wsListener);
        wsManager.setRequestTypes(requestTypes);
        wsManager.setCallbacks(requestCallbacks);

        wsManager.startConnect();
        // Registered after connecting; release unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        release();
        // Cleared after release so a later instance starts with callbacks enabled.
        stopping = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        if (!ComponentStateUtils.isServiceRunning(AppContext.getContext(), "com.quarenia.trade.datamanager.PerpetualDataService")) {
            return;
        }
        unsubscribeAll();
        TradeDataCache.getInstance().clearPerpetual();
        wsManager.login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        if (!ComponentStateUtils.isServiceRunning(AppContext.getContext(), "com.quarenia.trade.datamanager.PerpetualDataService")) {
            return;
        }
        unsubscribeAll();
        TradeDataCache.getInstance().clearPerpetual();
        // Clearing auth makes the next subscribeChannels send login again instead of subscribing.
        PerpetualWsClient.authSuccess = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(PerpetualOrderUpdateEvent orderUpdateEvent) {
        if (StringMaskUtils.isNullOrEmpty(orderUpdateEvent.getMarket())) {
            return;
        }

        String market = orderUpdateEvent.getMarket();
        if (DepthRunnable.Companion.getMergeConfig() == null || !market.equals(DepthRunnable.Companion.getMergeConfig().getMarket())) {
            return;
        }
        RemoteDataSyncer.syncPerpetualOrders(market);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopping = false;
        resubscribeIfConnected();
        subscribeChannels();
        return super.onStartCommand(intent, flags, startId);
    }
}
