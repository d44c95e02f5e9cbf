package com.valnetia.mobilewidget.model.local

/**
 * The quote will update; more than 30 seconds left, or the timer is idle.
 */
object DefaultStyle : PriceUpdateMessageSource()

/**
 * The quote will update within 30 seconds.
 */
object WarningStyle : PriceUpdateMessageSource()

/**
 * The quote will update within 10 seconds.
 */
object CriticalStyle : PriceUpdateMessageSource()

/**
 * The quote's time is up; it updates now.
 */
object ExpiredStyle : PriceUpdateMessageSource()

/**
 * A fixed quote does not update, so no message goes with the label.
 */
class EmptyInvoiceText : PriceUpdateMessageSource() {
    override fun getMessageKey(): String = ""
}
