/*
 * Quote state that holds an error message and prints as Error(message=…).
 */
package com.valnetia.mobilewidget.ui.quote

// Error state
data class ErrorState(val message: String) : QuoteState() {
    override fun toString(): String = "Error(message=$message)"
}
