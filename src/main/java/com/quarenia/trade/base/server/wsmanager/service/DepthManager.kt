package com.quarenia.trade.base.server.wsmanager.service

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the spot depth pushes off the socket thread. One thread only: increments must be applied
 * to the cached book in the order they arrived.
 */
object DepthManager {

    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun addHandleTask(task: Runnable) {
        executor.execute(task)
    }
}
