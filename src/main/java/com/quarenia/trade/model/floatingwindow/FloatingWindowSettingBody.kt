/*
 * Gson-mapped settings for a floating window, sent as JSON keys: optional display flags and
 * counts, plus a list of followed market items. Both classes are Serializable so they can travel
 * whole through Java serialization. Asset types on each item carry no annotation, so Gson uses the
 * field names as keys.
 */
package com.quarenia.trade.model.floatingwindow

import com.google.gson.annotations.SerializedName

data class FloatingWindowSettingBody(
    @SerializedName("rate_status")
    val rateStatus: Boolean?, //控制是否显示汇率
    @SerializedName("display_type")
    val displayType: String?, //控制展示样式
    @SerializedName("wheel_interval")
    val wheelInterval: Int?, //控制滚动周期
    @SerializedName("page_limit")
    val pageLimit: Int?, //控制滚动条目
    @SerializedName("market_float_windows")
    val marketFloatWindows: List<FollowMarketItem>?,
) : java.io.Serializable {
    data class FollowMarketItem(
        @SerializedName("market_type")
        val marketType: String,
        @SerializedName("trade_type")
        val tradeType: String,
        val sellAssetType: String? = null,
        val buyAssetType: String? = null,
    ) : java.io.Serializable {
        // Items are identified by market type and trade type only
        override fun equals(other: Any?): Boolean {
            return (other is FollowMarketItem)
                    && other.marketType == marketType
                    && other.tradeType == tradeType
        }

        /**
         * Hashes the same two fields that equals compares, so items that differ only in asset type
         * land together in hash sets and count as duplicates.
         */
        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + marketType.hashCode()
            result = 31 * result + tradeType.hashCode()
            return result
        }

    }
}
