/*
 * Parcelable description of one identity document type, with its capture config and support flags,
 * ordered by a fixed rank taken from the type string. Sorting a list of these puts non-document
 * and unrecognised types first, then ID card, passport and driving licence.
 */
package com.quarenia.trade.model.account.kyc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdType(
    var acquisitionConfig: AcquisitionConfig,
    var idType: String,
    var isSumSubSupported: Boolean = false,
    val isNonDoc: Boolean = false,
    val isAppSupported: Boolean = false
) : Comparable<IdType>, Parcelable {
    companion object {
        const val ID_CARD = "ID_CARD"
        const val PASSPORT = "PASSPORT"
        const val DRIVING_LICENSE = "DRIVING_LICENSE"
        const val CPF = "CPF"

        /**
         * These ranks exist only for ordering. CPF has no rank of its own, so it ranks 0 like any
         * non-document type.
         */
        const val NON_DOC_SORT = 0
        const val ID_CARD_SORT = 1
        const val PASSPORT_SORT = 2
        const val DRIVING_LICENSE_SORT = 3
    }

    // Sort rank of the document type; any other type ranks as non-document
    private val idTypeSort: Int
        get() = when (idType) {
            ID_CARD -> ID_CARD_SORT
            PASSPORT -> PASSPORT_SORT
            DRIVING_LICENSE -> DRIVING_LICENSE_SORT
            else -> NON_DOC_SORT
        }

    /**
     * Only the ranks are compared: ID_CARD (1) against DRIVING_LICENSE (3) gives a negative
     * result, and CPF against an unrecognised type gives 0.
     */
    override fun compareTo(other: IdType) = idTypeSort.compareTo(other.idTypeSort)
}
