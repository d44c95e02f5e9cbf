/*
 * Carries an AI analysis share payload (summary, core content, creation time and link) between
 * Android components through a hand-written Parcelable. writeToParcel writes the four fields in a
 * fixed order, and ShareInfoCreator reads them back in that same order.
 */
package com.quarenia.trade.modules.quotation.aianalysis.share

import android.os.Parcel
import android.os.Parcelable

@Suppress("MagicNumber", "MatchingDeclarationName")
data class AiAnalysisShareInfo(
    val summary: String,
    val coreContent: String,
    val createdAt: Long,
    val link: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(summary)
        parcel.writeString(coreContent)
        parcel.writeLong(createdAt)
        parcel.writeString(link)
    }

    override fun describeContents() = 0

    /**
     * Reads the fields in the same order as [writeToParcel] writes them.
     */
    class ShareInfoCreator : Parcelable.Creator<AiAnalysisShareInfo> {
        /**
         * Fields must be read in exactly the write order; a mismatch would swap the strings or
         * misread the long.
         */
        override fun createFromParcel(parcel: Parcel): AiAnalysisShareInfo {
            return AiAnalysisShareInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AiAnalysisShareInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiAnalysisShareInfo> = ShareInfoCreator()
    }
}
