/*
 * Concatenates a string with an object's string form through StringBuilder, so a null object
 * appends "null".
 */
package com.valnetia.mobilewidget;

public abstract class StringUtils {
    public static String concat(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }
}
