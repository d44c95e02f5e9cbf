/*
 * String constants for four review states: pending, approved, rejected and passed.
 */
package com.quarenia.trade.model.p2p.order

object VerifyReviewStatus {
    const val PENDING = "PENDING"

    const val APPROVED = "APPROVED"

    const val REJECTED = "REJECTED"

    const val PASSED = "PASSED"
}
