/*
 * Tracks whether the user is on a key-account screen with two separate signals: a flag and a
 * counter. The flag is set by activity resume callbacks and by onKaScreenEntered. The counter
 * counts entered-but-not-exited screens. The lifecycle callbacks are registered when the object is
 * first accessed, because a Kotlin object's init runs then, so activities resumed earlier are not
 * seen. It also tells whether a URL points at the chat route.
 */
package com.quarenia.trade.modules.keyaccount

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.quarenia.trade.modules.keyaccount.chat.KaChatActivity
import com.quarenia.trade.modules.keyaccount.conversationlist.KaManagerConversationListActivity
import com.quarenia.trade.modules.keyaccount.detail.KaDetailActivity
import com.quarenia.trade.utils.AppContext
import java.util.concurrent.atomic.AtomicInteger

object KaForegroundTracker {

    /**
     * Raised by onKaScreenEntered and lowered by onKaScreenExited, never below zero. AtomicInteger
     * keeps updates from several threads consistent.
     */
    private val openCount = AtomicInteger(0)

    /**
     * Volatile so a value written on the main thread by the lifecycle callbacks is visible to
     * readers on other threads.
     */
    @Volatile
    private var inKaScreen = false

    init {
        AppContext.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // Every resumed activity overwrites the flag. It becomes true for the three KA
            // activity types and false for any other, so a different screen opened on top clears
            // it.
            override fun onActivityResumed(activity: Activity) {
                setInKaScreen(
                    activity is KaChatActivity ||
                        activity is KaManagerConversationListActivity ||
                        activity is KaDetailActivity,
                )
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    fun onKaScreenEntered() {
        openCount.incrementAndGet()
        inKaScreen = true
    }

    /**
     * Clamps at zero, so an exit without a matching enter leaves the count at 0. The flag is not
     * touched here; only the next resume or setInKaScreen changes it.
     */
    fun onKaScreenExited() {
        openCount.updateAndGet { n ->
            maxOf(n - 1, 0)
        }
    }

    @JvmStatic
    fun setInKaScreen(value: Boolean) {
        inKaScreen = value
    }

    @JvmStatic
    fun isInKaScreen(): Boolean {
        return inKaScreen
    }

    @JvmStatic
    fun hasOpenKaScreens(): Boolean {
        return openCount.get() > 0
    }

    /** Checks whether the URL path is the KA chat route (key_account_chat). */
    @JvmStatic
    fun isKaChatUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val path = runCatching { Uri.parse(url).path }.getOrNull() ?: return false
        return path.trim('/') == "key_account_chat"
    }
}
