/*
 * Pairs an id with an optional list of referred ids and parcels them in two slots. The id is
 * written as a string, and the list goes through writeStringList, which createStringArrayList
 * reads back with null kept as null.
 */
package com.quarenia.trade.model.aianalysis

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AiAnalysisReference(
    val id: String,
    @SerializedName("refer_ids")
    val referIds: List<String>?
) : Parcelable {
    /**
     * The id is read first because it is written first. The !! throws if that slot holds null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        referIds = parcel.createStringArrayList(),
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeStringList(referIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiAnalysisReference> =
            object : Parcelable.Creator<AiAnalysisReference> {
                override fun createFromParcel(parcel: Parcel): AiAnalysisReference {
                    return AiAnalysisReference(parcel)
                }

                override fun newArray(size: Int): Array<AiAnalysisReference?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
