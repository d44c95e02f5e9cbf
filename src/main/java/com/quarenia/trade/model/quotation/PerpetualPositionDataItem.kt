/*
 * Holds one Gson-parsed snapshot of long and short positions at reportTime and turns it into
 * line-chart points. Each convert method pairs reportTime with one derived string value: the
 * summed USD size of both sides, the long coin amount, or the long-to-short user ratio. The ratio
 * comes from a private helper that checks for a zero short count before dividing.
 */
package com.quarenia.trade.model.quotation

import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.add2
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PerpetualPositionDataItem(
    @SerializedName("position_long_amount") val positionLongAmount: String,
    @SerializedName("position_long_usd") val positionLongUsd: String,
    @SerializedName("position_long_users") val positionLongUsers: Int,
    @SerializedName("position_short_amount") val positionShortAmount: String,
    @SerializedName("position_short_usd") val positionShortUsd: String,
    @SerializedName("position_short_users") val positionShortUsers: Int,
    @SerializedName("report_time") val reportTime: Long,
) {

    /**
     * 计算多空人数比
     */
    private fun calculateLongShortHeadcountRatio(): String {
        // A zero short count returns "0" instead of dividing, so 7 longs against 0 shorts plots as
        // 0; otherwise the counts are divided through DecimalUtils with scale argument 5 and
        // printed without exponent notation.
        return if (positionShortUsers == 0) "0" else {
            DecimalUtils.divideDecimalScaled(
                BigDecimal(positionLongUsers),
                BigDecimal(positionShortUsers),
                5
            ).toPlainString()
        }
    }

    /**
     * 将当前数据项转换为用于绘制持仓金额折线图的数据
     */
    fun convertToHoldingAmountLineChartData(): PerpetualLineChartDataItem {
        // The long and short USD strings are combined with add2, so the point shows both sides
        // together rather than either one.
        return PerpetualLineChartDataItem(
            time = reportTime,
            value = add2(positionLongUsd, positionShortUsd)
        )
    }

    /**
     * 将当前数据项转换为用于绘制持仓币数量折线图的数据
     */
    fun convertToHoldingStockAmountLineChartData(): PerpetualLineChartDataItem {
        return PerpetualLineChartDataItem(
            time = reportTime,
            value = positionLongAmount
        )
    }

    /**
     * 将当前数据项转换为用于绘制多空人数比折线图的数据
     */
    fun convertToLongShortHeadcountRatioLineChartData(): PerpetualLineChartDataItem {
        return PerpetualLineChartDataItem(
            time = reportTime,
            value = calculateLongShortHeadcountRatio()
        )
    }
}
