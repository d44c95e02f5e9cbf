/*
 * Gson-mapped funding response: one top-level funding time plus a list of per-market funding
 * entries. Both classes are Serializable, so the whole response can be passed as one object.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PerpetualFundingDataResponse(
    @SerializedName("funding_time")
    val fundingTime: Int,
    @SerializedName("items")
    val items: List<PerpetualFundingData>
) : Serializable {

    /**
     * Rates and bounds stay strings as received. The market field has no SerializedName, so its
     * JSON key must match the property name.
     */
    data class PerpetualFundingData(
        @SerializedName("funding_rate_predict")
        val fundingRatePredict: String,
        @SerializedName("funding_rate_next")
        val fundingRateNext: String,
        @SerializedName("funding_interval")
        val fundingInterval: Long,
        @SerializedName("funding_max")
        val fundingMax: String,
        @SerializedName("funding_min")
        val fundingMin: String,
        val market: String
    ) : Serializable

}
