/*
 * Carries the iframe code string decoded from a response, which must be present and non-null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class BridgerPayDdcIFrameEntity(

    @JsonNames("iframe_code")
    val iFrame: String
)
