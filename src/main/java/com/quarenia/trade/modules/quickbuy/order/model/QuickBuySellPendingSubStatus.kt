package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class QuickBuySellPendingSubStatus {
    EMAIL_CONFIRMATION,

    CHAIN_PENDING,

    CHAIN_COMPLETED;

    companion object {
        /**
         * Derive the sub-status from a raw order `status` string.
         *
         * Mapping:
         * - CREATED                                       → EMAIL_CONFIRMATION
         * - PROCESSING, AUDITED, AUDIT_REQUIRED, CANCELLED → CHAIN_PENDING
         * - FINISHED                                      → CHAIN_COMPLETED
         * - null, empty or others                         → EMAIL_CONFIRMATION
         */
        fun fromApiString(status: String?): QuickBuySellPendingSubStatus {
            // Locale.ROOT keeps the uppercase mapping independent of the device locale, so
            // lowercase input such as "finished" still matches. Null, empty or unknown values fall
            // to EMAIL_CONFIRMATION.
            return when (status?.uppercase(Locale.ROOT)) {
                "CREATED" -> EMAIL_CONFIRMATION
                "PROCESSING", "AUDITED", "AUDIT_REQUIRED", "CANCELLED" -> CHAIN_PENDING
                "FINISHED" -> CHAIN_COMPLETED
                else -> EMAIL_CONFIRMATION
            }
        }
    }
}
