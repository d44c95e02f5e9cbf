/*
 * Copies text to the clipboard with a success toast, masks strings and email addresses with
 * asterisks for display, and tests strings for emptiness or an email pattern. The masking methods
 * return the input unchanged when it is empty, reads as "null" or is too short to mask.
 */
package com.quarenia.trade.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

public class StringMaskUtils {

    ///Clipboard
    public static void copyToClipboard(Context context, String value) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and the toast appears after the clip is set.
        ClipData data = ClipData.newPlainText(null, value);
        clipboardManager.setPrimaryClip(data);
        ToastUtils2.showDefault(context.getString(R.string.copy_success));
    }

    public static void copyHtmlToClipboard(@NonNull Context context, @NonNull String plain, @NonNull String html) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newHtmlText(null, plain, html);
        clipboardManager.setPrimaryClip(data);
        ToastUtils2.showDefault(context.getString(R.string.copy_success));
    }

    public static String maskFirstAndLast(String value) {
        if (isNullOrEmpty(value)) {
            return value;
        } else if (value.length() < 3) {
            return value;
        } else {
            // Only the first and last characters survive, always with three stars between, so
            // "abc" and "abcdef" give "a***c" and "a***f".
            return value.charAt(0) + "***" + value.charAt(value.length() - 1);
        }
    }

    public static String maskEmail(String value) {
        if (isNullOrEmpty(value) || !EmailUtils.isEmailAddress(value)) {
            return value;
        } else {
            final String nameString = value.substring(0, value.indexOf("@"));
            final String stub = value.substring(value.indexOf("@"));
            if (nameString.length() <= 3) {
                return nameString.charAt(0) + "***" + stub;
            } else {
                return nameString.substring(0, 3) + "***" + stub;
            }
        }
    }

    /**
     * Masks the middle part of personal/customer email addresses using asterisks.
     * <p>
     * Example after masking:
     * abcde12345@gmail.com -> ab******45@gmail.com
     *
     * @param value The value string to be processed.
     * @return The modified string.
     */
    public static String maskEmailMiddle(String value) {
        if (isNullOrEmpty(value) || !EmailUtils.isEmailAddress(value)) {
            return value;
        }

        int atIndex = value.indexOf('@');
        String nameString = value.substring(0, atIndex);
        String stub = value.substring(atIndex);
        int nameLength = nameString.length();
        // A one-character name is returned as is.
        if (nameLength <= 1) {
            return value;
        } else if (nameLength == 2) {
            // ab@domain.com -> a*@domain.com
            return nameString.charAt(0) + "*" + stub;
        }

        int visiblePrefixLength = 2;
        int visibleSuffixLength = 2;
        int maskLength = 0;
        if (nameLength <= 6) {
            // abcd@domain.com -> a**d@domain.com
            visiblePrefixLength = 1;
            visibleSuffixLength = 1;
        } else if (nameLength <= 10) {
            // short names: keep 2 + 2
        } else if (nameLength <= 12) {
            // normal names: keep 3 + 3
            visiblePrefixLength = 3;
            // With 11 or 12 characters, three are kept at each end, so "abcdefghijk" becomes
            // "abc*****ijk".
            visibleSuffixLength = 3;
        } else if (nameLength <= 16) {
            // long names: keep 4 + 4
            visiblePrefixLength = 4;
            visibleSuffixLength = 4;
        } else if (nameLength <= 32) {
            // very long names: show 5 + 6 stars + 5
            visiblePrefixLength = 5;
            visibleSuffixLength = 5;
            // Names of 17 to 32 characters always get six stars whatever their length, so in a
            // 20-character name the ten hidden characters show as six.
            maskLength = 6;
        } else {
            // extreme long names: show 8 + 12 stars + 8
            visiblePrefixLength = 8;
            visibleSuffixLength = 8;
            maskLength = 12;
        }

        // calculate mask length
        if (maskLength <= 0) {
            // Only the bands up to 16 characters derive the star count, as the length minus both
            // kept ends; the max keeps that count from going negative.
            maskLength = Math.max(nameLength - visiblePrefixLength - visibleSuffixLength, 0);
        }

        // build the processed string
        int resultLength = visiblePrefixLength + maskLength + visibleSuffixLength + stub.length();
        StringBuilder result = new StringBuilder(resultLength);
        result.append(nameString, 0, visiblePrefixLength);
        for (int i = 0; i < maskLength; i++) {
            result.append('*');
        }
        if (visibleSuffixLength > 0) {
            // The kept suffix comes from the end of the name, and the domain part with its "@" is
            // appended whole.
            result.append(nameString, nameLength - visibleSuffixLength, nameLength);
        }
        result.append(stub);
        return result.toString();
    }

    public static String maskMiddle(String value) {
        if (isNullOrEmpty(value)) {
            return value;
        } else if (value.length() < 3) {
            return value;
        } else if (value.length() <= 6) {
            // Values of 3 to 6 characters keep only their first two, so "12345" gives "12***".
            // Longer values keep three at each end, so "1234567" gives "123***567".
            return value.substring(0, 2) + "***";
        } else {
            return value.substring(0, 3) + "***" + value.substring(value.length() - 3);
        }
    }

    /**
     * 判断字符串是不是一个合法的电子邮件地址
     *
     * @param source 字符串
     * @return 是否是邮箱地址
     */
    public static boolean isEmailValid(String source) {
        String pattern = "^[a-z0-9A-Z]+[-a-z0-9A-Z._]*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$";
        return source.matches(pattern);
    }

    /**
     * 判断字符串是否为空(null、大小为0或者为"null"/"Null"/"NULL")
     *
     * @param txt 字符串
     * @return 是否为空
     */
    public static boolean isNullText(CharSequence txt) {
        // Only the three spellings listed count, so "nULL" is not null text here, unlike in
        // isNullOrEmpty.
        return (txt == null || txt.length() == 0 || "null".equals(txt) || "Null".equals(txt) || "NULL".equals(txt));
    }

    /**
     * 判断String是否为null、大小为0或者为"null"字符串(忽略大小写).
     *
     * @param str 待判断的字符串
     * @return 该字符串是否为空
     */
    public static boolean isNullOrEmpty(String str) {
        // The comparison ignores case, so "NULL" and "nUlL" both count as empty.
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    public static boolean isEmpty(CharSequence str) {
        // Unlike the two methods above, the text "null" is not treated as empty here.
        return str == null || str.length() == 0;
    }
}
