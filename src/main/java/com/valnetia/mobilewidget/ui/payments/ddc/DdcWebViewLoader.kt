/*
 * Loads each emitted session's fingerprint page into the fragment's web view, resetting its
 * clients and bridge first.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.model.response.WorldPayDdcSession
import kotlinx.coroutines.flow.FlowCollector

class DdcWebViewLoader(private val fragment: DdcFragment) : FlowCollector<WorldPayDdcSession> {
    override suspend fun emit(value: WorldPayDdcSession) {
        with(fragment.requireBinding().webView) {
            webChromeClient = DdcChromeClient(this)
            webViewClient = DdcWebViewClient()

            // Registered before the load so the listener DdcChromeClient injects can call
            // AndroidJsBridge. A top-level page's parent is its own window, so the final post
            // reaches that listener.
            addJavascriptInterface(DdcBridge(fragment), "AndroidJsBridge")

            settings.javaScriptEnabled = true
            loadDataWithBaseURL(
                "about:srcdoc",
                DdcFragment.buildFingerprintHtml(value),
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        }
    }
}
