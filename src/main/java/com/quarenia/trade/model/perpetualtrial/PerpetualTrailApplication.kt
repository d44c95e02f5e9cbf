/*
 * Models a trial application that Gson maps from JSON and that is passed between Android
 * components as a hand-written Parcelable. writeToParcel and CREATOR must handle the fields in the
 * same order and with the same encodings, or unparceling reads shifted values.
 */
package com.quarenia.trade.model.perpetualtrial

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class PerpetualTrailApplication(
    val enabled: Boolean,
    val amount: String,
    val asset: String,
    @SerializedName("withdrawable_days")
    val withdrawableDays: Int,
    val tasks: List<PerpetualTrialWithdrawTask>,
    @SerializedName("expired_at")
    val expiredTime: Long?,
    val status: String,
) : Parcelable {
    companion object {
        /**
         * Plain string values named as withdraw statuses; nothing here compares them with status.
         */
        const val WITHDRAW_STATUS_CREATED = "CREATED"
        const val WITHDRAW_STATUS_PROCESSING = "PROCESSING"
        const val WITHDRAW_STATUS_FINISHED = "FINISHED"
        const val WITHDRAW_STATUS_FAILED = "FAILED"
        const val WITHDRAW_STATUS_EXPIRED = "EXPIRED"

        @JvmField
        val CREATOR: Parcelable.Creator<PerpetualTrailApplication> =
            object : Parcelable.Creator<PerpetualTrailApplication> {
                override fun createFromParcel(source: Parcel): PerpetualTrailApplication =
                    PerpetualTrailApplication(
                        source.readInt() != 0,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        ArrayList<PerpetualTrialWithdrawTask>().apply {
                            // The task count comes first, so a count of 2 means exactly two task
                            // records follow.
                            repeat(source.readInt()) {
                                add(parcelableCreator<PerpetualTrialWithdrawTask>().createFromParcel(source))
                            }
                        },
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<PerpetualTrailApplication?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if (enabled) 1 else 0)
            writeString(amount)
            writeString(asset)
            writeInt(withdrawableDays)
            writeInt(tasks.size)
            tasks.forEach {
                it.writeToParcel(this, flags)
            }
            if (expiredTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(expiredTime)
            }
            writeString(status)
        }
    }
}
