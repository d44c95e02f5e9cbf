/*
 * Event payload saying whether the user with this IM id is now followed.
 */
package com.quarenia.trade.modules.p2p.relations.event

data class P2pFollowUserChangedEvent(val imUserId: String, val isFollow: Boolean) {
    override fun toString(): String {
        return "P2pFollowUserChangedEvent(imUserId=$imUserId, isFollow=$isFollow)"
    }
}
