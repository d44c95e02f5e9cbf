/*
 * Computes hex digests of the app's own signing certificates and caches them per algorithm name
 * for the life of the process. getSignatureHashes asks PackageManager for the signatures, hashes
 * each one through hashSignature and stores the list. getSha1Signature takes the first SHA1 entry.
 * Exceptions at each step are logged and reported as a Firebase event, and they show up as an
 * empty list or an "ERROR" entry rather than being thrown.
 */
package com.quarenia.trade.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CertUtils {

    /**
     * Keyed by the algorithm string as passed in; each value holds one hash per signature, in the
     * order PackageManager returns them.
     */
    private static final HashMap<String, ArrayList<String>> signatureCache = new HashMap<>();

    public static String getSha1Signature(Context context) {
        ArrayList<String> signatureHashes = getSignatureHashes(context, "SHA1");
        // Yields an empty string when no signature could be read.
        if (signatureHashes == null || signatureHashes.size() <= 0) {
            return "";
        }
        return signatureHashes.get(0);
    }

    public static ArrayList<String> getSignatureHashes(Context context, String algorithm) {
        if (context == null || algorithm == null) {
            return null;
        }
        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        }
        // Whatever list was stored is returned from then on, including an empty one after a failed
        // lookup, so a failure is not retried for that algorithm.
        if (signatureCache.get(algorithm) != null) {
            return signatureCache.get(algorithm);
        }
        ArrayList<String> signatures = new ArrayList<>();
        try {
            Signature[] certSignatures = getPackageSignatures(context, packageName);
            if (certSignatures != null && certSignatures.length > 0) {
                for (Signature signature : certSignatures) {
                    // Names other than SHA1, SHA256 and MD5 leave this placeholder, so each
                    // signature adds an "ERROR" entry.
                    String hashed = "ERROR";
                    switch (algorithm) {
                        case "SHA1":
                            hashed = hashSignature(signature, "SHA1");
                            break;
                        case "SHA256":
                            hashed = hashSignature(signature, "SHA256");
                            break;
                        case "MD5":
                            hashed = hashSignature(signature, "MD5");
                            break;
                    }
                    signatures.add(hashed);
                }
            }
        } catch (Exception e) {
            Logger.logError("CertUtil", e.toString());
            Bundle params = new Bundle();
            params.putString("content", e.getClass().getSimpleName());
            FirebaseEventLogger.logUserEventWithParams("cert_get_signature_info_exception", params);
        }
        signatureCache.put(algorithm, signatures);
        return signatures;
    }

    private static String hashSignature(Signature input, String algo) {
        byte[] sigBytes = input.toByteArray();
        String result = "ERROR";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algo);
            if (messageDigest != null) {
                sigBytes = messageDigest.digest(sigBytes);
                StringBuilder signatureHex = new StringBuilder();

                for (byte sigByte : sigBytes) {
                    // OR-ing with 0x100 forces three hex digits so that the last two keep a
                    // leading zero: byte 0x0A becomes 0x10A, then "10a", then "0a", and finally
                    // "0A" after the upper-casing below.
                    signatureHex.append(Integer.toHexString((sigByte & 0xFF) | 0x100).substring(1, 3));
                }
                result = signatureHex.toString();
            }
        } catch (Exception e) {
            Logger.logError("CertUtil", e.toString());
            Bundle params = new Bundle();
            params.putString("content", e.getClass().getSimpleName());
            FirebaseEventLogger.logUserEventWithParams("cert_get_signature_string_exception", params);
        }
        return result.toUpperCase(Locale.ROOT);
    }

    private static Signature[] getPackageSignatures(Context context, String packageName) {
        try {
            // Returns null on failure, and the caller treats that as no signatures.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            Logger.logError("CertUtil", e.toString());
            Bundle params = new Bundle();
            params.putString("content", e.getClass().getSimpleName());
            FirebaseEventLogger.logUserEventWithParams("cert_get_signature_exception", params);
        }
        return null;
    }
}
