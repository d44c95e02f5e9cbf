/*
 * Turns a type string into a KycType, ignoring case; null, empty or unknown text gives NONE.
 */
package com.quarenia.trade.model.quickbuy.trading

enum class KycType(val value: String) {
    NONE("NONE"),
    INDIVIDUAL("INDIVIDUAL"),
    INSTITUTION("INSTITUTION");

    companion object {
        fun fromString(s: String?): KycType {
            if (s.isNullOrEmpty()) {
                return NONE
            }
            // "institution" matches INSTITUTION because the comparison ignores case.
            return KycType.entries.firstOrNull { std ->
                std.value.equals(s, ignoreCase = true)
            } ?: NONE
        }
    }
}
