package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** 3-D Secure challenge of a basic card payment: the page to open and its token. */
@Keep
@Serializable
data class BasicChallengeInfoEntity(
    val jwt: String? = null,
    val url: String?,
)
