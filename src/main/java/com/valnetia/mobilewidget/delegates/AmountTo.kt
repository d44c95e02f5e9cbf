package com.valnetia.mobilewidget.delegates

/**
 * Formatted amount together with the theme attribute used for its text colour.
 */
data class AmountTo(val amount: String, val textColorAttr: Int)
