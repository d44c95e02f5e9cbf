/*
 * UI state carrying a throwable; toString prints it as Error.
 */
package com.valnetia.mobilewidget.core

data class UiStateError(@JvmField val throwable: Throwable) : UiState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
