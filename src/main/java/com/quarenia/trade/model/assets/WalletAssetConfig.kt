/*
 * Holds the settings of one wallet asset on one chain, read from JSON. Gson maps each snake_case
 * key to its property through SerializedName, while chain has no annotation and so uses its own
 * name as the key.
 */
package com.quarenia.trade.model.assets

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amounts, the fee and the deflation rate are kept as strings, not numbers, while precision and
 * the confirmation counts are Int. Only depositsEnabled is var, so it alone can change after
 * construction. explorerAssetUrl, identity, memoName and addressExtraList are the nullable fields.
 */
data class WalletAssetConfig(
    val chain: String,
    @SerializedName("chain_name") val chainName: String,
    @SerializedName("network_name") val networkName: String,
    @SerializedName("deposits_enabled") var depositsEnabled: Boolean,
    @SerializedName("withdrawals_enabled") val withdrawalsEnabled: Boolean,
    @SerializedName("deposits_visible") val depositsVisible: Boolean,
    @SerializedName("withdrawals_visible") val withdrawalsVisible: Boolean,
    @SerializedName("withdrawal_precision") val withdrawalPrecision: Int,
    @SerializedName("withdrawal_fee") val withdrawalFee: String,
    @SerializedName("explorer_asset_url") val explorerAssetUrl: String?,
    @SerializedName("identity") val identity: String?,
    @SerializedName("min_deposit_amount") val minDepositAmount: String,
    @SerializedName("min_withdrawal_amount") val minWithdrawalAmount: String,
    @SerializedName("safe_confirmations") val safeConfirmations: Int,
    @SerializedName("irreversible_confirmations") val irreversibleConfirmations: Int,
    @SerializedName("deposits_delay_minutes") val depositsDelayMinutes: Int = 0,
    @SerializedName("supported_by_via_wallet") val supportByViawallet: Boolean,
    @SerializedName("deflation_rate") val deflationRate: String,
    @SerializedName("supports_memo") val supportsMemo: Boolean,
    @SerializedName("require_memo_for_deposits") val requireMemoForDeposits: Boolean,
    @SerializedName("memo_name") val memoName: String?,
    @SerializedName("address_extra") val addressExtraList: List<AddressExtra>?,
) : Serializable
