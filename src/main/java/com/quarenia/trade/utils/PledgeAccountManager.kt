/*
 * Polls the server for the pledge account list every 60 seconds while listeners are registered,
 * caches it, and pushes it to listeners that want the whole list or the one account matching an
 * asset. Registering raises taskCount and starts the poll if none is running. Unregistering lowers
 * the count a second later, and the poll is disposed at zero. Each result arrives on the main
 * thread, replaces accounts, and notifies list listeners before asset listeners.
 */
package com.quarenia.trade.utils

import android.util.Log
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.uicommon.utils.toast.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object PledgeAccountManager {
    /** The object itself, for callers that reach it as PledgeAccountManager.instance. */
    @JvmStatic
    val instance: PledgeAccountManager
        get() = this


    private const val TAG = "PledgeAccountManager"
    private var intervalTask: Disposable? = null
    @Volatile
    private var taskCount = 0

    /**
     * LinkedHashMap keeps registration order, so listeners are notified in that order;
     * re-registering an existing key keeps its original slot.
     */
    private val accountListeners = LinkedHashMap<Any, PledgeAccountsListener>()
    private val assetListeners = LinkedHashMap<Any, Pair<String, PledgeAccountListener>>()
    private var accounts: List<PledgeAccount>? = null

    fun interface PledgeAccountListener {

        /**
         * If the pledge account is not available, the method may be called with null.
         */
        fun onAccountChanged(account: PledgeAccount?)
    }

    fun interface PledgeAccountsListener {
        fun onAccountsChanged(accounts: List<PledgeAccount>)
    }

    /**
     * Register for pledge account change notifications.
     */
    fun registerAssetListener(from: Any, asset: String, listener: PledgeAccountListener) {
        // put returns the previous value for the key, so null means the key was not registered
        // before.
        val isNewKey = assetListeners.put(from, Pair(asset, listener)) == null
        // Counts distinct keys. Re-registering the same key replaces its listener without
        // incrementing.
        if (isNewKey) taskCount++

        // Immediately notify the listener if data already exists. Otherwise, make sure we fetch the data.
        if (accounts != null) {
            // Every asset listener is notified again, not just the new one.
            notifyAssetListeners()
        }
        // Delay 0 fetches immediately; the call does nothing if a poll is already running.
        startIntervalTask(0L)
        Logger.logDebug(
            TAG,
            "registerAccount: ${from::class.simpleName} $asset count=$taskCount"
        )
    }

    /**
     * Register for all pledge account change notifications
     */
    fun registerAccountListener(from: Any, listener: PledgeAccountsListener) {
        accountListeners[from] = listener
        taskCount++

        // Immediately notify the listener if data already exists. Otherwise, make sure we fetch the data.
        if (accounts != null) {
            notifyAccountListeners()
        }
        startIntervalTask(0L)
        Logger.logDebug(
            TAG,
            "registerAllAccounts: ${from::class.simpleName} count=$taskCount"
        )
    }

    /**
     * Unregister from pledge account change notifications.
     */
    fun unregisterAssetListener(from: Any) {
        Logger.logDebug(TAG, "unregisterAccountListener: ${from::class.simpleName}")
        if (assetListeners.remove(from) != null) {
            scheduleStopCheck()
        }
    }

    /**
     * Unregister from all pledge account change notifications.
     */
    fun unregisterAccountListener(from: Any) {
        Logger.logDebug(TAG, "unregisterAllAccountsListener: ${from::class.simpleName}")
        if (accountListeners.remove(from) != null) {
            scheduleStopCheck()
        }
    }

    internal fun setAccounts(data: List<PledgeAccount>?) {
        accounts = data
    }

    private fun startIntervalTask(delay: Long) {
        // A new interval replaces the field only when none exists, the current one is disposed, or
        // the count is zero.
        if (intervalTask != null && intervalTask?.isDisposed == false && taskCount > 0) {
            return
        }
        Logger.logDebug(TAG, "startIntervalTask: $delay")
        // First tick after delay seconds, then every 60 seconds; ticks run on the IO scheduler.
        intervalTask = Observable.interval(delay, 60L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { refreshIfLoggedIn(it) }
    }

    private fun refreshIfLoggedIn(it: Long?) {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        fetchAccounts()
    }

    private fun scheduleStopCheck() {
        // The decrement waits 1000 ms, so if one screen unregisters and another registers within
        // that second the count goes from 1 to 2 and back to 1, and the poll never stops.
        AppExecutors.schedule2(Runnable { checkStopIntervalTask() }, 1000L)
    }

    private fun checkStopIntervalTask() {
        taskCount--
        Log.e(TAG, "checkStopIntervalTask: count=$taskCount")
        if (taskCount == 0) {
            intervalTask?.dispose()
            intervalTask = null
        }
    }

    private fun fetchAccounts() {
        Logger.logDebug(TAG, "fetchPledgeAccountList")
        ApiClient.getInstance().api.fetchPledgeAccountList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PledgeAccountFetchCallback())
    }

    private fun notifyAssetListeners() {
        for (listener in assetListeners) {
            // Matches by asset; a missing asset or a null cache yields null for that listener.
            listener.value.second.onAccountChanged(accounts?.find { it.asset == listener.value.first })
        }
    }

    private fun notifyAccountListeners() {
        for (listener in accountListeners) {
            // A null cache is delivered as an empty list.
            listener.value.onAccountsChanged(accounts ?: emptyList())
        }
    }

    internal fun notifyData() {
        Logger.logDebug(TAG, "notifyData")
        notifyAccountListeners()
        notifyAssetListeners()
    }

    fun restartIntervalTask() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        // Fetches now and restarts the poll with a 60-second first delay, so the next tick comes a
        // full minute later instead of immediately.
        fetchAccounts()
        Logger.logDebug(TAG, "stopIntervalTask immediately")
        intervalTask?.dispose()
        intervalTask = null
        startIntervalTask(60L)
    }

    class PledgeAccountFetchCallback : CommonObserver<HttpResult<List<PledgeAccount>>>() {
        override fun onSuccess(it: HttpResult<List<PledgeAccount>>) {
            // A null data field clears the cache, so asset listeners then get null and list
            // listeners an empty list.
            setAccounts(it.data)
            notifyData()
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils.showToast(e.message)
        }
    }
}
