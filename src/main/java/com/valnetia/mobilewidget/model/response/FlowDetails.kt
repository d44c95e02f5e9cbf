/*
 * Flow options; isZeroHash compares ignoring case, and a null strategy yields false.
 */
package com.valnetia.mobilewidget.model.response

data class FlowDetails(
    val payoutStrategy: String?,
    val isAcceptanceRequired: Boolean?
) {
    val isZeroHash: Boolean
        get() = payoutStrategy?.lowercase() == "zerohash"
}
