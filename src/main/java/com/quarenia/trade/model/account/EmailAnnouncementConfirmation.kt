/*
 * Holds one mutable Boolean that Gson maps to allows_announcement_emails.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class EmailAnnouncementConfirmation(
    @SerializedName("allows_announcement_emails")
    var allowsAnnouncementEmail: Boolean
)
