/*
 * Wraps one mutable Boolean that Gson maps to allows_activity_app.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PushActivityConfirmation(
    @SerializedName("allows_activity_app")
    var allowsActivityApp: Boolean
)
