/*
 * Summary of a grid strategy that can be passed through an Android Parcel. writeToParcel writes
 * seven strings and then two longs, and CREATOR reads them back in the same order. The two enums
 * travel as their constant names and are rebuilt with valueOf.
 */
package com.quarenia.trade.model.perpetual.strategy

import android.os.Parcel
import android.os.Parcelable

data class StrategyGridShareData(
    val market: String,
    val status: StrategyGridStatus,
    val direction: StrategyGridDirection,
    val leverage: String,
    val totalProfit: String,
    val totalProfitRate: String,
    val openMarginAmount: String,
    val terminatedAt: Long,
    val startedAt: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StrategyGridShareData> {
            // Each readString()!! throws if a null string was read, since none of these fields may
            // be null. valueOf throws IllegalArgumentException if the parcelled name matches no
            // constant, so renaming a constant breaks parcels written before the rename.
            override fun createFromParcel(parcel: Parcel) = StrategyGridShareData(
                parcel.readString()!!,
                StrategyGridStatus.valueOf(parcel.readString()!!),
                StrategyGridDirection.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<StrategyGridShareData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(market)
        // Storing name rather than ordinal keeps decoding correct if constants are reordered.
        dest.writeString(status.name)
        dest.writeString(direction.name)
        dest.writeString(leverage)
        dest.writeString(totalProfit)
        dest.writeString(totalProfitRate)
        dest.writeString(openMarginAmount)
        // The two timestamps come last, matching the two readLong calls that follow the seven
        // string reads in CREATOR.
        dest.writeLong(terminatedAt)
        dest.writeLong(startedAt)
    }
}
