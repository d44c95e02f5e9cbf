/*
 * Carries a trial position snapshot read by Gson and makes it Parcelable by hand, so it can travel
 * in an Android Bundle or Intent. writeToParcel and createFromParcel must handle the same nine
 * fields in the same order, because a Parcel has no field names; adding or moving a property means
 * changing both.
 */
package com.quarenia.trade.model.perpetualtrial

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class PerpetualTrialPosition(
    @SerializedName("has_position")
    val hasPosition: Boolean,
    @SerializedName("profit_real")
    val profitReal: String,
    @SerializedName("profit_rate")
    val profitRate: String,
    @SerializedName("max_amount")
    val maxAmount: String,
    val leverage: String,
    val market: String,
    val amount: String,
    @SerializedName("open_price")
    val openPrice: String,
    val side: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerpetualTrialPosition> = Creator()
    }

    class Creator : Parcelable.Creator<PerpetualTrialPosition> {
        /**
         * Reads values back in writeToParcel's order; a null string in the parcel makes its !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): PerpetualTrialPosition =
            PerpetualTrialPosition(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<PerpetualTrialPosition?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(if (hasPosition) 1 else 0)
        parcel.writeString(profitReal)
        parcel.writeString(profitRate)
        parcel.writeString(maxAmount)
        parcel.writeString(leverage)
        parcel.writeString(market)
        parcel.writeString(amount)
        parcel.writeString(openPrice)
        parcel.writeString(side)
    }

    override fun describeContents(): Int {
        return 0
    }
}
