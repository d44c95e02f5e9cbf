/*
 * WorkManager job that refreshes every widget on a schedule. schedulePeriodicRefresh enqueues one
 * unique periodic request under WORK_NAME, and cancelPeriodicRefresh cancels it by the same name.
 * Each run returns early when no widget is active. Otherwise it calls WidgetUpdater.updateAll and
 * turns any exception into a failure result.
 */
package com.quarenia.trade.modules.appwidget.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.CoroutineWorker
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quarenia.trade.modules.appwidget.utils.WidgetUpdater
import com.quarenia.trade.utils.Logger
import java.util.concurrent.TimeUnit

class WidgetRefreshWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.logDebug(TAG, "[RefreshWorker] doWork start")

        // A success here still counts as a finished run, so the job keeps firing each period with
        // no widgets until cancelPeriodicRefresh is called.
        if (!WidgetUpdater.hasActiveWidgets(applicationContext)) {
            Logger.logDebug(TAG, "[RefreshWorker] no widget found, skip")
            return Result.success()
        }

        return try {
            WidgetUpdater.updateAll(applicationContext)
            Logger.logDebug(TAG, "[RefreshWorker] doWork success")
            Result.success()
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "[RefreshWorker] doWork failed", e)
            // Failure rather than retry means no backoff. For periodic work, the next attempt
            // simply comes with the next period.
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "AppGlanceWidget"
        private const val WORK_NAME = "quarenia_widget_periodic_refresh"

        fun schedulePeriodicRefresh(context: Context) {
            // While the device is offline, runs are held back until a network is connected.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // 15 minutes is WorkManager's minimum interval. The 5-minute flex lets each run happen
            // within the last 5 minutes of its period.
            val request = PeriodicWorkRequest.Builder(
                WidgetRefreshWorker::class.java,
                15,
                TimeUnit.MINUTES,
                5,
                TimeUnit.MINUTES
            ).setConstraints(constraints).build()

            // With UPDATE, scheduling again changes the existing request in place instead of
            // adding a duplicate, so repeated calls are harmless.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )
        }

        fun cancelPeriodicRefresh(context: Context) {
            Logger.logDebug(TAG, "[RefreshWorker] cancelPeriodic")

            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
