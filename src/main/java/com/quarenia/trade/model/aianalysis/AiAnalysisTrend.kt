/*
 * Groups optional trend items with a summary and parcels them as the nested trend inside
 * AiAnalysisData. The list is written as a presence int, then a count, then each item's own
 * fields, and the Parcel constructor mirrors that order before reading the summary last. Items are
 * rebuilt through the creator that parcelableCreator looks up for AiAnalysisTrendItem.
 */
package com.quarenia.trade.model.aianalysis

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AiAnalysisTrend(
    val trends: List<AiAnalysisTrendItem>?,
    val summary: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        trends = if (parcel.readInt() == 0) null else ArrayList<AiAnalysisTrendItem>().apply {
            // The count must come before the items. For two items the parcel holds 1, 2, the first
            // item, the second item, and then the summary.
            repeat(parcel.readInt()) {
                add(parcelableCreator<AiAnalysisTrendItem>().createFromParcel(parcel))
            }
        },
        summary = parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (trends == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trends.size)
            for (item in trends) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(summary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiAnalysisTrend> = object : Parcelable.Creator<AiAnalysisTrend> {
            override fun createFromParcel(parcel: Parcel): AiAnalysisTrend {
                return AiAnalysisTrend(parcel)
            }

            override fun newArray(size: Int): Array<AiAnalysisTrend?> {
                return arrayOfNulls(size)
            }
        }
    }
}
