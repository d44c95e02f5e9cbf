/*
 * Holds a request's identifiers, locale, translation resource, wallets, product and parameters,
 * optional payment and payout methods, and the OperationType of its flow.
 */
package com.valnetia.mobilewidget.model.response

data class Request(
    val requestId: String,
    val email: String?,
    val status: String?,
    val invoiceId: String?,
    val quoteId: String?,
    val themeId: String?,
    val translationResource: String,
    val locale: String,
    val wallets: List<WalletAddress>,
    val productId: String,
    val parameters: RequestParameters,
    val oneTimeToken: String?,
    val paymentMethod: String?,
    val payoutMethod: String?,
    val flowType: OperationType,
    val cryptoPaymentMethod: String?,
    val isPromoCodesEnabled: Boolean,
) {
    /**
     * True only when flowType is SELL_CRYPTO, and every other OperationType value gives false.
     */
    fun isSellCrypto(): Boolean {
        return this.flowType == OperationType.SELL_CRYPTO
    }
}
