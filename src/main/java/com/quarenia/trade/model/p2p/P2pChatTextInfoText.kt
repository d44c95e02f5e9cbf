/*
 * Holds one translated notification text and its level. isWarning is true only when the level
 * exactly equals "WARNING"; any other value counts as non-warning.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatTextInfoText(
    val message: String,
    @SerializedName("content_level") val contentLevel: String
) {
    companion object {
        private const val CONTENT_LEVEL_WARNING = "WARNING"
        private const val CONTENT_LEVEL_INFO = "INFO"
    }

    val isWarning: Boolean
        get() = contentLevel == CONTENT_LEVEL_WARNING
}
