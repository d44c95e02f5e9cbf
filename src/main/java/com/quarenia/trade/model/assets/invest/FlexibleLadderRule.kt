/*
 * Holds one ladder rule, with a limit and a rate kept as nullable strings, so it can be passed
 * through an Android Parcel.
 */
package com.quarenia.trade.model.assets.invest

import android.os.Parcel
import android.os.Parcelable

data class FlexibleLadderRule(
    val limit: String?,
    val rate: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(limit)
        parcel.writeString(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlexibleLadderRule> {
            override fun createFromParcel(parcel: Parcel): FlexibleLadderRule {
                // Reads limit first and then rate, in the order writeToParcel wrote them; null
                // values come back as null.
                return FlexibleLadderRule(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<FlexibleLadderRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
