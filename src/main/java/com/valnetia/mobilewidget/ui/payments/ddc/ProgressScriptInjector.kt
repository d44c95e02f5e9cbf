/*
 * Injects, once per page, a script that forwards every window message as a JSON string to
 * AndroidJsBridge.handleBRFingerprint.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlin.jvm.internal.Ref

class ProgressScriptInjector(
    private val hasInjectedScript: Ref.BooleanRef,
    private val webView: WebView,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress can reach 100 more than once; the flag stops a second listener from being
        // added, which would forward each message twice.
        if (newProgress >= 100 && !hasInjectedScript.element) {
            hasInjectedScript.element = true
            val js = """
            window.addEventListener('message', function(e) {
                AndroidJsBridge.handleBRFingerprint(JSON.stringify(e.data));
            });
        """.trimIndent()
            webView.evaluateJavascript(js, null)
        }
    }
}
