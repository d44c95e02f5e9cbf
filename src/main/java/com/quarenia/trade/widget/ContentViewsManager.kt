/*
 * Tracks which list rows stay mostly on screen and reports their ids to the server for each page
 * key. It sends at most 30 ids per request and keeps requests for one key at least 10 seconds
 * apart. trackVisibleItems measures which rows are more than 80% visible and passes their ids to
 * addViewedIds. addViewedIds queues ids that have not been reported yet, then calls
 * reportPendingIds. reportPendingIds either sends a batch through reportToServer or defers itself
 * with scheduleNextReport on a main-thread Handler, where server replies are also observed.
 */
package com.quarenia.trade.widget

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContentViewsManager private constructor() {
    /**
     * Per key, every id ever seen; nothing removes entries, so an id is queued at most once per
     * key.
     */
    private val visibleIds = mutableMapOf<String, MutableSet<String>>()
    /**
     * Per key, the ids that the server's replies have confirmed.
     */
    private val reportedIds = mutableMapOf<String, MutableSet<String>>()
    /**
     * Per key, the ids waiting to be sent; only ids echoed back by the server leave this set.
     */
    private val unreportedIds = mutableMapOf<String, MutableSet<String>>()
    /**
     * Per key, when the last request started or ended; this drives the 10-second throttle.
     */
    private val lastReportTimes = mutableMapOf<String, Long>()
    /**
     * Per key, at most one pending delayed report, kept so that it can be checked or cancelled.
     */
    private val reportTasks = mutableMapOf<String, Runnable>()
    private val reportHandler = Handler(Looper.getMainLooper())

    /**
     * Picks the endpoint from the key, sends the ids comma-joined under "ids", and passes the ids
     * from the reply's values to onReported.
     */
    private fun reportToServer(key: String, ids: List<String>, onReported: (List<String>) -> Unit) {
        Logger.logDebug(tag, "reportToServer: $key, $ids")
        val params = mapOf("ids" to ids.joinToString(","))
        // A key that matches no endpoint returns here, before any request is made or timestamp is
        // set.
        val observable = when {
            key == "page_home_quick_news" -> HttpRequestUtils.getApiService().reportQuickNewsViews(params)
            key == "page_home_article" -> HttpRequestUtils.getApiService().reportArticleViews(params)
            // For "page_coin_feed_abc" the endpoint receives "abc".
            key.startsWith("page_coin_feed_") -> HttpRequestUtils.getApiService().reportCoinFeedViews(key.removeCoinFeedPrefix(), params)
            else -> return
        }
        // Stamped before sending, so calls made while the request is in flight are throttled.
        lastReportTimes[key] = System.currentTimeMillis()
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<Map<String, List<String>>>>() {
                override fun onSuccess(data: HttpResult<Map<String, List<String>>>) {
                    onReported(data.data.values.flatten())
                }

                override fun onFailure(error: ResponseError) {
                    // The unreported set stays unchanged, and reportPendingIds tries again in 10
                    // seconds.
                    scheduleNextReport(key, 10 * 1000L)
                }

                override fun onFinish() {
                    lastReportTimes[key] = System.currentTimeMillis()
                }
            })
    }

    private fun cancelScheduledReport(key: String) {
        reportTasks[key]?.let {
            reportHandler.removeCallbacks(it)
            reportTasks.remove(key)
        }
    }

    private fun addViewedId(key: String, id: String) {
        val visibleSet = visibleIds.getOrPut(key) { mutableSetOf() }
        val reportedSet = reportedIds.getOrPut(key) { mutableSetOf() }
        val unreportedSet = unreportedIds.getOrPut(key) { mutableSetOf() }
        val added = visibleSet.add(id)
        // Only an id that is newly visible and not yet confirmed gets queued.
        if (added && reportedSet.contains(id).not()) {
            unreportedSet.add(id)
        }
    }

    private fun addViewedIds(key: String, ids: List<String>) {
        ids.forEach { addViewedId(key, it) }

        // 上报服务器
        reportPendingIds(key)
    }

    private fun reportPendingIds(key: String) {
        val unreportedSet = unreportedIds[key] ?: return

        // Nothing is left to send, so any pending retry is dropped.
        if (unreportedSet.isEmpty()) {
            cancelScheduledReport(key)
            return
        }

        val currentTime = System.currentTimeMillis()
        val lastTime = lastReportTimes[key] ?: 0L
        val timeSinceLastReport = currentTime - lastTime

        // 确保10秒上报一次
        if (timeSinceLastReport < 10 * 1000) {
            // Example: a report 4000 ms ago leaves a 6000 ms wait.
            val remainingTime = (10 * 1000) - timeSinceLastReport
            // An existing task keeps its time instead of being pushed back.
            if (reportTasks[key] == null) {
                scheduleNextReport(key, remainingTime)
            }
            return
        }

        // 上报次数，30条上报一次
        val batches = unreportedSet.toList().chunked(30)
        val batch = batches.first()

        reportToServer(key, batch) { reportedBatch ->
            reportedIds.getOrPut(key) { mutableSetOf() }.addAll(reportedBatch)
            // Ids the server did not return stay queued; if any remain, another attempt runs in 10
            // seconds.
            unreportedSet.removeAll(reportedBatch.toSet())
            if (unreportedSet.isNotEmpty()) {
                scheduleNextReport(key, 10 * 1000L)
            } else {
                cancelScheduledReport(key)
            }
        }
    }

    private fun scheduleNextReport(key: String, delayMillis: Long) {
        cancelScheduledReport(key)
        val task = Runnable {
            // Removed first so that reportPendingIds sees no pending task and may schedule a new
            // one.
            reportTasks.remove(key)
            reportPendingIds(key)
        }
        reportHandler.postDelayed(task, delayMillis)
        reportTasks[key] = task
    }

    /**
     * datas must share the adapter's positions; the cast fails unless the layout manager is a
     * LinearLayoutManager.
     */
    fun <D> trackVisibleItems(key: String, recycledView: RecyclerView, datas: List<D>, getId: (D) -> String) {
        val layoutManager = recycledView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return
        if (lastVisiblePosition == RecyclerView.NO_POSITION) return

        if (!recycledView.isShown || recycledView.height == 0) {
            return
        }

        // RecyclerView可见的区域
        val recycledViewRect = Rect()
        if (!recycledView.getGlobalVisibleRect(recycledViewRect) || recycledViewRect.height() <= 0) {
            return
        }

        // Keeps the rows whose overlap with the list's visible area is more than 80% of the row's
        // height.
        val visibleItemPositions = datas
            .subList(firstVisiblePosition, minOf(datas.size, lastVisiblePosition + 1))
            .filterIndexed { index, _ ->
                val itemView = layoutManager.findViewByPosition(index + firstVisiblePosition) ?: return@filterIndexed false
                // item 距离屏幕左上角距离
                val itemLocation = IntArray(2)
                itemView.getLocationOnScreen(itemLocation)
                val itemTop = itemLocation[1]
                val itemBottom = itemView.height + itemTop
                // RecyclerView可见区域距离屏幕左上角距离
                val recycledViewLocation = IntArray(2)
                recycledView.getLocationOnScreen(recycledViewLocation)
                val rvTop = recycledViewLocation[1]
                // Using the visible rect's height trims the bottom edge to the part of the list
                // actually on screen.
                val rvBottom = rvTop + recycledViewRect.height()
                // 检查item是否在RecyclerView可见区域
                val intersectTop = maxOf(itemTop, rvTop)
                val intersectBottom = minOf(itemBottom, rvBottom)
                val overlapHeight = maxOf(0, intersectBottom - intersectTop)

                // Example: a 200 px row with 170 px of overlap gives 0.85 and counts; 160 px gives
                // exactly 0.8 and does not.
                return@filterIndexed overlapHeight.toFloat() / itemView.height > 0.8f
            }

        Logger.logDebug(tag, "$key, first:=${visibleItemPositions.firstOrNull() ?: "empty"}}")
        Logger.logDebug(tag, "$key, last:=${visibleItemPositions.lastOrNull() ?: "empty"}}")

        if (visibleItemPositions.isEmpty()) {
            return
        }

        // 处理可见的item
        addViewedIds(key, visibleItemPositions.map { getId(it) })
    }

    companion object {
        private const val tag = "ContentViewsManager"

        @Volatile
        private var instance: ContentViewsManager? = null

        private fun String.removeCoinFeedPrefix() = removePrefix("page_coin_feed_")

        /**
         * Double-checked locking on the companion creates one shared instance.
         */
        fun getInstance() = instance ?: synchronized(this) { instance ?: ContentViewsManager().also { instance = it } }

        fun getCoinFeedPageKey(coin: String) = "page_coin_feed_$coin"

        /** getCoinFeedPageKey under the name the coin feed list calls. */
        fun buildPageSign(coin: String) = getCoinFeedPageKey(coin)
    }
}
