/*
 * Parses one snapshot of long and short positions taken at a report time. It turns the snapshot
 * into line-chart points for either the long/short USD ratio or the long/short user-count ratio.
 * Both ratios are returned as strings and fall back to "0" instead of dividing by zero.
 */
package com.quarenia.trade.model.quotation

import android.text.TextUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PerpetualIndividualPositionDataItem(
    @SerializedName("position_long_usd")
    val positionLongUsd: String,
    @SerializedName("position_long_users")
    val positionLongUsers: Int,
    @SerializedName("position_short_usd")
    val positionShortUsd: String,
    @SerializedName("position_short_users")
    val positionShortUsers: Int,
    @SerializedName("report_time")
    val reportTime: Long
) {

    /**
     * Returns "0" when there are no short users, so a zero divisor never reaches the division.
     */
    private fun calculateLongShortHeadcountRatio(): String {
        return if (positionShortUsers == 0) {
            "0"
        } else {
            // Wrapping the counts in BigDecimal gives a five-place quotient rather than an integer
            // quotient.
            DecimalUtils.divideDecimalScaled(
                BigDecimal(positionLongUsers), BigDecimal(positionShortUsers), 5
            ).toPlainString()
        }
    }

    private fun calculateLongShortRatio(): String {
        // Divides only when both USD strings are non-empty and non-zero, so a zero long amount
        // also yields "0".
        return if (!TextUtils.isEmpty(positionLongUsd)
            && !TextUtils.isEmpty(positionShortUsd)
            && !positionLongUsd.isZero()
            && !positionShortUsd.isZero()
        ) {
            // Passes the quotient to roundDown with 5 places before it is stored as a string.
            roundDown(divide2(positionLongUsd, positionShortUsd), 5)
        } else "0"
    }

    fun convertToLineChartData(): PerpetualLineChartDataItem {
        return PerpetualLineChartDataItem(reportTime, calculateLongShortRatio())
    }

    fun convertToLongShortHeadcountRatioLineChartData(): PerpetualLineChartDataItem {
        return PerpetualLineChartDataItem(reportTime, calculateLongShortHeadcountRatio())
    }

}
