/*
 * Decides whether the floating market window may be shown and, when it may, fetches its data and
 * starts the window service once the app has a visible activity. initFloatingWindow is the entry
 * point. It checks canOpenFloatingWindow and fetches FloatingWindowData on the io scheduler. It
 * checks again on the main thread, then polls every second until an activity exists. Only then
 * does it pass the data and any cached layout to FloatingWindowViewModel and start
 * FloatingWindowService. The open flag and cached window state live in KvStore under per-user
 * keys, and only while demo trading is enabled; the requesting flag, shared by the fetch callbacks
 * and the timer, keeps overlapping calls from starting a second fetch.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.floatingwindow.FloatingWindowCacheStatus
import com.quarenia.trade.model.floatingwindow.FloatingWindowData
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowActivity
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowService
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowViewModel
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object FloatingWindowUtil {

    /**
     * View model taken at each initFloatingWindow call; the timer tick passes it the fetched data
     * and the cached state.
     */
    private var controller: FloatingWindowViewModel? = null
    /**
     * Interval subscription that waits for a foreground activity; any earlier one is disposed
     * before a new one is created, and it is stopped on the first tick that finds an activity.
     */
    private var timerDisposable: Disposable? = null

    /**
     * When true, condition checks and fetch failures are also shown as toasts, and the cached
     * status is logged.
     */
    @JvmField
    var isDebugMode: Boolean = false

    /**
     * Set while a fetch or its waiting timer is in progress; initFloatingWindow returns at once
     * while it is true, and the early returns, the timer's last step and onFinish clear it again.
     */
    private var requesting: Boolean = false

    @JvmStatic
    private fun getOpenKey(): String {
        if (!UserSession.isDemoTradingEnabled()) {
            return ""
        }
        return "floating_window_is_open_${UserSession.getUserId()}"
    }

    @JvmStatic
    private fun getStatusCacheKey(): String {
        if (!UserSession.isDemoTradingEnabled()) {
            return ""
        }
        return "floating_window_status_cache_${UserSession.getUserId()}"
    }

    @JvmStatic
    fun getCachedStatus(): FloatingWindowCacheStatus? {
        val statusStr = KvStore.getString2(getStatusCacheKey(), "").orEmpty()
        if (statusStr.isEmpty()) {
            return null
        }
        // Gson rebuilds the state from the JSON written by saveCachedStatus; a stored string that
        // isn't valid JSON for this type makes fromJson throw instead of returning null.
        val cacheStatus = Gson().fromJson(statusStr, FloatingWindowCacheStatus::class.java)
        if (isDebugMode) {
            Logger.logDebug("FloatingWindowUtil", "getFloatingWindowCacheStatus -> cache :\n $cacheStatus")
        }
        return cacheStatus
    }

    @Synchronized
    @JvmStatic
    fun initFloatingWindow() {
        val currentActivity = QuareNiaApplication.getCurrentActivity()
        // Skips the whole run while the floating window settings screen waits on the overlay
        // permission result, so no fetch starts before the user comes back.
        if (currentActivity is FloatingWindowActivity && currentActivity.isWaitingForPermission()) {
            return
        }

        // Stops overlapping calls; any path that ends a run must clear this flag, or later calls
        // keep returning here.
        if (requesting) {
            return
        }
        requesting = true

        controller = FloatingWindowViewModel.getInstance()
        // Checked before the fetch so no request is made when the window can't be shown; the same
        // check runs again after the response and at the timer tick, because login, service or
        // permission state may change meanwhile.
        if (!canOpenFloatingWindow()) {
            requesting = false
            return
        }

        ApiClient.getInstance().api.fetchFloatingWindowData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<FloatingWindowData>>() {
                override fun onFailure(e: ResponseError) {
                    if (isDebugMode) {
                        ToastUtils2.showDefault("initFloatingWindow->fetchFloatingWindowData:${e.message}")
                    }
                }

                override fun onFinish() {
                    requesting = false
                }

                override fun onSuccess(result: HttpResult<FloatingWindowData>) {
                    if (!canOpenFloatingWindow()) {
                        requesting = false
                        return
                    }

                    val data = result.data ?: run {
                        requesting = false
                        return
                    }
                    // An empty window list means there is nothing to show, so the window service
                    // is stopped instead.
                    if (CollectionUtils.isEmpty(data.marketFloatWindows)) {
                        requesting = false
                        FloatingWindowService.stop()
                        return
                    }

                    // Disposes any earlier waiting timer, so only one interval polls at a time.
                    timerDisposable?.dispose()
                    // Poll every second until the app has a visible activity, then show the window once
                    timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            Logger.logDebug("FloatingWindowUtil", "aLong = $it")
                            if (timerDisposable?.isDisposed == true) {
                                requesting = false
                                return@subscribe
                            }

                            // No activity yet: the interval keeps running and tries again a second
                            // later, and requesting stays true meanwhile.
                            if (!isAppInForeground()) return@subscribe

                            // Stops the interval on the first tick that finds an activity, so the
                            // window is set up at most once per fetch.
                            if (timerDisposable == null || !timerDisposable!!.isDisposed) {
                                timerDisposable?.dispose()
                            }

                            if (canOpenFloatingWindow()) {
                                // A cached window state is only reused for the same screen orientation
                                var cacheStatus: FloatingWindowCacheStatus? = getCachedStatus()
                                // A cache saved in another orientation is dropped. For example, a
                                // state saved in portrait while the device is now landscape is
                                // cleared, and the window starts without it. With no cache the
                                // null orientation also differs, so cacheStatus stays null.
                                if (cacheStatus?.screenOrientation != AppContext.getContext().resources?.configuration?.orientation) {
                                    clearCachedStatus()
                                    cacheStatus = null
                                }

                                controller?.applySettingData(data, cacheStatus)
                                if (ComponentStateUtils.isAppInForeground(AppContext.getContext())) {
                                    // The service is told whether a cached state was applied; it
                                    // is started only if ComponentStateUtils still reports the app
                                    // in the foreground.
                                    FloatingWindowService.start(cacheStatus != null)
                                }
                            }
                            requesting = false
                        }
                }
            })
    }

    /**
     * Null input writes nothing; otherwise the state is stored as JSON under the per-user cache
     * key.
     */
    fun saveCachedStatus(status: FloatingWindowCacheStatus?) {
        status ?: return

        val statusStr = Gson().toJson(status)
        KvStore.putString2(getStatusCacheKey(), statusStr)
    }

    fun clearCachedStatus() {
        KvStore.remove2(getStatusCacheKey())
    }

    /**
     * All four must hold: demo trading enabled, service not already running, open flag set and
     * overlay permission granted. For example, a user with the flag on and permission granted
     * still gets false while FloatingWindowService.isRunning is true, which keeps a second window
     * from starting.
     */
    fun canOpenFloatingWindow(): Boolean {
        val isLogin = UserSession.isDemoTradingEnabled()
        val isAlreadyShow = FloatingWindowService.isRunning
        val isOpen = isFloatingWindowOpen()
        val hasPermission = hasOverlayPermission(AppContext.getContext())

        if (isDebugMode) {
            ToastUtils2.showDefault("isLogin = $isLogin, isAlreadyShow= $isAlreadyShow, isOpen = $isOpen, hasPermission = $hasPermission")
        }

        Logger.logDebug(
            "FloatingWindowUtil", "checkOpenFloatingWindowCondition :\n " +
                "isLogin = $isLogin, isAlreadyShow= $isAlreadyShow, isOpen = $isOpen, hasPermission = $hasPermission"
        )

        return isLogin && !isAlreadyShow && isOpen && hasPermission
    }

    @JvmStatic
    fun isFloatingWindowOpen(): Boolean {
        if (!UserSession.isDemoTradingEnabled()) return false
        val key = getOpenKey()
        return if (key.isNotEmpty()) {
            KvStore.getBoolean2(key, false)
        } else {
            false
        }
    }

    @JvmStatic
    fun setFloatingWindowOpen(isOpen: Boolean) {
        if (UserSession.isDemoTradingEnabled() && getOpenKey().isNotEmpty()) {
            KvStore.putBoolean2(getOpenKey(), isOpen)
        }
    }

    /**
     * Counts live activities on the app object; any count above zero is treated as foreground.
     */
    fun isAppInForeground(): Boolean = AppContext.getApp().getActivityCount() > 0

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens the system overlay-permission page for this package; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it. No result comes back here, so callers check
     * hasOverlayPermission again later.
     */
    fun requestOverlayPermission(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
