/*
 * Declares two parsers that turn a chat text-info message into a string paired with either a
 * string list or a boolean, each possibly null.
 */
package com.quarenia.trade.modules.p2p.chat

import com.quarenia.trade.model.p2p.P2pChatTextInfoMessage

interface P2pChatTextInfoParser {

    fun parseListInfo(p2pChatTextInfoMessageItem: P2pChatTextInfoMessage): Pair<String, List<String>>?

    fun parseBooleanInfo(p2pChatTextInfoMessageItem: P2pChatTextInfoMessage): Pair<String, Boolean>?
}
