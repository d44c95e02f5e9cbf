/*
 * Serializable user profile whose body derives a verified flag and a lazily built full name from
 * the first and last names.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class User(
    val email: String,
    val firstName: String,
    val lastName: String,
    val country: String?,
    val showInvitationPopup: Boolean?
) {
    /**
     * True only when both names are non-blank; set once at construction and left out of equals,
     * hashCode and copy.
     */
    val verified: Boolean = firstName.isNotBlank() && lastName.isNotBlank()
    /**
     * Built on first read, e.g. "Ann" and "Lee" give "Ann Lee".
     */
    val fullName: String by lazy { "$firstName $lastName" }
}
