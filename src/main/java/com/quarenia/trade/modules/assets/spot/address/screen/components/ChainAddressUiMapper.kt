/*
 * Converts a WithdrawAddress into display state. Missing strings become empty, and an address with
 * no asset is marked common.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.components

import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.utils.WalletConfigManager

fun toUiState(address: WithdrawAddress): ChainAddressUiState {
    val asset = address.asset.orEmpty()
    return ChainAddressUiState(
        id = address.id?.toLongOrNull() ?: 0L,
        asset = asset,
        networkName = WalletConfigManager.getNetworkName(address.chain) ?: address.chain.orEmpty(),
        address = address.address.orEmpty(),
        memo = address.memo,
        remark = address.remark,
        extraValue = address.extraValue,
        isCommon = asset.isEmpty(),
    )
}
