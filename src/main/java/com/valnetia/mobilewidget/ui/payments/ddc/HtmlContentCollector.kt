/*
 * Renders each received iframe HTML in the fragment's WebView, wiring in the JS bridge and a
 * chrome client that adds a message listener once loading completes.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.model.response.BridgerPayDdcIFrame
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class HtmlContentCollector(
    private val fragment: DdcFragment2
) : FlowCollector<BridgerPayDdcIFrame> {
    override suspend fun emit(
        value: BridgerPayDdcIFrame
    ) {
        fragment.requireBinding().webView.apply {
            // A fresh flag per emission, shared with the chrome client, so the listener script is
            // injected once for each loaded page.
            val hasInjectedScript = Ref.BooleanRef()
            webChromeClient = ProgressScriptInjector(
                hasInjectedScript,
                this
            )
            webViewClient = DdcRenderWebViewClient()
            // This name must match the object the injected script calls.
            addJavascriptInterface(
                fragment.jsBridge,
                "AndroidJsBridge"
            )
            // Needed for the page's own scripts and for evaluateJavascript in the injector.
            settings.javaScriptEnabled = true
            loadDataWithBaseURL(
                null,
                value.iFrame,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        }
    }
}
