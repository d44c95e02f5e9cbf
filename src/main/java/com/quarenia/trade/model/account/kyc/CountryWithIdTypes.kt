/*
 * Parcelable country entry that holds its ID types and orders itself by country name, using
 * locale-aware collation.
 */
package com.quarenia.trade.model.account.kyc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.quarenia.trade.utils.LanguageUtils

import java.text.Collator
import java.util.Locale

@Parcelize
data class CountryWithIdTypes(
    var countryCode: String,
    var countryName: String,
    val isTwoStepVerificationRequired: Boolean = false,
    var idTypes: MutableList<IdType>
) : Comparable<CountryWithIdTypes>, Parcelable {
    override fun compareTo(other: CountryWithIdTypes): Int {
        // LanguageUtils.isChinese() is checked again on every comparison, so the sort order
        // follows the current language. Equal names compare as 0.
        val locale = if (LanguageUtils.isChinese()) Locale.CHINESE else Locale.ENGLISH
        return Collator.getInstance(locale).compare(countryName, other.countryName)
    }
}
