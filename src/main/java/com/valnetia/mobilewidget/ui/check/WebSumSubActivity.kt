/*
 * Hosts the SumSub identity check in a WebView and closes with a check result for the caller.
 * During view setup it fetches the access token, email and locale, loads an HTML page that starts
 * the SumSub web SDK with them, and stores the token in the page's localStorage for the SDK's
 * refresh handler. When the applicant is submitted, the page calls back through the Android
 * bridge, and the screen finishes with TRANSACTION_CHECKS_PASSED. A confirmed back request cancels
 * the invoice's transaction and finishes with TRANSACTION_CHECKS_EXITED, and a failed token fetch
 * finishes the same way. File uploads asked for by the page go through a content picker, with the
 * one pending callback held in filePathCallback.
 */
package com.valnetia.mobilewidget.ui.check

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.databinding.WebSumsubBinding
import kotlinx.coroutines.launch
import android.content.Intent
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.model.local.SumSubVerificationState
import com.valnetia.mobilewidget.usecase.GetSettingsUseCase
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import com.valnetia.mobilewidget.usecase.fetchSumSubLocaleToken
import org.json.JSONObject

class WebSumSubActivity : BaseActivity<ViewBinding>(ScreenType.MAIN, true) {
    override fun shouldInterceptBack(): Boolean = true

    override fun createViewBinding(): ViewBinding = WebSumsubBinding.inflate(layoutInflater)
    internal val viewModel by viewModels<CheckStatusViewModel> { defaultViewModelProviderFactory }
    private val settingsUseCase by lazy { GetSettingsUseCase() }
    /**
     * The pending WebView upload callback, set by onShowFileChooser and answered by the picker
     * result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. The result is a single Uri, or null when the user cancels, which the WebView
     * receives as a null array.
     */
    private val filePickerLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetContent()
    ) { uri ->
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        // Cleared so that a later result cannot answer a callback that was already answered.
        filePathCallback = null
    }

    /**
     * Answers a back request with the cancel confirmation instead of closing.
     */
    override fun onBackRequested() {
        showCancelTransactionDialog()
    }

    fun showCancelTransactionDialog() {
        // Not cancelable, so only the two buttons close it. Declining just dismisses the dialog
        // and stays on the check.
        val dialog = MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_title"))
            .setMessage(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_desc"))
            .setPositiveButton(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_confirm")) { dialog, which ->
                viewModel.viewModelScope.launch {
                    // Runs in the view model scope, so the cancel is not tied to this activity's
                    // lifecycle: the transaction is cancelled and the checks are left.
                    backToStart()
                }
            }
            .setNegativeButton(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_decline")) { dialog, which ->
                dialog.dismiss()
            }
        dialog.show()
    }



    override fun onViewReady(binding: ViewBinding, savedInstanceState: Bundle?) {
        // Smart cast for the rest of the method, since the base class hands out a plain
        // ViewBinding.
        binding as WebSumsubBinding
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.webViewClient = CrashSafeWebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                filePathCallback = callback
                val acceptTypes = fileChooserParams?.acceptTypes
                val type = if (acceptTypes.isNullOrEmpty()) "*/*" else acceptTypes[0]
                filePickerLauncher.launch(type)
                // Returning true tells the WebView that the app owns the callback and will deliver
                // the choice.
                return true
            }
        }
        // The SumSub page is driven by script.
        binding.webView.settings.javaScriptEnabled = true
        // Exposes this activity's @JavascriptInterface methods to the page as the global Android
        // object.
        binding.webView.addJavascriptInterface(this, "Android")
        // Needed for the localStorage token that the page's refresh handler reads.
        binding.webView.settings.domStorageEnabled = true
        launchInActivityLifecycle {
            // The web SDK gets the SumSub access token, email and language of this check.
            when (val result = settingsUseCase.fetchSumSubLocaleToken()) {
                is SuccessResult<*> -> {
                    // Any other value type fails this cast with a ClassCastException.
                    val state = result.value as SumSubVerificationState
                    // Null base URL and history URL; the HTML is passed inline as UTF-8.
                    binding.webView.loadDataWithBaseURL(
                        null,
                        buildSumSubHtml(
                            token = state.sumSubToken.accessToken,
                            email = state.email,
                            lang = state.locale.language
                        ),
                        "text/html",
                        "UTF-8",
                        null
                    )
                    // Stores the same token in the page's localStorage, where getNewAccessToken
                    // reads it when the SDK asks for a refresh.
                    saveAccessToken(state.sumSubToken.accessToken)
                }
                is ErrorResult<*> -> showLoadError(result.throwable)
            }
        }

        // The progress bar shows while the view model reports processing.
        launchInActivityLifecycle {
           viewModel.processing.collect {
               // Null or false hides the bar; only true shows it.
               binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
           }
        }
    }

    /** The check could not start: the error is shown and the screen closes with the checks left. */
    private fun showLoadError(error: Throwable) {
        // Not cancelable, so OK is the only way out, and it closes the screen.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(ErrorMessages.getErrorTitle(localizationManager.value, error))
            .setMessage(ErrorMessages.getErrorMessage(localizationManager.value, error))
            .setPositiveButton(localizationManager.value.getMessage("mobsdk.widget_button_ok")) { _, _ ->
                finishWithResult("TRANSACTION_CHECKS_EXITED")
            }
            .show()
    }

    /** Cancels the transaction under check, then leaves the checks. */
    private suspend fun backToStart() {
        // Without an invoice id no cancel request is sent, but the screen still closes.
        val invoiceId = viewModel.emailStore.email.value?.invoiceId
        if (invoiceId != null) {
            // The request for this invoice id is started through the account use case before the
            // screen finishes.
            viewModel.accountUseCase.execute(RequestPutLambda(viewModel.accountUseCase, invoiceId))
        }
        finishWithResult("TRANSACTION_CHECKS_EXITED")
    }

    /** The questionnaire is done: the host asks for the next step. */
    private fun openSubmitTx() {
        finishWithResult("TRANSACTION_CHECKS_PASSED")
    }

    private fun finishWithResult(checkResult: String) {
        // Both outcomes use RESULT_CANCELED. The caller tells them apart by the
        // TRANSACTION_CHECK_RESULT extra, which is either TRANSACTION_CHECKS_EXITED or
        // TRANSACTION_CHECKS_PASSED.
        setResult(RESULT_CANCELED, Intent().putExtra("TRANSACTION_CHECK_RESULT", checkResult))
        finish()
    }

    /**
     * Called from the page's idCheck.onApplicantSubmitted handler on the WebView's bridge thread,
     * not the main thread.
     */
    @JavascriptInterface
    fun onQuestionnaireFinished() {
        // lifecycleScope runs on the main thread, where setResult and finish belong, and does not
        // run the call once the activity is destroyed.
        lifecycleScope.launch {
            openSubmitTx()
        }
    }

    // Values are written as quoted JS string literals so they cannot break out of the script.
    private fun buildSumSubHtml(
        token: String,
        email: String,
        lang: String
    ): String {
        // The SDK builder script loads first, then the inline script launches the SDK into the
        // container div. Step and error events are only logged, and the refresh handler returns
        // the stored token rather than fetching a new one.
        return """
        <html>
        <head>
        <meta name="viewport" content="width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no"/>
        </head>
        <body>
            <script src="https://static.sumsub.com/idensic/static/sns-websdk-builder.js"></script>
            <div id="sumsub-websdk-container"></div>
        </body>
        </html>
        <script>
        function launchWebSdk() {
            let snsWebSdkInstance = snsWebSdk.init(
                ${JSONObject.quote(token)},
                () => this.getNewAccessToken()
            )
            .withConf({
                lang: ${JSONObject.quote(lang)},
                email: ${JSONObject.quote(email)},
            })
            .withOptions({ addViewportTag: false, adaptIframeHeight: true})
            .on('idCheck.onStepCompleted', (payload) => {
                console.log('onStepCompleted', payload)
            })
            .on('idCheck.onError', (error) => {
                console.log('onError', error)
            })
            .on('idCheck.onApplicantSubmitted', (payload) => {
                Android.onQuestionnaireFinished();
            })
            .build();
            
            snsWebSdkInstance.launch('#sumsub-websdk-container')
        }
        function getNewAccessToken() {
            let token = localStorage.getItem('sumSubToken')
            return Promise.resolve(token)
        }
        launchWebSdk()
        </script>
        """
    }

    /**
     * Nothing is stored when the binding is null. The token is quoted as a JS string literal, as
     * in the page.
     */
    fun saveAccessToken(token: String) {
        (viewBinding as WebSumsubBinding?)?.webView?.evaluateJavascript(
            "localStorage.setItem(\"sumSubToken\", ${JSONObject.quote(token)});",
            null
        )
    }
}
