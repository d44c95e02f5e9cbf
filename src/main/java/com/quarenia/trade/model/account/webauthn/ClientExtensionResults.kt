/*
 * Wraps one CredProps value, held in a var so it can be reassigned.
 */
package com.quarenia.trade.model.account.webauthn

data class ClientExtensionResults(
    var credProps: CredProps,
)
