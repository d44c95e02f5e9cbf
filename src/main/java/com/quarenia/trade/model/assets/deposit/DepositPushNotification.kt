/*
 * Holds one deposit notification (id, asset, chain, frequency, title, content and an optional url)
 * so it can be passed through an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package com.quarenia.trade.model.assets.deposit

import android.os.Parcel
import android.os.Parcelable

data class DepositPushNotification(
        val id: Long,
        val asset: String,
        val chain: String,
        val frequency: String,
        val title: String,
        val content: String,
        val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(asset)
        parcel.writeString(chain)
        parcel.writeString(frequency)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These constants list the frequency values the code knows, but the constructor does not
         * check the field against them.
         */
        const val FREQUENCY_ONCE = "once"

        const val FREQUENCY_EVERY_DAY = "every_day"

        const val FREQUENCY_EVERY_TIME = "every_time"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositPushNotification> {
            override fun createFromParcel(parcel: Parcel): DepositPushNotification {
                // Every string except url is asserted non-null on read, so a parcel where one of
                // those strings is null throws.
                return DepositPushNotification(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DepositPushNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
