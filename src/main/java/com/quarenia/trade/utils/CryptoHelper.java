/*
 * Wraps one lazily created KeyStoreCipher behind static encrypt and decrypt calls that never
 * throw. The first call builds the cipher and initialises its key store. Both calls turn any
 * failure into an empty string, including a failed initialisation, so callers cannot tell failure
 * apart from an empty result.
 */
package com.quarenia.trade.utils;

public class CryptoHelper {
    /**
     * Volatile so the double-checked locking in getCipher publishes a fully initialised instance
     * to other threads.
     */
    private static volatile KeyStoreCipher keyStoreCipher;

    public static String encrypt(String content) {
        try {
            KeyStoreCipher keyStoreCipher = getCipher();
            if (keyStoreCipher == null) {
                return "";
            }
            return keyStoreCipher.encrypt(content);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String encryptedText) {
        try {
            KeyStoreCipher keyStoreCipher = getCipher();
            if (keyStoreCipher == null) {
                return "";
            }
            return keyStoreCipher.decrypt(encryptedText);
        } catch (Exception e) {
            return "";
        }
    }

    private static KeyStoreCipher getCipher() {
        if (keyStoreCipher == null) {
            synchronized (CryptoHelper.class) {
                if (keyStoreCipher == null) {
                    try {
                        KeyStoreCipher cipher = new KeyStoreCipher();
                        cipher.initKeyStore();
                        // Assigned only after initKeyStore succeeds; on failure the field stays
                        // null and the next call tries again.
                        keyStoreCipher = cipher;
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return keyStoreCipher;
    }
}
