/*
 * Maps wallet models to row states for the withdraw chain and address pickers, and each public
 * function only forwards to a private builder. Address rows turn null text into empty strings and
 * look up a display name for the chain. Chain rows turn the withdrawal fee into a USD label, with
 * the deposit argument passed to the rate conversion, and copy the chain's limits, precision and
 * memo settings unchanged.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawAddressItemUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainItemUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.uicommon.utils.StringResources

fun toAddressItem(address: WithdrawAddress): WithdrawAddressItemUiState {
    return buildAddressItem(address = address)
}

fun toAssetConfigItem(config: WalletAssetConfig, deposit: String): WithdrawChainItemUiState {
    return buildAssetItem(config = config, deposit = deposit)
}

private fun buildAddressItem(address: WithdrawAddress): WithdrawAddressItemUiState {
    // chainDisplay falls back to the raw chain key when getNetworkName returns null. An address
    // with no asset is marked as common use.
    return WithdrawAddressItemUiState(
        id = address.id,
        chainKey = address.chain.orEmpty(),
        chainDisplay = address.chain.orEmpty()
            .let(WalletConfigManager::getNetworkName)
            ?: address.chain.orEmpty(),
        address = address.address.orEmpty(),
        remark = address.remark.orEmpty(),
        isCommonUse = address.asset.isNullOrEmpty(),
        extraValue = address.extraValue.orEmpty(),
    )
}

private fun buildAssetItem(config: WalletAssetConfig, deposit: String): WithdrawChainItemUiState {
    // The fee is converted to USD with deposit as the rate input, then formatted for display.
    val initFee = DecimalUtils.formatAsset(
        ExchangeRateUtils
            .calcAmountByRate(config.withdrawalFee, deposit, "USD")
    )
    // A fee formatted as "0.00" shows the localized below-minimum text. A value already holding
    // "<" gets no "≈", and any other value is shown as approximate.
    val feeStr = when {
        initFee == "0.00" -> StringResources.getString(R.string.lt_min_asset) + " USD"
        initFee.contains("<") -> "$initFee USD"
        else -> "≈$initFee USD"
    }
    // Null lists become empty, and the contract keeps at most the first five characters of
    // identity.
    return WithdrawChainItemUiState(
        chainKey = config.chain,
        chainName = config.networkName,
        chainFullName = config.chainName,
        feeStr = feeStr,
        enabled = config.withdrawalsEnabled,
        withdrawFee = config.withdrawalFee,
        minWithdrawAmount = config.minWithdrawalAmount,
        precision = config.withdrawalPrecision,
        memoRequired = config.supportsMemo,
        memoName = config.memoName.orEmpty(),
        addressExtraList = config.addressExtraList ?: emptyList(),
        contract = config.identity.orEmpty().take(5),
        explorerAssetUrl = config.explorerAssetUrl.orEmpty(),
        deflationRate = config.deflationRate,
    )
}
