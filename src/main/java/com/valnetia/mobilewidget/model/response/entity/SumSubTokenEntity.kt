/*
 * Serializable token payload holding an access token, its API URL and a level name, all required
 * strings.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SumSubTokenEntity(
    val accessToken: String,
    val apiUrl: String,
    val levelName: String,
)
