/*
 * Gson maps withdrawalFeeAsset to and from the JSON key withdrawal_fee_asset.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class WithdrawalFeeAsset(
  @SerializedName("withdrawal_fee_asset")
  var withdrawalFeeAsset: String,
)
