/*
 * Holds a group's member list as KaImGroupMember entries.
 */
package com.quarenia.trade.model.keyaccount

data class KaImGroupInfo(
    val members: List<KaImGroupMember>
)
