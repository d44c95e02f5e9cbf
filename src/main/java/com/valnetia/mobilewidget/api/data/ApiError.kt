/*
 * Error record pairing a code and raw error JSON text with parsed detail fields.
 */
package com.valnetia.mobilewidget.api.data

data class ApiError(
    val code: String,
    val errorDataJson: String,
    val attempts: Int?,
    val canBeResentAfter: String?,
    val message: String,
    val errors: List<PropertyError>?,
    val status: String
)
