/*
 * Holds the details of one fiat-currency record and turns its status and type strings into
 * localized text for display. Status is compared against lowercase literals and type against
 * "BUY", so both must arrive in exactly that form. All eleven fields are strings, parcelled in
 * declaration order, and createFromParcel must read them back in that same order.
 */
package com.quarenia.trade.model.fiatcurrency

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.widget.TextView

import com.quarenia.trade.play.R

data class FiatCurrencyDetailRecord(
    val status: String,
    val type: String,
    val asset: String,
    val assetAmount: String,
    val fiat: String,
    val price: String,
    val totalPrice: String,
    val createAt: String,
    val partnerName: String,
    val partnerLogo: String,
    val helpUrl: String
) : Parcelable {

    /**
     * Only "pending", "declined" and "approved" get their own label. Any other value, including
     * "refunded", an empty string or "Pending", falls through to the refunded label.
     */
    fun getStatusDisplay(context: Context): String {
        return context.getString(
            when (status) {
                "pending" -> R.string.fiat_currency_detail_status_pending
                "declined" -> R.string.fiat_currency_detail_status_declined
                "approved" -> R.string.fiat_currency_detail_status_approved
                else -> R.string.fiat_currency_detail_status_refunded
            }
        )
    }

    /**
     * Unlike getStatusDisplay, this has no else branch, so a status outside the four listed leaves
     * the TextView with whatever text it already had.
     */
    fun setTip(context: Context, view: TextView) {
        when(status) {
            "pending" -> {
                // Any type other than exactly "BUY", such as "SELL" or "buy", takes the sell text,
                // and the approved branch follows the same rule.
                if (type == "BUY") {
                    view.setText(R.string.fiat_currency_tip_buy_pending)
                } else {
                    view.setText(R.string.fiat_currency_tip_sell_pending)
                }
            }
            "approved" -> {
                if (type == "BUY") {
                    view.setText(R.string.fiat_currency_tip_buy_approved)
                } else {
                    // The resource is a format string filled with assetAmount and then asset, e.g.
                    // "0.5" and "BTC". The result is parsed as HTML so that markup in the resource
                    // shows as styled text.
                    view.setText(Html.fromHtml(context.getString(R.string.fiat_currency_tip_sell_approved, assetAmount, asset)))
                }
            }
            "declined" -> view.setText(R.string.fiat_currency_tip_declined)
            "refunded" -> view.setText(R.string.fiat_currency_tip_refunded)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(asset)
        parcel.writeString(assetAmount)
        parcel.writeString(fiat)
        parcel.writeString(price)
        parcel.writeString(totalPrice)
        parcel.writeString(createAt)
        parcel.writeString(partnerName)
        parcel.writeString(partnerLogo)
        parcel.writeString(helpUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiatCurrencyDetailRecord> = object : Parcelable.Creator<FiatCurrencyDetailRecord> {
            override fun createFromParcel(parcel: Parcel): FiatCurrencyDetailRecord {
                // Makes eleven reads in writeToParcel's order, and each !! throws if the parcel
                // holds a null string in that slot.
                return FiatCurrencyDetailRecord(
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FiatCurrencyDetailRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
