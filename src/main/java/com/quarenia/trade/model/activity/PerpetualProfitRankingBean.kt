/*
 * Holds one row of a profit ranking that Gson fills from JSON, mapping two snake_case keys through
 * SerializedName, and lets that row pass between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the system.
 */
package com.quarenia.trade.model.activity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerpetualProfitRankingBean(
    val rank: Int,
    val username: String,
    val avatar: String,
    @SerializedName("profit_real_usd")
    val profitRealUsd: String,
    @SerializedName("is_mark")
    val isMark: Boolean,
) : Parcelable {

    /**
     * The read order must match writeToParcel: an int, three strings, then the flag as an int. The
     * !! throws if any string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeString(username)
        parcel.writeString(avatar)
        parcel.writeString(profitRealUsd)
        // The Boolean is stored as an int, 1 for true and 0 for false, and read back as readInt()
        // != 0.
        parcel.writeInt(if (isMark) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val CYCLE_TYPE_MONTH = "month"
        const val CYCLE_TYPE_YEAR = "year"

        @JvmField
        val CREATOR: Parcelable.Creator<PerpetualProfitRankingBean> =
            object : Parcelable.Creator<PerpetualProfitRankingBean> {
                override fun createFromParcel(parcel: Parcel): PerpetualProfitRankingBean {
                    return PerpetualProfitRankingBean(parcel)
                }

                override fun newArray(size: Int): Array<PerpetualProfitRankingBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
