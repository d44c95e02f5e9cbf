package com.valnetia.mobilewidget.model.request

import androidx.annotation.Keep

/**
 * Only the first four fields are required, and omitted method and promo fields stay null.
 */
@Keep
data class QuoteData(val currencyCodeFrom: String, val amount: String, val currencyCodeTo: String,
                     val directionChange: QuoteDirection, val isReceivedAmount: Boolean = false,
                     val paymentMethod: String? = null, val payoutMethod: String? = null,
                     val promoCode: String? = null,
                     /** A rate the quote must keep (set when a quote is refreshed at a locked price). */
                     val rate: String? = null)
