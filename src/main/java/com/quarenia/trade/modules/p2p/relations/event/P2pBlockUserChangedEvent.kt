/*
 * Event payload saying whether the user with this IM id is now blocked.
 */
package com.quarenia.trade.modules.p2p.relations.event

data class P2pBlockUserChangedEvent(val imUserId: String, val isBlocked: Boolean) {
    override fun toString(): String {
        return "P2pBlockUserChangedEvent(imUserId=$imUserId, isBlocked=$isBlocked)"
    }
}
