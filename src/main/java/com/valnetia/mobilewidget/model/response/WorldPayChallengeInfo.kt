/*
 * Challenge JWT paired with an optional URL.
 */
package com.valnetia.mobilewidget.model.response

/**
 * The url field is nullable while jwt is always present.
 */
data class WorldPayChallengeInfo(
    val jwt: String,
    val url: String?
)
