/*
 * A payment step with no data, parcelled as a single int marker.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * A step that carries no data.
 */
object StatelessParcel : PaymentResult() {
    @JvmField
    val CREATOR = SingletonCreatorStatelessParcel()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Its creator must read this int back.
        dest.writeInt(1)
    }
}
