/*
 * Builds a payment-status localization key from an error code, trimmed and lower-cased, so " E42 "
 * gives "mobsdk.payment_status_error_code_e42".
 */
package com.valnetia.mobilewidget.localization;

import java.util.Locale;

import kotlin.text.StringsKt;

public abstract class ErrorCodeKeys {

    public static String fromErrorCode(String errorCode) {
        return "mobsdk.payment_status_error_code_" + StringsKt.trim((CharSequence) errorCode).toString().toLowerCase(Locale.ROOT);
    }
}
