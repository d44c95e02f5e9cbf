package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The transaction check (questions or documents) runs in its own activity. A step that carries no data.
 */
object TransactionCheck : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TransactionCheck> {
        override fun createFromParcel(source: Parcel): TransactionCheck {
            source.readInt()
            return TransactionCheck
        }

        override fun newArray(size: Int): Array<TransactionCheck?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
