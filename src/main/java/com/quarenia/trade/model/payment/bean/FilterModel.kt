/*
 * Carries an asset string and an optional millisecond time range between Android components as a
 * Parcelable, and exposes that range in whole seconds. writeToParcel and CREATOR.createFromParcel
 * must agree on the layout. The layout is the string first, then for each time a presence int (0
 * for null, 1 otherwise), followed by the long only when it is present.
 */
package com.quarenia.trade.model.payment.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.TimeUnit

class FilterModel(var assert: String? = null, var startTime: Long? = null,
                       var endTime: Long? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterModel> {
            override fun createFromParcel(parcel: Parcel): FilterModel {
                val assert = parcel.readString()
                // A 0 flag means no long follows, so the next int read is already the end time's
                // flag.
                val startTime = if (parcel.readInt() == 0) null else parcel.readLong()
                val endTime = if (parcel.readInt() == 0) null else parcel.readLong()
                return FilterModel(assert,startTime, endTime)
            }

            override fun newArray(size: Int): Array<FilterModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assert)
        val startTime = startTime
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        val endTime = endTime
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
    }

    /**
     * Truncates toward zero, so 1999 ms gives 1 s; a null start time stays null.
     */
    val startTimeSeconds: Long?
        get() = startTime?.let { milliseconds ->
            TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        }

    val endTimeSeconds: Long?
        get() = endTime?.let { milliseconds ->
            TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        }

}
