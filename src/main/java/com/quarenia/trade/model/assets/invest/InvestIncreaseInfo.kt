/*
 * Describes a principal asset, an amount limit and an increase rate, read from JSON by Gson under
 * snake_case names and passed between components as a Parcelable.
 */
package com.quarenia.trade.model.assets.invest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvestIncreaseInfo(
    @SerializedName("principal_asset")
    val principalAsset: String,
    @SerializedName("principal_amount_limit")
    val principalAmountLimit: String,
    @SerializedName("increase_rate")
    val increaseRate: String,
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; reordering either side
     * silently swaps field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(principalAsset)
        parcel.writeString(principalAmountLimit)
        parcel.writeString(increaseRate)
    }

    /**
     * Lets a parent's Parcel constructor rebuild this object in place from its own parcel.
     */
    companion object CREATOR : Parcelable.Creator<InvestIncreaseInfo> {
        override fun createFromParcel(parcel: Parcel): InvestIncreaseInfo {
            return InvestIncreaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<InvestIncreaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
