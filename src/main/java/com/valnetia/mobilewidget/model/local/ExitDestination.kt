package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The widget is left without a result.
 */
object ExitDestination : PaymentResult() {
    @JvmField
    val CREATOR = SingletonCreatorExitDestination()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
