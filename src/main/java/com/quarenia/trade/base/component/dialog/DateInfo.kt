/*
 * Holds a calendar date with a 1-based month, compared by value and written to a Parcel as three
 * ints in year, month, day order. fromMillis builds one from epoch milliseconds, and toString
 * prints it as yyyy-MM-dd through TimeUtils.
 */
package com.quarenia.trade.base.component.dialog

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.TimeUtils
import java.util.Calendar

class DateInfo(
    val year: Int,
    val month: Int,
    val day: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is DateInfo) {
            return false
        }

        if (year != other.year) {
            return false
        }

        if (month != other.month) {
            return false
        }

        if (day != other.day) {
            return false
        }

        return true
    }

    /**
     * Year 1, month 2, day 3 gives (1*31+2)*31+3 = 1026; equal dates always give the same hash.
     */
    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        return result
    }

    override fun toString(): String {
        // TimeUtils takes seconds, so the calendar's milliseconds are divided by 1000.
        return TimeUtils.formatSeconds(
            TimeUtils.createCalendarDate(year, month, day).timeInMillis / 1000,
            "yyyy-MM-dd"
        )!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
    }

    class DateInfoCreator : Parcelable.Creator<DateInfo> {

        /**
         * Reads in the same order that writeToParcel writes; named arguments are evaluated in
         * written order, so year, month and day are read in sequence.
         */
        override fun createFromParcel(parcel: Parcel): DateInfo {
            return DateInfo(
                year = parcel.readInt(),
                month = parcel.readInt(),
                day = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DateInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DateInfo> = DateInfoCreator()

        fun fromMillis(millis: Long): DateInfo {
            // Uses the default time zone, so the same millis can give a different day on a device
            // in another zone.
            val instance = Calendar.getInstance()
            instance.clear()
            instance.timeInMillis = millis

            // Calendar.MONTH counts from 0, so one is added to give the 1-based month.
            return DateInfo(
                year = instance.get(Calendar.YEAR),
                month = instance.get(Calendar.MONTH) + 1,
                day = instance.get(Calendar.DAY_OF_MONTH)
            )
        }
    }
}
