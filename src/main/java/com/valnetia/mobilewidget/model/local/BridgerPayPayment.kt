package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment runs in the BridgerPay cashier activity. A step that carries no data.
 */
object BridgerPayPayment : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BridgerPayPayment> {
        override fun createFromParcel(source: Parcel): BridgerPayPayment {
            source.readInt()
            return BridgerPayPayment
        }

        override fun newArray(size: Int): Array<BridgerPayPayment?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
