/*
 * Lists trade filter choices, all, yes or no, each with a string value.
 */
package com.quarenia.trade.modules.account.refer.record

import java.io.Serializable

enum class ReferTradeFilter(val value: String)  : Serializable {
    ALL("all"),
    YES("yes"),
    NO("no")
}
