package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.request.QuoteDirection

/**
 * Crypto unavailable for requested direction.
 */
data class UnsupportedCryptoException(
    val cryptoCode: String,
    val cryptoDirection: QuoteDirection
) : Throwable()
