/*
 * Five verification states, annotated with @Keep so shrinking tools retain them.
 */
package com.quarenia.trade.modules.quickbuy.verify.dialog

import androidx.annotation.Keep

@Keep
enum class VerificationStatus {
    COMPLETED,
    PENDING,
    PROCESSING,
    FAILED,
    DISABLED
}
