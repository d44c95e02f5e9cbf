package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import com.quarenia.trade.model.assets.AddressExtra

/**
 * One withdrawal network of the chosen asset, as the chain picker and the withdraw form show it.
 * Built from WalletAssetConfig by WithdrawItemMapper; feeStr is the fee already converted to USD.
 */
data class WithdrawChainItemUiState(
    val chainKey: String,
    val chainName: String,
    val chainFullName: String,
    val feeStr: String,
    val enabled: Boolean,
    val withdrawFee: String,
    val minWithdrawAmount: String,
    val precision: Int,
    val memoRequired: Boolean,
    val memoName: String,
    val addressExtraList: List<AddressExtra>,
    val contract: String,
    val explorerAssetUrl: String,
    val deflationRate: String,
) {
    // The names the chain form reads these fields by.
    val chain: String get() = chainKey
    val networkName: String get() = chainName
    val contractUrl: String get() = explorerAssetUrl
    val contractAddressText: String get() = contract
    val addressExtras: List<AddressExtra> get() = addressExtraList

    /** The network's full name differs from its short name, so the currency shows which one. */
    val needChainSuffix: Boolean get() = chainFullName.isNotEmpty() && chainFullName != chainName
}

/**
 * One saved withdrawal address. isCommonUse marks an address saved for every asset; chainDisplay
 * is the network name shown under it.
 */
data class WithdrawAddressItemUiState(
    val id: String,
    val chainKey: String,
    val chainDisplay: String,
    val address: String,
    val remark: String,
    val isCommonUse: Boolean,
    val extraValue: String,
)

/** Which address warning sheet the withdraw form shows. */
enum class WithdrawChainSheetState {
    QuareniaAddress,
    ContractAddress,
    OwnDepositAddress,
}
