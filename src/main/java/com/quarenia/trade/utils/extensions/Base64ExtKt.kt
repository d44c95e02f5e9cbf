package com.quarenia.trade.utils.extensions

import android.util.Base64

/*
 * Base64url without padding, the form WebAuthn exchanges ids, challenges and responses in.
 * Decoding also takes padded input.
 */

@JvmName("decodeBase64Of")
fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP)

fun decodeBase64(value: String): ByteArray = value.decodeBase64()

@JvmName("encodeBase64Of")
fun ByteArray.encodeBase64(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

fun encodeBase64(bytes: ByteArray): String = bytes.encodeBase64()
