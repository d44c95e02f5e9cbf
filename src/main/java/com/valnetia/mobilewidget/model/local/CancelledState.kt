package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The payment was cancelled; the result screen shows the cancelled status.
 */
object CancelledState : PaymentResult() {
    @JvmField
    val CREATOR = CancelledStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
