package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The step that shows the payment details before the user pays. A step that carries no data.
 */
object MakePayment : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MakePayment> {
        override fun createFromParcel(source: Parcel): MakePayment {
            source.readInt()
            return MakePayment
        }

        override fun newArray(size: Int): Array<MakePayment?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
