/*
 * Describes one fiat-currency partner (its assets, fiats, payment methods, order limits, help link
 * and optional activity), read from JSON through the Gson field names and passed between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. Nested PaymentMethod and Activity objects write themselves into the same parcel. The
 * list gets a count prefix and the activity gets an int flag, so the reader knows what follows.
 */
package com.quarenia.trade.model.fiatcurrency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FiatCurrencyPartner(
    var name: String,
    var logo: String,
    var assets: List<String>,
    var fiats: List<String>,
    @SerializedName("payment_methods")
    var paymentMethods: List<PaymentMethod>,
    @SerializedName("order_limit_min")
    var orderLimitMin: String,
    @SerializedName("order_limit_max")
    var orderLimitMax: String,
    @SerializedName("help_url")
    var helpUrl: String = "",
    var activity: Activity? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeString(logo)
            writeStringList(assets)
            writeStringList(fiats)
            // The count comes before the entries so the reader knows how many PaymentMethod
            // records to consume; with two methods the parcel holds 2 followed by two records.
            writeInt(paymentMethods.size)
            paymentMethods.forEach {
                it.writeToParcel(dest, flags)
            }
            writeString(orderLimitMin)
            writeString(orderLimitMax)
            writeString(helpUrl)
            // Presence flag for the optional activity
            if (activity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                activity?.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FiatCurrencyPartner> {
            override fun createFromParcel(source: Parcel): FiatCurrencyPartner = source.run {
                FiatCurrencyPartner(
                    readString()!!,
                    readString()!!,
                    createStringArrayList()!!,
                    createStringArrayList()!!,
                    ArrayList<PaymentMethod>().apply {
                        // The size read here is the count written by writeToParcel, and the loop
                        // then consumes that many PaymentMethod records.
                        val size = readInt()
                        for (i in 0 until size) {
                            add(PaymentMethod.CREATOR.createFromParcel(source))
                        }
                    },
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0)
                        null
                    else
                        Activity.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<FiatCurrencyPartner?> = arrayOfNulls(size)
        }
    }
}
