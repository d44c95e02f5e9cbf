/*
 * Describes an asset offered for payment, with its available amount and capability flags.
 */
package com.quarenia.trade.model.payment.bean

data class PaymentPayAssetInfo(
		val asset: String,
		val name: String,
		val available: String,
		val logo: String,
		val exchangeToCurrency: String,
		val canPay: Boolean,
		val canQuote: Boolean,
		val balanceLimit: Boolean
)
