/*
 * Implements CurrencyInfo, with currencyCode defaulting to the given currency string.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class FiatUnmapped(
    override val currency: String,
    override val currencyCode: String = currency,
) : CurrencyInfo
