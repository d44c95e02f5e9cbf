/*
 * Shows a payment challenge in a JavaScript-enabled web view. An int extra picks the path: type 1
 * loads a given page, and any other type loads a local page that posts JWT and MD fields. Both
 * paths build a return address from the invoice and give it, with the activity, to a web view
 * client. A debounced state flow of loading flags drives the binding's loading state.
 */
package com.valnetia.mobilewidget.ui.payments.challenge

import android.os.Bundle
import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.databinding.PaymentChallengeBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

class PaymentChallengeActivity : BaseActivity<ViewBinding>(ScreenType.MENU, true) {
    val menuEnabled: Boolean = true

    val loadingFlow = MutableStateFlow(false)

    override fun onViewReady(viewBinding: ViewBinding, bundle: Bundle?) {
        viewBinding as PaymentChallengeBinding

        viewBinding.setLifecycleOwner(this)
        viewBinding.setLoading(true)

        val webView = viewBinding.webView

        webView.webChromeClient = ChallengeChromeClient(this)
        webView.webViewClient = ChallengeWebViewClient()
        webView.settings.javaScriptEnabled = true

        // A missing extra counts as type 1, which needs the url and invoice extras; requireNotNull
        // throws IllegalArgumentException if either is absent.
        val challengeType = intent.getIntExtra("extra.challenge_type", 1)
        if (challengeType == 1) {
            val invoice = requireNotNull(intent.getStringExtra("extra.invoice"))
            val returnUrl = ValnetiaConstants.buildInvoiceLink(invoice, false)
            webView.webViewClient = ReturnUrlWebViewClient(returnUrl, this)
            webView.loadUrl(requireNotNull(intent.getStringExtra("extra.url")))
        } else {
            // Every other type needs four extras, and the payment_id extra ends up under the
            // payment_id key of the JSON sent as MD.
            val url = requireNotNull(intent.getStringExtra("extra.url"))
            val jwt = requireNotNull(intent.getStringExtra("extra.jwt"))
            val md = requireNotNull(intent.getStringExtra("extra.payment_id"))
            val invoice = requireNotNull(intent.getStringExtra("extra.invoice"))
            val returnUrl = ValnetiaConstants.buildInvoiceLink(invoice, false)
            val html = buildChallengeHtml(url, jwt, buildPaymentJson(returnUrl, invoice, md))
            webView.webViewClient = ReturnUrlResourceWebViewClient(returnUrl, this)
            webView.loadData(html, "text/html; charset=utf-8", "UTF-8")
        }

        // The flow starts at false, so unless a new value arrives within 500 ms of collection
        // starting, the collector clears the loading state set above; quick toggles collapse into
        // the last value.
        launchInActivityLifecycle {
            loadingFlow
                .debounce(500L)
                .collect(LoadingStateCollector(viewBinding))
        }
    }

    override fun createViewBinding(): ViewBinding {
        return PaymentChallengeBinding.inflate(layoutInflater)
    }

    override fun onViewBound(viewBinding: ViewBinding) {
        viewBinding as PaymentChallengeBinding

        viewBinding.titleView.text = localizationManager.value.getMessage("mobsdk.payment_challenge_title")
    }

    /**
     * Back ends the screen with result code 200 for the caller.
     */
    override fun onBackRequested() {
        setResult(200)
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Builds a one-line JSON object with payment_id, invoice and challenge_return_url keys by
         * string interpolation.
         */
        private fun buildPaymentJson(returnUrl: String, invoice: String, paymentId: String): String {
            return """{"payment_id":"$paymentId","invoice":"$invoice","challenge_return_url":"$returnUrl"}"""
        }

        // language=HTML
        private fun buildChallengeHtml(url: String, jwt: String, md: String): String {
            // The body's onload submits the hidden form at once, so the page POSTs JWT and MD to
            // url with no user action. Each value is HTML-encoded so a quote in it stays inside
            // its attribute.
            return """
        <html>
          <head>
            <meta name="viewport" content="width=device-width, initial-scale=1">
          </head>
          <body onload='document.frmLaunch.submit();'>
            <div width="100%" height="400">
                <form name='frmLaunch' method='POST' action='${TextUtils.htmlEncode(url)}'>
                  <input type='hidden' name='JWT' value='${TextUtils.htmlEncode(jwt)}'>
                  <input type='hidden' name='MD' value='${TextUtils.htmlEncode(md)}'>
                </form>
            </div>
          </body>
        </html>
        """
        }
    }
}
