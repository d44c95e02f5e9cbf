package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

/**
 * Message content keyed by role (KEY_ACCOUNT / MANAGER); either role may be absent.
 */
data class KaImMessageResponse(
    @SerializedName("KEY_ACCOUNT") val kaAccount: KaImMessageRoleContent?,
    @SerializedName("MANAGER") val kaManager: KaImMessageRoleContent?,
) {
    /** Returns the message for the given [role], or null when the role is absent. */
    fun messageForRole(role: String): String? = when (role) {
        "KEY_ACCOUNT" -> kaAccount?.message
        "MANAGER" -> kaManager?.message
        else -> null
    }
}
