/*
 * Serializable resend-code response carrying two times as unparsed strings and an integer attempt
 * count.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResendCodeEntity(
	val expirationTime: String,
	val canBeResentAfter: String,
	val attempts: Int
)
