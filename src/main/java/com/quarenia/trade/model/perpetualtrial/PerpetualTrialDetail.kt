/*
 * Holds one perpetual-trial reward record as parsed by Gson from snake_case JSON, and lets it
 * cross Android process or Bundle boundaries as a Parcelable. writeToParcel writes the twelve
 * fields in constructor order, and CREATOR.createFromParcel reads them back in that same order.
 * The nested PerpetualTrialExtra is written inline into the same parcel.
 */
package com.quarenia.trade.model.perpetualtrial

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerpetualTrialDetail(
    val value: String,
    @SerializedName("value_type")
    val valueType: String,
    @SerializedName("created_at")
    val createTime: Long,
    @SerializedName("expired_at")
    val expiredTime: Long,
    @SerializedName("reward_type")
    val rewardType: String,
    @SerializedName("reward_id")
    val rewardId: Long,
    val status: String,
    val source: String,
    @SerializedName("reward_desc")
    val rewardDesc: String,
    @SerializedName("finished_at")
    val finishedTime: Long,
    val extra: PerpetualTrialExtra,
    val time: Long
) : Parcelable {
    /**
     * Status string constants live here beside CREATOR; nothing in this class compares status
     * against them.
     */
    companion object {
        const val EXPERIENCE_STATUS_PENDING = "PENDING"
        const val EXPERIENCE_STATUS_USING = "USING"
        const val EXPERIENCE_STATUS_EXPIRED = "EXPIRED"
        const val EXPERIENCE_STATUS_FINISHED = "FINISHED"
        const val EXPERIENCE_STATUS_INVALID = "INVALID"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PerpetualTrialDetail> {
            // Reads must mirror writeToParcel exactly: strings and longs are untyped in a Parcel,
            // so reordering or adding a field on only one side shifts every later value. Each
            // readString()!! throws if a null string was written, for instance when Gson left a
            // non-null field unset.
            override fun createFromParcel(parcel: Parcel) = PerpetualTrialDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                PerpetualTrialExtra.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<PerpetualTrialDetail>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        writeString(valueType)
        writeLong(createTime)
        writeLong(expiredTime)
        writeString(rewardType)
        writeLong(rewardId)
        writeString(status)
        writeString(source)
        writeString(rewardDesc)
        writeLong(finishedTime)
        // Written inline rather than through writeParcelable, so no class name goes into the
        // parcel and the reader must call PerpetualTrialExtra.CREATOR directly at this same
        // position.
        extra.writeToParcel(dest, flags)
        writeLong(time)
    }
}
