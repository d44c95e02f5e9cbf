/*
 * Holds an amount string with its currency, an optional original amount, an optional dynamic flag
 * and an optional ZonedDateTime expiry.
 */
package com.valnetia.mobilewidget.model.response

import org.threeten.bp.ZonedDateTime as t

data class Amount(
    val amount: String,
    val originalAmount: String?,
    val currency: String,
    val dynamic: Boolean?,
    val expiresAt: t?
)
