/*
 * Runs submitted tasks on one shared two-thread pool, created lazily on first use, so two tasks
 * can run at once.
 */
package com.quarenia.trade.base.server.wsmanager.service

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DepthExecutor {

    private val executor by lazy { createExecutor() }

    @JvmStatic
    fun execute(command: Runnable) {
        executor.execute(command)
    }

    private fun createExecutor(): ExecutorService {
        return Executors.newFixedThreadPool(2)
    }
}
