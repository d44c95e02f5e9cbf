package com.quarenia.trade.utils

import android.os.Looper

/** Main-thread posting for screens; the work is done by AppExecutors' main handler. */
object ThreadUtils {

    /** Runs r at once when already on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else AppExecutors.postToMain(r)
    }

    @JvmStatic
    fun runOnUiThread(r: Runnable) = runOnMainThread(r)

    @JvmStatic
    fun postDelayed(r: Runnable, delayMillis: Long) = AppExecutors.postToMainDelayed(r, delayMillis)

    @JvmStatic
    fun runOnUiThreadDelayed(r: Runnable, delayMillis: Long) = AppExecutors.postToMainDelayed(r, delayMillis)
}
