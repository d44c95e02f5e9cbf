package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The user is banned; the result screen shows the banned status.
 */
object ProcessingState : PaymentResult() {
    @JvmField
    val CREATOR = ProcessingStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
