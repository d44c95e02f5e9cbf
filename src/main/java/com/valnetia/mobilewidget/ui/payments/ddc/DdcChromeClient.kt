package com.valnetia.mobilewidget.ui.payments.ddc

import android.webkit.WebChromeClient
import android.webkit.WebView

class DdcChromeClient(private val webView: WebView) : WebChromeClient() {
    private var loaded = false
    override fun onProgressChanged(view: WebView?, progress: Int) {
        super.onProgressChanged(view, progress)

        // Progress can report 100 more than once. The flag adds the message listener once, so each
        // message from the page itself or its hidden frame reaches the bridge once.
        if (progress >= 100 && !loaded) {
            loaded = true
            webView.evaluateJavascript(
                """
                    window.addEventListener('message', function(e) {
                        if (e.source !== window && e.source !== window.frames[0]) return;
                        AndroidJsBridge.handleDdc(JSON.stringify(e.data));
                    });
                """.trimIndent(),
                null
            )
        }
    }
}
