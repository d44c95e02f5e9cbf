/*
 * Requests payment data for a fixed amount and currency through the fragment's paymentDataLoader,
 * then routes the finished task. A result goes to paymentDataLiveData, a resolvable failure
 * launches its resolution, and any other failure shows a short general error toast.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.CoroutineScope

internal class GooglePayLoadPaymentLambda(
    private val fragment: AltCardMethodFragment,
    private val amount: Long,
    private val currency: String
) {

    private fun onPaymentTaskComplete(fragment: AltCardMethodFragment, task: Task<PaymentData>) {
        with(fragment) {
            when {
                task.isSuccessful -> {
                    viewModel.paymentDataLiveData.value = task.result
                }
                // A resolvable failure needs user interaction, so its resolution PendingIntent is
                // wrapped in an IntentSenderRequest and passed to the fragment's launcher.
                task.exception is ResolvableApiException ->
                    paymentDataLauncher.launch(
                        IntentSenderRequest.Builder(
                            (task.exception as ResolvableApiException).getResolution()
                        ).build()
                    )

                else -> Toast.makeText(
                    requireContext(),
                    localizationLazy.value.getMessage("mobsdk.widget_general_error_message"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    suspend fun invoke(coroutineScope: CoroutineScope) = with(fragment) {
        val task: Task<PaymentData> =
            paymentDataLoader
                .requestPaymentData(amount, currency)
        // invoke does not wait for the task: it returns once the listener is attached, and the
        // outcome is handled only when the task completes.
        task.addOnCompleteListener { task -> onPaymentTaskComplete(fragment, task)}
    }
}
