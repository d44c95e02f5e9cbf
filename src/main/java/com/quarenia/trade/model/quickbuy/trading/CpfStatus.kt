/*
 * Turns a server status string into a CpfStatus, ignoring case.
 */
package com.quarenia.trade.model.quickbuy.trading

enum class CpfStatus(val value: String?) {
    NONE(null),
    CREATED("CREATED"),
    PASSED("PASSED"),
    REJECTED("REJECTED");

    companion object {
        fun fromString(s: String?): CpfStatus {
            if (s.isNullOrEmpty()) {
                return NONE
            }
            // NONE's null value is skipped in the match, so null, empty or unknown text such as
            // "pending" all yield NONE.
            return entries.firstOrNull { std ->
                std.value != null && std.value.equals(s, ignoreCase = true)
            } ?: NONE
        }
    }
}
