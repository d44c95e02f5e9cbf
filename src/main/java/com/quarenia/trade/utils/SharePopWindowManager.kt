/*
 * Decides when to show share pop-ups for user milestones and keeps two local records in KvStore:
 * per-type completion, stored as a boolean flag or a value string, and the last three show times
 * of each account for rate limiting. requestPopWin fetches the server's pop-up state
 * asynchronously and skips types the server marks as done. It hands the rest to showPopWin, which
 * posts an EventBus event for the CET type and otherwise opens or queues SharePopWindowDialog.
 * checkCet2000Pop gates the CET pop-up on the local record, an in-flight flag and the CET balance,
 * and two fetches happen along that path. All state lives in fields of this singleton, and the
 * fetch callbacks update it on the main thread.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.event.SharePopWindowEvent
import com.quarenia.trade.model.account.SharePopWindowBean
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.modules.account.sharepopwindow.SharePopWindowDialog
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

object SharePopWindowManager {

    /**
     * Show times, newest first, for the account in timestampsKey. recordShowTime caps the list at
     * three, and saveTimestamps mirrors it to the store.
     */
    private var popTimestamps = mutableListOf<Long>()
    /**
     * The store key that popTimestamps was loaded for.
     */
    private var timestampsKey: String? = null
    /**
     * Set while checkCet2000Pop has a check in flight, so repeated calls return early. It is
     * cleared by the early returns of checkCet2000Pop or in the fetch callbacks of checkCet2000Pop
     * or of requestPopWin for "first_cet_2000".
     */
    private var isFetching = false

    /**
     * Types whose completion is a number: recordPopWin stores the detail "value" string under the
     * type name, and isPopWinCompleted compares a candidate value against it.
     */
    private val valueKeys = setOf(
        "investment_amount",
        "stake_amount",
        "user_anniversary",
        "spot_profit_rate",
        "coin_comment_likes",
        "demo_trading_profit"
    )

    /**
     * Types whose completion is a boolean stored under the type name. A type in neither set is
     * never recorded and never counts as completed.
     */
    private val flagKeys = setOf(
        "first_spot_trade",
        "first_position_finished",
        "first_perpetual_50_percent_profit",
        "first_perpetual_100_percent_profit",
        "first_perpetual_200_percent_profit",
        "first_perpetual_300_percent_profit",
        "first_perpetual_400_percent_profit",
        "first_perpetual_500_percent_profit",
        "first_perpetual_1000_percent_profit",
        "first_auto_invest",
        "first_grid",
        "first_exchange",
        "first_amm",
        "first_investment",
        "first_pledge",
        "first_margin",
        "first_cet_2000",
        "first_vip",
        "first_launch_pool",
        "first_fixed_investment",
        "first_dual_investment",
        "first_onchain_share"
    )

    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    // ==================== User's CET ====================

    fun hasEnoughCet(): Boolean {
        // A null or empty map counts as a zero balance. A map without a "CET" entry yields null,
        // which is passed to compareTo2 as is.
        val assets = TradeDataCache.getInstance().getAssets("0")
        val availableCet = if (assets.isNullOrEmpty()) {
            "0"
        } else {
            assets["CET"]?.available
        }
        // Example: available "2500" compares at or above zero and returns true, while "1999.99"
        // returns false.
        return DecimalUtils.compareTo2(availableCet, "2000") >= 0
    }

    // ==================== Frequency Control ====================

    private fun getTimeCacheKey(): String {
        // The key includes the login email, so each account on the device keeps its own show
        // history.
        return "key_share_pop_window_time_" + UserSession.getOriginEmail()
    }

    private fun loadTimestamps(): MutableList<Long> {
        val key = getTimeCacheKey()
        // If the email changed since the last load, the in-memory list is dropped so that another
        // account's times are not used.
        if (key != timestampsKey) {
            popTimestamps = mutableListOf()
            timestampsKey = key
        }
        // Only a non-empty list is treated as loaded; an empty one re-reads the store on every
        // call.
        if (popTimestamps.isNotEmpty()) return popTimestamps
        val json = KvStore.getString2(key, "")
        if (json.isNotEmpty()) {
            // The parsed list replaces the field, so later add and remove calls in recordShowTime
            // change this object before it is saved.
            popTimestamps = Gson().fromJson(json, LongListTypeToken().type)
        }
        return popTimestamps
    }

    private fun saveTimestamps() {
        // Writes under the current email key. The caller must have run loadTimestamps first so
        // that the field belongs to that key, as recordShowTime does.
        KvStore.putString2(getTimeCacheKey(), Gson().toJson(popTimestamps))
    }

    fun recordShowTime() {
        val currentTime = System.currentTimeMillis()
        val timestamps = loadTimestamps()
        // Inserting at index 0 makes index 0 the newest and the last element the oldest, and
        // trimming from the end keeps the three most recent. Example: [t3, t2, t1] plus t4 becomes
        // [t4, t3, t2].
        timestamps.add(0, currentTime)
        while (timestamps.size > 3) {
            timestamps.removeAt(timestamps.lastIndex)
        }
        saveTimestamps()
    }

    fun canShowPopWin(): Boolean {
        val timestamps = loadTimestamps()
        // No history means this account was never shown a pop-up, so one is allowed.
        if (timestamps.isEmpty()) return true
        val currentTime = System.currentTimeMillis()
        val hour = 60 * 60 * 1000L
        val day = 24 * 60 * 60 * 1000L

        return when {
            // recordShowTime never leaves more than three entries, so this branch sees exactly
            // three, and timestamps[2] is the oldest. Requiring it to be over a day old allows at
            // most three shows in any rolling 24 hours. last() is that same element, so the hour
            // test passes whenever the day test does. Example: shows at 09:00, 12:00 and 15:00
            // block new ones until just after 09:00 the next day.
            timestamps.size >= 3 -> {
                currentTime > timestamps[2] + day && currentTime > timestamps.last() + hour
            }
            else -> currentTime > timestamps.last() + hour
        }
    }

    // ==================== PopWin Record ====================

    @JvmStatic
    fun isShown(popType: String): Boolean = isPopWinCompleted(popType)

    /**
     * Asks for the pop-up of popType now (requestPopWin, which records it as shown); market is the
     * pair it names, needUpdate shows it on the page that is current at the call.
     */
    @JvmStatic
    fun markShown(popType: String, market: String?, needUpdate: Boolean = false) {
        // Nothing on the requestPopWin path calls recordPopWin; the local completion record is
        // written only where recordPopWin is called.
        requestPopWin(popType, market = market, inCurrentPage = needUpdate)
    }

    /** Whether the pop-up of this flag type was shown already (see isPopWinCompleted). */
    @JvmStatic
    fun hasShown(popType: String): Boolean = isPopWinCompleted(popType)

    /**
     * The developer setting "test share pop window" (DevConfigActivity): while on, the fixed
     * payload of getDefaultJson stands in for the server's.
     */
    @JvmStatic
    fun hasSavedJson(): Boolean = KvStore.getBoolean2("test_share_pop_window", false)

    fun isPopWinCompleted(popType: String, value: String? = null): Boolean {
        return when {
            valueKeys.contains(popType) -> {
                // A value type needs a candidate value; without one it reports not completed, so
                // it stays eligible.
                if (StringMaskUtils.isNullOrEmpty(value)) {
                    false
                } else {
                    // The stored string defaults to "0". Example: stored "100" with candidate "50"
                    // counts as completed; with candidate "150" it does not.
                    KvStore.getString2(popType, "0").isGreaterOrEqual(
                        value!!
                    )
                }
            }
            // A flag type counts as completed once recordPopWin has written true for it.
            flagKeys.contains(popType) -> KvStore.getBoolean2(popType, false)
            else -> false
        }
    }

    fun recordPopWin(popWin: SharePopWindowBean.WaitingPopWin) {
        when {
            valueKeys.contains(popWin.popType) -> {
                val value = popWin.detail?.get("value")
                // A missing or empty value is stored as "0", so later comparisons for the type
                // start from zero.
                KvStore.putString2(
                    popWin.popType,
                    if (StringMaskUtils.isNullOrEmpty(value)) {
                        "0"
                    } else {
                        value
                    }
                )
            }
            // Flag types are marked true. A type in neither set falls through and nothing is
            // stored.
            flagKeys.contains(popWin.popType) -> {
                KvStore.putBoolean2(popWin.popType, true)
            }
        }
    }

    fun filterShownPopWins(waitingList: List<SharePopWindowBean.WaitingPopWin>?):
            List<SharePopWindowBean.WaitingPopWin>? {
        // A null list gives null, not an empty list. For value types each entry's own detail
        // "value" is the candidate, so an entry stays unless the stored value already reaches it.
        return waitingList?.filter { popWin ->
            !isPopWinCompleted(
                popWin.popType,
                popWin.detail?.get("value")
            )
        }
    }

    // ==================== Request PopWin ====================

    fun requestPopWin(
        popType: String,
        market: String? = null,
        asset: String? = null,
        value: String? = null,
        inCurrentPage: Boolean = false
    ) {
        // The class is captured before the asynchronous fetch, so it names the page current at
        // call time even if the user navigates before the response arrives. It is null when
        // inCurrentPage is false.
        val activityClass = if (inCurrentPage) {
            QuareNiaApplication.getCurrentActivity()?.javaClass
        } else {
            null
        }

        // Each call makes its own request, and the server's popWinDetail flags, not the local
        // KvStore record, decide whether the pop-up is shown.
        fetchSharePopWindow { sharePopWindow ->
            if (sharePopWindow == null || sharePopWindow.popWinDetail == null) {
                // Only the CET type clears isFetching on a missing response, because only
                // checkCet2000Pop sets it.
                if (popType == "first_cet_2000") {
                    isFetching = false
                }
                return@fetchSharePopWindow
            }

            // Only non-null arguments enter detail. Example: requestPopWin("first_grid", market =
            // "ETHUSDT") gives {market=ETHUSDT}.
            val detail = mutableMapOf<String, String>()
            market?.let { detail["market"] = it }
            asset?.let { detail["asset"] = it }
            value?.let { detail["value"] = it }
            val popWin = SharePopWindowBean.WaitingPopWin(popType, detail)

            // A server flag set to true means the type is already done, and nothing is shown. A
            // type without a branch here, such as any value type or "first_spot_trade", is fetched
            // and then dropped.
            when (popType) {
                "first_cet_2000" -> {
                    if (!sharePopWindow.popWinDetail!!.firstCet2000) {
                        // The CET type passes no page class; showPopWin posts an event for it
                        // before the class is used.
                        showPopWin(popWin, sharePopWindow.referCode, null)
                    }
                    // This frees checkCet2000Pop to run again, whether or not the event is posted.
                    isFetching = false
                }

                "first_auto_invest" -> {
                    if (!sharePopWindow.popWinDetail!!.firstAutoInvest) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_fixed_investment" -> {
                    if (!sharePopWindow.popWinDetail!!.firstFixedInvestment) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_dual_investment" -> {
                    if (!sharePopWindow.popWinDetail!!.firstDualInvestment) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_grid" -> {
                    if (!sharePopWindow.popWinDetail!!.firstGrid) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_margin" -> {
                    if (!sharePopWindow.popWinDetail!!.firstMargin) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_pledge" -> {
                    if (!sharePopWindow.popWinDetail!!.firstPledge) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_amm" -> {
                    if (!sharePopWindow.popWinDetail!!.firstAmm) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_onchain_share" -> {
                    if (!sharePopWindow.popWinDetail!!.firstOnchainShare) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_exchange" -> {
                    if (!sharePopWindow.popWinDetail!!.firstExchange) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }

                "first_investment" -> {
                    if (!sharePopWindow.popWinDetail!!.firstInvestment) {
                        showPopWin(popWin, sharePopWindow.referCode, activityClass)
                    }
                }
            }
        }
    }

    private fun fetchSharePopWindow(callback: (SharePopWindowBean?) -> Unit) {
        // The request runs on the io scheduler and the callback on the Android main thread, so
        // callbacks touch isFetching and open dialogs on the main thread.
        ApiClient.getInstance().getApi().fetchSharePopWindow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SharePopWindowCallback(callback))
    }

    private fun showPopWin(
        popWin: SharePopWindowBean.WaitingPopWin,
        referCode: String?,
        activityClass: Class<*>?
    ) {
        if (popWin.popType == "first_cet_2000") {
            // The CET type never opens a dialog here. It posts SharePopWindowEvent, with an empty
            // string when referCode is null, for subscribers to handle.
            EventBus.getDefault().post(SharePopWindowEvent(arrayListOf(popWin), referCode ?: ""))
            return
        }

        // Read at show time, after the fetch, so it may differ from the activity captured in
        // requestPopWin.
        val currentActivity = QuareNiaApplication.getCurrentActivity() as BaseActivity?

        // Show globally when already on the requested page or no page is available,
        // otherwise attach to the current page
        if (activityClass != null && currentActivity?.javaClass == activityClass || currentActivity == null) {
            // && binds before ||, so setPending runs when there is no current activity, or when a
            // class was captured and the current activity has that class. With no captured class
            // and a live activity, the dialog opens on it at once.
            SharePopWindowDialog.setPending(arrayListOf(popWin), referCode ?: "")
        } else {
            // currentActivity is non-null here because the null case took the branch above.
            SharePopWindowDialog.show(
                currentActivity!!.supportFragmentManager,
                arrayListOf(popWin),
                referCode
            )
        }
    }

    // ==================== CET 2000 ====================

    fun checkCet2000Pop() {
        // The local flag is read first, so a CET pop-up already recorded costs neither a balance
        // check nor a request.
        if (isPopWinCompleted("first_cet_2000")) return
        if (isFetching) return
        // Set before the balance check. Every early return below clears it again, so later calls
        // are not blocked.
        isFetching = true

        if (!hasEnoughCet()) {
            isFetching = false
            return
        }

        // This fetch only decides whether to call requestPopWin, which fetches again and checks
        // firstCet2000 once more before posting.
        fetchSharePopWindow { sharePopWindow ->
            if (sharePopWindow == null || sharePopWindow.popWinDetail == null) {
                isFetching = false
                return@fetchSharePopWindow
            }

            if (!sharePopWindow.popWinDetail!!.firstCet2000) {
                // isFetching stays true until requestPopWin's fetch completes.
                requestPopWin("first_cet_2000")
            } else {
                // The server reports the CET pop-up as already done, so the next call may check
                // again.
                isFetching = false
            }
        }
    }

    @JvmStatic
    fun getDefaultJson(): String {
        // A fixed sample in the server's shape. All 22 flag types are false and all 6 value types
        // are "0" in pop_win_detail, and waiting_pop_win holds one entry for each of those 28
        // types. trimIndent removes the common leading indentation.
        return """
{
    "pop_win_detail": {
        "first_spot_trade": false,
        "first_position_finished": false,
        "first_perpetual_50_percent_profit": false,
        "first_perpetual_100_percent_profit": false,
        "first_perpetual_200_percent_profit": false,
        "first_perpetual_300_percent_profit": false,
        "first_perpetual_400_percent_profit": false,
        "first_perpetual_500_percent_profit": false,
        "first_perpetual_1000_percent_profit": false,
        "first_auto_invest": false,
        "first_grid": false,
        "first_exchange": false,
        "first_amm": false,
        "first_investment": false,
        "first_pledge": false,
        "first_margin": false,
        "first_cet_2000": false,
        "first_vip": false,
        "first_launch_pool": false,
        "investment_amount": "0",
        "stake_amount": "0",
        "user_anniversary": "0",
        "spot_profit_rate": "0",
        "first_fixed_investment": false,
        "first_dual_investment": false,
        "first_onchain_share": false,
        "coin_comment_likes": "0",
        "demo_trading_profit": "0"
    },
    "waiting_pop_win": [
        {
            "pop_type": "first_spot_trade",
            "detail": {
                "asset": "BTC",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_position_finished",
            "detail": {
                "market": "BTCUSDT",
                "side": "1",
                "type": "1",
                "leverage": "20",
                "profit_rate": "0.35",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_50_percent_profit",
            "detail": {
                "market": "BTCUSDT",
                "side": "1",
                "type": "1",
                "leverage": "20",
                "profit_rate": "0.55",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_100_percent_profit",
            "detail": {
                "market": "ETHUSDT",
                "side": "1",
                "type": "1",
                "leverage": "25",
                "profit_rate": "1.05",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_200_percent_profit",
            "detail": {
                "market": "ETHUSDT",
                "side": "2",
                "type": "1",
                "leverage": "30",
                "profit_rate": "2.10",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_300_percent_profit",
            "detail": {
                "market": "BTCUSDT",
                "side": "1",
                "type": "2",
                "leverage": "50",
                "profit_rate": "3.20",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_400_percent_profit",
            "detail": {
                "market": "SOLUSDT",
                "side": "1",
                "type": "1",
                "leverage": "50",
                "profit_rate": "4.15",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_500_percent_profit",
            "detail": {
                "market": "SOLUSDT",
                "side": "2",
                "type": "1",
                "leverage": "75",
                "profit_rate": "5.30",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_perpetual_1000_percent_profit",
            "detail": {
                "market": "BTCUSDT",
                "side": "1",
                "type": "1",
                "leverage": "100",
                "profit_rate": "10.50",
                "referral_code": "x4235d"
            }
        },
        {
            "pop_type": "first_auto_invest",
            "detail": {
                "market": "BTCUSDT"
            }
        },
        {
            "pop_type": "first_grid",
            "detail": {
                "market": "ETHUSDT"
            }
        },
        {
            "pop_type": "first_exchange",
            "detail": {
                "asset": "USDT"
            }
        },
        {
            "pop_type": "first_amm",
            "detail": {
                "market": "CETUSDT"
            }
        },
        {
            "pop_type": "first_investment",
            "detail": {
                "asset": "USDT",
                "value": "0.05"
            }
        },
        {
            "pop_type": "first_pledge",
            "detail": {
                "asset": "USDT"
            }
        },
        {
            "pop_type": "first_margin",
            "detail": {
                "market": "BTCUSDT"
            }
        },
        {
            "pop_type": "first_cet_2000",
            "detail": {}
        },
        {
            "pop_type": "first_vip",
            "detail": {}
        },
        {
            "pop_type": "first_launch_pool",
            "detail": {
                "asset": "CET"
            }
        },
        {
            "pop_type": "investment_amount",
            "detail": {
                "asset": "USDT",
                "value": "100"
            }
        },
        {
            "pop_type": "stake_amount",
            "detail": {
                "asset": "CET",
                "value": "50"
            }
        },
        {
            "pop_type": "user_anniversary",
            "detail": {
                "value": "2"
            }
        },
        {
            "pop_type": "spot_profit_rate",
            "detail": {
                "market": "BTCUSDT",
                "value": "0.5"
            }
        },
        {
            "pop_type": "first_fixed_investment",
            "detail": {
                "asset": "USDT",
                "value": "0.08"
            }
        },
        {
            "pop_type": "first_dual_investment",
            "detail": {}
        },
        {
            "pop_type": "first_onchain_share",
            "detail": {
                "asset": "BTC"
            }
        },
        {
            "pop_type": "coin_comment_likes",
            "detail": {
                "asset": "BTC",
                "value": "50"
            }
        },
        {
            "pop_type": "demo_trading_profit",
            "detail": {
                "market": "BTCUSDT",
                "value": "1"
            }
        }
    ],
    "referral_code": "pum7n"
}
        """.trimIndent()
    }
}
