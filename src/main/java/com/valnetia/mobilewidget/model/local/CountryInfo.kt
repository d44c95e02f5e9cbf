package com.valnetia.mobilewidget.model.local

import android.os.Parcelable

/**
 * Parcelable country entry that exposes a code and a label. (Kotlin form of CountryInfo.java.)
 */
interface CountryInfo : Parcelable {
    val code: String
    val label: String
}
