/*
 * Shows a payment page in a WebView and turns the view model's streams into dialogs, activity
 * results and closing the screen. Creation sends one action to the view model. It then collects
 * the completion flow for the activity's whole life, and three more streams only while started:
 * events, UI states (handled by UiStateCollector) and cancel prompts. Completion and the error
 * dialog's close button store a "BRIDGERPAY_"-prefixed status under "BRIDGERPAY_RESULT" before
 * finishing; the other ways out set no result here.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay

import com.valnetia.mobilewidget.core.UiStateError
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.databinding.BridgerPayPaymentBinding
import com.valnetia.mobilewidget.model.response.BridgerPaySession
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class BridgerPayPaymentActivity : BaseActivity<BridgerPayPaymentBinding>(ScreenType.MENU, true) {

    private val viewModel: BridgerPayViewModel by viewModels()

    val hasMenu: Boolean = true

    /**
     * Sets up the WebView before anything loads. The chrome client gets the binding and this
     * activity, and the error client gets this activity. JavaScript is required by the script in
     * buildCashierHtml, and wide-viewport mode lets the page's viewport meta tag set its width.
     * Multiple-window support passes the page's new-window requests to the chrome client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewReady(viewBinding: BridgerPayPaymentBinding, savedInstanceState: Bundle?) {
        viewBinding.lifecycleOwner = this

        viewBinding.webView.apply {
            webChromeClient = BridgerPayChromeClient(viewBinding, this@BridgerPayPaymentActivity)
            webViewClient = BridgerPayWebErrorClient(this@BridgerPayPaymentActivity)

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The send runs in the view model's scope, so it does not depend on this activity's
        // lifecycle. onCreate runs again after recreation, so each new activity instance sends one
        // more Unit to the same view model.
        viewModel.viewModelScope.launch {
            viewModel.actionChannel.send(Unit)
        }

        // Collected once, from creation until destroy, so a completion that comes while the
        // screen is stopped still closes it.
        lifecycleScope.launch {
            viewModel.completionFlow.collect { status ->
                val intent = Intent().putExtra("BRIDGERPAY_RESULT", "BRIDGERPAY_$status")
                // The status is appended to a prefix, so a status that prints as COMPLETED gives
                // BRIDGERPAY_COMPLETED. The code 0 equals Activity.RESULT_CANCELED, so the code
                // alone cannot tell outcomes apart.
                setResult(DEFAULT_RESULT, intent)
                finish()
            }
        }

        // Launched once here: each runs while the screen is started and again after each start.
        launchInActivityLifecycle {
            // receiveAsFlow can be collected again after each restart. Each event is taken only
            // once, and a null event closes the screen without setting a result.
            viewModel.eventChannel.receiveAsFlow().collect {
                when (it) {
                    null -> finish()
                    is Throwable -> showError(it)
                    // The session request's states arrive here too; only its failure is shown.
                    is UiStateError -> showError(it.throwable)
                    else -> Unit
                }
            }
        }

        launchInActivityLifecycle {
            viewModel.uiState.collect(UiStateCollector(this@BridgerPayPaymentActivity))
        }

        launchInActivityLifecycle {
            viewModel.actionState.collect { event ->
                if (event != null)
                    // A non-null action state asks the user to confirm cancelling. Confirming
                    // sends Unit to the view model and closes the screen at once, while the other
                    // button only dismisses the dialog. Null values show nothing.
                    MaterialAlertDialogBuilder(this@BridgerPayPaymentActivity)
                        .setCancelable(false)
                        .setTitle(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_title"))
                        .setPositiveButton(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_confirm")) { _, _ ->
                            viewModel.actionChannel.trySend(Unit)
                            finish()
                        }
                        .setNegativeButton(localizationManager.value.getMessage("mobsdk.widget_button_cancel")) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
        }
    }

    override fun onViewBound(viewBinding: BridgerPayPaymentBinding) {
    }

    /**
     * Back opens the same confirmation, but here confirming only sends Unit. The screen stays open
     * unless a later completion or null event closes it.
     */
    override fun onBackRequested() {
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_title"))
            .setPositiveButton(localizationManager.value.getMessage("mobsdk.sum_sub_cancel_transaction_confirm")) { _, _ ->
                viewModel.actionChannel.trySend(Unit)
            }
            .setNegativeButton(localizationManager.value.getMessage("mobsdk.widget_button_cancel")) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun createViewBinding(): BridgerPayPaymentBinding {
        return BridgerPayPaymentBinding.inflate(layoutInflater)
    }

    /**
     * The negative button reports BRIDGERPAY_CANCELLED and finishes. The positive button retries
     * by sending Unit and leaves the screen open. trySend is used because click listeners run
     * outside a coroutine and cannot suspend.
     */
    fun showError(throwable: Throwable) {
        MaterialAlertDialogBuilder(this)
            .setTitle(ErrorMessages.getErrorTitle(localizationManager.value, throwable))
            .setMessage(ErrorMessages.getErrorMessage(localizationManager.value, throwable))
            .setCancelable(false)
            .setNegativeButton(ErrorMessages.getErrorButtonText(localizationManager.value, throwable)) { _, _ ->
                val intent = Intent().putExtra("BRIDGERPAY_RESULT", "BRIDGERPAY_CANCELLED")
                setResult(DEFAULT_RESULT, intent)
                finish()
            }.setPositiveButton(localizationManager.value.getMessage("mobsdk.widget_button_retry")) { _, _ ->
                viewModel.actionChannel.trySend(Unit)
            }.show()
    }

    companion object {

        const val DEFAULT_RESULT = 0

        /**
         * Builds a page whose script loads the session's loader URL, with the cashier key, token
         * and provider set as data attributes. When the loader finishes, the page clicks the
         * cashier button. Once the cashier iframe loads, the page sets the iframe's height to its
         * body's scrollHeight after every change to that body.
         */
        fun buildCashierHtml(bridgerPaySession: BridgerPaySession): String {
            // language=html
            return """
        <!DOCTYPE html>
        <html>
        <head>
        <meta name="viewport" content="width=device-width,initial-scale=0.85,maximum-scale=0.85,user-scalable=no"/>
        </head>
        <body>
        <div class="container">
        </div>
        <script>
        const containerElement = document.querySelector('.container');
        const script = document.createElement('script');
        script.src = '${bridgerPaySession.getLoaderUrl()}';
        script.onload = () => {
            document.querySelector('.bp-cashier-button').click();
            const iframe = document.querySelector('.bp-cashier-iframe');
            
            iframe.onload = function() {
                const targetNode = iframe.contentWindow.document.body;
                const config = { attributes: true, childList: true, subtree: true };
            
                const callback = function(mutationsList, observer) {
                    iframe.style.height = targetNode.scrollHeight + 'px';
                };
                
                const observer = new MutationObserver(callback);
                observer.observe(targetNode, config);
            };
        };
        script.setAttribute('data-cashier-key', '${bridgerPaySession.cashierKey}');
        script.setAttribute('data-cashier-token', '${bridgerPaySession.cashierToken}');
        script.setAttribute('data-single-payment-method', 'apm');
        script.setAttribute('data-single-payment-provider', '${bridgerPaySession.provider}');
        script.setAttribute('data-theme', 'light');
        script.setAttribute('data-button-mode', 'spot');
        containerElement.append(script);
        </script>
        </body>
        </html>
        """
        }
    }
}
