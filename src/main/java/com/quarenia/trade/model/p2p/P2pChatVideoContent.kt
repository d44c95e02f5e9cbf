/*
 * Wraps an optional video media reference and converts it to and from JSON through the shared Gson
 * instance in GsonHolder.
 */
package com.quarenia.trade.model.p2p

import com.quarenia.trade.utils.extensions.GsonHolder

data class P2pChatVideoContent(
    val vid: P2pMedia?
) {

    companion object {
        fun fromJson(content: String): P2pChatVideoContent {
            return GsonHolder.gson.fromJson(content, P2pChatVideoContent::class.java)
        }
    }

    fun toJson(): String {
        return GsonHolder.gson.toJson(this)
    }
}
