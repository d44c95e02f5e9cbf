package com.valnetia.mobilewidget.core

/**
 * Failed outcome carrying the thrown error.
 */
data class ErrorResult(@JvmField val throwable: Throwable) : Outcome() {
    /**
     * Overrides the data-class default, which would print ErrorResult(throwable=...).
     */
    override fun toString(): String = "Error(throwable=$throwable)"
}
