/*
 * Lists referral status filter choices, each carrying a lowercase string value.
 */
package com.quarenia.trade.modules.account.refer.record

import java.io.Serializable

enum class ReferStatusFilter(val value: String) : Serializable {
    ALL("all"),
    EFFECT("effect"),
    EXPIRED("expired")
}
