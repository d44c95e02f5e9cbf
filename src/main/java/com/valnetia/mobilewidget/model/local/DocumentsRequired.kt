/*
 * Singleton step that carries no data; writeToParcel emits only the int 1 as its whole parcel
 * form.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The transaction check asks for documents.
 */
object DocumentsRequired : PaymentResult() {
    @JvmField
    val CREATOR = ValnetiaLanguageCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
