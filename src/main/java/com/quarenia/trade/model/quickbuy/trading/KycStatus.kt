/*
 * Turns a server status string into a KycStatus, ignoring case.
 */
package com.quarenia.trade.model.quickbuy.trading

enum class KycStatus(val value: String) {
    NONE("NONE"),
    PROCESSING("PROCESSING"),
    PASSED("PASSED"),
    FAILED("FAILED");

    companion object {
        fun fromString(s: String?): KycStatus {
            if (s.isNullOrEmpty()) {
                return NONE
            }
            // Null, empty or unmatched input such as "done" yields NONE, while "passed" yields
            // PASSED.
            return KycStatus.entries.firstOrNull { std ->
                std.value.equals(s, ignoreCase = true)
            } ?: NONE
        }
    }
}
