/*
 * Carries an error's message and code as a serializable value that shrinkers keep.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either is missing.
 */
@Serializable
@Keep
data class ErrorEntity(
    val message: String,
    val code: String
)
