/*
 * Minimal CurrencyInfo implementation holding only a currency and its code.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class CryptoUnmapped(
    override val currency: String,
    override val currencyCode: String
) : CurrencyInfo
