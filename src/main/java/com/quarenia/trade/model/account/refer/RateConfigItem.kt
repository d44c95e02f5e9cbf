/*
 * Pairs a level string with a rate string, written to a Parcel and read back in the same order.
 */
package com.quarenia.trade.model.account.refer

import android.os.Parcel
import android.os.Parcelable

data class RateConfigItem(val level: String, val rate: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(level)
        dest.writeString(rate)
    }

    companion object CREATOR : Parcelable.Creator<RateConfigItem> {
        override fun createFromParcel(parcel: Parcel): RateConfigItem {
            // Reads the level and then the rate, matching writeToParcel. A null string read here
            // throws at the !!.
            return RateConfigItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RateConfigItem?> {
            return arrayOfNulls(size)
        }

    }
}
