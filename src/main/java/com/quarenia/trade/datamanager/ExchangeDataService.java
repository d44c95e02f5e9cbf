/*
 * Keeps market and account data current while the app runs: an unbound service owns one websocket
 * connection and a set of periodic REST sync timers. Each raw socket text goes from wsListener
 * through an RxJava emitter to handleMessage on an io worker. There, pushed updates are routed by
 * their "method" field and replies by the request type stored under their "id" in requestTypes,
 * and results are written into TradeDataCache and posted as EventBus events. onCreate wires the
 * socket and the message stream, onStartCommand subscribes channels, starts timers and fetches
 * user data, and onDestroy tears all of it down through cancelAllTasks. The static stopping flag
 * makes timers and socket callbacks do nothing while a stop is pending, and login or logout events
 * reset user-scoped subscriptions and caches.
 */
package com.quarenia.trade.datamanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.quarenia.trade.base.model.Auth;
import com.quarenia.trade.base.model.Notify;
import com.quarenia.trade.base.model.Response;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.base.server.wsmanager.listener.ResultCallback;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.base.server.wsmanager.service.DepthHandleTask;
import com.quarenia.trade.base.server.wsmanager.service.DepthManager;
import com.quarenia.trade.event.AssetQueryEvent;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.DealQueryEvent;
import com.quarenia.trade.event.DealUpdateEvent;
import com.quarenia.trade.event.OrderUpdateEvent;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.StopExchangeDataServiceEvent;
import com.quarenia.trade.event.UpdatePledgeRepaidEvent;
import com.quarenia.trade.event.UpdateServerNoticeEvent;
import com.quarenia.trade.event.WsAuthEvent;
import com.quarenia.trade.event.WsErrorEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.common.ServerNoticeBean;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.pledge.PledgeRepaidByCollateralAssetsSuccessNotice;
import com.quarenia.trade.model.websocket.quotation.KLineResponse;
import com.quarenia.trade.model.websocket.quotation.KLineUpdate;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.KaUserManager;
import com.quarenia.trade.utils.KycStatusManager;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.SharePopWindowManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.WhitelistCache;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ExchangeDataService extends Service {

    private static final String TAG = "ExchangeDataService";

    /**
     * Static and created with no Looper argument, so it binds to the looper of the thread that
     * first initializes this class; startTask, the 300 ms retries and the reconnect watchdog all
     * run through it.
     */
    private static final Handler handler = new Handler();
    /**
     * Polls until the app is in the foreground and only then calls startServiceIfNeeded, which
     * repeats its own null, activity-count and already-running checks before starting anything.
     */
    private static final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            if (ComponentStateUtils.isAppInForeground(AppContext.getContext())) {
                startServiceIfNeeded(AppContext.getContext());
            } else {
                // Reposts itself, so the 300 ms poll continues until the app reaches the
                // foreground or cancelAllTasks removes it when no activity is open.
                handler.postDelayed(startTask, 300);
            }
        }
    };

    /**
     * Each Disposable holds one running Rx subscription so it can be replaced on restart and ended
     * in cancelAllTasks; dataDisposable is the message stream, the rest are timers.
     */
    private Disposable dataDisposable;
    private Disposable minuteTaskDisposable;
    private Disposable fiveMinuteTaskDisposable;
    private Disposable tenSecondTaskDisposable;
    private Disposable priceTaskDisposable;
    private Disposable assetTaskDisposable;
    private Disposable slowTaskDisposable;
    private Disposable pingDisposable;
    /**
     * Static so shutdown can set it before the instance is destroyed; every timer tick and socket
     * callback checks it and returns early, and onStartCommand and onDestroy clear it again.
     */
    private static boolean stopping;

    /**
     * Set true in onOpen; resetSubscriptions, subscribeChannels and cancelAllTasks send nothing
     * over the socket while it is false.
     */
    private boolean connected = false;

    private final Gson gson = new Gson();
    /**
     * Holds the shared singleton from ExchangeWsClient.getInstance(), so connection state and the
     * static authSuccess flag are the same for every caller of that client.
     */
    private ExchangeWsClient wsManager;
    /**
     * Maps a request id to the numeric request type whose reply handleMessage expects; it is
     * handed to the socket client in onCreate, and only get, put and remove are synchronized
     * because the client and the io worker touch it from different threads.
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
    };
    /**
     * Also handed to the socket client; handleMessage removes the entry for an id once its reply
     * has been handled, in step with requestTypes.
     */
    private final HashMap<Integer, ResultCallback> pendingCallbacks = new HashMap<>();
    /**
     * Captured from Observable.create in onCreate; until that subscription runs on its io thread
     * it is null and onMessage drops incoming text.
     */
    private ObservableEmitter<String> messageEmitter;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started and stopped through
        // startService and stopService.
        return null;
    }

    @Override
    public void onCreate() {
        // Ends any earlier message stream before a new one is made, so no second handleMessage
        // subscriber runs on the same socket texts.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
            dataDisposable = null;
        }
        if (dataDisposable == null) {
            // The create callback only stores the emitter; observeOn(Schedulers.io()) delivers
            // texts one at a time and in order to handleMessage, off the socket's callback thread.
            dataDisposable = Observable.<String>create(emitter -> setMessageEmitter(emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(message -> handleMessage(message));
        }

        // The listener and both maps are set before startConnect, so the first onOpen and the
        // first replies already find wsListener, requestTypes and pendingCallbacks in place.
        wsManager = ExchangeWsClient.getInstance();
        wsManager.setConnectionListener(wsListener);
        wsManager.setRequestIdMap(requestTypes);
        wsManager.setListeners(pendingCallbacks);
        wsManager.startConnect();

        // Registration is needed for onLoginEvent and onLogoutEvent; cancelAllTasks is the
        // matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // cancelAllTasks also stops the socket and unregisters from EventBus, so nothing from this
        // instance keeps running once super.onDestroy returns.
        cancelAllTasks();

        // Cleared after teardown so a later instance, whose onStartCommand clears it again anyway,
        // starts with timers and callbacks active.
        stopping = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request runs the full sequence again; since each task method disposes its
        // previous timer first, repeated starts replace timers instead of stacking them.
        stopping = false;
        // The state resubscription and user channels only reach the socket when it is already
        // open; otherwise onOpen runs the same two calls once the connection comes up.
        resetSubscriptions();
        subscribeChannels();
        startAllTasks();
        fetchInitialData();
        // Keeps the platform's default restart mode for a started service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The context argument is not used; only the delay matters, after which startTask begins its
     * foreground poll.
     */
    public static void startDelayed(Context context, long delayMillis) {
        handler.postDelayed(startTask, delayMillis);
    }

    /**
     * Sets stopping before stopService so any timer tick or socket message that arrives before
     * onDestroy is ignored, then tells subscribers through StopExchangeDataServiceEvent.
     */
    public static void shutdown(Context context) {
        Logger.logDebug(TAG, "stop service");
        stopping = true;
        context.stopService(new Intent(context, ExchangeDataService.class));
        EventBus.getDefault().post(new StopExchangeDataServiceEvent());
    }

    /**
     * The five repeating timers are (re)started first, then the one-shot syncs, which run once per
     * onStartCommand and are not repeated by any timer in this class.
     */
    private void startAllTasks() {
        startMinuteTask();
        startAssetTask();
        startSlowTask();
        startFiveMinuteTask();
        startTenSecondTask();
        // 立即执行
        RemoteDataSyncer.syncServerTimeDiff();
        // These calls are made in sequence on the calling thread; whether each one blocks or only
        // schedules its request depends on RemoteDataSyncer.
        RemoteDataSyncer.syncHostConfigByIp();
        RemoteDataSyncer.syncMarketData();
        RemoteDataSyncer.syncPerpetualMarketConfig();
        RemoteDataSyncer.syncAmmMarketInfo();
        RemoteDataSyncer.syncMarginMarketList();
        RemoteDataSyncer.syncPerpetualPositionLevel();
        RemoteDataSyncer.syncPerpetualAssetsConfig();
        RemoteDataSyncer.syncRestrictedAssets();
        RemoteDataSyncer.syncProjectList();
        RemoteDataSyncer.syncWalletConfig();
        RemoteDataSyncer.syncVideoTutorialUrlMap();
        RemoteDataSyncer.syncRecommendMarket();
        RemoteDataSyncer.syncPerpetualRecommendMarkets();
        RemoteDataSyncer.syncLaunchAdvertisement();
        RemoteDataSyncer.syncCoinCirculation();
        RemoteDataSyncer.syncUserAgreement();
        RemoteDataSyncer.syncCoinTagInfoList();
        RemoteDataSyncer.syncCommentReportTypes();
        RemoteDataSyncer.clearLocalCache();
        RemoteDataSyncer.syncSpotHotSearch();
        RemoteDataSyncer.syncPerpetualHotSearch();
        RemoteDataSyncer.syncNewsSupportLanguages();
        RemoteDataSyncer.syncQuareNiaTheme();
        RemoteDataSyncer.syncSmallAssetConfig();
        RemoteDataSyncer.syncDemoTradingMarketConfig();
        RemoteDataSyncer.syncBusinessTypeConfig();
        RemoteDataSyncer.syncOperatingActivityConfig();
        RemoteDataSyncer.syncPledgeLoanableAssets();
        RemoteDataSyncer.syncPledgeCollateralAssets();
        RemoteDataSyncer.resetP2pConfig();
    }

    /**
     * Drops and re-adds the state channel, so a resubscribe never leaves two subscriptions; the
     * null argument is passed straight to subscribeState.
     */
    private void resetSubscriptions() {
        if (!connected) {
            return;
        }
        wsManager.unsubscribeState();
        wsManager.subscribeState(null);
    }

    /**
     * Only the user-scoped channels are removed, so market channels such as state, depth and deals
     * stay subscribed across login and logout.
     */
    private void clearUserSubscriptions() {
        wsManager.unsubscribeAsset();
        wsManager.unsubscribeOrder();
        wsManager.unsubscribeNotice();
    }

    /**
     * Called from onStartCommand and onLoginEvent; all user fetches sit behind the token check, so
     * a signed-out start only restarts the price timer.
     */
    private void fetchInitialData() {
        // The rates are public, so every user gets the price task (lists show fiat prices before
        // any login); signed-out users get no user fetches. onLoginEvent calls this again after login.
        startPriceTask();
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }
        RemoteDataSyncer.refreshUserAssets();
        RemoteDataSyncer.syncUserInfo();
        RemoteDataSyncer.syncUserProfile();
        RemoteDataSyncer.syncFeeDiscount();
        RemoteDataSyncer.syncReferCode();
        RemoteDataSyncer.syncMarginAccountMap();
        RemoteDataSyncer.syncP2pUserAssetFiat();
        KycStatusManager.INSTANCE.refresh();
        RemoteDataSyncer.initP2pConfig();
        RemoteDataSyncer.syncZendeskUserToken();
        KaUserManager.INSTANCE.fetchKaUserInfo();
    }

    /**
     * User channels need three things in order: a stored token, an open socket and a successful
     * socket auth. Without auth it calls loginAuth and returns, and the type 1 reply in
     * handleMessage calls this method again once auth has succeeded.
     */
    private void subscribeChannels() {
        if (!UserSession.hasToken(AppContext.getContext())) {
            // Without a token any earlier auth is no longer valid, so the shared flag is cleared
            // and the next login starts from an unauthenticated socket.
            ExchangeWsClient.authSuccess = false;
            return;
        }
        if (!connected) {
            return;
        }

        if (!ExchangeWsClient.authSuccess) {
            wsManager.loginAuth();
            return;
        }

        // Unsubscribe first so a repeated call does not add a second asset subscription;
        // queryAllAssets then loads the full snapshot, answered as request type 7 in
        // handleMessage.
        wsManager.unsubscribeAsset();
        wsManager.subscribeAsset(null);
        wsManager.queryAllAssets();

        // Notice types 1 and 3 are requested; in the notice.update branch of handleMessage type 3
        // is decoded as a pledge-repaid notice and the other types as ServerNoticeBean.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(3);
        wsManager.subscribeNotice(list);
    }

    /**
     * Nulling the field after dispose lets startPriceTask create a fresh timer right after this
     * call.
     */
    private void cancelPriceTask() {
        if (priceTaskDisposable != null && !priceTaskDisposable.isDisposed()) {
            priceTaskDisposable.dispose();
            priceTaskDisposable = null;
        }
    }

    /**
     * Runs on the io worker for every socket text; any exception, from JSON parsing to a missing
     * array index, is caught at the end, so one bad message is printed and dropped instead of
     * ending the Rx stream that feeds this method.
     */
    private void handleMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // A "method" field marks a server push; texts without it are replies to this client's
            // own requests and are matched by their "id".
            if (jsonObject.has("method")) {
                String method = jsonObject.getString("method");
                switch (method) {
                    case "asset.update":
                        Logger.logDebug(TAG, "METHOD_ASSET_UPDATE: " + message);
                        Type assetType = new TypeToken<Notify<JsonArray>>() {
                        }.getType();
                        // Parsed as the generic Notify so params can be read by position before
                        // the typed decode.
                        Notify<JsonArray> assetNotify = gson.fromJson(message, assetType);
                        if (assetNotify == null) {
                            return;
                        }
                        JsonArray assetArray = assetNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(assetArray)) {
                            return;
                        }
                        // params[0] is a map keyed by asset name and params[1] is the account
                        // type, used as the cache key in its string form, so each account type
                        // keeps its own asset map.
                        JsonObject assetsJson = assetArray.get(0).getAsJsonObject();
                        int userType = assetArray.get(1).getAsInt();
                        Type tempType = new TypeToken<HashMap<String, Asset>>() {
                        }.getType();
                        HashMap<String, Asset> assetMap = gson.fromJson(assetsJson.toString(), tempType);
                        TradeDataCache.getInstance().putAssets(String.valueOf(userType), assetMap);
                        EventBus.getDefault().post(new AssetUpdateEvent());
                        // After the cache update and the event, the popup check and
                        // refreshUserAssets run for every asset push.
                        SharePopWindowManager.INSTANCE.checkCet2000Pop();
                        RemoteDataSyncer.refreshUserAssets();
                        break;
                    case "state.update":
                        Logger.logDebug(TAG, "METHOD_STATE_UPDATE: " + message);
                        Type stateType = new TypeToken<Notify<JsonArray>>() {
                        }.getType();
                        Notify<JsonArray> stateNotify = gson.fromJson(message, stateType);
                        if (stateNotify == null) {
                            return;
                        }
                        JsonArray stateArray = stateNotify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(stateArray)) {
                            return;
                        }
                        // params[0] maps market names to their StateData; each entry gets derived
                        // change fields before the map is cached and posted.
                        JsonObject stateJson = stateArray.get(0).getAsJsonObject();

                        tempType = new TypeToken<HashMap<String, StateData>>() {
                        }.getType();
                        HashMap<String, StateData> stateMap = gson.fromJson(stateJson.toString(), tempType);
                        if (stateMap != null) {
                            for (Map.Entry<String, StateData> stringStateItemEntry : stateMap
                                    .entrySet()) {
                                StateData stateItem = stringStateItemEntry.getValue();
                                String open = stateItem.getOpen();
                                String last = stateItem.getClose();
                                // A zero open price would divide by zero below, so both change
                                // fields are fixed at "0.00".
                                if (DecimalUtils.signum(open) == 0) {
                                    stateItem.setChange("0.00");
                                    stateItem.setPriceChange("0.00");
                                } else {
                                    // Example: open 200 and close 210 give priceChange 10 and
                                    // change 10 × 100 / 200 = 5.00, a percentage kept to 2 decimal
                                    // places by divideScaled.
                                    String priceChangeString = DecimalUtils.subtract(last, open)
                                            .toPlainString();
                                    stateItem.setPriceChange(priceChangeString);
                                    stateItem.setChange(DecimalUtils.divideScaled(DecimalUtils
                                            .multiply2(priceChangeString, "100").toPlainString(),
                                            open, 2).toPlainString());
                                }
                                // The USD value of the deal field needs the market's buy asset,
                                // which comes from the local market config; markets missing from
                                // that config get "0".
                                MarketInfoItem marketInfoItem = MarketConfigUtils
                                        .getMarketInfo(stringStateItemEntry.getKey());
                                if (marketInfoItem != null) {
                                    stateItem.setDealExchangeToUSD(DecimalUtils
                                            .multiply2(stateItem.getDeal(), ExchangeRateUtils
                                                    .getExchangeRate(marketInfoItem
                                                            .getBuyAssetType(), "USD"))
                                            .toPlainString());
                                } else {
                                    stateItem.setDealExchangeToUSD("0");
                                }
                            }
                        }
                        // Cached and posted even when Gson returned a null map, so subscribers of
                        // StateUpdateEvent get whatever came out of the decode.
                        TradeDataCache.getInstance().putStates(stateMap);
                        EventBus.getDefault().post(new StateUpdateEvent(stateMap));
                        break;
                    // Neither order branch decodes its payload; the event only signals that order
                    // data changed.
                    case "order.update":
                        Logger.logDebug(TAG, "METHOD_ORDER_UPDATE: " + message);
                        EventBus.getDefault().post(new OrderUpdateEvent());
                        break;
                    case "order.update_stop":
                        Logger.logDebug(TAG, "METHOD_ORDER_UPDATE_STOP: " + message);
                        EventBus.getDefault().post(new OrderUpdateEvent());
                        break;
                    case "kline.update":
                        Logger.logDebug(TAG, "METHOD_KLINE_UPDATE:" + message);
                        // Posted as the decoded KLineUpdate object itself, so subscribers to that
                        // class receive it directly.
                        KLineUpdate kLineUpdate = gson.fromJson(message, KLineUpdate.class);
                        EventBus.getDefault().post(kLineUpdate);
                        break;
                    case "deals.update":
                        Logger.logDebug(TAG, "METHOD_DEALS_UPDATE: " + message);
                        Type dealsType = new TypeToken<Notify<JsonArray>>() {
                        }.getType();

                        Notify<JsonArray> dealsNotify = gson.fromJson(message, dealsType);
                        if (dealsNotify == null) {
                            return;
                        }
                        JsonArray dealsParams = dealsNotify.getParams();

                        if (!CollectionUtils.isNotEmptyArray(dealsParams)) {
                            return;
                        }
                        // params are [market name, array of deals, optional boolean]; the market
                        // name goes into DealUpdateEvent with the decoded deals.
                        String marketName = dealsParams.get(0).getAsString();
                        JsonArray dealsArray = dealsParams.get(1).getAsJsonArray();
                        String recordJson = dealsArray.toString();
                        // When the third element is present and true the push is dropped without
                        // any event; pushes with only two elements are always posted.
                        if (dealsParams.size() > 2) {
                            boolean isFirstRefresh = dealsParams.get(2).getAsBoolean();
                            if (isFirstRefresh) {
                                return;
                            }
                        }
                        Type dealListType = new TypeToken<List<DealItem>>() {
                        }.getType();
                        List<DealItem> dealItems = gson.fromJson(recordJson, dealListType);
                        DealUpdateEvent event = new DealUpdateEvent(marketName, dealItems);
                        EventBus.getDefault().post(event);
                        break;
                    case "depth.update":
                        Logger.logDebug(TAG, "DEPTH_UPDATE: " + message);
                        // Depth pushes are only queued here with the raw text; decoding and
                        // applying them is left to DepthManager and DepthHandleTask.
                        DepthManager.addHandleTask(new DepthHandleTask(message));
                        break;
                    case "notice.update":
                        Logger.logDebug(TAG, "METHOD_NOTICE_UPDATE:" + message);
                        Type type = new TypeToken<Notify<JsonArray>>() {
                        }.getType();
                        Notify<JsonArray> notify = gson.fromJson(message, type);
                        if (notify == null) {
                            return;
                        }
                        JsonArray jsonArray = notify.getParams();
                        if (!CollectionUtils.isNotEmptyArray(jsonArray)) {
                            return;
                        }
                        // params are [notice type, content object]; content is read before the
                        // type, so a push whose second element is not an object throws and is
                        // dropped by the catch.
                        JsonObject content = jsonArray.get(1).getAsJsonObject();
                        int noticeType = jsonArray.get(0).getAsInt();
                        if (noticeType == 3) {
                            Type contentType = new TypeToken<PledgeRepaidByCollateralAssetsSuccessNotice>() {
                            }.getType();
                            PledgeRepaidByCollateralAssetsSuccessNotice notice1
                                    = gson.fromJson(content, contentType);
                            EventBus.getDefault().post(new UpdatePledgeRepaidEvent(notice1));
                        } else {
                            Type contentType = new TypeToken<ServerNoticeBean>() {
                            }.getType();
                            ServerNoticeBean noticeBean = gson.fromJson(content, contentType);
                            EventBus.getDefault().post(new UpdateServerNoticeEvent(noticeBean));
                        }
                        break;
                }
            } else {
                // getInt throws when "id" is missing or not a number, which sends such a text to
                // the catch block.
                int id = jsonObject.getInt("id");
                // An error reply is posted as WsErrorEvent and then ends processing; the method
                // returns before the removals at the end, so the id stays in requestTypes and
                // pendingCallbacks.
                if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                    JSONObject error = jsonObject.getJSONObject("error");
                    WsErrorEvent wsErrorEvent = gson.fromJson(message, WsErrorEvent.class);
                    if (wsErrorEvent != null) {
                        EventBus.getDefault().post(wsErrorEvent);
                    }
                    int code = error.getInt("code");
                    // Error code 6 clears the shared auth flag, and auth is retried only while a
                    // token is stored.
                    if (code == 6) {
                        // authentication failed
                        ExchangeWsClient.authSuccess = false;
                        if (UserSession.hasToken(AppContext.getContext())) {
                            // need to re-login
                            wsManager.loginAuth();
                        }
                    }
                    return;
                }

                // Replies without a usable result also return before the map removals.
                if (!jsonObject.has("result") || jsonObject.isNull("result")) {
                    return;
                }

                // Ids this service never registered in requestTypes are ignored.
                Integer requestType = requestTypes.get(id);
                if (requestType == null) {
                    return;
                }

                // Request type numbers are set by the socket client when it sends; the log labels
                // name them: 1 login auth, 7 query of all accounts' assets, 4 single asset query,
                // 9 kline query, 14 deals query. Unlisted types fall through to the removals.
                switch (requestType) {
                    case 1:
                        Logger.logDebug(TAG, "LOGIN_AUTH_ID: " + message);
                        Type type = new TypeToken<Response<Auth>>() {
                        }.getType();
                        Response<Auth> response = gson.fromJson(message, type);
                        // Auth counts only when the result status is exactly "success"; any other
                        // reply, including a missing status, leaves the socket unauthenticated.
                        if (response != null && response.getResult() != null
                                && !StringMaskUtils.isNullOrEmpty(
                                (response.getResult()).getStatus())
                                && "success".equals((response.getResult()).getStatus())) {
                            // The flag is set before subscribeChannels runs, so that call passes
                            // its auth check and subscribes the user channels instead of sending
                            // loginAuth again.
                            ExchangeWsClient.authSuccess = true;
                            EventBus.getDefault().post(new WsAuthEvent());

                            // 认证成功后，重新订阅个人用户的所有数据
                            subscribeChannels();
                        } else {
                            ExchangeWsClient.authSuccess = false;
                        }
                        break;
                    case 7:
                        Logger.logDebug(TAG, "ACCOUNT_QUERY_ALL_ID: " + message);
                        // The result is keyed by account type and then by asset name, the same
                        // shape asset.update stores per key.
                        type = new TypeToken<Response<HashMap<String, HashMap<String, Asset>>>>() {
                        }.getType();
                        Response<HashMap<String, HashMap<String, Asset>>> assetsResponse
                                = gson.fromJson(message, type);
                        if (assetsResponse != null) {
                            // Clearing first makes the reply a full replacement, so an account
                            // type missing from the reply leaves no stale entry in the cache.
                            TradeDataCache.getInstance().clearAssets();
                            HashMap<String, HashMap<String, Asset>> assetsMap
                                    = assetsResponse.getResult();
                            TradeDataCache.getInstance().putAllAssets(assetsMap);
                            EventBus.getDefault().post(new AssetUpdateEvent());
                            RemoteDataSyncer.refreshUserAssets();
                            SharePopWindowManager.INSTANCE.checkCet2000Pop();
                        }
                        break;
                    case 4:
                        Logger.logDebug(TAG, "ASSET_QUERY_ID: " + message);
                        type = new TypeToken<Response<HashMap<String, Asset>>>() {
                        }.getType();
                        Response<HashMap<String, Asset>> assetsResponse1
                                = gson.fromJson(message, type);
                        if (assetsResponse1 != null) {
                            HashMap<String, Asset> assetsMap = assetsResponse1.getResult();
                            // A single asset query is stored under account key "0" and raises
                            // AssetQueryEvent, not AssetUpdateEvent.
                            TradeDataCache.getInstance().putAssets("0", assetsMap);
                            EventBus.getDefault().post(new AssetQueryEvent());
                            SharePopWindowManager.INSTANCE.checkCet2000Pop();
                        }
                        break;
                    case 9:
                        Logger.logDebug(TAG, "KLINE_QUERY_ID:" + message);
                        KLineResponse kLineResponse = gson.fromJson(message,
                                KLineResponse.class);
                        EventBus.getDefault().post(kLineResponse);
                        break;
                    case 14:
                        Logger.logDebug(TAG, "DEALS_QUERY_ID:" + message);
                        type = new TypeToken<Response<List<DealItem>>>() {
                        }.getType();
                        Response<List<DealItem>> dealsResponse = gson.fromJson(message, type);
                        // An empty deals list posts nothing, so subscribers only see
                        // DealQueryEvent when there are deals.
                        if (dealsResponse != null
                                && CollectionUtils.isNotEmpty(dealsResponse.getResult())) {
                            EventBus.getDefault().post(new DealQueryEvent(dealsResponse.getResult()));
                        }
                        break;
                }
                // Only replies that reach here drop their id, which keeps requestTypes and
                // pendingCallbacks in step for handled requests.
                requestTypes.remove(id);
                pendingCallbacks.remove(id);
            }
        } catch (Exception e) {
            // The exception is only printed; no event is posted for a failed message.
            e.printStackTrace();
        }
    }

    /**
     * The watchdog body; posted again by onMessage, so it only runs after 15 seconds with no
     * incoming text.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.logError(TAG, "Long time cannot receive message, tryReConnect");
            wsManager.reconnect();
        }
    };

    /**
     * Socket callbacks: onMessage feeds the Rx stream and rearms the watchdog, onOpen restores
     * subscriptions and ping.
     */
    private final WsMessageListener wsListener = new WsMessageListener() {
        @Override
        public void onMessage(String text) {
            // reconnect when no message arrives within 15 seconds
            handler.removeCallbacks(reconnectRunnable);
            // The watchdog is rearmed before the stopping check, so even while stopping, texts
            // that keep arriving keep it from firing; cancelAllTasks removes it.
            handler.postDelayed(reconnectRunnable, 15000);

            Logger.logDebug(TAG, "onMessage:" + text);
            // While a stop is pending texts are not handed to handleMessage, so the cache and
            // EventBus see nothing more from this socket.
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            if (messageEmitter != null) {
                messageEmitter.onNext(text);
            }
        }

        @Override
        public void onOpen() {
            Logger.logDebug(TAG, "onOpen");
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            // Set before resetSubscriptions and subscribeChannels, since both return early while
            // it is false.
            connected = true;
            EventBus.getDefault().post(new WsConnectedEvent());

            resetSubscriptions();
            subscribeChannels();
            // Started only on a successful open, and restarted by each later open because
            // startPing disposes its previous timer.
            startPing();
        }
    };

    /**
     * Runs the market config sync every 60 seconds, its first tick also after 60 seconds, unlike
     * the zero-delay timers below.
     */
    private void startMinuteTask() {
        // When the HTTP client is null this timer is not started, and nothing here starts it later
        // until another onStartCommand.
        if (ApiClient.getInstance().getClient() != null) {
            if (minuteTaskDisposable != null && !minuteTaskDisposable.isDisposed()) {
                minuteTaskDisposable.dispose();
                minuteTaskDisposable = null;
            }
            if (minuteTaskDisposable == null) {
                minuteTaskDisposable = Observable.interval(60, 60, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long along) throws Exception {
                                if (stopping) {
                                    return;
                                }
                                RemoteDataSyncer.syncSimpleMarketConfig();
                            }
                        });
            }
        }
    }

    private void startFiveMinuteTask() {
        if (ApiClient.getInstance().getClient() != null) {
            if (fiveMinuteTaskDisposable != null && !fiveMinuteTaskDisposable.isDisposed()) {
                fiveMinuteTaskDisposable.dispose();
                fiveMinuteTaskDisposable = null;
            }
            if (fiveMinuteTaskDisposable == null) {
                // Zero initial delay, so the monthly change and tag quotation syncs run at once
                // and then every 300 seconds.
                fiveMinuteTaskDisposable = Observable.interval(0, 300, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long along) throws Exception {
                                if (stopping) {
                                    return;
                                }
                                RemoteDataSyncer.syncExchangeMarketMonthlyChange();
                                RemoteDataSyncer.syncPerpetualMonthlyChange();
                                RemoteDataSyncer.syncCoinTagQuotationData();
                            }
                        });
            }
        }
    }

    private void startTenSecondTask() {
        if (ApiClient.getInstance().getClient() != null) {
            if (tenSecondTaskDisposable != null && !tenSecondTaskDisposable.isDisposed()) {
                tenSecondTaskDisposable.dispose();
                tenSecondTaskDisposable = null;
            }
            if (tenSecondTaskDisposable == null) {
                // Reports both metrics every 10 seconds, starting 10 seconds after the start.
                tenSecondTaskDisposable = Observable.interval(10, 10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long along) throws Exception {
                                if (stopping) {
                                    return;
                                }
                                RemoteDataSyncer.reportMetrics();
                                RemoteDataSyncer.reportStatusMetrics();
                            }
                        });
            }
        }
    }

    /**
     * Fetches exchange rates at once and then every 60 seconds; state.update reads those rates for
     * its USD values.
     */
    private void startPriceTask() {
        if (ApiClient.getInstance().getClient() != null) {
            if (priceTaskDisposable != null && !priceTaskDisposable.isDisposed()) {
                priceTaskDisposable.dispose();
                priceTaskDisposable = null;
            }
            if (priceTaskDisposable == null) {
                // Started from fetchInitialData, signed in or not, and restarted on logout (the
                // stored rates stay).
                priceTaskDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long along) throws Exception {
                                if (stopping) {
                                    return;
                                }
                                RemoteDataSyncer.syncExchangeRates();
                            }
                        });
            }
        }
    }

    private void startAssetTask() {
        if (ApiClient.getInstance().getClient() != null) {
            if (assetTaskDisposable != null && !assetTaskDisposable.isDisposed()) {
                assetTaskDisposable.dispose();
                assetTaskDisposable = null;
            }
            if (assetTaskDisposable == null) {
                // Maintenance, maintained-market and tip bar syncs run at once and then every 60
                // seconds.
                assetTaskDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (stopping) {
                                    return;
                                }
                                RemoteDataSyncer.syncAssetMaintenance();
                                RemoteDataSyncer.syncMaintainMarket();
                                RemoteDataSyncer.syncTipBarList();
                            }
                        });
            }
        }
    }

    /**
     * Unlike the other timers it is not gated on the HTTP client, since it only sends a socket
     * ping.
     */
    private void startPing() {
        Logger.logDebug(TAG, "start ping");
        if (pingDisposable != null && !pingDisposable.isDisposed()) {
            pingDisposable.dispose();
            pingDisposable = null;
        }
        if (pingDisposable == null) {
            // A ping every 3 seconds keeps texts arriving, which holds off the 15 second reconnect
            // watchdog while the link is alive.
            pingDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (stopping) {
                                return;
                            }
                            // Reads the singleton again instead of wsManager; in this class both
                            // refer to ExchangeWsClient.getInstance().
                            ExchangeWsClient.getInstance().ping();
                        }
                    });
        }
    }

    /**
     * Popup, admin notification and maintenance info syncs run at once and then every 120 seconds.
     */
    private void startSlowTask() {
        if (ApiClient.getInstance().getClient() != null) {
            if (slowTaskDisposable != null && !slowTaskDisposable.isDisposed()) {
                slowTaskDisposable.dispose();
                slowTaskDisposable = null;
            }
            if (slowTaskDisposable == null) {
                slowTaskDisposable = Observable.interval(0, 120, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (stopping) {
                                    return;
                                }
                                RemoteDataSyncer.syncPopupWindowMessages();
                                RemoteDataSyncer.syncAdminNotifications();
                                RemoteDataSyncer.syncCurrentMaintenanceInfo();
                            }
                        });
            }
        }
    }

    /**
     * The only writer of messageEmitter; called from the Observable.create callback on an io
     * thread.
     */
    private void setMessageEmitter(ObservableEmitter<String> emitter) throws Exception {
        messageEmitter = emitter;
    }

    /**
     * Called only from onDestroy. Disposing dataDisposable first ends the handler stream, so later
     * texts reach no subscriber even if the socket is still delivering.
     */
    private void cancelAllTasks() {
        if (pingDisposable != null && !pingDisposable.isDisposed()) {
            pingDisposable.dispose();
            pingDisposable = null;
        }
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
            dataDisposable = null;
        }

        if (minuteTaskDisposable != null && !minuteTaskDisposable.isDisposed()) {
            minuteTaskDisposable.dispose();
            minuteTaskDisposable = null;
        }

        if (assetTaskDisposable != null && !assetTaskDisposable.isDisposed()) {
            assetTaskDisposable.dispose();
            assetTaskDisposable = null;
        }

        if (priceTaskDisposable != null && !priceTaskDisposable.isDisposed()) {
            priceTaskDisposable.dispose();
            priceTaskDisposable = null;
        }

        if (slowTaskDisposable != null && !slowTaskDisposable.isDisposed()) {
            slowTaskDisposable.dispose();
            slowTaskDisposable = null;
        }

        if (fiveMinuteTaskDisposable != null && !fiveMinuteTaskDisposable.isDisposed()) {
            fiveMinuteTaskDisposable.dispose();
            fiveMinuteTaskDisposable = null;
        }
        if (tenSecondTaskDisposable != null && !tenSecondTaskDisposable.isDisposed()) {
            tenSecondTaskDisposable.dispose();
            tenSecondTaskDisposable = null;
        }

        // Unsubscribe requests are sent only while connected; the state, depth, deals and index
        // channels go here along with the user ones.
        if (connected) {
            wsManager.unsubscribeIndex();
            wsManager.unsubscribeState();
            wsManager.unsubscribeDepth();
            wsManager.unsubscribeDeal();
            clearUserSubscriptions();
        }

        // The watchdog is always removed, but a pending startTask is removed only when no activity
        // is open, so a start queued while the UI is still up survives the teardown.
        handler.removeCallbacks(reconnectRunnable);
        if (AppContext.getInstance().getActivityCount() == 0) {
            handler.removeCallbacks(startTask);
        }

        // The shared auth flag is cleared and the listener detached before stopConnect, so a late
        // open or message from this connection never reaches wsListener.
        ExchangeWsClient.authSuccess = false;
        ExchangeWsClient.getInstance().setConnectionListener(null);
        wsManager.stopConnect();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the service at most once, and only while at least one activity is open and the app is
     * in the foreground; otherwise it returns or falls back to the startTask poll.
     */
    public static void startServiceIfNeeded(Context context) {
        if (context == null) {
            Logger.logError(TAG, "start service, context == null, return!");
            Log.e("Service", "start service, context == null, return!");
            return;
        }

        if (AppContext.getInstance().getActivityCount() == 0) {
            Logger.logDebug(TAG, "start service, activityCount == 0, return!");
            Log.e("Service", "start service, activityCount == 0, return!");
            return;
        }

        // The running check uses the class name as a literal string, so it must be kept in step
        // with this class's package and name.
        boolean isServiceAlive = ComponentStateUtils
                .isServiceRunning(context, "com.quarenia.trade.datamanager.ExchangeDataService");
        Logger.logDebug(TAG, "start service, service is alive: " + isServiceAlive);
        Log.e("Service", "start service, service is alive: " + isServiceAlive);
        if (isServiceAlive) {
            return;
        }

        // A background app does not call startService here; it waits through startTask, which
        // starts the service once the app is in the foreground.
        if (ComponentStateUtils.isAppInForeground(context)) {
            Logger.logInfo(TAG, "app in foreground, startService");
            Log.e("Service", "app in foreground, startService");
            context.startService(new Intent(context, ExchangeDataService.class));
        } else {
            Logger.logInfo(TAG, "app in background, startService delayed");
            Log.e("Service", "app in background, startService delayed");
            handler.postDelayed(startTask, 300);
        }
    }

    /**
     * Delivered on the main thread; the running check means a login while the service is stopped
     * leaves the work to the next onStartCommand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (!ComponentStateUtils
                .isServiceRunning(AppContext.getContext(), "com.quarenia.trade.datamanager.ExchangeDataService")) {
            return;
        }

        // Old user channels and cached assets, margin and whitelist are cleared before the new
        // auth, so no data from the previous account remains visible.
        clearUserSubscriptions();
        TradeDataCache.getInstance().clearAssetsAndMargin();
        WhitelistCache.clearWhitelist();
        // The auth reply, handled as type 1, calls subscribeChannels and so resubscribes assets
        // and notices for the new account.
        wsManager.loginAuth();
        fetchInitialData();
    }

    /**
     * Same running check as onLoginEvent; a logout while the service is stopped changes nothing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!ComponentStateUtils
                .isServiceRunning(AppContext.getContext(), "com.quarenia.trade.datamanager.ExchangeDataService")) {
            return;
        }

        clearUserSubscriptions();
        // Cancelled and started again, so rate polling goes on for the signed-out user and begins
        // a fresh 60 second cycle with an immediate fetch.
        cancelPriceTask();
        startPriceTask();
        TradeDataCache.getInstance().clearAssetsAndMargin();
        WhitelistCache.clearWhitelist();
        // Cleared last, so later subscribeChannels calls see the missing token or the failed auth
        // and skip the user channels until the next login.
        ExchangeWsClient.authSuccess = false;
    }
}
