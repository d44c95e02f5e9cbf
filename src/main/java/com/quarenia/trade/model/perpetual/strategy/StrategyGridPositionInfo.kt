/*
 * Position snapshot of a grid strategy (liquidation price, open price, amount) that Gson fills
 * from snake_case JSON and that can be passed through an Android Parcel. Every field is a nullable
 * string, so nulls survive the round trip.
 */
package com.quarenia.trade.model.perpetual.strategy

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StrategyGridPositionInfo(
    @SerializedName("liquidation_price")
    val liquidationPrice: String?,
    @SerializedName("open_price")
    val openPrice: String?,
    val amount: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StrategyGridPositionInfo> {
            // Reads the three strings in the order writeToParcel writes them. Adding, removing or
            // reordering a field means changing both sides together.
            override fun createFromParcel(parcel: Parcel) = StrategyGridPositionInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<StrategyGridPositionInfo>(size)
        }
    }

    /**
     * Zero flags no file descriptors or other special objects in the parcelled data.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(liquidationPrice)
        dest.writeString(openPrice)
        dest.writeString(amount)
    }
}
