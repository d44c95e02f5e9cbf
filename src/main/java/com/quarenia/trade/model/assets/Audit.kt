/*
 * Carries a nullable audit status and edd_id, filled from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.quarenia.trade.model.assets

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Audit(
    val status: String?,
    @SerializedName("edd_id")
    val eddId: String?
) : Parcelable {

    class Creator : Parcelable.Creator<Audit> {

        /**
         * Reads in the same order writeToParcel writes, status then eddId; reordering either side
         * swaps the two fields.
         */
        override fun createFromParcel(parcel: Parcel) = Audit(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Audit?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField makes CREATOR a real static field, which Parcelable unmarshalling requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Audit> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(status)
        writeString(eddId)
    }
}
