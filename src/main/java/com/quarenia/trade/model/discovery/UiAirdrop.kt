/*
 * Flat airdrop record with no SerializedName keys; only rewardType may be null.
 */
package com.quarenia.trade.model.discovery

data class UiAirdrop(
    val id: Long,
    val asset: String,
    val name: String,
    val icon: String,
    val activeStatus: String,
    val title: String,
    val amount: String,
    val coverUrl: String,
    val rewardType: String?,
    val estimateType: String,
)
