/*
 * Holds network, service and total fees plus an optional discount, and flattens them into an
 * Android Parcel. Reading is done by the FourPartParcelCreator assigned to CREATOR, and it must
 * read values in the same order writeToParcel writes them.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable

data class QuoteFees(
    val networkFee: PaymentMethodAmount,
    val serviceFee: PaymentMethodAmount,
    val totalFee: PaymentMethodAmount,
    val feeDiscount: PaymentMethodAmount?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes only the amount and then the currency code of each fee, in network, service, total
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(networkFee.amount)
        dest.writeString(networkFee.currencyCode)
        dest.writeString(serviceFee.amount)
        dest.writeString(serviceFee.currencyCode)
        dest.writeString(totalFee.amount)
        dest.writeString(totalFee.currencyCode)
        // A 1 or 0 marker tells the reader whether two more strings follow, so a null discount
        // ends the parcel with a single 0.
        if (feeDiscount != null) {
            dest.writeInt(1)
            dest.writeString(feeDiscount.amount)
            dest.writeString(feeDiscount.currencyCode)
        } else {
            dest.writeInt(0)
        }
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuoteFees> = FourPartParcelCreator()
    }
}
