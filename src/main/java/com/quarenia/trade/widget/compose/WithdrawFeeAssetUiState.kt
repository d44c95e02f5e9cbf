package com.quarenia.trade.widget.compose

/**
 * UI state of each item in the withdraw page deduction asset chooser.
 *
 * @property key The payment asset key.
 * @property displayName The human readable asset name shown in the selector.
 * @property isUseTransferAsset Whether this asset represents the transfer-asset mode.
 */
data class WithdrawFeeAssetUiState(
    val key: String,
    val displayName: String,
    val isUseTransferAsset: Boolean = false
)
