package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * A step with nothing to pay yet: an optional promo code, a hint for the transaction and whether
 * the hint is shown as a popup.
 */
data class EmptyState(
    val promocode: String? = null,
    val transactionHint: String? = null,
    val showHint: Boolean = false,
) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TransactionInfoCreator reads the flag first, then promocode and hint.
        dest.writeInt(if (showHint) 1 else 0)
        dest.writeString(promocode)
        dest.writeString(transactionHint)
    }

    companion object {
        @JvmField
        val CREATOR = TransactionInfoCreator()
    }
}
