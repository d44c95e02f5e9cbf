/*
 * Renders each UI state on the activity: a success loads the payment URL into the WebView, and an
 * error shows a long toast.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay

import android.widget.Toast
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.PaypalPayment
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val activity: BridgerPayPaymentActivity
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Every state that is not loading sets the flag back to false. The call is skipped while
        // the binding is null.
        activity.viewBinding?.setLoading(value is LoadingUiState)
        when (value) {
            is UiStateSuccess -> {
                // Success data must be a PaypalPayment, or the cast throws ClassCastException.
                val url = (value.data as PaypalPayment).url
                activity.requireViewBinding().webView.loadUrl(url)
            }

            is UiStateError -> {
                val throwable = value.throwable
                // A missing throwable or message falls back to the localized general error text.
                val message = throwable?.message
                    ?: activity.localizationManager.value.getMessage("mobsdk.widget_general_error_message")
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
