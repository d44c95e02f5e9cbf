/*
 * Adds Boolean.hashCode(value) to hash, then multiplies by multiplier.
 */
package com.valnetia.mobilewidget;

public abstract class BooleanHashUtils {

    public static int combineBooleanHash(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
