package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The step the widget starts at, before any screen publishes its own. Stateless singleton;
 * writeToParcel writes one int so that LanguageCreator has exactly one int to consume.
 */
object Destination : ParcelableState() {
    @JvmField
    val CREATOR = LanguageCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
