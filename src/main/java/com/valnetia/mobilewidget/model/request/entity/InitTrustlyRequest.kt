/*
 * Holds a Trustly start request, where bankSessionId may be omitted and then defaults to null.
 */
package com.valnetia.mobilewidget.model.request.entity

import kotlinx.serialization.Serializable

@Serializable
data class InitTrustlyRequest(
    val invoice: String,
    val bankSessionId: String? = null,
)
