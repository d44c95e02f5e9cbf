package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.message.MessageCountData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The user's unread message count, polled from the server while anyone listens and polling is
 * not paused. Listeners get the last known count at once and every change after.
 */
object MessageCountManager {
    private const val POLL_SECONDS = 30L

    private val listeners = LinkedHashMap<Any, (Int) -> Unit>()
    private var unreadCount = 0
    private var paused = false
    private var polling: Disposable? = null

    @JvmStatic
    fun register(owner: Any, listener: (Int) -> Unit) {
        listeners[owner] = listener
        listener(unreadCount)
        updatePolling()
    }

    @JvmStatic
    fun unregister(owner: Any) {
        listeners.remove(owner)
        updatePolling()
    }

    @JvmStatic
    fun pausePolling() {
        paused = true
        updatePolling()
    }

    @JvmStatic
    fun resumePolling() {
        paused = false
        updatePolling()
    }

    /** Forgets the count (on logout), telling the listeners. */
    @JvmStatic
    fun reset() {
        setCount(0)
    }

    private fun updatePolling() {
        val shouldPoll = !paused && listeners.isNotEmpty()
        if (shouldPoll && polling == null) {
            polling = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fetch() }
        } else if (!shouldPoll) {
            polling?.dispose()
            polling = null
        }
    }

    private fun fetch() {
        if (!UserSession.isLoggedIn()) {
            setCount(0)
            return
        }
        HttpRequestUtils.getApiService().getUnreadMessageCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<MessageCountData>>() {
                override fun onSuccess(result: HttpResult<MessageCountData>) {
                    setCount(result.data?.count ?: 0)
                }

                override fun onFailure(error: ResponseError) {
                }
            })
    }

    private fun setCount(count: Int) {
        if (count == unreadCount) return
        unreadCount = count
        listeners.values.toList().forEach { it(count) }
    }
}
