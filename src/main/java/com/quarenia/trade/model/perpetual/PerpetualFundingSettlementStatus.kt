/*
 * Gson-mapped holder for one boolean funding-settlement status flag.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualFundingSettlementStatus(
    @SerializedName("funding_settlement_status")
    val fundingSettlementStatus: Boolean
)
