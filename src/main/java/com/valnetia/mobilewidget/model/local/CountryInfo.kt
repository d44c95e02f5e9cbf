package com.valnetia.mobilewidget.model.local

import android.os.Parcelable

/**
 * Parcelable country entry that exposes a code and a label. (Written in Kotlin, like CurrencyInfo.)
 */
interface CountryInfo : Parcelable {
    val code: String
    val label: String
}
