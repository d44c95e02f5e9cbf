/*
 * Carries an optional picture for a chat image message and converts it to and from JSON through
 * the shared Gson instance.
 */
package com.quarenia.trade.model.p2p

import com.quarenia.trade.utils.extensions.GsonHolder

data class P2pChatImageContent(
    val pic: P2pMedia?,
) {
    companion object {
        fun fromJson(json: String): P2pChatImageContent {
            // A JSON payload without pic leaves the field null.
            return GsonHolder.gson.fromJson(json, P2pChatImageContent::class.java)
        }
    }

    fun toJson(): String {
        return GsonHolder.gson.toJson(this)
    }
}
