package com.quarenia.trade.model.account.webauthn

/**
 * A credential id as the web page sends it: a serialized byte buffer, its bytes under data.
 */
data class WebId(
    val type: String?,
    val data: ByteArray,
)
