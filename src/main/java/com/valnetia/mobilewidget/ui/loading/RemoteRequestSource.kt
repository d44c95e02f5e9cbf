/*
 * Loading state holding a request id, fetched over HTTP by LoadRequestFlow.
 */
package com.valnetia.mobilewidget.ui.loading

internal data class RemoteRequestSource(val requestId: String) : LoadingState() {
    override fun toString(): String = "WithRequest(requestId=$requestId)"
}
