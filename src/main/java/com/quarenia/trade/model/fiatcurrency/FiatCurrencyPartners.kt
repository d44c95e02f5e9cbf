/*
 * Bundles the asset and fiat lists with every partner so the whole set can travel as one Parcel.
 * writeToParcel writes the two string lists, a partner count and then each partner's own record.
 * CREATOR reads them back in that same order.
 */
package com.quarenia.trade.model.fiatcurrency

import android.os.Parcel
import android.os.Parcelable

data class FiatCurrencyPartners(
    var assets: List<String>,
    var fiats: List<String>,
    var partners: List<FiatCurrencyPartner>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeStringList(assets)
            writeStringList(fiats)
            // Without this count the reader could not tell where the partner records end.
            writeInt(partners.size)
            partners.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FiatCurrencyPartners> {
            override fun createFromParcel(source: Parcel): FiatCurrencyPartners = source.run {
                FiatCurrencyPartners(
                    createStringArrayList()!!,
                    createStringArrayList()!!,
                    mutableListOf<FiatCurrencyPartner>().apply {
                        // The loop reads exactly the number of partners that writeToParcel
                        // recorded.
                        val size = readInt()
                        for (i in 0 until size) {
                            add(FiatCurrencyPartner.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FiatCurrencyPartners?> = arrayOfNulls(size)
        }
    }
}
