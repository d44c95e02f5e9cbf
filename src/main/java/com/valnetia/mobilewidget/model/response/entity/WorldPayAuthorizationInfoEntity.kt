/*
 * Serializable authorization result whose fields can also be decoded from the alternative keys
 * is_authorized and error_code; errorCode has no default, so its key must still be present even
 * when it is null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class WorldPayAuthorizationInfoEntity(
    @JsonNames("is_authorized")
    val authorized: Boolean,
    @JsonNames("error_code")
    val errorCode: String?
)
