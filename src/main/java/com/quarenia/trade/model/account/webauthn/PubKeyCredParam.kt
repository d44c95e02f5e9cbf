package com.quarenia.trade.model.account.webauthn

/**
 * One accepted public key type: the credential type and its COSE algorithm number.
 */
data class PubKeyCredParam(
    val alg: Int,
    val type: String,
)
