/*
 * Loading effect holding a request id, printed with a WithRequest label.
 */
package com.valnetia.mobilewidget.ui.loading

internal data class CachedRequest(val requestId: String) : LoadingEffect() {
    override fun toString(): String = "WithRequest(requestId=$requestId)"
}
