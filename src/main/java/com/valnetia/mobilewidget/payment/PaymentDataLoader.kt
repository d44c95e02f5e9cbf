/*
 * Builds a Google Pay card payment request and opens the Google Pay sheet for it. The payments
 * client is created once per loader and uses the production environment only when the SDK's Google
 * Pay config says PROD. Each requestPaymentData call first suspends to fetch a public key. It then
 * writes the payment method, transaction info and merchant info onto
 * GPayRequestFactory.baseRequest, serializes that object and passes it to loadPaymentData.
 */
package com.valnetia.mobilewidget.payment

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.valnetia.mobilewidget.ValnetiaGPayEnvironment
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.usecase.GetGPayPublicKeyUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PaymentDataLoader(activity: FragmentActivity) {

    private val constants = GPayRequestFactory.INSTANCE
    private val executor = Executors.newSingleThreadExecutor()
    private val publicKeyProvider = GetGPayPublicKeyUseCase()

    private val paymentsClient = Wallet.getPaymentsClient(
        activity,
        Wallet.WalletOptions.Builder()
            .setEnvironment(
                when (ValnetiaSdk.gpayConfig?.environment) {
                    // A missing config or any other environment value falls back to the test
                    // environment.
                    ValnetiaGPayEnvironment.PROD -> WalletConstants.ENVIRONMENT_PRODUCTION
                    else -> WalletConstants.ENVIRONMENT_TEST
                }
            )
            .build()
    )

    /**
     * Suspends only while the public key is fetched; the user's payment result comes later through
     * the returned Task.
     */
    suspend fun requestPaymentData(amount: Long, currency: String): Task<PaymentData> {
        val publicKey = publicKeyProvider.fetchPublicKey()
        val request = PaymentDataRequest.fromJson(
            GPayRequestFactory.baseRequest.run {
                try {
                    var gpay = JSONArray()
                    val gpayFields = JSONObject().apply {
                        put("type", "CARD")
                        put(
                            "parameters",
                            JSONObject().apply {
                                put("allowedAuthMethods", GPayRequestFactory.allowedAuthMethodsJson)
                                put("allowedCardNetworks", GPayRequestFactory.allowedCardNetworksJson)
                                put("billingAddressRequired", true)
                                put("billingAddressParameters", JSONObject().apply {
                                    put("format", "FULL")
                                })
                            }
                        )
                        // DIRECT tokenization with ECv2 asks Google Pay to encrypt the card data
                        // with the fetched public key.
                        put("tokenizationSpecification", JSONObject().apply {
                            put("type", "DIRECT")
                            put("parameters", JSONObject(mapOf(
                                "protocolVersion" to "ECv2",
                                "publicKey" to publicKey
                            )))
                        })
                    }
                    gpay = gpay.put(gpayFields)
                    put("allowedPaymentMethods", gpay)

                    // The amount is divided by centsMultiplier and rounded to two decimals with
                    // HALF_EVEN, so a quotient of 0.125 becomes 0.12 and 0.135 becomes 0.14.
                    put(
                        "transactionInfo",
                        GPayRequestFactory.buildTransactionInfo(

                            BigDecimal(amount)
                                .divide(GPayRequestFactory.centsMultiplier)
                                .setScale(2, RoundingMode.HALF_EVEN)
                                .toString(),
                            currency
                        )
                    )
                    put("merchantInfo", GPayRequestFactory.merchantInfo)
                } catch (e: JSONException) {
                    return@run null
                }
            }.toString()
        )
        return paymentsClient.loadPaymentData(request)
    }
}
