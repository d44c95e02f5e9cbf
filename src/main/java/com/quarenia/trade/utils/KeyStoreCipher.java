/*
 * Encrypts and decrypts strings with an AES-GCM key held in the Android Keystore under a fixed
 * alias. initKeyStore must run first: it loads the keystore, creates the key if absent and caches
 * it in secretKey, which encrypt and decrypt both read. New ciphertext is Base64 of a random
 * 12-byte IV followed by the GCM output. decrypt also accepts an older format that used one fixed
 * IV.
 */
package com.quarenia.trade.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreCipher {

    private KeyStore keyStore;
    /**
     * Null until initKeyStore completes; encrypt and decrypt rely on it being set.
     */
    private Key secretKey;

    private void generateKey() throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // Randomized encryption is switched off so encrypt may pass its own IV, which the Keystore
        // otherwise refuses; GCM authenticates the data itself, hence no padding.
        keyGenerator.init(new KeyGenParameterSpec.Builder("viabtc", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build());

        keyGenerator.generateKey();
    }

    public String encrypt(String value) throws NoSuchPaddingException, NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        String encryptedValue = "";

        if (value == null) {
            throw new IllegalArgumentException("Data to be encrypted must be non null");
        }

        // Generate random IV (12 bytes for GCM)
        byte[] iv = new byte[12];
        // A fresh IV per call keeps the same plaintext from producing the same ciphertext under
        // this key.
        new SecureRandom().nextBytes(iv);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
        // doFinal appends the 128-bit tag, so 5 UTF-8 bytes become 21 bytes and, with the IV, 33
        // bytes or 44 Base64 characters.
        byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));

        // IV + encrypted data
        byte[] combined = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

        encryptedValue = Base64.encodeToString(combined, Base64.DEFAULT);

        return encryptedValue;
    }

    public String decrypt(String value) throws NoSuchPaddingException, NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        String decryptedValue = "";

        if (value == null) {
            throw new IllegalArgumentException("Data to be decrypted must be non null");
        }

        byte[] decoded = Base64.decode(value, Base64.DEFAULT);

        // Try new format first (IV + ciphertext)
        try {
            // New-format values hold the 12 IV bytes plus at least the 16-byte tag; 12 bytes or
            // fewer skip straight to the legacy path.
            if (decoded.length > 12) {
                byte[] iv = new byte[12];
                byte[] encrypted = new byte[decoded.length - 12];
                System.arraycopy(decoded, 0, iv, 0, 12);
                System.arraycopy(decoded, 12, encrypted, 0, encrypted.length);

                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
                decryptedValue = new String(cipher.doFinal(encrypted), "UTF-8");
                return decryptedValue;
            }
        } catch (Exception e) {
            // A failed tag check or any other error here falls through to the legacy attempt,
            // whose exception then reaches the caller.
            Logger.logDebug("Cryptography", "New format decrypt failed, trying legacy format");
        }

        // Fallback to legacy format (fixed IV)
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Legacy values carry no IV: the whole decoded buffer is ciphertext and the IV is the
        // bytes of a constant string.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, "bingolovetiz".getBytes()));
        decryptedValue = new String(cipher.doFinal(decoded), "UTF-8");

        return decryptedValue;
    }

    public void initKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException, UnrecoverableKeyException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null opens the Android Keystore, which takes no stream or password.
        keyStore.load(null);

        //Creating a first key here.
        if (!keyStore.containsAlias("viabtc"))
            generateKey();

        secretKey = keyStore.getKey("viabtc", null);
    }
}
