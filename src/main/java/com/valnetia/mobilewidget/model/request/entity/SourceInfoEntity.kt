/*
 * Serializable request metadata holding a request id and source; app falls back to "widget" when
 * omitted.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SourceInfoEntity(
    val app: String = "widget",
    val requestId: String,
    val source: String,
)
