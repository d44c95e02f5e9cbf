/*
 * Maps a throwable to the localized title, button label and message shown in the widget's error
 * UI. Maintenance and both service-unavailable errors get their own title and an OK button, and
 * everything else gets the cancel label. getErrorMessage tests types in a fixed order and the
 * first matching branch wins, so a throwable that matches several listed types takes the earliest
 * one. The two OTP errors fill a numeric placeholder straight from the translation map rather than
 * through getFormattedMessage.
 */
package com.valnetia.mobilewidget.core.ui;

import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.errors.AmountInvalidException;
import com.valnetia.mobilewidget.core.errors.EmptyFieldError;
import com.valnetia.mobilewidget.core.errors.LocalizedException;
import com.valnetia.mobilewidget.core.errors.NullResponseException;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.usecase.CryptocurrencyNotAvailableException;
import com.valnetia.mobilewidget.usecase.CurrencyNotAvailableWidgetException;

import java.util.Map;

import kotlin.text.Regex;

import org.threeten.bp.ZonedDateTime;

public abstract class ErrorMessages {

    /**
     * Only the three service-state error types take the first branch; any other throwable, null
     * included, falls through.
     */
    public static String getErrorTitle(LocalizationManager localization, Throwable throwable) {
        if ((throwable instanceof ApiException.Server.Maintenance)
                || (throwable instanceof ApiException.Server.ServiceUnavailable)
                || (throwable instanceof ApiException.Server.ServiceUnavailableLegal)) {
            String errorTitle = localization.getMessage("mobsdk.widget_error_title");
            return errorTitle;
        }
        String errorMessages = "mobsdk.widget_error_title";
        return localization.getMessage(localization.getMessage(errorMessages));
    }

    /**
     * Returns the OK label for the three service-state errors and the cancel label for anything
     * else, null included.
     */
    public static String getErrorButtonText(LocalizationManager localization, Throwable throwable) {
        if ((throwable instanceof ApiException.Server.Maintenance)
                || (throwable instanceof ApiException.Server.ServiceUnavailable)
                || (throwable instanceof ApiException.Server.ServiceUnavailableLegal)) {
            return localization.getMessage("mobsdk.widget_button_ok");
        }
        String cancelButton = localization.getMessage("mobsdk.widget_button_cancel");
        return localization.getMessage(cancelButton);
    }

    public static String getErrorMessage(LocalizationManager localization, Throwable throwable) {
        if (throwable instanceof NullResponseException) {
            return localization.getMessage("mobsdk.widget_unexpected_error_message");
        } else if (throwable instanceof AmountInvalidException) {
            return localization.getMessage("mobsdk.amount_input_invalid");
        } else if (throwable instanceof LocalizedException) {
            // The exception carries its own translation key, which goes straight to the lookup.
            String messageKey = ((LocalizedException) throwable).messageKey;
            return localization.getMessage(messageKey);
        } else if (throwable instanceof EmptyFieldError) {
            return localization.getMessage("mobsdk.enter_wallet_not_valid");
        } else if (throwable instanceof CryptocurrencyNotAvailableException) {
            return localization.getMessage("mobsdk.cryptocurrency_not_available_region_error");
        } else if (throwable instanceof CurrencyNotAvailableWidgetException) {
            // The currency code from the exception is substituted into the formatted translation.
            String currency = ((CurrencyNotAvailableWidgetException) throwable).getCurrency();
            return localization.getFormattedMessage("mobsdk.currency_not_available", currency);
        } else if (throwable instanceof ApiException.Server.WrongOtp) {
            Integer attempts = ((ApiException.Server.WrongOtp) throwable).getAttempts();
            String key = "mobsdk.verify_email_invalid_code_fmt";
            // Fill the translation's placeholder; fall back to the bare key when missing
            Map translations = (Map) localization.messages.getValue();
            if (translations.containsKey(key)) {
                String template = (String) translations.get(key);
                if (template != null) {
                    // Kotlin Regex.replace swaps every match of placeholderRegex, not just the
                    // first, so with 2 attempts each placeholder slot in the template becomes 2.
                    return localization.placeholderRegex.getValue().replace(template, attempts.toString());
                }
            }
            return key;
        } else if (throwable instanceof ApiException.Server.OtpAttemptsLimit) {
            return localization.getMessage("mobsdk.verify_email_limit_exceeded");
        } else if (throwable instanceof ApiException.Server.ResendCodeTooEarly) {
            // Seconds until a resend is allowed: canResendAfter at epoch second 1000 with now at
            // 970 gives 30, and once that moment has passed the value is zero or negative.
            Long secondsLeft = ((ApiException.Server.ResendCodeTooEarly) throwable).getCanResendAfter().toEpochSecond() - ZonedDateTime.now().toEpochSecond();
            String key = "mobsdk.verify_email_resent_too_early_fmt";
            // Fill the translation's placeholder; fall back to the bare key when missing
            Map translations = (Map) localization.messages.getValue();
            if (translations.containsKey(key)) {
                String template = (String) translations.get(key);
                if (template != null) {
                    return localization.placeholderRegex.getValue().replace(template, secondsLeft.toString());
                }
            }
            return key;
        } else if (throwable instanceof ApiException.Server.Maintenance) {
            return localization.getMessage("mobsdk.widget_planned_maintenance_error");
        } else if (throwable instanceof ApiException.Server.ServiceUnavailable) {
            return localization.getMessage("mobsdk.widget_service_unavailable_error");
        } else if (throwable instanceof ApiException.Server.ServiceUnavailableLegal) {
            return localization.getMessage("mobsdk.widget_unavailable_legal_reasons_error");
        } else if (throwable instanceof ApiException.Network) {
            return localization.getMessage("mobsdk.widget_network_error");
        } else if (throwable instanceof ApiException.Server.NotFound) {
            return localization.getMessage("mobsdk.session_timed_out");
        } else {
            // Fallback: the throwable's own message, untranslated, or the generic localized
            // message when it has none.
            String msg = throwable.getMessage();
            String errorMessages = "mobsdk.widget_general_error_message";
            if (msg == null) {
                msg = localization.getMessage(errorMessages);
            }
            return msg;
        }
    }
}
