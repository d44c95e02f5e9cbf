/*
 * Wraps a list of AccountItem entries, each pairing a name with a source.
 */
package com.quarenia.trade.model.account.thirdparty

data class ThirdPartyAccount(
    val accounts: List<AccountItem>
)
