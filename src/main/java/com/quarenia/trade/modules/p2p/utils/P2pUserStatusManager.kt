/*
 * Tracks the online status of P2P users per registered key, and each key owns a store with a
 * listener, a status map and a polling timer. trackUsers either fetches unknown ids once or adds
 * inactive placeholders, and in both cases it starts the timer. On each poll the store refetches
 * every id in the map and hands the whole map to the listener. Polls run every minute in the test
 * environment and every five minutes otherwise. release empties a store but keeps it registered,
 * while unregister also drops it.
 */
package com.quarenia.trade.modules.p2p.utils

import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.p2p.mine.P2pUserActiveBody
import com.quarenia.trade.model.p2p.mine.P2pUserActiveStatus
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object P2pUserStatusManager {

    private val pollIntervalMs = if (DeviceUtils.testEnvironment) 1 * 60_000L else 5 * 60_000L
    /**
     * Placeholder for ids added without a fetch, so they read as inactive until a poll returns
     * them.
     */
    private val defaultStatus = P2pUserActiveStatus(imUserId = "", isActive = false)

    fun interface StatusListener {
        fun onStatusChanged(statuses: Map<String, P2pUserActiveStatus>)
    }

    private class UserStatusStore(private val listener: StatusListener) {
        private val statuses = ConcurrentHashMap<String, P2pUserActiveStatus>()
        private val pendingIds = Collections.synchronizedSet(mutableSetOf<String>())
        private var scope: CoroutineScope? = null
        /**
         * Holds the latest poll job so that stopping the timer can cancel a poll in flight.
         * One-off fetches from fetchUsers are not kept here.
         */
        private var fetchJob: Job? = null
        // Periodically refreshes every known status while running
        private val throttle = PeriodicTimer(
            initialDelay = pollIntervalMs,
            period = pollIntervalMs,
            observeOnMain = true,
            onTick = { fetchJob = fetchAll() },
            onStop = { fetchJob?.cancel() }
        )

        /**
         * Created lazily and reset to null in clear, so a cleared store makes a fresh scope on its
         * next fetch.
         */
        private fun getScope(): CoroutineScope =
            scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it }

        private fun launchFetch(
            userIds: List<String>,
            onSuccess: (List<P2pUserActiveStatus>) -> Unit,
            onFail: (() -> Unit)? = null
        ): Job {
            return getScope().launch {
                try {
                    val fetched = with(QuareNiaApiKt) {
                        HttpRequestUtils.getApiService()
                            .fetchP2pUserActiveStatus(P2pUserActiveBody(imUserIds = userIds)).executeSuspend()
                    }
                    onSuccess(fetched)
                } catch (e: Exception) {
                    onFail?.invoke()
                }
            }
        }

        fun putStatuses(list: List<P2pUserActiveStatus>) {
            for (status in list) {
                statuses[status.imUserId] = status
            }
        }

        fun notifyListener() {
            // Passes the store's live ConcurrentHashMap rather than a copy, so the listener also
            // sees later updates.
            listener.onStatusChanged(statuses)
        }

        fun flushThrottle() {
            // Starting only when idle keeps repeated calls from resetting the countdown to the
            // next poll.
            if (!throttle.isRunning()) throttle.start()
        }

        private fun fetchAll(): Job? {
            if (statuses.isEmpty()) return null
            val ids = statuses.keys.toList()
            return launchFetch(ids, { fetched ->
                putStatuses(fetched)
                notifyListener()
            })
        }

        fun addPlaceholders(userIds: List<String>) {
            for (id in userIds) {
                statuses.putIfAbsent(id, defaultStatus)
            }
            flushThrottle()
        }

        fun fetchUsers(userIds: List<String>) {
            // Skips empty ids, ids already in the map and ids with a request in flight. For
            // example, tracking [a, b, ""] when a is known fetches only [b].
            val idsToFetch = userIds.filter { it.isNotEmpty() && !statuses.containsKey(it) && !pendingIds.contains(it) }
            if (idsToFetch.isEmpty()) return
            pendingIds.addAll(idsToFetch)
            launchFetch(idsToFetch, { fetched ->
                pendingIds.removeAll(idsToFetch.toSet())
                putStatuses(fetched)
                notifyListener()
            }, {
                pendingIds.removeAll(idsToFetch.toSet())
            })
            flushThrottle()
        }

        fun getStatus(userId: String): P2pUserActiveStatus? = statuses[userId]

        fun clear() {
            throttle.cancel()
            pendingIds.clear()
            statuses.clear()
            scope?.cancel()
            scope = null
        }
    }

    /**
     * Keyed by any caller-chosen object. register keeps the first listener for a key and ignores
     * later ones.
     */
    private val stores = mutableMapOf<Any, UserStatusStore>()

    fun register(key: Any, listener: StatusListener) {
        if (!stores.containsKey(key)) {
            stores[key] = UserStatusStore(listener)
        }
    }

    fun unregister(key: Any) {
        stores.remove(key)?.clear()
    }

    fun release(key: Any?) {
        stores[key]?.clear()
    }

    fun trackUsers(key: Any, userIds: List<String>, autoFetch: Boolean = true) {
        val store = stores[key] ?: return
        if (autoFetch) store.fetchUsers(userIds) else store.addPlaceholders(userIds)
    }

    fun isUserActive(key: Any, userId: String): Boolean {
        // Unknown keys, untracked ids and placeholders all read as inactive.
        return (stores[key]?.getStatus(userId)?.isActive == true)
    }
}

/**
 * Runs onTick every period ms after initialDelay until cancel(), on the main thread when
 * observeOnMain (else on a background scheduler); cancel() also calls onStop.
 */
private class PeriodicTimer(
    private val initialDelay: Long,
    private val period: Long,
    private val observeOnMain: Boolean,
    private val onTick: () -> Unit,
    private val onStop: () -> Unit,
) {
    private var disposable: io.reactivex.disposables.Disposable? = null

    fun isRunning(): Boolean = disposable?.isDisposed == false

    fun start() {
        // Disposing first means a second start restarts the countdown instead of adding a parallel
        // timer.
        disposable?.dispose()
        var ticks = io.reactivex.Observable.interval(initialDelay, period, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (observeOnMain) ticks = ticks.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // A timer error cancels the timer, which also runs onStop.
        disposable = ticks.subscribe({ onTick() }, { cancel() })
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
        onStop()
    }
}
