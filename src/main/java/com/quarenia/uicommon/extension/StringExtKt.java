package com.quarenia.uicommon.extension;

/**
 * StringDecimalKt's zero check for the Java callers that name this class.
 */
public final class StringExtKt {

    private StringExtKt() {
    }

    public static boolean isZero(String value) {
        return StringDecimalKt.isZero(value);
    }
}
