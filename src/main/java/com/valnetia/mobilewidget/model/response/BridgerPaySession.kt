/*
 * Carries BridgerPay cashier session data; the payment method defaults to apm.
 */
package com.valnetia.mobilewidget.model.response

data class BridgerPaySession(
    val cashierKey: String?,
    val cashierToken: String?,
    val paymentMethod: String = "apm",
    val provider: String?,
    private val url: String
) {

    fun getLoaderUrl(): String {
        // The result is url followed by /v2/loader.
        return "$url/v2/loader"
    }
}
