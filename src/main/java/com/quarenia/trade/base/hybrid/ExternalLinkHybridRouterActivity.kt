/*
 * Trampoline for external hybrid links that takes the "url" query parameter of the incoming intent
 * data and checks it with isAllowed. An accepted link is stored in KvStore under "external_link".
 * The activity then either routes the link after a delay or brings the app forward with the link
 * still stored. Each branch ends in finish(), and openPendingLink is the only code here that
 * clears the stored link.
 */
package com.quarenia.trade.base.hybrid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quarenia.trade.base.hybrid.util.HybridCookieUtils
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.SplashActivity
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.util.Locale

class ExternalLinkHybridRouterActivity : Activity() {

    companion object {

        private fun openPendingLink(pendingLink: String) {
            val context = AppContext.getApplication()
            DeepLinkRouter.route(context, pendingLink)

            KvStore.remove("external_link")
        }

        // Accepts trusted https links, and quarenia links whose nested "url" parameter
        // is itself allowed, following at most 3 levels of nesting.
        private fun isAllowed(url: String?, depth: Int): Boolean {
            // depth starts at 0, so four URLs at most are checked. For example, four nested quarenia
            // links whose last one nests an https link reach depth 4 and are rejected.
            if (depth > 3 || url.isNullOrEmpty()) {
                return false
            }
            // A failure inside Uri.parse is caught and treated as not allowed.
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
            // The scheme is lowercased with Locale.ROOT, so "HTTPS" and "Quarenia" also match. A
            // missing scheme falls to the else branch and is rejected.
            return when (uri.scheme?.lowercase(Locale.ROOT)) {
                "https" -> HybridCookieUtils.isTrustedUrl(url)
                "quarenia" -> {
                    // Opaque quarenia URIs, which have no "//" after the scheme, are rejected
                    // here, since queryParameterNames throws on opaque URIs.
                    if (uri.isOpaque) {
                        false
                    } else if (uri.queryParameterNames.contains("url")) {
                        // The nested value is checked on its own, so its verdict decides the
                        // result for the whole chain.
                        isAllowed(UriParamUtils.getStringParam(uri, "url", ""), depth + 1)
                    } else {
                        // A quarenia link without a "url" parameter is accepted as it is, at any
                        // depth up to 3.
                        true
                    }
                }
                else -> false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data
        val url = UriParamUtils.getStringParam(uri, "url", "")
        if (StringMaskUtils.isNullOrEmpty(url)) {
            finish()
            return
        }
        // A rejected link shows a toast and is never stored.
        if (!isAllowed(url, 0)) {
            ToastUtils2.showDefault("invalid url")
            finish()
            return
        }

        KvStore.putString("external_link", url)

        if (DeviceUtils.isActivityRunning(this, MainActivity::class.java.name)) {
            if (AppContext.getInstance().activityCount == 0) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                // Routing is posted to the main thread 500 ms later, so it runs after this
                // activity's onCreate has returned.
                AppExecutors.postToMainDelayed({
                    openPendingLink(url)
                }, 500)
            }
        } else {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        finish()
    }
}
