/*
 * Plain nickname and id pair; without SerializedName, Gson uses the property names as JSON keys.
 */
package com.quarenia.trade.model.p2p.mine

data class P2pPermissionInfo(
    val nickname: String,
    val id: String
)
