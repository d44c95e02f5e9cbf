/*
 * Key string paired with the zoned time at which it expires.
 */
package com.valnetia.mobilewidget.model.response

import org.threeten.bp.ZonedDateTime as t

data class GooglePayKey(
    val key: String,
    val expiresAt: t,
)
