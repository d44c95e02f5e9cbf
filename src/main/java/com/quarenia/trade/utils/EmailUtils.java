/*
 * Validates account identifiers: emails, usernames and digit-only phone numbers. checkEmail runs
 * the strict isValidEmailFormat test and, when it fails, picks one reason to report. isValidEmail
 * and isValid only ask whether that reason is NONE.
 */
package com.quarenia.trade.utils;

import java.util.regex.Pattern;

public class EmailUtils {

    public enum EmailCheckResult {
        NONE,
        TOO_MANY_DOTS,
        HAS_PLUS,
        OTHER
    }

    public static EmailCheckResult checkEmail(String text) {
        if (isValidEmailFormat(text)) {
            return EmailCheckResult.NONE;
        }

        String name = "";
        int atIndex = text == null ? -1 : text.indexOf('@');
        if (atIndex > 0) {
            name = text.substring(0, atIndex);
        }
        if (countChar(name, '.') > 2) {
            return EmailCheckResult.TOO_MANY_DOTS;
        }
        if (text != null && text.indexOf('+') >= 0) {
            return EmailCheckResult.HAS_PLUS;
        }
        return EmailCheckResult.OTHER;
    }

    private static int countChar(String s, char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    public static boolean isValidUsername(String username) {
        // Accepts 4 to 20 ASCII letters or digits and expects a non-null username.
        String pattern = "^[a-zA-Z0-9]{4,20}$";
        Pattern r = Pattern.compile(pattern);
        return r.matcher(username).matches();
    }

    private static boolean isValidEmailFormat(String string) {
        if (string == null || string.isEmpty()) {
            return false;
        }

        int atIndex = string.indexOf('@');
        // Splits at the first '@', which must be neither the first nor the last character; a
        // second '@' lands in the domain and fails its pattern.
        if (atIndex <= 0 || atIndex == string.length() - 1) {
            return false;
        }

        String name = string.substring(0, atIndex);
        String domain = string.substring(atIndex + 1);
        String[] domainSplit = domain.split("\\.");
        // Requires two or three dot-separated labels: "x.com" and "mail.x.co" pass, but "a.b.c.d"
        // does not.
        if (domainSplit.length < 2 || domainSplit.length > 3) {
            return false;
        }

        if (!name.matches("^(?!\\.|.*\\.$|.*\\.\\.|.*\\..*\\..*\\.)[a-zA-Z0-9_.-]+$")) {
            return false;
        }

        if (!domain.matches("^(?![\\.-])(?!.*[\\.-]$)(?!.*\\.\\.)[a-zA-Z0-9.-]+$")) {
            return false;
        }

        return true;
    }

    public static boolean isDigitsOnly(String value) {
        // The star also matches the empty string, so "" counts as digits only.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(value).matches();
    }

    /** A phone account: one or more digits and nothing else (the area code is picked apart). */
    public static boolean isPhone(String text) {
        return !StringMaskUtils.isNullOrEmpty(text) && isDigitsOnly(text);
    }

    public static boolean isValidEmail(String text) {
        return checkEmail(text) == EmailCheckResult.NONE;
    }

    public static boolean isEmailAddress(String address) {
        return (!StringMaskUtils.isNullOrEmpty(address) && address.matches(".*@.*\\..*"));
    }

    public static boolean isValid(String text) {
        return isValidEmail(text);
    }
}
