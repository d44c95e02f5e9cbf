package com.quarenia.trade.base.model

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Hands one value from a callback thread to a waiting thread. get() blocks until set is called;
 * get(timeout, unit) gives up after the timeout and returns null. Only the first set counts.
 */
class SettableFuture<T> {
    private val latch = CountDownLatch(1)

    @Volatile
    private var value: T? = null

    fun set(value: T) {
        synchronized(this) {
            if (latch.count == 0L) return
            this.value = value
            latch.countDown()
        }
    }

    fun isDone(): Boolean = latch.count == 0L

    /**
     * Waits until a value is set. An interrupt ends the wait and returns null.
     */
    fun get(): T? {
        try {
            latch.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return null
        }
        return value
    }

    fun get(timeout: Long, unit: TimeUnit): T? {
        try {
            if (!latch.await(timeout, unit)) return null
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return null
        }
        return value
    }
}
