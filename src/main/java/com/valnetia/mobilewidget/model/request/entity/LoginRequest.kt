/*
 * Serializable request body with a single one-time token; @Keep stops shrinking from stripping it.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginRequest(val oneTimeToken: String)
