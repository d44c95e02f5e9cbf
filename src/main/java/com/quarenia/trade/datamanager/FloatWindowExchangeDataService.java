/*
 * Runs a start-only service that keeps a websocket feed of 24-hour spot market state open for the
 * floating window and republishes each update. Socket text comes in through wsListener and goes
 * into an RxJava stream. handleStateUpdate parses it on an io thread, fills in derived change and
 * USD turnover fields, then writes the map to TradeDataCache and posts it on EventBus. Once the
 * socket reports readiness, the service subscribes to the spot symbols held in marketSymbols,
 * resends them whenever the preference LiveData changes, and pings every three seconds. The static
 * launchService and shutdownService control its lifetime and share the static stopping flag with
 * the running instance.
 */
package com.quarenia.trade.datamanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.quarenia.trade.base.model.Notify;
import com.quarenia.trade.base.server.wsmanager.floatwindow.FloatWindowExchangeWsManager;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.event.floatwindow.FloatWindowStateUpdateEvent;
import com.quarenia.trade.event.floatwindow.FloatWindowWsConnectedEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowViewModel;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 浮窗币币服务
 */
public class FloatWindowExchangeDataService extends Service {

    private static final String TAG = "FloatWindowExchangeDataService";

    /**
     * Static, so the start-retry loop can keep polling while no instance exists; each instance
     * also posts its reconnect watchdog here.
     */
    private static final Handler handler = new Handler();
    /**
     * Polls every 300 ms until the app is in the foreground, then hands off to launchService;
     * shutdownService removes any pending poll.
     */
    private static final Runnable startRetryTask = new Runnable() {
        @Override
        public void run() {
            if (ComponentStateUtils.isAppInForeground(AppContext.getContext())) {
                launchService(AppContext.getContext());
            } else {
                handler.postDelayed(startRetryTask, 300);
            }
        }
    };

    /**
     * Set by shutdownService before the stop request so that late socket messages and ping ticks
     * are ignored; onStartCommand and onDestroy clear it again.
     */
    private static boolean stopping;

    private FloatWindowExchangeWsManager wsManager;
    /**
     * Becomes true in the listener's onClose callback. It gates pushMarketSymbols and the
     * unsubscribe in onDestroy.
     */
    private boolean connected = false;

    private final Gson gson = new Gson();
    /**
     * Watchdog that forces a reconnect. onMessage keeps pushing it 15 seconds ahead, so it only
     * runs after a silent gap of that length.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            Logger.logError(TAG, "Long time cannot receive message, tryReConnect");
            wsManager.reconnect();
        }
    };
    private final FloatingWindowViewModel preference = FloatingWindowViewModel.Companion.getInstance();

    private Disposable messageSubscription;
    private Disposable pingSubscription;

    /**
     * Symbols sent with each subscription, replaced wholesale from the preference rather than
     * merged.
     */
    private final List<String> marketSymbols = new ArrayList<>();
    private final Observer<List<FloatingWindowDisplayMarketInfoItem>> marketObserver = this::onMarketInfoChanged;

    /**
     * Captured when the message stream is subscribed in onCreate. It stays null until the create
     * callback has run on an io thread, and onMessage drops messages during that window.
     */
    private ObservableEmitter<String> messageEmitter;

    private final WsMessageListener wsListener = new WsMessageListener() {
        @Override
        public void onMessage(String message) {
            // Removing first keeps a single pending watchdog; without it every message would queue
            // another delayed reconnect.
            handler.removeCallbacks(reconnectTask);
            handler.postDelayed(reconnectTask, 15000); // 15秒内没有收到消息则重连
            Logger.logDebug(TAG, "onMessage:" + message);
            // Checked only after the watchdog is rescheduled, so the timer keeps moving even while
            // stopping.
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            if (messageEmitter != null) {
                messageEmitter.onNext(message);
            }
        }

        // Unless stopping, marks the socket usable, announces it on EventBus, sends the current
        // symbol subscription and starts the ping loop.
        @Override
        public void onClose() {
            Logger.logDebug(TAG, "onOpen");
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            connected = true;
            EventBus.getDefault().post(new FloatWindowWsConnectedEvent());
            pushMarketSymbols();
            startPing();
        }
    };

    /**
     * Runs on an io thread for each queued message and acts only on "state.update". params[0] must
     * be a JSON object mapping market name to state. Any parse or arithmetic failure is caught and
     * printed, so the stream keeps running.
     */
    private void handleStateUpdate(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("method")) {
                String method = jsonObject.getString("method");
                switch (method) {
                    case "state.update":
                        Logger.logDebug(TAG, "METHOD_STATE_UPDATE: " + message);

                        Type stateType = new TypeToken<Notify<JsonArray>>() {
                        }.getType();
                        Notify<JsonArray> stateNotify = gson.fromJson(message, stateType);
                        if (stateNotify == null) {
                            return;
                        }

                        JsonArray stateParams = stateNotify.getParams();
                        // Missing or empty params end processing without touching the cache or
                        // posting an event.
                        if (!CollectionUtils.isNotEmptyArray(stateParams)) {
                            return;
                        }

                        // getAsJsonObject throws if the first param is not an object; the outer
                        // catch absorbs that.
                        JsonElement data = stateParams.get(0).getAsJsonObject();

                        Type type = new TypeToken<HashMap<String, StateData>>() {
                        }.getType();
                        HashMap<String, StateData> stateMap = gson.fromJson(data.toString(), type);

                        if (stateMap != null) {
                            for (Map.Entry<String, StateData> entry : stateMap.entrySet()) {
                                StateData stateData = entry.getValue();
                                String open = stateData.getOpen();

                                String close = stateData.getClose();
                                // A zero open would break the percentage division, so both change
                                // fields are set to "0.00" instead.
                                if (DecimalUtils.signum(open) == 0) {
                                    stateData.setChange("0.00");
                                    stateData.setPriceChange("0.00");
                                } else {
                                    String diff = DecimalUtils.subtract(close, open).toPlainString();
                                    // 设置24H的价格涨跌幅
                                    stateData.setPriceChange(diff);

                                    // Percent change is (close - open) * 100 / open with scale
                                    // argument 2. For example, open 200 and close 210 give diff
                                    // 10, then 1000 / 200 = 5, stored as the plain string of the
                                    // scaled result.
                                    String percent = DecimalUtils.
                                            divideScaled(DecimalUtils.multiply2(diff, "100").toPlainString(), open, 2).toPlainString();
                                    stateData.setChange(percent);
                                }

                                String marketName = entry.getKey();
                                // The market config supplies the buy-side asset whose USD rate
                                // scales the 24-hour deal value; for example, deal 1000 at rate
                                // 0.5 becomes "500".
                                MarketInfoItem marketInfoItem = MarketConfigUtils.getMarketInfo(marketName);
                                // 找不到市场信息时直接用0
                                if (marketInfoItem != null) {
                                    // 24H交易额换算成USD
                                    String dealExchangeToUSD = DecimalUtils.multiply2(stateData.getDeal(),
                                            ExchangeRateUtils.getExchangeRate(marketInfoItem.getBuyAssetType(),
                                                    "USD")).toPlainString();
                                    stateData.setDealExchangeToUSD(dealExchangeToUSD);
                                } else {
                                    stateData.setDealExchangeToUSD("0");
                                }
                            }
                        }
                        // The cache is written before the event is posted, so a subscriber that
                        // reads TradeDataCache while handling it sees this snapshot.
                        TradeDataCache.getInstance().putStateSnapshot(stateMap);
                        EventBus.getDefault().post(new FloatWindowStateUpdateEvent(stateMap));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes any earlier ping loop first, so repeated readiness callbacks never stack timers.
     * The first ping goes out 3 seconds after the call and then every 3 seconds, on an io thread.
     */
    private void startPing() {
        Logger.logDebug(TAG, "start ping");
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
            pingSubscription.dispose();
            pingSubscription = null;
        }
        if (pingSubscription == null) {
            pingSubscription = Observable.interval(3L, 3L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Ticks keep firing while stopping but send nothing until onDestroy
                            // disposes the loop.
                            if (stopping) {
                                return;
                            }
                            FloatWindowExchangeWsManager.getInstance().sendPing();
                        }
                    });
        }
    }

    /**
     * Returning null makes the service start-only; clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Clears any leftover stream before building a new one, so only one consumer handles
        // messages.
        if (messageSubscription != null && !messageSubscription.isDisposed()) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (messageSubscription == null) {
            // subscribeOn and observeOn move both the emitter capture and all parsing onto io
            // threads, off the socket callback thread.
            messageSubscription = Observable.<String>create(emitter -> messageEmitter = emitter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(this::handleStateUpdate);
        }

        wsManager = FloatWindowExchangeWsManager.getInstance();
        wsManager.setListener(wsListener);
        wsManager.startConnect();

        // Seeds the symbol list before the observer is attached. observeForever has no lifecycle
        // owner, so onDestroy has to remove it.
        List<String> spotMarkets = preference.getSpotMarkets();
        marketSymbols.clear();
        marketSymbols.addAll(spotMarkets);
        preference.getMarketItems().observeForever(marketObserver);
    }

    @Override
    public void onDestroy() {
        // Tears down the preference observer, ping loop and message stream. It unsubscribes state
        // only if the socket ever reported readiness, and cancels the watchdog and detaches the
        // listener before closing the socket.
        preference.getMarketItems().removeObserver(marketObserver);
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
            pingSubscription.dispose();
            pingSubscription = null;
        }
        if (messageSubscription != null && !messageSubscription.isDisposed()) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (connected) {
            wsManager.unsubscribeState();
        }
        handler.removeCallbacks(reconnectTask);
        FloatWindowExchangeWsManager.getInstance().setListener(null);
        wsManager.stopConnect();
        stopping = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start clears an unfinished stop request. pushMarketSymbols does nothing here until
        // the socket has reported readiness.
        stopping = false;
        pushMarketSymbols();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns early for a null context or an already running service. In the background it defers
     * to startRetryTask, since newer Android releases can refuse startService from the background.
     */
    public static void launchService(Context context) {
        if (context == null) {
            Logger.logError(TAG, "start service, context == null, return!");
            Log.e("Service", "start service, context == null, return!");
            return;
        }
        boolean serviceRunning = ComponentStateUtils.isServiceRunning(context,
                "com.quarenia.trade.datamanager.FloatWindowExchangeDataService");
        Logger.logDebug(TAG, "start service, service is alive: " + serviceRunning);
        Log.e("Service", "start service, service is alive: " + serviceRunning);
        if (serviceRunning) {
            return;
        }
        if (ComponentStateUtils.isAppInForeground(context)) {
            Logger.logDebug(TAG, "app in foreground, startService");
            context.startService(new Intent(context, FloatWindowExchangeDataService.class));
        } else {
            handler.postDelayed(startRetryTask, 300);
        }
    }

    public static void shutdownService(Context context) {
        Logger.logDebug(TAG, "stop service");
        // Setting the flag before stopService silences message handling and pings during the stop.
        // Removing startRetryTask keeps a queued retry from starting the service again.
        stopping = true;
        handler.removeCallbacks(startRetryTask);
        context.stopService(new Intent(context, FloatWindowExchangeDataService.class));
    }

    /**
     * Unsubscribing before subscribing replaces the server-side set, so markets removed from the
     * list are dropped. This is skipped before readiness because the readiness callback calls it
     * later.
     */
    private void pushMarketSymbols() {
        if (!connected) {
            return;
        }
        wsManager.unsubscribeState();
        wsManager.subscribeState(marketSymbols);
    }

    /**
     * The LiveData payload is ignored; spot markets are reread from the preference on every change
     * and resent.
     */
    private void onMarketInfoChanged(List<FloatingWindowDisplayMarketInfoItem> marketItems) {
        List<String> spotMarkets = preference.getSpotMarkets();
        marketSymbols.clear();
        marketSymbols.addAll(spotMarkets);
        pushMarketSymbols();
    }
}
