/*
 * Pairs a base and an extra VerificationStatus and compares and hashes through both.
 */
package com.valnetia.mobilewidget.model.response

class Verification(
    val base: VerificationStatus,
    val extra: VerificationStatus,
) {
    /**
     * Only the extra status decides this, and base is ignored. For example, "  Pending " trims and
     * lowercases to "pending" and gives true.
     */
    val isPending: Boolean
        get() = extra.status.trim().lowercase() == "pending"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Verification) return false

        if (base != other.base) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        var result = base.hashCode()
        result = 31 * result + extra.hashCode()
        return result
    }

    override fun toString(): String {
        return "Verification(base=$base, extra=$extra)"
    }
}
