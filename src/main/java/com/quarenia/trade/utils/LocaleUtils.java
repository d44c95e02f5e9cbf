package com.quarenia.trade.utils;

import android.content.Context;

/**
 * The app language as some screens ask for it; LanguageUtils holds the setting.
 */
public class LocaleUtils {

    public static boolean isSimplifiedChinese(Context context) {
        return LanguageUtils.isSimplifiedChinese();
    }

    public static boolean isTraditionalChinese(Context context) {
        return LanguageUtils.isTraditionalChinese();
    }

    /** Chinese layouts show the change rate before the price change. */
    public static boolean isRateFirst() {
        return LanguageUtils.isChinese();
    }

    /** "?lang=..." (or "&lang=..." to append) for web pages. */
    public static String getUrlParams(Context context, boolean hasQuestionMark) {
        return LanguageUtils.getLanguageQuery(hasQuestionMark);
    }

    /** The language part of help-center addresses, e.g. "en-us". */
    public static String languageCode() {
        return LanguageUtils.getWebLanguageTag();
    }
}
