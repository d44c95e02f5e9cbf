/*
 * Holds an asset's investment rate terms, Parcelable so it can be passed between Android
 * components, and sums them into one total rate string with add2. The base rate, any ladder tier
 * rate and an active increase rate all stay strings throughout.
 */
package com.quarenia.trade.model.invest

import android.os.Parcelable
import com.quarenia.trade.base.model.EmptyObjectToNullDeserializer
import com.quarenia.trade.model.assets.invest.InvestIncreaseInfo
import com.quarenia.uicommon.extension.add2
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvestSummary(
    val asset: String,
    val rate: String,
    @SerializedName("min_amount")
    val minAmount: String,
    @SerializedName("ladder_rule")
    @JsonAdapter(EmptyObjectToNullDeserializer::class)
    val ladderRule: LadderRule?,
    @SerializedName("show_rate")
    val showRate: String,
    @SerializedName("inc_eq_status")
    val incEqStatus: String,
    @SerializedName("inc_eq_info")
    val incEqInfo: InvestIncreaseInfo?
) : Parcelable {

    fun getTotalRate(): String {
        // 总速率 = 当前梯度的年化 + 资产默认的年化 + 活动资产的增发年化
        val ladderRate = ladderRule?.rate?.let {
            // With no ladder rule, or a rule whose rate is null, the base rate alone is used.
            add2(it, rate)
        } ?: rate

        // The increase counts only when the status equals "USING" exactly and its info is present;
        // otherwise "0" is added.
        val increaseRate = if (incEqStatus == "USING" && incEqInfo != null) {
            incEqInfo.increaseRate
        } else {
            "0"
        }
        return add2(ladderRate, increaseRate)
    }
}
