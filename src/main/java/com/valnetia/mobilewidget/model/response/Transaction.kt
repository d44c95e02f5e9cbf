/*
 * Models a transaction response, with its payment and payout sides, fees, status and timestamps,
 * plus helpers derived from them. paymentFlag and isPaypal are computed once at construction. The
 * payout references are computed on first read and then cached. toLocalRequest maps the payout
 * side into a local Crypto model, and formatFee builds a fee label.
 */
package com.valnetia.mobilewidget.model.response

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.model.local.Crypto

data class Transaction(
    val invoiceId: String,
    val status: String,
    val transactionStatus: com.valnetia.mobilewidget.model.response.TransactionStatus,
    val payment: Payment,
    val payout: Payment,
    val flags: Flags,
    val verification: Verification,
    val updatedAt: org.threeten.bp.ZonedDateTime,
    val createdAt: org.threeten.bp.ZonedDateTime,
    val fees: com.valnetia.mobilewidget.model.response.TransactionFees,
    val feesInCrypto: com.valnetia.mobilewidget.model.response.TransactionFees?,
    val flowDetails: FlowDetails?,
    val details: Any? = null,
    val crypto: CryptoDetails?,
    val autoRejectSeconds: Int?,
    val rejectMessage: String?,
    val bankDetails: BankDetails?
) {

    /**
     * A null isError counts as no error.
     */
    val paymentFlag = payment.isError ?: false
    val isPaypal = payment.service.slug.lowercase().contains("paypal")

    /**
     * The image is empty when the payout icon is null; otherwise it is the environment's widget
     * host, a slash, and the icon path, e.g. SANDBOX with "btc.svg" gives the sandbox host +
     * "/btc.svg".
     */
    fun toLocalRequest(): Crypto = Crypto(
        image = payout.service.icon?.let { asset ->
            when (WidgetAccess.requireWidget().configuration().environment) {
                ValnetiaEnvironment.SANDBOX -> "https://widget.sandbox.valnetia.com"
                ValnetiaEnvironment.DEV -> "https://widget-widget.dev.techhub.cloud"
                ValnetiaEnvironment.PROD -> "https://widget.valnetia.com"
                ValnetiaEnvironment.QA -> "https://widget-qa.dev.techhub.cloud"
            } + "/" + asset
        } ?: "",
        currencyCode = crypto?.id ?: "",
        currency = payout.amount.currency,
        name = payout.service.name,
        hasTag = false,
        assetBlockchainName = null,
        assetNetworkName = null,
        assetCurrencyName = null,
        assetCurrencyCode = null,
    )

    /**
     * Crypto fees win when present, e.g. totalFee 0.5 and currency BTC give "0.5 BTC".
     */
    fun formatFee(): String = (feesInCrypto ?: fees).let {
        "${it.totalFee} ${it.currency}"
    }

    /**
     * Case and surrounding spaces are ignored, so " EUSD " matches.
     */
    fun isEusd(): Boolean = payout.amount.currency.lowercase().trim() == "eusd"

    /**
     * Each value is resolved on first access and cached, and a blank account or wallet tag becomes
     * null.
     */
    val payoutRef by lazy { resolvePayoutRef() }
    val payoutAltRef by lazy { resolvePayoutAltRef() }

    private val isPayoutRefPresent by lazy { payoutRef?.isNotBlank() == true }

    private fun resolvePayoutRef(): String? = payout.account?.takeIf { it.isNotBlank() }

    private fun resolvePayoutAltRef(): String? = payout.walletTag?.takeIf { it.isNotBlank() }
}
