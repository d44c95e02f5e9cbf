/*
 * Trampoline activity for incoming app links that reads the link's path. For payment paths it
 * builds an internal link from a string template plus the original query and stores it under
 * "external_link" in KvStore. It then either routes that link after a delay or brings the app
 * forward. Every branch ends in finish(), so the activity never stays on screen.
 */
package com.quarenia.trade.base.hybrid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.SplashActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.StringMaskUtils

class AppLinkRouterActivity : Activity() {

    companion object {

        /**
         * Routes the stored link with the application context, then removes it from KvStore so it
         * is not opened a second time.
         */
        private fun openPendingLink(pendingLink: String) {
            val context = AppContext.getApplication()
            DeepLinkRouter.route(context, pendingLink)

            KvStore.remove("external_link")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data: Uri? = intent.data
        val path = data?.path
        if (StringMaskUtils.isNullOrEmpty(path)) {
            finish()
            return
        }
        Logger.logDebug("AppLinkRouterActivity", "path = $path")

        // Paths without "/app-payment" are only logged and then dropped by the finish() below.
        if (path?.contains("/app-payment") == true) {
            val url = getString(R.string.internal_link_with_placeholder, "payment/pay") +
                            (data?.query?.let { "?$it" } ?: "")
            Logger.logDebug("AppLinkRouterActivity", "url = $url")

            KvStore.putString("external_link", url)
            if (DeviceUtils.isActivityRunning(this, MainActivity::class.java.name)) {
                // If MainActivity is alive but activityCount is 0, only MainActivity is started.
                // This branch leaves the link stored in KvStore and does not route it.
                if (AppContext.getInstance().activityCount == 0) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    // The routing call is posted to the main thread 500 ms later, so it runs after
                    // onCreate has returned and finish() has been called.
                    AppExecutors.postToMainDelayed({
                        openPendingLink(url)
                    }, 500)
                }
            } else {
                val intent = Intent(this, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        finish()
    }
}
