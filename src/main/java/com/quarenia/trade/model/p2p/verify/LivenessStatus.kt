/*
 * Three liveness status names as compile-time string constants, for comparing raw status text.
 */
package com.quarenia.trade.model.p2p.verify

object LivenessStatus {
    const val CREATED = "CREATED"
    const val PASSED = "PASSED"
    const val REJECTED = "REJECTED"
}
