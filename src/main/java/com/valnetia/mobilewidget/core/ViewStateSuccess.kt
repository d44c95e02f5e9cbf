/*
 * Success view state with no payload; toString prints Success.
 */
package com.valnetia.mobilewidget.core

internal data class ViewStateSuccess(
    @JvmField val value: Unit
) : ViewState() {
    override fun toString(): String = "Success(value=$value)"
}
