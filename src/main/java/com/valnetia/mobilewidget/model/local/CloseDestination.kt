package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The widget closes after the payment ended.
 */
object CloseDestination : PaymentResult() {
    @JvmField
    val CREATOR = FailedStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
