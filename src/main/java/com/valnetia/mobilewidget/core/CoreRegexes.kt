package com.valnetia.mobilewidget.core

/** Patterns shared by the widget's models. */
object CoreRegexes {
    /** A card number: 13 to 19 digits. */
    @JvmField
    val REGEX = Regex("^[0-9]{13,19}$")

    /** Trustly open-banking methods: their id names trustly, in any case. */
    @JvmStatic
    fun matchesTrustly(paymentMethod: String): Boolean = paymentMethod.contains("trustly", ignoreCase = true)
}
