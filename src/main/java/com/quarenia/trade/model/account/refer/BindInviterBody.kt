/*
 * Holds a single code string, which Gson serializes under its field name, code.
 */
package com.quarenia.trade.model.account.refer

data class BindInviterBody(
    val code: String,
)
