/*
 * Runs one WebSocket session for demo perpetual trading. It builds JSON requests of the form
 * {method, params, id}, sends them through a single controller, and turns the server's pushes and
 * replies into TradeDataCache writes, UserSession updates and EventBus events. Each request takes
 * an id from registerRequest, which records a request type in requestIds; when a reply with that
 * id arrives, onMessage removes the entry and uses the type to pick a handler, while pushes that
 * carry a "method" field are dispatched by name and never touch requestIds. The listener's close
 * callback re-authenticates, resubscribes state and starts a 3-second ping plus a 15-second
 * main-thread watchdog, and a successful auth reply then queries and subscribes the account feeds.
 * State is shared between caller threads, the io ping thread, the main looper and the controller's
 * callbacks, and only requestIds and its counter are guarded by the object's monitor.
 */
package com.quarenia.trade.modules.perpetualdemotrading.websocktet

import android.os.Handler
import android.os.Looper
import com.quarenia.trade.base.model.Auth
import com.quarenia.trade.base.model.Notify
import com.quarenia.trade.base.model.Response
import com.quarenia.trade.base.server.wsmanager.WebSocketController
import com.quarenia.trade.base.server.wsmanager.listener.WsMessageListener
import com.quarenia.trade.base.server.wsmanager.service.DepthExecutor
import com.quarenia.trade.base.server.wsmanager.service.DepthRunnable
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualFlatAllOrderUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionFlatAllResultEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAssetUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAuthSuccessEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingCrossMarginUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDealUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPositionModeUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingWsConnectEvent
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.model.perpetual.PerpetualAsset
import com.quarenia.trade.model.perpetual.PerpetualBBOData
import com.quarenia.trade.model.perpetual.PerpetualCrossMarginInfo
import com.quarenia.trade.model.perpetual.PerpetualFlatAllOrderUpdateInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionMode
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 合约模拟交易 WebSocket 管理单例。
 */
object DemoTradingWsManager {

    private const val TAG = "PerpetualDemoTradingWsManager"

    private val gson = Gson()

    /**
     * Every send, open check, reconnect and stop in this file goes through this one controller
     * instance.
     */
    private val wsController: WebSocketController = PerpetualDemoWsController()

    /** 请求 id → 请求类型 */
    private val requestIds = HashMap<Int, Int>()

    /** 请求 ID 从 101 起步。 */
    private var requestIdCounter = 100

    /**
     * Gate for the account requests. It starts false and is cleared by the close callback, by
     * stopConnect, by a failed auth reply and by error 1005. Only a successful server.auth reply
     * sets it true. While it is false, the query and subscribe methods that check it return
     * without sending anything.
     */
    private var authSuccess = false

    /**
     * Set by stopConnect and cleared only when startConnect actually starts a connection. While it
     * is true, the watchdog does not reconnect, resetWatchdog does not re-arm, ping ticks send
     * nothing and the close callback does nothing.
     */
    private var stopping = false

    /**
     * Handle of the running ping interval. startPing disposes any previous handle before creating
     * a new one, so at most one interval started here is live; stopConnect disposes and clears it.
     */
    private var pingSubscription: Disposable? = null

    /**
     * Sequence number sent with each ping. It is incremented after use and never reset here, so it
     * keeps counting across ping restarts.
     */
    private var pingCount = 0

    /**
     * Last limit passed to subscribeDepth, read back through getDepthLimit; it is 0 until the
     * first depth subscription.
     */
    private var depthLimit = 0

    /**
     * The watchdog is posted to the main looper, so watchdogRunnable and its reconnect call run on
     * the main thread, whichever thread re-armed it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Any incoming message re-arms the timer, so a reconnect happens only after this long with no
     * message of any kind.
     */
    private const val WATCHDOG_TIMEOUT_MS = 15_000L

    /**
     * Runs only when resetWatchdog has not been called for WATCHDOG_TIMEOUT_MS. The stopping check
     * keeps a late run from reopening the connection after stopConnect.
     */
    private val watchdogRunnable = Runnable {
        if (stopping) {
            Logger.logDebug(TAG, "watchdog fired but isStopping, skip reConnect")
            return@Runnable
        }
        Logger.logError(TAG, "Long time cannot receive message, tryReConnect")
        wsController.reconnect()
    }

    /**
     * Any pending watchdog is removed before the stopping check, so a call made while stopping
     * cancels the timer instead of leaving an old run queued. For example, messages at t=0 s and
     * t=10 s leave one pending run, at t=25 s.
     */
    private fun resetWatchdog() {
        mainHandler.removeCallbacks(watchdogRunnable)
        if (stopping) return
        mainHandler.postDelayed(watchdogRunnable, WATCHDOG_TIMEOUT_MS)
    }

    @Synchronized
    private fun registerRequest(requestType: Int): Int {
        ++requestIdCounter
        requestIds[requestIdCounter] = requestType
        return requestIdCounter
    }

    /** 注册监听器。 */
    fun registerListener() {
        // WsListener is private and created only here, so none of the close or message handling
        // below runs until this has been called.
        wsController.setListener(WsListener())
    }

    /**
     * A connection starts only when the controller is neither open nor connecting; clearing
     * stopping re-enables the watchdog, the ping and close handling. The controller is stopped and
     * then started again. In any other state nothing changes, and both flags are only logged.
     */
    fun startConnect() {
        if (!wsController.isOpen() && !wsController.isConnecting()) {
            stopping = false
            wsController.stopConnect()
            wsController.startConnect()
        } else {
            Logger.logDebug(TAG, "startConnect return, isOpen = ${wsController.isOpen()}" +
                " , mWsController.isConnecting = ${wsController.isConnecting()}")
        }
    }

    /**
     * stopping is set first so that ping ticks, the watchdog and the close callback stay quiet for
     * the rest of the shutdown. The unsubscribe messages are handed to the controller before it is
     * stopped. After that, the cached cross-margin infos and side positions are cleared and the
     * ping and watchdog are cancelled. Every unsubscribe here except the asset one registers a new
     * request id.
     */
    fun stopConnect() {
        Logger.logDebug(TAG, "stopConnect")
        stopping = true
        authSuccess = false
        unsubscribeAsset()
        unsubscribeDepth()
        unsubscribePosition()
        unsubscribePreference()
        unsubscribePositionMode()
        unsubscribeCrossMargin()
        unsubscribeOrder()
        unsubscribeState()
        unsubscribeBBO()
        wsController.stopConnect()
        TradeDataCache.getInstance().clearCrossMarginInfos()
        TradeDataCache.getInstance().clearSidePositions()
        pingSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }
        pingSubscription = null
        mainHandler.removeCallbacks(watchdogRunnable)
    }

    /**
     * Registered ids start at 101, so the fixed id 6 never matches a requestIds entry, and any
     * reply to it falls through every handler in onMessage.
     */
    private fun unsubscribeAsset() {
        Logger.logDebug(TAG, "unsubscribeAsset")
        val postObject = JsonObject().apply {
            addProperty("method", "asset.unsubscribe")
            add("params", JsonArray())
            // 固定 id 6，不登记到 requestIds
            addProperty("id", 6)
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * params lists the markets in the given order; an empty list sends an empty params array.
     * Pushes come back as bbo.update and are posted as PerpetualBBOData.
     */
    fun subscribeBBO(nList: List<String>) {
        Logger.logDebug(TAG, "subscribeBBO, marketList: $nList")
        val params = JsonArray()
        val postObject = JsonObject().apply {
            addProperty("method", "bbo.subscribe")
            for (market in nList) {
                params.add(market)
            }
            add("params", params)
            addProperty("id", registerRequest(17))
        }
        wsController.sendMessage2(postObject.toString())
    }

    /**
     * Sends nothing until auth has succeeded. Pushes arrive as cross_margin.update and are stored
     * through putCrossMarginInfo.
     */
    fun subscribeCrossMargin() {
        if (!authSuccess) {
            Logger.logError(TAG, "subscribeCrossMargin, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "cross_margin.subscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(23))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "subscribeCrossMargin: $postObject")
    }

    /**
     * The LAST-price deals key for the market is always sent; with simultaneousStates the SIGN and
     * INDEX keys follow it, so params holds one or three strings. These keys come back as
     * params[0] of deals.update and are posted with the deals.
     */
    fun subscribeDeals(market: String, simultaneousStates: Boolean) {
        Logger.logDebug(TAG, "subscribeState")
        val postObject = JsonObject().apply {
            val params = JsonArray()
            params.add(PerpetualMarketPriceType.LAST.toDealsMarket(market))
            if (simultaneousStates) {
                params.add(PerpetualMarketPriceType.SIGN.toDealsMarket(market))
                params.add(PerpetualMarketPriceType.INDEX.toDealsMarket(market))
            }
            addProperty("method", "deals.subscribe")
            add("params", params)
            addProperty("id", registerRequest(13))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * params is [market, limit, mergeDepth] in that order. depthLimit is stored before the request
     * is sent, whatever the reply. Pushes arrive as depth.update and are handed to DepthExecutor.
     */
    fun subscribeDepth(market: String, limit: Int, mergeDepth: String) {
        Logger.logDebug(TAG, "subscribeDepth, marketCoin: $market, limit: $limit , accuracy: $mergeDepth")
        depthLimit = limit
        val postObject = JsonObject().apply {
            addProperty("method", "depth.subscribe")
            val params = JsonArray()
            params.add(market)
            params.add(limit)
            params.add(mergeDepth)
            add("params", params)
            addProperty("id", registerRequest(2))
        }
        wsController.sendMessage2(postObject.toString())
    }

    /**
     * Gated by authSuccess, with the single market as params; the server's pushes come back as
     * order.update or order.update_stop.
     */
    fun subscribeOrder(marketCoin: String) {
        Logger.logDebug(TAG, "subscribeOrder, auth_success = $authSuccess market: $marketCoin")
        if (!authSuccess) {
            Logger.logError(TAG, "subscribeOrder, not login, return!")
            return
        }
        val paramArray = JsonArray().apply { add(marketCoin) }
        val postObject = JsonObject().apply {
            addProperty("method", "order.subscribe")
            add("params", paramArray)
            addProperty("id", registerRequest(7))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * This method does not check authSuccess; the auth handler calls it right after setting
     * authSuccess true.
     */
    fun subscribePosition() {
        val postObject = JsonObject().apply {
            addProperty("method", "position.subscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(12))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "subscribePosition: $postObject")
    }

    /**
     * Gated by authSuccess; pushes arrive as position_mode.update and end up in UserSession.
     */
    fun subscribePositionMode() {
        if (!authSuccess) {
            Logger.logError(TAG, "subscribePositionMode, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "position_mode.subscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(20))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "subscribePositionMode: $postObject")
    }

    /**
     * Gated by authSuccess, with every market in the list placed in params in order; pushes arrive
     * as preference.update.
     */
    fun subscribePreference(nPreferenceMarketList: List<String>) {
        Logger.logDebug(TAG, "subscribePreference, auth_success = $authSuccess")
        if (!authSuccess) {
            Logger.logError(TAG, "subscribePreference, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "preference.subscribe")
            val params = JsonArray()
            for (preferenceMarket in nPreferenceMarketList) {
                params.add(preferenceMarket)
            }
            add("params", params)
            addProperty("id", registerRequest(15))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "subscribePreference: $postObject")
    }

    /**
     * Not gated by auth; the close callback sends it right after unsubscribeState. Pushes arrive
     * as state.update, where the change rate of each entry is computed.
     */
    fun subscribeState() {
        Logger.logDebug(TAG, "subscribeState")
        val postObject = JsonObject().apply {
            addProperty("method", "state.subscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(9))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * Every unsubscribe sends empty params and registers a type that has no reply handler in
     * onMessage, so a reply only removes its requestIds entry.
     */
    fun unsubscribeBBO() {
        Logger.logDebug(TAG, "unsubscribeBBO")
        val postObject = JsonObject().apply {
            addProperty("method", "bbo.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(18))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    fun unsubscribeCrossMargin() {
        val postObject = JsonObject().apply {
            addProperty("method", "cross_margin.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(24))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "unsubscribeCrossMargin: $postObject")
    }

    fun unsubscribeDeals() {
        Logger.logDebug(TAG, "unsubscribeState")
        val postObject = JsonObject().apply {
            addProperty("method", "deals.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(35))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    fun unsubscribeDepth() {
        Logger.logDebug(TAG, "unsubscribeDepth")
        val postObject = JsonObject().apply {
            addProperty("method", "depth.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(3))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    fun unsubscribeOrder() {
        Logger.logDebug(TAG, "unsubscribeOrder")
        val postObject = JsonObject().apply {
            addProperty("method", "order.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(8))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    fun unsubscribePosition() {
        val postObject = JsonObject().apply {
            addProperty("method", "position.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(13))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "unsubscribePosition: $postObject")
    }

    fun unsubscribePositionMode() {
        val postObject = JsonObject().apply {
            addProperty("method", "position_mode.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(21))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "unsubscribePositionMode: $postObject")
    }

    fun unsubscribePreference() {
        val postObject = JsonObject().apply {
            addProperty("method", "preference.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(16))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "unsubscribePreference: $postObject")
    }

    fun unsubscribeState() {
        Logger.logDebug(TAG, "unsubscribeState")
        val postObject = JsonObject().apply {
            addProperty("method", "state.unsubscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(10))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * The reply comes back as type 4; onMessage stores a non-empty asset map in TradeDataCache and
     * posts DemoTradingAssetUpdateEvent.
     */
    fun queryAsset() {
        Logger.logDebug(TAG, "assetQuery, auth_success = $authSuccess")
        if (!authSuccess) {
            Logger.logError(TAG, "assetQuery, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "asset.query")
            add("params", JsonArray())
            addProperty("id", registerRequest(4))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * Gated by authSuccess; later changes arrive as asset.update pushes.
     */
    fun subscribeAsset() {
        Logger.logDebug(TAG, "assetSubscribe, auth_success = $authSuccess")
        if (!authSuccess) {
            Logger.logError(TAG, "assetSubscribe, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "asset.subscribe")
            add("params", JsonArray())
            addProperty("id", registerRequest(5))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, postObject.toString())
    }

    /**
     * Public, so outside callers can open or close the auth gate directly; onMessage uses it for
     * the same purpose.
     */
    fun setAuthSuccess(authSuccess: Boolean) {
        this.authSuccess = authSuccess
    }

    fun isAuthSuccess(): Boolean = authSuccess

    fun getDepthLimit(): Int = depthLimit

    fun isConnected(): Boolean = wsController.isConnected()

    /**
     * Sends [token, "android"] without checking authSuccess. The type-1 reply decides authSuccess
     * and, on "success", starts the account queries and subscriptions. The close callback and
     * error code 1005 call this.
     */
    fun loginWebSocketAuth() {
        Logger.logDebug(TAG, "loginWebSocketAuth")
        val postObject = JsonObject().apply {
            addProperty("method", "server.auth")
            val params = JsonArray()
            params.add(UserSession.getToken(AppContext.getContext()))
            params.add("android")
            add("params", params)
            addProperty("id", registerRequest(1))
        }
        wsController.sendMessage2(postObject.toString())
    }

    /**
     * Gated by authSuccess; the type-22 reply hands the list to putCrossMarginInfos.
     */
    fun queryCrossMargin() {
        if (!authSuccess) {
            Logger.logError(TAG, "queryCrossMargin, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "cross_margin.query")
            add("params", JsonArray())
            addProperty("id", registerRequest(22))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "queryCrossMargin: $postObject")
    }

    /**
     * Not gated by auth. A null market goes out as params [null], because Gson's
     * JsonArray.add(String) stores JsonNull for null; this is the form the auth handler sends. The
     * type-11 reply replaces the cached positions.
     */
    fun queryPosition(market: String?) {
        val postObject = JsonObject().apply {
            addProperty("method", "position.query")
            val params = JsonArray()
            params.add(market)
            add("params", params)
            addProperty("id", registerRequest(11))
        }
        Logger.logDebug(TAG, "queryPosition: $postObject")
        wsController.sendMessage2(postObject.toString())
    }

    /**
     * Gated by authSuccess; the type-19 reply stores the mode in UserSession and posts it.
     */
    fun queryPositionMode() {
        if (!authSuccess) {
            Logger.logError(TAG, "queryPositionMode, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "position_mode.query")
            add("params", JsonArray())
            addProperty("id", registerRequest(19))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "queryPositionMode: $postObject")
    }

    /**
     * Gated by authSuccess; the type-14 reply is posted with the "query" tag.
     */
    fun queryPreference(market: String) {
        Logger.logDebug(TAG, "queryPreference, market = $market, auth_success = $authSuccess")
        if (!authSuccess) {
            Logger.logError(TAG, "queryPreference, not login, return!")
            return
        }
        val postObject = JsonObject().apply {
            addProperty("method", "preference.query")
            val params = JsonArray()
            params.add(market)
            add("params", params)
            addProperty("id", registerRequest(14))
        }
        wsController.sendMessage2(postObject.toString())
        Logger.logDebug(TAG, "queryPreference: $postObject")
    }

    /** 3 秒间隔 ping，每次发送 `server.ping`。 */
    private fun startPing() {
        Logger.logDebug(TAG, "start ping")
        pingSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }
        pingSubscription = null
        pingSubscription = Observable.interval(3, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                if (stopping) return@subscribe
                val postObject = JsonObject()
                postObject.addProperty("method", "server.ping")
                val params = JsonArray()
                // params carries the local time as seconds formatted HH:mm:ss and the running
                // count, for example ["pingTime:12:00:03", "pingCount:5"].
                val now = System.currentTimeMillis() / 1000
                params.add("pingTime:" + TimeUtils.formatSeconds(now, "HH:mm:ss"))
                params.add("pingCount:" + pingCount++)
                postObject.add("params", params)
                postObject.addProperty("id", registerRequest(0))
                wsController.sendMessage2(postObject.toString())
                Logger.logDebug(TAG, postObject.toString())
            }
    }

    /**
     * Holds no state; every callback reads and writes the manager's fields.
     */
    private class WsListener : WsMessageListener {
        /**
         * On this callback, unless stopping, the session is rebuilt. Auth is cleared before
         * server.auth is sent, so the gated requests wait for the new auth reply. State is then
         * unsubscribed and subscribed again, DemoTradingWsConnectEvent is posted, the ping
         * restarts and the watchdog is armed.
         */
        override fun onClose() {
            Logger.logDebug(TAG, "open")
            if (stopping) {
                Logger.logDebug(TAG, "onOpen return, isStopping")
                return
            }
            setAuthSuccess(false)
            loginWebSocketAuth()
            unsubscribeState()
            subscribeState()
            EventBus.getDefault().post(DemoTradingWsConnectEvent())
            startPing()
            resetWatchdog()
        }

        /**
         * Every message re-arms the watchdog first, including errors and ping replies. Messages
         * are then told apart in this order: pushes with a "method" field, error replies, and
         * replies matched by id.
         */
        override fun onMessage(message: String) {
            resetWatchdog()
            val root = JSONObject(message)
            if (root.has("method")) {
                val method = root.getString("method")
                when (method) {
                    "depth.update" -> {
                        Logger.logDebug(TAG, "DEPTH_UPDATE: $message")
                        DepthExecutor.execute(DepthRunnable(message, 3))
                    }
                    "order.update_stop" -> {
                        Logger.logDebug(TAG, "METHOD_ORDER_UPDATE_STOP: $message")
                        EventBus.getDefault().post(
                            PerpetualOrderUpdateEvent("", 3))
                    }
                    "order.update" -> {
                        Logger.logDebug(TAG, "METHOD_ORDER_UPDATE: $message")
                        val event = gson.fromJson<Notify<JsonArray>>(
                            message, object : TypeToken<Notify<JsonArray>>() {}.type)
                        if (event == null) return
                        val paramsArray = event.params
                        if (!CollectionUtils.isNotEmptyArray(paramsArray)) return
                        val data = paramsArray[1].asJsonObject
                        val orderUpdateInfo = gson.fromJson<PerpetualFlatAllOrderUpdateInfo>(
                            data.toString(), object : TypeToken<PerpetualFlatAllOrderUpdateInfo>() {}.type)
                        if (orderUpdateInfo.target == 10) {
                            EventBus.getDefault().post(
                                PerpetualFlatAllOrderUpdateEvent(orderUpdateInfo, 3))
                        }
                        EventBus.getDefault().post(
                            PerpetualOrderUpdateEvent(orderUpdateInfo.market, 3))
                    }
                    "bbo.update" -> {
                        Logger.logDebug(TAG, "METHOD_BBO_UPDATE: $message")
                        // params is decoded as one PerpetualBBOData object and posted as it is; a
                        // null decode or null params posts nothing.
                        val responseType = object : TypeToken<Notify<PerpetualBBOData>>() {}.type
                        val notifyData: Notify<PerpetualBBOData> = gson.fromJson(message, responseType)
                            ?: return
                        val bboData: PerpetualBBOData = notifyData.getParams() ?: return
                        EventBus.getDefault().post(bboData)
                    }
                    "position_mode.update" -> {
                        Logger.logDebug(TAG, "METHOD_POSITION_MODE_UPDATE: $message")
                        val data = gson.fromJson<Notify<JsonElement>>(
                            message, object : TypeToken<Notify<JsonElement>>() {}.type) ?: return
                        val params: JsonElement = data.getParams() ?: return
                        val json: JsonObject
                        // params may be an array or a bare object. For example, params [1,
                        // {"position_mode": 2}] stores 2 in UserSession and posts it. An array
                        // shorter than two, a primitive, or an object without position_mode
                        // changes nothing.
                        if (params.isJsonArray) {
                            val positionArray = params.asJsonArray
                            if (positionArray.size() < 2) return
                            json = positionArray.get(1).asJsonObject
                        } else if (params.isJsonObject) {
                            json = params.asJsonObject
                        } else {
                            return
                        }
                        if (json.has("position_mode")) {
                            val positionMode = json.get(
                                "position_mode").asInt
                            UserSession.setDemoPositionMode(positionMode)
                            EventBus.getDefault().post(DemoTradingPositionModeUpdateEvent(positionMode))
                        }
                    }
                    "position.update" -> {
                        Logger.logDebug(TAG, "METHOD_POSITION_UPDATE: $message")
                        val data = gson.fromJson<Notify<JsonArray>>(
                            message, object : TypeToken<Notify<JsonArray>>() {}.type) ?: return
                        val paramList = data.getParams()
                        if (!CollectionUtils.isNotEmptyArray(paramList)) return
                        // params[0] is the event type and params[1] is the position object.
                        val eventType = paramList[0].asInt
                        val position = gson.fromJson<PerpetualPosition>(
                            paramList[1].asJsonObject.toString(), object : TypeToken<PerpetualPosition>() {}.type)
                        // && binds tighter than ||, so the position is removed for type 2, type 5,
                        // or type 4 with a zero amount. For example, type 4 with amount "0"
                        // removes it, while type 4 with amount "1.5", or type 1, updates the
                        // cached side position.
                        if (!(eventType == 2 || eventType == 5
                                || eventType == 4 && DecimalUtils.signum(position.getAmount()) == 0)
                        ) {
                            TradeDataCache.getInstance().updateSidePosition(position)
                        } else {
                            TradeDataCache.getInstance().removeSidePosition(position)
                        }
                        // Types 7 and 8 also post a flat-all result for the position's market,
                        // with true for 7 and false for 8. The general position update is posted
                        // after it in every case.
                        if (eventType == 7 || eventType == 8) {
                            EventBus.getDefault().post(
                                PerpetualPositionFlatAllResultEvent(
                                    position.getMarket(),
                                    eventType == 7,
                                    3
                                )
                            )
                        }
                        EventBus.getDefault().post(
                            PerpetualPositionUpdateEvent(3))
                    }
                    "asset.update" -> {
                        Logger.logDebug(TAG, "METHOD_ASSET_UPDATE$message")
                        val data = gson.fromJson<Notify<JsonArray>>(
                            message, object : TypeToken<Notify<JsonArray>>() {}.type) ?: return
                        val positionList = data.getParams()
                        if (!CollectionUtils.isNotEmptyArray(positionList)) return
                        // params[0] is an object whose properties each decode to a PerpetualAsset;
                        // the whole map goes to putPerpetualAssets.
                        val assets = gson.fromJson<HashMap<String, PerpetualAsset>>(
                            positionList[0].asJsonObject.toString(),
                            object : TypeToken<HashMap<String, PerpetualAsset>>() {}.type)
                        TradeDataCache.getInstance().putPerpetualAssets(assets)
                        EventBus.getDefault().post(DemoTradingAssetUpdateEvent())
                    }
                    "cross_margin.update" -> {
                        Logger.logDebug(TAG, "METHOD_CROSS_MARGIN_UPDATE: $message")
                        val data = gson.fromJson<Notify<JsonElement>>(
                            message, object : TypeToken<Notify<JsonElement>>() {}.type) ?: return
                        // A push carries params as one cross-margin info, unlike the query reply,
                        // which carries a list; a null decode at either step stops without
                        // posting.
                        val jsonElement: JsonElement = data.getParams() ?: return
                        val crossMarginInfo = gson.fromJson<PerpetualCrossMarginInfo>(
                            jsonElement.toString(), object : TypeToken<PerpetualCrossMarginInfo>() {}.type) ?: return
                        TradeDataCache.getInstance().putCrossMarginInfo(crossMarginInfo)
                        EventBus.getDefault().post(DemoTradingCrossMarginUpdateEvent())
                    }
                    "state.update" -> {
                        Logger.logDebug(TAG, "METHOD_STATE_UPDATE: $message")
                        val stateUpdate = gson.fromJson<Notify<JsonArray>>(
                            message, object : TypeToken<Notify<JsonArray>>() {}.type) ?: return
                        val stateDataArray = stateUpdate.getParams()
                        if (!CollectionUtils.isNotEmptyArray(stateDataArray)) return
                        // params[0] is an object whose properties each decode to a
                        // PerpetualStateData, and each value gets its change filled in before the
                        // map is stored.
                        val stateJsonObject = stateDataArray[0].asJsonObject
                        val stateDataMap = gson.fromJson<HashMap<String, PerpetualStateData>>(
                            stateJsonObject.toString(), object : TypeToken<HashMap<String, PerpetualStateData>>() {}.type)
                        for (entry in stateDataMap.entries) {
                            val value = entry.value
                            val open = value.getOpen()
                            val close = value.getClose()
                            // An open of zero would divide by zero, so its change is set to "0.00"
                            // directly.
                            if (DecimalUtils.signum(open) == 0) {
                                value.setChange("0.00")
                                continue
                            }
                            // change = (close − open) × 100 / open, at scale 2. For example, open
                            // 200 and close 210 give 10, then 1000, then 1000 / 200 = 5.00.
                            val rateValue = DecimalUtils.subtract(close, open)
                            var changeRate = DecimalUtils.multiply2(rateValue.toPlainString(), "100")
                            changeRate = DecimalUtils.divideScaled(
                                changeRate.toPlainString(), open, 2)
                            value.setChange(changeRate.toPlainString())
                        }
                        // The snapshot is cached and posted only after every value's change has
                        // been set, so the cache and the event hold the same updated map.
                        TradeDataCache.getInstance().putPerpetualStateSnapshot(stateDataMap)
                        EventBus.getDefault().post(DemoTradingStateUpdateEvent(stateDataMap))
                    }
                    "preference.update" -> {
                        Logger.logDebug(TAG, "METHOD_PREFERENCE_UPDATE: $message")
                        val preferenceUpdate = gson.fromJson<Notify<JsonArray>>(
                            message, object : TypeToken<Notify<JsonArray>>() {}.type) ?: return
                        val preferenceDataArray = preferenceUpdate.getParams()
                        if (!CollectionUtils.isNotEmptyArray(preferenceDataArray)) return
                        // params is [userId, preference object]; the integer user id is copied
                        // onto the decoded preference, and the result is posted with the "update"
                        // tag.
                        val userId = preferenceDataArray[0].asInt
                        val preferenceJsonObject = preferenceDataArray[1].asJsonObject
                        val preference = gson.fromJson<PerpetualPreference>(
                            preferenceJsonObject.toString(), object : TypeToken<PerpetualPreference>() {}.type)
                        preference.setUserId(userId)
                        EventBus.getDefault().post(
                            DemoTradingPreferenceUpdateEvent("update", preference))
                    }
                    "deals.update" -> {
                        Logger.logDebug(TAG, "METHOD_DEALS_UPDATE: $message")
                        val dealsUpdate = gson.fromJson<Notify<JsonArray>>(
                            message, object : TypeToken<Notify<JsonArray>>() {}.type) ?: return
                        val dealsDataArray = dealsUpdate.getParams()
                        if (!CollectionUtils.isNotEmptyArray(dealsDataArray)) return
                        // params[0] is the deals key sent by subscribeDeals, and params[1] is the
                        // deal list.
                        val dealsMarketKey = dealsDataArray[0].asString
                        val dealListJsonString = dealsDataArray[1].asJsonArray.toString()
                        // A third element equal to true drops the whole push. For example, ["key",
                        // [...], true] posts nothing, while a two-element array or a false third
                        // element posts the decoded DealItem list under the key.
                        if (dealsDataArray.size() > 2 && dealsDataArray[2].asBoolean) return
                        val deals = gson.fromJson<List<DealItem>>(
                            dealListJsonString, object : TypeToken<List<DealItem>>() {}.type)
                        EventBus.getDefault().post(
                            DemoTradingDealUpdateEvent(dealsMarketKey, deals))
                    }
                    else -> {}
                }
                // Pushes never reach the error or id handling below, even when their method is not
                // listed.
                return
            }

            // Error replies are handled before the id lookup, so their requestIds entries are not
            // removed. Code 1005 while demo trading is enabled clears auth and sends server.auth
            // again; any other code is dropped.
            if (root.has("error") && !root.isNull("error")) {
                val errorReturn = root.getJSONObject("error")
                val errorCode = errorReturn.getInt("code")
                if (errorCode == 1005 && UserSession.isDemoTradingEnabled()) {
                    setAuthSuccess(false)
                    DemoTradingWsManager.loginWebSocketAuth()
                }
                return
            }

            // 非 Integer 的 id 查不到请求类型
            val requestId = (root.get("id") as? Int)?.let { synchronized(DemoTradingWsManager) { requestIds.remove(it) } }
            if (requestId != null && requestId == 1) {
                val response = gson.fromJson<Response<Auth>?>(
                    message, object : TypeToken<Response<Auth>>() {}.type)
                // Anything other than a result whose status is exactly "success" leaves auth
                // false: a null response, a null result, an empty status, or another value.
                if (response == null
                    || response.result == null
                    || StringMaskUtils.isNullOrEmpty(response.result.getStatus())
                    || "success" != response.result.getStatus()
                ) {
                    setAuthSuccess(false)
                } else {
                    // authSuccess must be true before these calls, because queryAsset,
                    // subscribeAsset and the cross-margin and position-mode methods return early
                    // otherwise. Each query's reply comes back through the type branches below.
                    // The auth event is posted after every request has been handed to the
                    // controller.
                    setAuthSuccess(true)
                    queryAsset()
                    subscribeAsset()
                    queryPosition(null)
                    subscribePosition()
                    queryCrossMargin()
                    subscribeCrossMargin()
                    queryPositionMode()
                    subscribePositionMode()
                    EventBus.getDefault().post(DemoTradingAuthSuccessEvent())
                }
            } else if (requestId != null && requestId == 4) {
                Logger.logDebug(TAG, "ASSET_QUERY_ID: $message")
                val assetResponse = gson.fromJson<Response<HashMap<String, PerpetualAsset>>>(
                    message, object : TypeToken<Response<HashMap<String, PerpetualAsset>>>() {}.type)
                // An empty or missing map leaves the cached assets unchanged and posts nothing.
                if (CollectionUtils.isNotEmptyMap(assetResponse.result)) {
                    TradeDataCache.getInstance().putPerpetualAssets(assetResponse.result)
                    EventBus.getDefault().post(DemoTradingAssetUpdateEvent())
                }
            } else if (requestId != null && requestId == 11) {
                // With a result, its text is decoded as a list that replaces the cached positions;
                // without one, the cache is replaced by an empty list. Either way, one
                // PerpetualPositionUpdateEvent is posted.
                if (root.has("result")) {
                    val positions = gson.fromJson<ArrayList<PerpetualPosition>>(
                        root.getString("result").toString(), object : TypeToken<ArrayList<PerpetualPosition>>() {}.type)
                    TradeDataCache.getInstance().replacePositions(positions)
                    EventBus.getDefault().post(PerpetualPositionUpdateEvent(3))
                } else {
                    TradeDataCache.getInstance().replacePositions(emptyList())
                    EventBus.getDefault().post(PerpetualPositionUpdateEvent(3))
                }
            } else if (requestId != null && requestId == 22) {
                Logger.logDebug(TAG, "CROSS_MARGIN_QUERY_ID: $message")
                val crossMarginResponse = gson.fromJson<Response<List<PerpetualCrossMarginInfo>>>(
                    message, object : TypeToken<Response<List<PerpetualCrossMarginInfo>>>() {}.type)
                // A null response or a null result leaves the cached cross-margin infos unchanged.
                if (crossMarginResponse?.result != null) {
                    TradeDataCache.getInstance().putCrossMarginInfos(crossMarginResponse.result)
                    EventBus.getDefault().post(DemoTradingCrossMarginUpdateEvent())
                }
            } else if (requestId != null && requestId == 19) {
                Logger.logDebug(TAG, "POSITION_MODE_QUERY_ID: $message")
                val positionModeResponse = gson.fromJson<Response<PerpetualPositionMode>>(
                    message, object : TypeToken<Response<PerpetualPositionMode>>() {}.type)
                if (positionModeResponse != null && positionModeResponse.result != null) {
                    val positionMode = positionModeResponse.result.positionMode
                    UserSession.setDemoPositionMode(positionMode)
                    EventBus.getDefault().post(DemoTradingPositionModeUpdateEvent(positionMode))
                }
            } else if (requestId != null && requestId == 14) {
                Logger.logDebug(TAG, "PREFERENCE_QUERY_ID: $message")
                val preferenceResponse = gson.fromJson<Response<PerpetualPreference>>(
                    message, object : TypeToken<Response<PerpetualPreference>>() {}.type)
                if (preferenceResponse?.result != null) {
                    EventBus.getDefault().post(
                        DemoTradingPreferenceUpdateEvent("query", preferenceResponse.result))
                }
            }
        }
    }

}
