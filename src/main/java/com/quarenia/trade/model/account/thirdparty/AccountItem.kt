/*
 * Holds one linked account as two plain strings, a name and a source.
 */
package com.quarenia.trade.model.account.thirdparty

data class AccountItem(
    val name: String,
    val source: String
)
