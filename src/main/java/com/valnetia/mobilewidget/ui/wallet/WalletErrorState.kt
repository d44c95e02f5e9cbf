/*
 * An error wallet state that carries the throwable that caused it.
 */
package com.valnetia.mobilewidget.ui.wallet

internal data class WalletErrorState(val cause: Throwable) : WalletState() {
    override fun toString(): String = "Error(e=$cause)"
}
