package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The body of the user endpoint, as MobileApi.fetchUser reads it into User.
 */
@Keep
@Serializable
data class UserEntity(
    val email: String,
    val firstName: String = "",
    val lastName: String = "",
    val country: String? = null,
    val showInvitationPopup: Boolean? = null,
)
