/*
 * Models an AI analysis result that Gson fills from snake_case keys and that can travel through a
 * Parcel. It nests AiAnalysisReference and AiAnalysisTrend, which it writes and reads through
 * their own writeToParcel and CREATOR. Every nullable field that is not a string goes behind an
 * int marker, 0 for null and 1 for present, and the Parcel constructor reads those markers back in
 * the same order. Strings go straight through writeString and readString, because those calls
 * carry null themselves.
 */
package com.quarenia.trade.model.aianalysis

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AiAnalysisData(
    val summary: String?,
    val content: String?,
    @SerializedName("core_content")
    val coreContent: String?,
    @SerializedName("created_at")
    val createdAt: Long?,
    @SerializedName("is_up")
    val isUp: Boolean?,
    val references: List<AiAnalysisReference>?,
    val trend: AiAnalysisTrend?,
    @SerializedName("asset_tier")
    val assetTier: String? = null
) : Parcelable {
    /**
     * Each read mirrors the write order. For example, a null createdAt leaves only a 0, so the
     * next readInt is the isUp marker. Any mismatch shifts every field read after it.
     */
    constructor(parcel: Parcel) : this(
        summary = parcel.readString(),
        content = parcel.readString(),
        coreContent = parcel.readString(),
        createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        isUp = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        references = if (parcel.readInt() == 0) null else ArrayList<AiAnalysisReference>().apply {
            // The count is read before the elements, and AiAnalysisReference.CREATOR rebuilds each
            // element by reading its own slots in sequence. A written empty list comes back empty,
            // not null.
            repeat(parcel.readInt()) {
                add(AiAnalysisReference.CREATOR.createFromParcel(parcel))
            }
        },
        trend = if (parcel.readInt() == 0) null else AiAnalysisTrend.CREATOR.createFromParcel(
            parcel
        ),
        assetTier = parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(summary)
        parcel.writeString(content)
        parcel.writeString(coreContent)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (isUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isUp takes two ints: marker 1, then 1 for true or 0 for false. A false value is
            // therefore written as 1, 0.
            parcel.writeInt(if (isUp) 1 else 0)
        }
        if (references == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many creator calls
            // to make.
            parcel.writeInt(references.size)
            for (element in references) {
                element.writeToParcel(parcel, flags)
            }
        }
        if (trend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trend.writeToParcel(parcel, flags)
        }
        // assetTier is written last to match the last read in the Parcel constructor.
        parcel.writeString(assetTier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiAnalysisData> =
            object : Parcelable.Creator<AiAnalysisData> {
                override fun createFromParcel(parcel: Parcel): AiAnalysisData {
                    return AiAnalysisData(parcel)
                }

                override fun newArray(size: Int): Array<AiAnalysisData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
