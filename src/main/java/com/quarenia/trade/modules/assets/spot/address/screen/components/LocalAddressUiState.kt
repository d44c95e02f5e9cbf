/*
 * One address row's data; a null or empty remark hides the remark line.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.components

data class LocalAddressUiState(
    val id: Long,
    val account: String,
    val remark: String?,
)
