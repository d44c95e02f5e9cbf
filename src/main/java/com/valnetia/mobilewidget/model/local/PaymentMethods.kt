/*
 * Singleton step that carries no data; it goes through a parcel as one int and comes back as the
 * same object.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment method list step. A step that carries no data.
 */
object PaymentMethods : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PaymentMethods> {
        override fun createFromParcel(source: Parcel): PaymentMethods {
            // Reads the int that writeToParcel wrote, which keeps the parcel position in step for
            // whatever is read next.
            source.readInt()
            return PaymentMethods
        }

        override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
