package com.valnetia.mobilewidget.core

/**
 * Failed outcome carrying the thrown error.
 */
data class ErrorResult<T>(@JvmField val throwable: Throwable) : Outcome<T>() {
    /** The same throwable under the name some callers read. */
    val error: Throwable get() = throwable

    /**
     * Overrides the data-class default, which would print ErrorResult(throwable=...).
     */
    override fun toString(): String = "Error(throwable=$throwable)"
}
