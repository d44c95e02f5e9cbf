/*
 * Display-ready fields for one withdrawal address card, built by toUiState and read by
 * ChainAddressItem.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.components

data class ChainAddressUiState(
    val id: Long,
    val asset: String,
    val networkName: String,
    val address: String,
    val memo: String?,
    val remark: String?,
    val extraValue: String?,
    val isCommon: Boolean,
)
