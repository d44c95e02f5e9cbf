package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The transaction check passed; the flow goes on.
 */
object ContinueFlow : PaymentResult() {
    @JvmField
    val CREATOR = SingletonCreatorContinueFlow()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
