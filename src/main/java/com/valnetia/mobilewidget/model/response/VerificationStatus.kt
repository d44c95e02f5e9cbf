/*
 * Holds one verification step's status text, optional ids, payment and card statuses and an
 * untyped field list. Equality, hashing and printing are written by hand and cover all six
 * properties.
 */
package com.valnetia.mobilewidget.model.response

class VerificationStatus(
    val status: String,
    val id: Int?,
    val statusId: Int?,
    val paymentStatus: PaymentStatus,
    val cardStatus: CardStatus,
    val fields: List<*>?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerificationStatus) return false

        if (status != other.status) return false
        if (id != other.id) return false
        if (statusId != other.statusId) return false
        if (paymentStatus != other.paymentStatus) return false
        if (cardStatus != other.cardStatus) return false
        // fields is a List<*>, so equality relies on the list's own equals, and a null list equals
        // only another null.
        if (fields != other.fields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Nullable ids add 0 when absent, so a null id and an id of 0 hash alike while still
        // differing under equals.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (statusId?.hashCode() ?: 0)
        result = 31 * result + paymentStatus.hashCode()
        result = 31 * result + cardStatus.hashCode()
        result = 31 * result + (fields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is "VerificationStatus".
        return "VerificationStatus(status=$status, id=$id, statusId=$statusId, paymentStatus=$paymentStatus, cardStatus=$cardStatus, fields=$fields)"
    }
}
