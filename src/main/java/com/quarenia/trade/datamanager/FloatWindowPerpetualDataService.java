/*
 * Keeps a websocket to the perpetual contract state feed open for the floating window, using the
 * same start-only service pattern as the spot service. Raw messages go through an RxJava emitter
 * to an io-thread parser, which stores each state map in TradeDataCache before posting it on
 * EventBus. Parsing fills in only the percentage change, with no USD turnover or absolute price
 * change. Symbols come from the perpetual market preference and are resent on every change once
 * the socket reports readiness. A three-second ping loop and a 15-second silence watchdog keep the
 * link alive, and the static launchService and shutdownService share the stopping flag with the
 * instance.
 */
package com.quarenia.trade.datamanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import com.quarenia.trade.base.model.Notify;
import com.quarenia.trade.base.server.wsmanager.floatwindow.FloatWindowPerpetualWsManager;
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener;
import com.quarenia.trade.event.floatwindow.FloatWindowPerpetualStateUpdateEvent;
import com.quarenia.trade.event.floatwindow.FloatWindowPerpetualWsConnectedEvent;
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowViewModel;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.Logger;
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
 * 浮窗合约服务
 */
public class FloatWindowPerpetualDataService extends Service {

    private static final String TAG = "FloatWindowPerpetualDataService";

    /**
     * Static so the start-retry polling survives without an instance; each instance's reconnect
     * watchdog also runs through it.
     */
    private static final Handler handler = new Handler();
    /**
     * Re-posts itself every 300 ms while the app is in the background and calls launchService once
     * it is in the foreground.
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
     * Raised by shutdownService so in-flight messages and ping ticks are skipped during the stop;
     * lowered by onStartCommand and onDestroy.
     */
    private static boolean stopping;

    private FloatWindowPerpetualWsManager wsManager;
    /**
     * Set only by the onClose callback. Until then, symbol pushes and the destroy-time unsubscribe
     * are skipped.
     */
    private boolean connected = false;

    private final Gson gson = new Gson();
    /**
     * Fires only if 15 seconds pass with no message, because every message re-arms it.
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
     * Perpetual symbols for the subscription, always refilled in full from the preference.
     */
    private final List<String> marketSymbols = new ArrayList<>();
    private final Observer<List<FloatingWindowDisplayMarketInfoItem>> marketObserver = this::onMarketInfoChanged;

    /**
     * Null until the io-thread subscription in onCreate has run; messages arriving earlier are
     * dropped.
     */
    private ObservableEmitter<String> messageEmitter;

    private final WsMessageListener wsListener = new WsMessageListener() {
        @Override
        public void onMessage(String message) {
            // Cancelling before re-posting leaves at most one watchdog queued.
            handler.removeCallbacks(reconnectTask);
            handler.postDelayed(reconnectTask, 15000); // 15秒内没有收到消息则重连
            Logger.logDebug(TAG, "onMessage:" + message);
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            if (messageEmitter != null) {
                messageEmitter.onNext(message);
            }
        }

        // When not stopping, flags the connection, posts the perpetual connected event, subscribes
        // the symbols and starts pinging.
        @Override
        public void onClose() {
            Logger.logDebug(TAG, "onOpen");
            if (stopping) {
                Logger.logDebug(TAG, "stopping");
                return;
            }
            connected = true;
            EventBus.getDefault().post(new FloatWindowPerpetualWsConnectedEvent());
            pushMarketSymbols();
            startPing();
        }
    };

    /**
     * Consumes messages on an io thread. Only "state.update" is handled, and its first param must
     * be an object keyed by market name. Exceptions are printed and swallowed so one bad message
     * does not end the stream.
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
                        // Empty or absent params leave the cache and listeners untouched.
                        if (!CollectionUtils.isNotEmptyArray(stateParams)) {
                            return;
                        }

                        // A non-object first param throws here and is caught below.
                        JsonElement data = stateParams.get(0).getAsJsonObject();

                        Type type = new TypeToken<HashMap<String, PerpetualStateData>>() {
                        }.getType();
                        HashMap<String, PerpetualStateData> stateMap = gson.fromJson(data.toString(), type);

                        if (stateMap != null) {
                            for (Map.Entry<String, PerpetualStateData> entry : stateMap.entrySet()) {
                                PerpetualStateData stateData = entry.getValue();
                                String open = stateData.getOpen();

                                String close = stateData.getClose();
                                // Zero open skips the division; only the percentage is set, to
                                // "0.00".
                                if (DecimalUtils.signum(open) == 0) {
                                    stateData.setChange("0.00");
                                } else {
                                    // For example, open 50 and close 45 give diff -5, then -500 /
                                    // 50 = -10, requested at scale 2.
                                    String diff = DecimalUtils.subtract(close, open).toPlainString();
                                    // 设置24H的价格涨跌幅百分比
                                    String percent = DecimalUtils.
                                            divideScaled(DecimalUtils.multiply2(diff, "100").toPlainString(), open, 2).toPlainString();
                                    stateData.setChange(percent);
                                }
                            }

                        }

                        // Cached before posting, so event handlers reading TradeDataCache see the
                        // same map.
                        TradeDataCache.getInstance().putPerpetualIndexStates(stateMap);
                        EventBus.getDefault().post(new FloatWindowPerpetualStateUpdateEvent(stateMap));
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
     * Restarts rather than duplicates the ping loop; pings go out 3 seconds after the call and
     * every 3 seconds after that.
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
                            // While stopping, ticks continue but send nothing until the loop is
                            // disposed.
                            if (stopping) {
                                return;
                            }
                            FloatWindowPerpetualWsManager.getInstance().sendPing();
                        }
                    });
        }
    }

    /**
     * No binding; the service is only started and stopped.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Disposes a leftover stream so only one handler consumes messages.
        if (messageSubscription != null && !messageSubscription.isDisposed()) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (messageSubscription == null) {
            // The emitter is captured on an io thread, and parsing runs there too.
            messageSubscription = Observable.<String>create(emitter -> messageEmitter = emitter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(this::handleStateUpdate);
        }

        wsManager = FloatWindowPerpetualWsManager.getInstance();
        wsManager.setListener(wsListener);
        wsManager.startConnect();

        // Initial perpetual symbols; the forever-observer added next must be removed in onDestroy.
        List<String> perpetualMarkets = preference.getPerpetualMarkets();
        marketSymbols.clear();
        marketSymbols.addAll(perpetualMarkets);
        preference.getMarketItems().observeForever(marketObserver);
    }

    @Override
    public void onDestroy() {
        // Releases the observer and both streams, unsubscribes only after readiness was reported,
        // cancels the watchdog and detaches the listener before closing the socket.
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
        FloatWindowPerpetualWsManager.getInstance().setListener(null);
        wsManager.stopConnect();
        stopping = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clears a pending stop. Pushing symbols is a no-op before readiness.
        stopping = false;
        pushMarketSymbols();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Skips a null context or a running service. In the background it schedules startRetryTask
     * instead, since newer Android releases may reject a background startService.
     */
    public static void launchService(Context context) {
        if (context == null) {
            Logger.logError(TAG, "start service, context == null, return!");
            return;
        }
        boolean serviceRunning = ComponentStateUtils.isServiceRunning(context,
                "com.quarenia.trade.datamanager.FloatWindowPerpetualDataService");
        Logger.logDebug(TAG, "start service, service is alive: " + serviceRunning);
        if (serviceRunning) {
            return;
        }
        if (ComponentStateUtils.isAppInForeground(context)) {
            Logger.logDebug(TAG, "app in foreground, startService");
            context.startService(new Intent(context, FloatWindowPerpetualDataService.class));
        } else {
            handler.postDelayed(startRetryTask, 300);
        }
    }

    public static void shutdownService(Context context) {
        Logger.logDebug(TAG, "stop service");
        // The flag goes up before stopService so handling stops at once; the pending retry is
        // removed so it cannot restart the service.
        stopping = true;
        handler.removeCallbacks(startRetryTask);
        context.stopService(new Intent(context, FloatWindowPerpetualDataService.class));
    }

    /**
     * Unsubscribing before subscribing makes the new list replace the old one. This does nothing
     * until the readiness callback has set connected.
     */
    private void pushMarketSymbols() {
        if (!connected) {
            return;
        }
        wsManager.unsubscribeState();
        wsManager.subscribeState(marketSymbols);
    }

    /**
     * The observed list is unused; perpetual markets are reread from the preference and resent.
     */
    private void onMarketInfoChanged(List<FloatingWindowDisplayMarketInfoItem> marketItems) {
        List<String> perpetualMarkets = preference.getPerpetualMarkets();
        marketSymbols.clear();
        marketSymbols.addAll(perpetualMarkets);
        pushMarketSymbols();
    }
}
