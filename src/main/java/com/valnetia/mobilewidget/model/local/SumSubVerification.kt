package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The identity check runs in the verification web screen. A step that carries no data.
 */
object SumSubVerification : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SumSubVerification> {
        override fun createFromParcel(source: Parcel): SumSubVerification {
            source.readInt()
            return SumSubVerification
        }

        override fun newArray(size: Int): Array<SumSubVerification?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
