/*
 * Sends runnables to one of three places: the main thread through a shared Handler, a fixed pool
 * of four worker threads, or a two-thread scheduled pool for delayed work. Both pools are created
 * lazily on first use, and the numbered and IO variants forward to the same two methods.
 */
package com.quarenia.trade.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AppExecutors {
    val mainHandler = Handler(Looper.getMainLooper())
    private val threadPool: ExecutorService by lazy {
        newThreadPool()
    }
    private val scheduledPool: ScheduledExecutorService by lazy {
        newScheduledPool()
    }

    @JvmStatic
    fun postToMain(r: Runnable) {
        mainHandler.post(r)
    }

    @JvmStatic
    fun postToMainDelayed(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(r, delayMillis)
    }

    @JvmStatic
    fun execute(r: Runnable) {
        threadPool.execute(r)
    }

    /**
     * The delay is in milliseconds, and the returned future is dropped, so the task cannot be
     * cancelled through this call.
     */
    fun schedule(r: Runnable, delay: Long) {
        scheduledPool.schedule(r, delay, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    fun execute3(r: Runnable) = execute(r)

    @JvmStatic
    fun executeIO(r: Runnable) = execute(r)

    @JvmStatic
    fun schedule2(r: Runnable, delay: Long) = schedule(r, delay)

    private fun newThreadPool(): ExecutorService {
        return Executors.newFixedThreadPool(4)
    }

    private fun newScheduledPool(): ScheduledExecutorService {
        return Executors.newScheduledThreadPool(2)
    }
}
