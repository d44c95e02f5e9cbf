/*
 * Checks whether Google Pay can be used and stores the answer in the view model's isGPayAvailable,
 * then calls onGooglePayAvailabilityChecked. The request JSON starts from GPayRequestFactory's
 * base request and adds a single CARD payment method. suspendCoroutine bridges the callback-based
 * isReadyToPay task into the coroutine. A request that cannot be built and a failed task both
 * yield false.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.valnetia.mobilewidget.payment.GPayRequestFactory
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class GooglePayReadinessCheck(private val fragment: CardMethodFragment) {

    suspend fun invoke(coroutineScope: CoroutineScope) = with(fragment) {
        val isGPayAvailable = viewModel.value.isGPayAvailable
        val loader = paymentLoader
        isGPayAvailable.value =
            suspendCoroutine { cont ->
                val request =
                    buildRequest() ?: return@suspendCoroutine cont.resume(false)
                // The listener runs on the loader's executor. Only a successful task whose result
                // equals true counts as available, so a null result reads as false.
                loader.paymentsClient.isReadyToPay(request).addOnCompleteListener(loader.executor) { task ->
                    cont.resume(task.isSuccessful && task.result == true)
                }
            }
        // Runs after the availability value is assigned, so the view model sees the final answer.
        viewModel.value.onGooglePayAvailabilityChecked()
    }

    private fun buildRequest(): IsReadyToPayRequest? = try {
        val root =
                GPayRequestFactory.baseRequest
            .put(
                "allowedPaymentMethods",
                JSONArray()
                    .put(
                        JSONObject()
                            .put("type", "CARD")
                            .put("parameters", JSONObject().apply {
                                put(
                                    "allowedAuthMethods",
                                    GPayRequestFactory.allowedAuthMethodsJson
                                )
                                put(
                                    "allowedCardNetworks",
                                    GPayRequestFactory.allowedCardNetworksJson
                                )
                                put(
                                    "billingAddressRequired",
                                    true
                                )
                                put(
                                    "billingAddressParameters",
                                    JSONObject().put(
                                        "format",
                                        "FULL"
                                    )
                                )
                            })
                    )
            )

        IsReadyToPayRequest.fromJson(root.toString())
    }
    catch (e: JSONException) {
        // A JSONException while assembling the request becomes null, which invoke treats as Google
        // Pay unavailable.
        null
    }
}
