/*
 * Holds the WebAuthn credProps extension result as one mutable flag, rk.
 */
package com.quarenia.trade.model.account.webauthn

data class CredProps(
    var rk: Boolean
)
