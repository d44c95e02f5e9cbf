/*
 * Plain holder of an appId and an optional partnerId.
 */
package com.valnetia.mobilewidget.model.response

data class ObneRenParameters(
    val appId: String,
    val partnerId: String?
)
