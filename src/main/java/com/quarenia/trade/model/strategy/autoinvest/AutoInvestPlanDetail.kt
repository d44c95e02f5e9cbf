/*
 * Holds the details of one auto-invest plan, filled by Gson from snake_case JSON keys, and lets it
 * be passed between Android components in a Parcel. writeToParcel writes every property in
 * constructor order, and Creator.createFromParcel reads them back by position in that same order.
 * So the two lists must always change together. CREATOR exposes that Creator where the Android
 * Parcelable runtime looks for it.
 */
package com.quarenia.trade.model.strategy.autoinvest

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Amounts, prices and rates are kept as strings, not numeric types, so any arithmetic must parse
 * them first.
 */
data class AutoInvestPlanDetail(
        @SerializedName("target_asset") val targetAsset: String,
        @SerializedName("source_amount") val sourceAmount: String,
        @SerializedName("source_asset") val sourceAsset: String,
        val market: String,
        val status: String,
        @SerializedName("next_effected_at") val nextEffectedAt: Long,
        @SerializedName("created_at") val createdAt: Long,
        @SerializedName("ended_at") val endedAt: Long,
        @SerializedName("stop_at") val stopAt: Long,
        @SerializedName("cycle_type") val cycleType: String,
        @SerializedName("invest_day") val investDay: Int,
        @SerializedName("invest_time") val investTime: Int,
        @SerializedName("hour_interval") val hourInterval: Int,
        @SerializedName("total_source_amount") val totalSourceAmount: String,
        @SerializedName("total_target_amount") val totalTargetAmount: String,
        @SerializedName("source_stop_amount") val sourceStopAmount: String,
        @SerializedName("target_avg_price") val targetAvgPrice: String,
        @SerializedName("target_end_price") val targetEndPrice: String,
        @SerializedName("last_price") val lastPrice: String,
        @SerializedName("end_price") val endPrice: String,
        @SerializedName("order_count") val orderCount: Int,
        @SerializedName("notice_type") val noticeType: String,
        @SerializedName("notice_value") val noticeValue: String,
        @SerializedName("profit_amount") val profitAmount: String,
        @SerializedName("profit_rate") val profitRate: String,
        @SerializedName("is_processing") val isProcessing: Boolean
) : Parcelable {

    // Returning 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents() = 0

    // This write order is the parcel format. Adding or moving a field here without the same change
    // in createFromParcel shifts every later value, and can make a later read hit the wrong type.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(targetAsset)
        writeString(sourceAmount)
        writeString(sourceAsset)
        writeString(market)
        writeString(status)
        writeLong(nextEffectedAt)
        writeLong(createdAt)
        writeLong(endedAt)
        writeLong(stopAt)
        writeString(cycleType)
        writeInt(investDay)
        writeInt(investTime)
        writeInt(hourInterval)
        writeString(totalSourceAmount)
        writeString(totalTargetAmount)
        writeString(sourceStopAmount)
        writeString(targetAvgPrice)
        writeString(targetEndPrice)
        writeString(lastPrice)
        writeString(endPrice)
        writeInt(orderCount)
        writeString(noticeType)
        writeString(noticeValue)
        writeString(profitAmount)
        writeString(profitRate)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0. On reading, any
        // nonzero Int becomes true.
        writeInt(if (isProcessing) 1 else 0)
    }

    class Creator : Parcelable.Creator<AutoInvestPlanDetail> {
        override fun createFromParcel(source: Parcel): AutoInvestPlanDetail {
            // Each readString is followed by !!, so a null string in the parcel, for example one
            // Gson left in a non-null property, throws NullPointerException here.
            return AutoInvestPlanDetail(
                    source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readLong(), source.readLong(), source.readLong(),
                    source.readLong(), source.readString()!!, source.readInt(), source.readInt(),
                    source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                    source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readInt() != 0
            )
        }

        /**
         * Parcel uses this when unpacking arrays of plans, and the slots start as null.
         */
        override fun newArray(size: Int): Array<AutoInvestPlanDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoInvestPlanDetail> = Creator()
    }
}
