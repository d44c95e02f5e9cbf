/*
 * Reads typed query parameters from a possibly null Uri, returning the caller's default for a null
 * Uri, for a value StringMaskUtils.isNullOrEmpty rejects, or for text that does not parse.
 */
package com.quarenia.trade.base.util;

import android.net.Uri;
import android.text.TextUtils;

import com.quarenia.trade.utils.StringMaskUtils;

public class UriParamUtils {

    public static int getIntParam(Uri uri, String paramName, int defaultValue) {
        if (uri == null) {
            return defaultValue;
        }

        String paramValue = uri.getQueryParameter(paramName);
        if (StringMaskUtils.isNullOrEmpty(paramValue)) {
            return defaultValue;
        }
        // Digits only, so a sign is rejected: -5 yields the default, while 99999999999 passes this
        // check, overflows parseInt and lands in the catch.
        if (!TextUtils.isDigitsOnly(paramValue)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(paramValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLongParam(Uri uri, String paramName, long defaultValue) {
        // No digit check here, unlike getIntParam, so -5 parses to -5.
        String paramValue = uri != null ? uri.getQueryParameter(paramName) : null;
        if (StringMaskUtils.isNullOrEmpty(paramValue)) {
            return defaultValue;
        }

        try {
            return Long.parseLong(paramValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same lookup as getStringParam under another name.
     */
    public static String getQueryParameter(Uri uri, String paramName, String defaultValue) {
        return getStringParam(uri, paramName, defaultValue);
    }

    public static String getStringParam(Uri uri, String paramName, String defaultValue) {
        if (uri == null) {
            return defaultValue;
        }

        String paramValue = uri.getQueryParameter(paramName);
        if (StringMaskUtils.isNullOrEmpty(paramValue)) {
            return defaultValue;
        }

        return paramValue;
    }
}
