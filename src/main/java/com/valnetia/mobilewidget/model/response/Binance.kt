/*
 * Holds an optional ID and an optional internal flag, either of which may be null.
 */
package com.valnetia.mobilewidget.model.response

data class Binance(
    val id: String?,
    val isInternal: Boolean?,
)
