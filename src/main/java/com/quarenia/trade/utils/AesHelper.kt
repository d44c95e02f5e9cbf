/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding: UTF-8 text goes in and
 * upper-case hex comes out, and the reverse for decryption. Both directions derive the key through
 * buildKey, so a string decrypts only with the key it was encrypted with.
 */
package com.quarenia.trade.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES/ECB/PKCS5Padding helpers; the key is padded with "0" or cut to 32 characters.
 *
 * Ciphertext is passed as an upper-case hex string.
 */
object AesHelper {

    private fun encrypt(dataBytes: ByteArray, key: String): ByteArray {
        val secret = buildKey(key)
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        return cipher.doFinal(dataBytes)
    }

    private fun decrypt(dataBytes: ByteArray, key: String): ByteArray {
        val secret = buildKey(key)
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secret)
        val result: ByteArray = cipher.doFinal(dataBytes)
        return result
    }

    fun encryptString(data: String, aesKey: String = "AES_KEY_PLACEHOLDER"): String =
        bytesToHex(encrypt(data.toByteArray(Charset.forName("UTF-8")), aesKey))

    fun decryptString(data: String, aesKey: String = "AES_KEY_PLACEHOLDER"): String? =
        String(decrypt(hexToBytes(data), aesKey), Charset.forName("UTF-8"))

    /**
     * An odd trailing character is dropped, and input shorter than two characters gives an empty
     * array. For example, "0aFF" becomes the bytes 0x0A and 0xFF. Non-hex characters make
     * Integer.valueOf throw.
     */
    private fun hexToBytes(str: String): ByteArray {
        if (str.length < 2) return ByteArray(0)
        val lowerStr = str.lowercase()
        val len = str.length / 2
        val bytes = ByteArray(len)
        for (i in 0 until len) {
            bytes[i] =
                (Integer.valueOf(lowerStr.substring(2 * i, 2 * i + 2), 16) and 0xFF).toByte()
        }
        return bytes
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val buf = StringBuffer(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xFF maps negative bytes to 0..255, and a one-digit result gets a
            // leading zero, so byte 10 gives "0A".
            val hv = Integer.toHexString(b.toInt() and 0xFF)
            if (hv.length == 1) buf.append("0")
            buf.append(hv)
        }
        return buf.toString().uppercase()
    }

    /**
     * Pads with '0' or truncates to exactly 32 characters. An ASCII key such as "abc" becomes
     * "abc" plus 29 zeros, a 32-byte AES-256 key, and a null key becomes 32 zeros.
     */
    private fun buildKey(key: String?): SecretKeySpec {
        val sb = StringBuffer(32)
        sb.append(key ?: "")
        while (sb.length < 32) sb.append("0")
        if (sb.length > 32) sb.setLength(32)
        var keyBytes: ByteArray? = null
        try {
            keyBytes = sb.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return SecretKeySpec(keyBytes, "AES")
    }
}
