package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The card payment step. After a card was added it carries that card's token and billing
 * address; after a failed card payment it says so, with the status error key and the provider's
 * error code that the card screen shows.
 */
data class CardForm @JvmOverloads constructor(
    val token: String? = null,
    val billingAddress: String? = null,
    val hasPaymentError: Boolean = false,
    val statusErrorKey: String? = null,
    val errorCode: String? = null
) : PaymentResult() {
    override fun describeContents(): Int = 0

    /**
     * Written in the order RateInfoCreator reads them back; the error details are only passed
     * on in memory.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(billingAddress)
    }

    companion object {
        @JvmField
        val CREATOR = RateInfoCreator()
    }
}
