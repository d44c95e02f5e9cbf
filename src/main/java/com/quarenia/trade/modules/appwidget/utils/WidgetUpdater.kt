/*
 * Keeps the Glance home-screen widgets current. For each widget type that has placed instances, it
 * loads a UI state from WidgetDataRepository, caches chart and icon bitmaps for chart variants,
 * writes the snapshot into each instance's Glance preferences, and then asks the widget to redraw.
 * Full refreshes and per-type refreshes share one mutex, so they never overlap each other. A
 * background loop reruns the full refresh on a fixed interval. Language changes rerun the refresh,
 * while theme changes patch only the theme key. Most public entry points return early when no
 * receiver has a placed widget.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.quarenia.trade.BuildConfig
import com.quarenia.trade.modules.appwidget.BaseAppWidgetReceiver
import com.quarenia.trade.modules.appwidget.FavoriteAppWidgetReceiver
import com.quarenia.trade.modules.appwidget.FavoriteAppWithChartWidgetReceiver
import com.quarenia.trade.modules.appwidget.FavoriteMarketWidget
import com.quarenia.trade.modules.appwidget.FavoriteMarketWithChartWidget
import com.quarenia.trade.modules.appwidget.HotAppWidgetReceiver
import com.quarenia.trade.modules.appwidget.HotAppWithChartWidgetReceiver
import com.quarenia.trade.modules.appwidget.HotMarketWidget
import com.quarenia.trade.modules.appwidget.HotMarketWithChartWidget
import com.quarenia.trade.modules.appwidget.data.WidgetDataRepository
import com.quarenia.trade.modules.appwidget.model.WidgetPrefKeys
import com.quarenia.trade.modules.appwidget.model.WidgetState
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.model.WidgetUiState
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object WidgetUpdater {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later launch. The
     * IO dispatcher suits the preference, file and data-loading work done here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes updateAll and updateForType. A coroutine Mutex is not reentrant, so calling
     * either of them while already holding this lock would suspend forever.
     */
    private val updateMutex = Mutex()
    /**
     * Read and written only inside synchronized(lock), so start and stop see a consistent job.
     */
    private var backgroundRefreshJob: Job? = null
    /**
     * Plain monitor for the non-suspending start and stop methods, where the suspending Mutex
     * cannot be used.
     */
    private val lock = Any()

    /**
     * Maps each type to the widget instance whose class is used to look up its Glance ids. The
     * array order is also the order in which updateAll refreshes the types.
     */
    private val widgetPairs: Array<Pair<WidgetType, GlanceAppWidget>> = arrayOf(
        WidgetType.HOT_MARKET to HotMarketWidget(),
        WidgetType.HOT_MARKET_WITH_CHART to HotMarketWithChartWidget(),
        WidgetType.FAVORITE to FavoriteMarketWidget(),
        WidgetType.FAVORITE_WITH_CHART to FavoriteMarketWithChartWidget(),
    )

    /**
     * Receiver components that hasActiveWidgets queries through the platform AppWidgetManager.
     */
    private val receiverClasses: Array<Class<out BaseAppWidgetReceiver>> = arrayOf(
        HotAppWidgetReceiver::class.java,
        HotAppWithChartWidgetReceiver::class.java,
        FavoriteAppWidgetReceiver::class.java,
        FavoriteAppWithChartWidgetReceiver::class.java,
    )

    internal fun getWidgetPairs(): Array<Pair<WidgetType, GlanceAppWidget>> = widgetPairs

    /**
     * Internal entry point that runs the private per-type refresh, including its mutex, for
     * callers outside this object.
     */
    internal suspend fun bridgeUpdateForType(context: Context, type: WidgetType) = updateForType(context, type)

    internal suspend fun bridgeWriteStateToPreferences(context: Context, id: GlanceId, type: WidgetType, state: WidgetUiState) =
        writeStateToPreferences(context, id, type, state)

    /**
     * Reruns the whole refresh, because updateAll reloads data through a context carrying the app
     * locale.
     */
    fun applyLanguageChange(context: Context) {
        if (!hasActiveWidgets(context)) return
        Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] applyLanguageChange")
        val ctx = context.applicationContext
        scope.launch {
            updateAll(ctx)
        }
    }

    fun applyThemeChange(context: Context) {
        if (!hasActiveWidgets(context)) return
        // The mode is read once before launching, so every widget instance receives the same
        // value. It falls back to "follow_system".
        val mode = KvStore.getString2("theme_mode", "follow_system")
        Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] applyThemeChange: $mode")
        val ctx = context.applicationContext
        scope.launch {
            val manager = GlanceAppWidgetManager(ctx)
            widgetPairs.forEach { (_, widget) ->
                manager.getGlanceIds(widget::class.java).forEach { id ->
                    try {
                        // Only the theme key is patched, and the rest of the stored snapshot is
                        // left as it was. This block does not take updateMutex.
                        updateAppWidgetState(ctx, PreferencesGlanceStateDefinition, id) { prefs ->
                            prefs.toMutablePreferences().apply {
                                this[WidgetPrefKeys.getThemeModeKey()] = mode
                            }
                        }
                        widget.update(ctx, id)
                    } catch (e: Exception) {
                        Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] applyThemeChange id=$id failed", e)
                    }
                }
            }
        }
    }

    /**
     * Synchronous check that returns true as soon as any receiver reports at least one placed
     * widget id.
     */
    fun hasActiveWidgets(context: Context): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        return receiverClasses.any { cls ->
            manager.getAppWidgetIds(ComponentName(context, cls))
                .isNotEmpty()
        }
    }

    /**
     * There is no hasActiveWidgets check here. updateForType itself returns when the type has no
     * Glance ids. The given context is used as is.
     */
    fun requestUpdateForType(context: Context, type: WidgetType) {
        Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] requestUpdateForType: $type")
        scope.launch {
            updateForType(context, type)
        }
    }

    fun requestUpdateNow(context: Context) {
        if (!hasActiveWidgets(context)) return
        Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] requestUpdateNow")
        scope.launch {
            updateAll(context)
        }
    }

    fun startBackgroundRefresh(context: Context) {
        if (!hasActiveWidgets(context)) return
        val ctx = context.applicationContext
        // Holding the lock makes the check-then-launch step atomic, so two callers cannot both
        // start a loop.
        synchronized(lock) {
            // 已有后台任务在运行 → 跳过，避免重复创建协程
            if (backgroundRefreshJob?.isActive == true) return
            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] startBackgroundRefresh")
            backgroundRefreshJob = scope.launch {
                while (true) {
                    updateAll(ctx)
                    // The interval is minutes converted to milliseconds, for example 5 × 60 × 1000
                    // = 300000 ms. The loop ends only when the job is cancelled, which takes
                    // effect at delay or at the mutex wait.
                    delay(BuildConfig.DATA_REFRESH_INTERVAL_MINUTES * 60 * 1000L)
                }
            }
        }
    }

    fun stopBackgroundRefresh() {
        synchronized(lock) {
            // The job is cancelled only if it is still running. The field is cleared in both
            // cases, so the next start creates a fresh job.
            if (backgroundRefreshJob?.isActive == true) {
                Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] stopBackgroundRefresh")
                backgroundRefreshJob?.cancel()
            }
            backgroundRefreshJob = null
        }
    }

    /**
     * Types that have placed instances are collected first. They are then processed one after
     * another in widgetPairs order, because nothing inside coroutineScope launches concurrent
     * children.
     */
    suspend fun updateAll(context: Context) {
        updateMutex.withLock {
            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] updateAll start")
            // The localized context is passed only to loadState. Glance lookups, preferences and
            // redraws use the original context.
            val localizedContext = context.withAppLocale()
            val manager = GlanceAppWidgetManager(context)

            val activeWidgets = widgetPairs.mapNotNull { (type, widget) ->
                val ids = manager.getGlanceIds(widget::class.java)
                if (ids.isEmpty()) null else Triple(type, widget, ids)
            }

            coroutineScope {
                activeWidgets.forEach { (type, widget, ids) ->
                    Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} fetching data")
                    // A load failure skips only this type. The remaining types are still
                    // refreshed.
                    val state = try {
                        WidgetDataRepository.loadState(localizedContext, type)
                    } catch (e: Exception) {
                        Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} loadState failed", e)
                        return@forEach
                    }

                    // An ERROR result does not overwrite a snapshot that already has data. Only
                    // the last id is checked, since every id of a type receives the same state.
                    if (state.state == WidgetState.ERROR) {
                        if (hasExistingData(context, ids.last())) {
                            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} got ERROR but has old data, skip update")
                            return@forEach
                        }
                    }

                    // Bitmaps are written before the preferences and the redraw, so the
                    // re-rendered widget finds the new image files.
                    cacheMarketImages(context, type, state)

                    // Each id has its own try, so one failing instance does not stop the others.
                    ids.forEach { id ->
                        try {
                            writeStateToPreferences(context, id, type, state)
                            widget.update(context, id)
                            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} id=$id updated")
                        } catch (e: Exception) {
                            Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} id=$id update failed", e)
                        }
                    }
                }
            }
            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] updateAll done")
        }
    }

    /**
     * Runs the same load, ERROR check, image caching and write pipeline as updateAll, but for one
     * type only. An unknown type or a type with no ids returns without work.
     */
    private suspend fun updateForType(context: Context, type: WidgetType) {
        updateMutex.withLock {
            // Returning from withLock releases the mutex before the function exits.
            val (_, widget) = widgetPairs.find { it.first == type } ?: return@withLock
            val manager = GlanceAppWidgetManager(context)
            val ids = manager.getGlanceIds(widget::class.java)
            if (ids.isEmpty()) return@withLock

            val localizedContext = context.withAppLocale()
            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] updateForType fetching data for ${widget::class.java.simpleName}")
            val state = try {
                WidgetDataRepository.loadState(localizedContext, type)
            } catch (e: Exception) {
                Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] loadState failed for ${widget::class.java.simpleName}", e)
                return@withLock
            }

            if (state.state == WidgetState.ERROR) {
                if (hasExistingData(context, ids.last())) {
                    Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} got ERROR but has old data, skip update")
                    return@withLock
                }
            }

            cacheMarketImages(context, type, state)

            ids.forEach { id ->
                try {
                    writeStateToPreferences(context, id, type, state)
                    widget.update(context, id)
                    Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} id=$id updated")
                } catch (e: Exception) {
                    Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] ${widget::class.java.simpleName} id=$id update failed", e)
                }
            }
        }
    }

    /**
     * The fully qualified call reaches the top-level writer of the same name. An unqualified call
     * would resolve to this member function.
     */
    private suspend fun writeStateToPreferences(context: Context, id: GlanceId, type: WidgetType, state: WidgetUiState) {
        // The full snapshot (state, type, locale and every market row) that BaseGlanceWidget reads.
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) { prefs ->
            com.quarenia.trade.modules.appwidget.utils.writeStateToPreferences(prefs, state, type)
        }
    }

    /**
     * Only chart variants cache images. Old files are cleared first so a shorter list leaves no
     * stale entries. For example, going from 5 markets to 3 would otherwise keep files at indices
     * 3 and 4.
     */
    internal fun cacheMarketImages(context: Context, type: WidgetType, state: WidgetUiState) {
        if (!type.withChart) return
        BitmapStore.clearBitmaps(context, type)
        state.markets.forEachIndexed { index, market ->
            BitmapStore.saveBitmap(context, type, "chart", index, market.chart)
            BitmapStore.saveBitmap(context, type, "icon", index, market.coinIcon)
            // After saving, each chart bitmap is recycled, so the charts in state must not be
            // drawn after this call. Icons are not recycled here.
            market.chart?.takeIf { !it.isRecycled }?.recycle()
        }
    }

    /**
     * True only when the stored state string equals "HAS_DATA". A missing key reads as null and
     * gives false.
     */
    internal suspend fun hasExistingData(context: Context, id: GlanceId): Boolean {
        val prefs = getAppWidgetState(context, PreferencesGlanceStateDefinition, id)
        return prefs[WidgetPrefKeys.getWidgetStateKey()] == "HAS_DATA"
    }

}
