/*
 * Adds value.hashCode() to hash, then multiplies by multiplier; a null value throws
 * NullPointerException.
 */
package com.valnetia.mobilewidget;

public abstract class HashUtils {

    public static int combineStringHash(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
