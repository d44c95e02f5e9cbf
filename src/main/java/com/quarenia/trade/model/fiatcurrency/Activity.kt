/*
 * Models one activity entry read from JSON through Gson's SerializedName keys and passed between
 * Android components as a Parcelable. isAssetsMatch and isFiatsMatch filter it by a single asset
 * or fiat code, and an empty list means no restriction. isAppExistActivity checks the name against
 * four constants. writeToParcel and CREATOR must handle the eight fields in the same order,
 * because a parcel carries no field names.
 */
package com.quarenia.trade.model.fiatcurrency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Activity(
    @SerializedName("activity_name")
    val name: String,
    @SerializedName("activity_icon")
    val icon: String,
    @SerializedName("activity_is_top")
    val isTop: Boolean,
    @SerializedName("activity_sort_id")
    val sortId: Int,
    @SerializedName("activity_value")
    val value: String,
    val description: String?,
    val fiats: List<String>,
    val assets: List<String>,
) : Parcelable {
    /**
     * The lookup is exact and case-sensitive: with assets ["BTC", "ETH"], "ETH" matches and "eth"
     * does not. An empty list matches every asset, and so does a null list that Gson can leave
     * despite the non-null type.
     */
    fun isAssetsMatch(asset: String): Boolean {
        if (assets.isNullOrEmpty()) {
            return true
        }
        return assets.contains(asset)
    }

    /**
     * Follows the same rule as isAssetsMatch, applied to fiat codes.
     */
    fun isFiatsMatch(fiat: String): Boolean {
        if (fiats.isNullOrEmpty()) {
            return true
        }
        return fiats.contains(fiat)
    }

    /**
     * Returns true only for an exact, case-sensitive match with one of the four NAME_ constants,
     * so a name such as "new" gives false.
     */
    fun isAppExistActivity(): Boolean {
        return name == NAME_NEW || name == NAME_ZERO_FEE || name == NAME_NEW_USER || name == NAME_FEE_REDUCTION
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(if (isTop) 1 else 0)
        parcel.writeInt(sortId)
        parcel.writeString(value)
        parcel.writeString(description)
        parcel.writeStringList(fiats)
        parcel.writeStringList(assets)
    }

    companion object {
        const val NAME_NEW = "NEW"
        const val NAME_ZERO_FEE = "ZERO_FEE"
        const val NAME_NEW_USER = "NEW_USER"
        const val NAME_FEE_REDUCTION = "FEE_REDUCTION"

        @JvmField
        val CREATOR: Parcelable.Creator<Activity> = object : Parcelable.Creator<Activity> {
            override fun createFromParcel(parcel: Parcel): Activity {
                // Reads must follow writeToParcel's order exactly. isTop comes back from the 1/0
                // int. description may be null, and a null fiat or asset list comes back empty,
                // which matches every fiat or asset as null does; any other null read throws here.
                return Activity(
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(),
                    parcel.readString()!!,parcel.readString(), parcel.createStringArrayList() ?: emptyList(), parcel.createStringArrayList() ?: emptyList()
                )
            }

            override fun newArray(size: Int): Array<Activity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
