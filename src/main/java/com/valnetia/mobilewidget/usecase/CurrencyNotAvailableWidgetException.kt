package com.valnetia.mobilewidget.usecase

/**
 * Subclasses Throwable directly, so catch clauses for Exception do not catch it.
 */
data class CurrencyNotAvailableWidgetException(val currency: String) : Throwable()
