package com.valnetia.mobilewidget.usecase

/**
 * No cryptocurrency of the request can be bought in the user's region.
 */
object CryptocurrencyNotAvailableException : Throwable()
