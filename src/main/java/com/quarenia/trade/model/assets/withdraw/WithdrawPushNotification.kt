/*
 * Holds one notification record that Gson maps to JSON and that Android can pass in a Parcel. Only
 * trigger_page and sort_id have JSON names that differ from the property names. writeToParcel and
 * Creator.createFromParcel must keep the same field order: id, five strings, sortId, then three
 * strings. If the two orders differ, values are read into the wrong fields.
 */
package com.quarenia.trade.model.assets.withdraw

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WithdrawPushNotification(
    val id: Long,
    val asset: String,
    val chain: String,
    val platform: String,
    @SerializedName("trigger_page")
    val triggerPage: String,
    val frequency: String,
    @SerializedName("sort_id")
    val sortId: Long,
    val title: String,
    val content: String,
    val url: String?
) : Parcelable {
    /**
     * These are the expected frequency and triggerPage strings, but nothing in this class checks
     * them.
     */
    companion object {
        const val FREQUENCY_ONCE = "once"
        const val FREQUENCY_EVERY_DAY = "every_day"
        const val FREQUENCY_EVERY_TIME = "every_time"
        const val TRIGGER_PAGE_DEPOSIT = "deposit"
        const val TRIGGER_PAGE_WITHDRAWAL = "withdrawal"

        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawPushNotification> = Creator()
    }

    class Creator : Parcelable.Creator<WithdrawPushNotification> {
        override fun createFromParcel(source: Parcel): WithdrawPushNotification {
            // Each !! throws if that string was written as null; only url, read last, may come
            // back null.
            return WithdrawPushNotification(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<WithdrawPushNotification?> {
            return arrayOfNulls(
                size
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(asset)
        dest.writeString(chain)
        dest.writeString(platform)
        dest.writeString(triggerPage)
        dest.writeString(frequency)
        dest.writeLong(sortId)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(url)
    }
}
