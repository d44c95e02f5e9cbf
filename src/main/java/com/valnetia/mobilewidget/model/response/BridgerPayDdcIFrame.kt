/*
 * Holds the iFrame string of a BridgerPay DDC response.
 */
package com.valnetia.mobilewidget.model.response

data class BridgerPayDdcIFrame(
    val iFrame: String
)
