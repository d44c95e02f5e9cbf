package com.quarenia.trade.utils;

/**
 * The app language as the screens ask for it; LanguageUtils holds the setting.
 */
public class LanguageUtil {

    public static boolean isRtl() {
        return LanguageUtils.isRightToLeft();
    }

    /** The current language's key, as getLocaleKey gives it ("en_US", "zh_Hans_CN", ...). */
    public static String getCurrentLanguage() {
        return LanguageUtils.getLocaleKey();
    }

    public static String getLanguageKey() {
        return LanguageUtils.getLocaleKey();
    }

    public static String getLanguageCode() {
        return LanguageUtils.getApiLanguageCode();
    }

    public static String getLanguage() {
        return LanguageUtils.getWebLanguageTag();
    }

    /** Chinese and English have their own interval titles; other languages use the plain ones. */
    public static boolean isSupportedLanguage() {
        return LanguageUtils.isChinese() || LanguageUtils.isEnglish();
    }
}
