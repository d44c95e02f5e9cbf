/*
 * Keeps the app's chosen display language as an integer index and turns it into the forms other
 * code needs. These forms are lookups in maps keyed by locale, Locale objects, resource names, API
 * and web codes, short labels and right-to-left checks. Most methods read the index through
 * getLanguageIndex, which returns a static cache, else the value stored under "app_language", else
 * an index derived from the device locale, and caches whichever it found. setLanguage writes the
 * cache and the stored value, and also starts remote resyncs and a widget refresh.
 * getSystemLanguageName and getSystemLanguageIndex instead read the system configuration locale.
 */
package com.quarenia.trade.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.modules.appwidget.utils.WidgetUpdater;
import com.quarenia.trade.play.R;

import java.util.Locale;
import java.util.Map;

public class LanguageUtils {

    /**
     * Cached index. -1 means not loaded yet, so the next getLanguageIndex call reads storage. Only
     * setLanguage and getLanguageIndex write it, and a value of -1 passed to setLanguage is the
     * only way this class puts it back to unloaded.
     */
    private static int cachedLanguage = -1;

    public static boolean isSpanish() {
        int language = getLanguageIndex();
        return language == 7;
    }

    public static boolean isThai() {
        return getLanguageIndex() == 16;
    }

    public static boolean isTraditionalChinese() {
        return getLanguageIndex() == 2;
    }

    public static boolean isTurkish() {
        return getLanguageIndex() == 14;
    }

    public static boolean isVietnamese() {
        return getLanguageIndex() == 13;
    }

    /**
     * Picks the map entry whose key matches the current index, using the same key strings as
     * getLocaleKey. It falls back to the "en_US" entry when that key is missing or holds null.
     * Example: index 7 with {"en_US": "Buy"} and no "es_ES" yields "Buy", and with neither key the
     * result is null. The map itself must not be null; getLocalizedText guards against that.
     */
    public static <T> T getLocalizedValue(Map<String, T> map) {
        T value;

        int language = getLanguageIndex();
        switch (language) {
            case 1:
                value = map.containsKey("zh_Hans_CN") ? map.get("zh_Hans_CN") : null;
                break;
            case 2:
                value = map.containsKey("zh_Hant_HK") ? map.get("zh_Hant_HK") : null;
                break;
            case 4:
                value = map.containsKey("ko_KP") ? map.get("ko_KP") : null;
                break;
            case 5:
                value = map.containsKey("ja_JP") ? map.get("ja_JP") : null;
                break;
            case 6:
                value = map.containsKey("ru_KZ") ? map.get("ru_KZ") : null;
                break;
            case 7:
                value = map.containsKey("es_ES") ? map.get("es_ES") : null;
                break;
            case 8:
                value = map.containsKey("fa_IR") ? map.get("fa_IR") : null;
                break;
            case 9:
                value = map.containsKey("ar_AE") ? map.get("ar_AE") : null;
                break;
            case 10:
                value = map.containsKey("fr_FR") ? map.get("fr_FR") : null;
                break;
            case 11:
                value = map.containsKey("pt_PT") ? map.get("pt_PT") : null;
                break;
            case 12:
                value = map.containsKey("de_DE") ? map.get("de_DE") : null;
                break;
            case 13:
                value = map.containsKey("vi_VN") ? map.get("vi_VN") : null;
                break;
            case 14:
                value = map.containsKey("tr_TR") ? map.get("tr_TR") : null;
                break;
            case 15:
                value = map.containsKey("id_ID") ? map.get("id_ID") : null;
                break;
            case 16:
                value = map.containsKey("th_TH") ? map.get("th_TH") : null;
                break;
            case 17:
                value = map.containsKey("it_IT") ? map.get("it_IT") : null;
                break;
            case 18:
                value = map.containsKey("pl_PL") ? map.get("pl_PL") : null;
                break;
            // Index 3 is English, so it needs no lookup of its own and falls through to the
            // "en_US" fallback below. Any index outside 1–18, including 0, also goes straight to
            // the fallback.
            case 3:
            default:
                value = null;
                break;
        }
        if (value == null && map.containsKey("en_US")) {
            value = map.get("en_US");
        }
        return value;
    }

    /**
     * Applies a new index. It caches the index first, so any getLanguageIndex call made from here
     * on returns it without reading storage, then stores it under "app_language", then runs the
     * two RemoteDataSyncer syncs and the widget language update in that order. There is no range
     * check: any int, even 0 or -1, is stored as given. A stored -1 makes the next uncached read
     * fall back to the device locale.
     */
    public static void setLanguage(int language) {
        LanguageUtils.cachedLanguage = language;
        KvStore.putInt2("app_language", language);
        RemoteDataSyncer.syncCoinTagInfoList();
        RemoteDataSyncer.syncCoinTagQuotationData();
        WidgetUpdater.INSTANCE.applyLanguageChange(AppContext.getApplication());
    }

    /**
     * Gives the localized display name of the current choice from string resources. Index 0 and
     * any index outside 1–18 give an empty string rather than null.
     */
    public static String getLanguageName(Context context) {
        String name;

        int language = getLanguageIndex();
        switch (language) {
            case 1:
                name = context.getString(R.string.language_zh_rCN);
                break;
            case 2:
                name = context.getString(R.string.language_zh_rHk);
                break;
            case 3:
                name = context.getString(R.string.language_english);
                break;
            case 4:
                name = context.getString(R.string.language_korean);
                break;
            case 5:
                name = context.getString(R.string.language_japanese);
                break;
            case 6:
                name = context.getString(R.string.language_russian);
                break;
            case 7:
                name = context.getString(R.string.language_spanish);
                break;
            case 8:
                name = context.getString(R.string.language_farsi);
                break;
            case 9:
                name = context.getString(R.string.language_arabic);
                break;
            case 10:
                name = context.getString(R.string.language_french);
                break;
            case 11:
                name = context.getString(R.string.language_portuguese);
                break;
            case 12:
                name = context.getString(R.string.language_german);
                break;
            case 13:
                name = context.getString(R.string.language_vietnamese);
                break;
            case 14:
                name = context.getString(R.string.language_turkish);
                break;
            case 15:
                name = context.getString(R.string.language_indonesian);
                break;
            case 16:
                name = context.getString(R.string.language_thai);
                break;
            case 17:
                name = context.getString(R.string.language_italian);
                break;
            case 18:
                name = context.getString(R.string.language_polish);
                break;
            case 0:
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Resolves the current index in three steps: the cache, then the stored value, then the device
     * locale. A stored index of 16, 12, 10, 18, 17 or 8 is replaced by English through
     * setLanguage, which also stores 3 and starts the resyncs and the widget refresh. Those side
     * effects can therefore run from inside an ordinary read. Any other stored value, including 0,
     * is returned as is.
     */
    public static int getLanguageIndex() {
        if (cachedLanguage != -1) {
            return cachedLanguage;
        }

        int language = KvStore.getInt2("app_language", -1);
        if (language == 16 || language == 12 || language == 10 || language == 18 || language == 17
                || language == 8) {
            // setLanguage(3) has already set the cache to 3; the next line keeps the local copy in
            // step, since it is cached again at the end.
            setLanguage(3);
            language = 3;
        }
        // Nothing is stored, so the index is derived from the first preferred locale. The result
        // is only cached, not stored, so a new process derives it again.
        if (language == -1) {
            Locale locale;
            // LocaleList exists from API 24 (N); older devices have only the single default
            // locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String currentLanguage = locale.getLanguage();
            String countryCode = locale.getCountry();
            // Chinese is matched without regard to case and split by region: zh-TW or zh-HK gives
            // 2, and any other region, or none, gives 1. Other languages are compared
            // case-sensitively against lowercase codes. fa, fr, de, th, it and pl, like any
            // unlisted language, map to 3, the same languages whose stored indices are reset
            // above. Example: de-DE yields 3 and pt-BR yields 11.
            if ("zh".equalsIgnoreCase(currentLanguage)) {
                if ("TW".equalsIgnoreCase(countryCode) || "HK".equalsIgnoreCase(countryCode)) {
                    language = 2;
                } else {
                    language = 1;
                }
            } else if ("ko".equals(currentLanguage)) {
                language = 4;
            } else if ("ja".equals(currentLanguage)) {
                language = 5;
            } else if ("ru".equals(currentLanguage)) {
                language = 6;
            } else if ("es".equals(currentLanguage)) {
                language = 7;
            } else if ("fa".equals(currentLanguage)) {
                language = 3;
            } else if ("ar".equals(currentLanguage)) {
                language = 9;
            } else if ("fr".equals(currentLanguage)) {
                language = 3;
            } else if ("pt".equals(currentLanguage)) {
                language = 11;
            } else if ("de".equals(currentLanguage)) {
                language = 3;
            } else if ("vi".equals(currentLanguage)) {
                language = 13;
            } else if ("tr".equals(currentLanguage)) {
                language = 14;
            } else if ("in".equals(currentLanguage)) {
                language = 15;
            } else if ("th".equals(currentLanguage)) {
                language = 3;
            } else if ("it".equals(currentLanguage)) {
                language = 3;
            } else if ("pl".equals(currentLanguage)) {
                language = 3;
            } else {
                language = 3;
            }
        }

        // Both stored and derived values are cached, so the storage read and any reset run once
        // per process unless setLanguage(-1) puts the cache back to unloaded.
        cachedLanguage = language;
        return language;
    }

    /**
     * Gives the Locale for the current index. Indices 1–5 use the JDK constants and the rest build
     * language-country pairs, with Indonesian built from the code "in". Index 0 or anything
     * outside 1–18 returns null, so callers must handle null.
     */
    public static Locale getLocale() {
        Locale locale;

        int language = getLanguageIndex();
        switch (language) {
            case 1:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3:
                locale = Locale.ENGLISH;
                break;
            case 4:
                locale = Locale.KOREA;
                break;
            case 5:
                locale = Locale.JAPAN;
                break;
            case 6:
                locale = new Locale("ru", "RU");
                break;
            case 7:
                locale = new Locale("es", "ES");
                break;
            case 8:
                locale = new Locale("fa", "IR");
                break;
            case 9:
                locale = new Locale("ar", "AE");
                break;
            case 10:
                locale = new Locale("fr", "FR");
                break;
            case 11:
                locale = new Locale("pt", "PT");
                break;
            case 12:
                locale = new Locale("de", "DE");
                break;
            case 13:
                locale = new Locale("vi", "VN");
                break;
            case 14:
                locale = new Locale("tr", "TR");
                break;
            case 15:
                locale = new Locale("in", "ID");
                break;
            case 16:
                locale = new Locale("th", "TH");
                break;
            case 17:
                locale = new Locale("it", "IT");
                break;
            case 18:
                locale = new Locale("pl", "PL");
                break;
            case 0:
            default:
                locale = null;
                break;
        }
        return locale;
    }

    /**
     * Gives the key string for maps keyed by locale and for the lang query, the same strings
     * getLocalizedValue looks up. Here, though, index 0 and unlisted indices yield "en_US" instead
     * of no key.
     */
    public static String getLocaleKey() {
        String key;

        int language = getLanguageIndex();
        switch (language) {
            case 1:
                key = "zh_Hans_CN";
                break;
            case 2:
                key = "zh_Hant_HK";
                break;
            case 3:
                key = "en_US";
                break;
            case 4:
                key = "ko_KP";
                break;
            case 5:
                key = "ja_JP";
                break;
            case 6:
                key = "ru_KZ";
                break;
            case 7:
                key = "es_ES";
                break;
            case 8:
                key = "fa_IR";
                break;
            case 9:
                key = "ar_AE";
                break;
            case 10:
                key = "fr_FR";
                break;
            case 11:
                key = "pt_PT";
                break;
            case 12:
                key = "de_DE";
                break;
            case 13:
                key = "vi_VN";
                break;
            case 14:
                key = "tr_TR";
                break;
            case 15:
                key = "id_ID";
                break;
            case 16:
                key = "th_TH";
                break;
            case 17:
                key = "it_IT";
                break;
            case 18:
                key = "pl_PL";
                break;
            case 0:
            default:
                key = "en_US";
                break;
        }
        return key;
    }

    /**
     * Gives the code for API requests, chosen by testing the is* checks in order. The first branch
     * is true only for index 1, because index 2 is excluded there and caught by the next branch.
     * Indices 8, 13, 14, 16, 17, 18 and any unlisted index send "eng". Example: 15 gives "ind" and
     * 2 gives "zho-tw".
     */
    public static String getApiLanguageCode() {
        String code;
        if (LanguageUtils.isChinese() && !LanguageUtils.isTraditionalChinese()) {
            code = "zho";
        } else if (LanguageUtils.isTraditionalChinese()) {
            code = "zho-tw";
        } else if (LanguageUtils.isKorean()) {
            code = "kor";
        } else if (LanguageUtils.isJapanese()) {
            code = "jpn";
        } else if (LanguageUtils.isRussian()) {
            code = "rus";
        } else if (LanguageUtils.isSpanish()) {
            code = "spa";
        } else if (LanguageUtils.isPersian()) {
            code = "eng";
        } else if (LanguageUtils.isArabic()) {
            code = "ara";
        } else if (LanguageUtils.isFrench()) {
            code = "fra";
        } else if (LanguageUtils.isPortuguese()) {
            code = "por";
        } else if (LanguageUtils.isGerman()) {
            code = "deu";
        } else if (LanguageUtils.isVietnamese()) {
            code = "eng";
        } else if (LanguageUtils.isTurkish()) {
            code = "eng";
        } else if (LanguageUtils.isIndonesian()) {
            code = "ind";
        } else if (LanguageUtils.isThai()) {
            code = "eng";
        } else if (LanguageUtils.isItalian()) {
            code = "eng";
        } else if (LanguageUtils.isPolish()) {
            code = "eng";
        } else {
            code = "eng";
        }
        return code;
    }

    /**
     * Gives a lowercase tag for web pages. Only twelve indices have a tag of their own; 3, 10, 12,
     * 16, 17, 18 and any unlisted index fall to "en-us". getLanguage and getHelpCenterLanguage
     * return this same tag.
     */
    public static String getWebLanguageTag() {
        String tag;

        switch (LanguageUtils.getLanguageIndex()) {
            case 1:
                tag = "zh-cn";
                break;
            case 2:
                tag = "zh-tw";
                break;
            case 4:
                tag = "ko-kr";
                break;
            case 5:
                tag = "ja";
                break;
            case 6:
                tag = "ru";
                break;
            case 7:
                tag = "es";
                break;
            case 8:
                tag = "fa";
                break;
            case 9:
                tag = "ar";
                break;
            case 11:
                tag = "pt";
                break;
            case 13:
                tag = "vi";
                break;
            case 15:
                tag = "id";
                break;
            case 14:
                tag = "tr";
                break;
            default:
                tag = "en-us";
        }

        return tag;
    }

    /**
     * Gives a short uppercase label per index. The default label shares the block for case 3, and
     * since the order of cases in a Java switch does not matter, 0, -1 or any unlisted index also
     * gives "EN".
     */
    public static String getCountryLabel() {
        String label;
        switch (LanguageUtils.getLanguageIndex()) {
            case 1:
                label = "CN(简)";
                break;
            case 2:
                label = "CN(繁)";
                break;
            case 3:
            default:
                label = "EN";
                break;
            case 4:
                label = "KO";
                break;
            case 5:
                label = "JA";
                break;
            case 6:
                label = "RU";
                break;
            case 7:
                label = "ES";
                break;
            case 8:
                label = "FA";
                break;
            case 9:
                label = "AR";
                break;
            case 10:
                label = "FR";
                break;
            case 11:
                label = "PT";
                break;
            case 12:
                label = "DE";
                break;
            case 13:
                label = "VI";
                break;
            case 14:
                label = "TR";
                break;
            case 15:
                label = "ID";
                break;
            case 16:
                label = "TH";
                break;
            case 17:
                label = "IT";
                break;
            case 18:
                label = "PL";
                break;
        }

        return label;
    }

    /**
     * Both Chinese indices give "zh-tw", whereas getWebLanguageTag gives "zh-cn" for index 1.
     * Every other index gives "en-us".
     */
    public static String getDefaultLanguageTag() {
        if (LanguageUtils.isChinese()) {
            return "zh-tw";
        } else {
            return "en-us";
        }
    }

    /**
     * Builds the lang parameter from getLocaleKey; pass true when it starts the query string.
     * Example: index 5 with true gives "?lang=ja_JP", and with false gives "&lang=ja_JP".
     */
    public static String getLanguageQuery(boolean hasQuestionMark) {
        return (hasQuestionMark ? "?" : "&") + "lang=" + LanguageUtils.getLocaleKey();
    }

    /**
     * Names the device's system language, read from the system Resources configuration rather than
     * from the app's chosen index, so it can differ from getLanguageName. English is checked
     * first, and Chinese is split by region as in getLanguageIndex. Here fa, fr, de, th, it and pl
     * get names of their own. Any unlisted language returns null.
     */
    public static String getSystemLanguageName(Context context) {

        Locale locale = Resources.getSystem().getConfiguration().locale;
        String currentLanguage = locale.getLanguage();

        String countryCode = locale.getCountry();
        if ("en".equalsIgnoreCase(currentLanguage)) {
            return context.getString(R.string.language_english);
        } else if ("zh".equalsIgnoreCase(currentLanguage)) {
            if ("TW".equalsIgnoreCase(countryCode) || "HK".equalsIgnoreCase(countryCode)) {
                return context.getString(R.string.language_zh_rHk);
            } else {
                return context.getString(R.string.language_zh_rCN);
            }
        } else if ("ko".equals(currentLanguage)) {
            return context.getString(R.string.language_korean);
        } else if ("ja".equals(currentLanguage)) {
            return context.getString(R.string.language_japanese);
        } else if ("ru".equals(currentLanguage)) {
            return context.getString(R.string.language_russian);
        } else if ("es".equals(currentLanguage)) {
            return context.getString(R.string.language_spanish);
        } else if ("fa".equals(currentLanguage)) {
            return context.getString(R.string.language_farsi);
        } else if ("ar".equals(currentLanguage)) {
            return context.getString(R.string.language_arabic);
        } else if ("fr".equals(currentLanguage)) {
            return context.getString(R.string.language_french);
        } else if ("pt".equals(currentLanguage)) {
            return context.getString(R.string.language_portuguese);
        } else if ("de".equals(currentLanguage)) {
            return context.getString(R.string.language_german);
        } else if ("vi".equals(currentLanguage)) {
            return context.getString(R.string.language_vietnamese);
        } else if ("tr".equals(currentLanguage)) {
            return context.getString(R.string.language_turkish);
        } else if ("in".equals(currentLanguage)) {
            return context.getString(R.string.language_indonesian);
        } else if ("th".equals(currentLanguage)) {
            return context.getString(R.string.language_thai);
        } else if ("it".equals(currentLanguage)) {
            return context.getString(R.string.language_italian);
        } else if ("pl".equals(currentLanguage)) {
            return context.getString(R.string.language_polish);
        }
        return null;
    }

    /**
     * Maps the system configuration locale to an index, with 0 when there is no usable index. The
     * first branch sends fa, fr, de, th, it and pl to 0, the same languages getLanguageIndex turns
     * into English. English gives 3, Chinese splits into 1 or 2 by region, and anything unlisted
     * stays 0.
     */
    public static int getSystemLanguageIndex() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        String currentLanguage = locale.getLanguage();

        String countryCode = locale.getCountry();
        int language = 0;
        if ("fr".equals(currentLanguage)
                || "de".equals(currentLanguage)
                || "th".equals(currentLanguage)
                || "it".equals(currentLanguage)
                || "pl".equals(currentLanguage)
                || "fa".equals(currentLanguage)) {
            language = 0;
        } else if ("en".equalsIgnoreCase(currentLanguage)) {
            language = 3;
        } else if ("zh".equalsIgnoreCase(currentLanguage)) {
            if ("TW".equalsIgnoreCase(countryCode) || "HK".equalsIgnoreCase(countryCode)) {
                language = 2;
            } else {
                language = 1;
            }
        } else if ("ko".equals(currentLanguage)) {
            language = 4;
        } else if ("ja".equals(currentLanguage)) {
            language = 5;
        } else if ("ru".equals(currentLanguage)) {
            language = 6;
        } else if ("es".equals(currentLanguage)) {
            language = 7;
        } else if ("fa".equals(currentLanguage)) {
            language = 8;
        } else if ("ar".equals(currentLanguage)) {
            language = 9;
        } else if ("fr".equals(currentLanguage)) {
            language = 10;
        } else if ("pt".equals(currentLanguage)) {
            language = 11;
        } else if ("de".equals(currentLanguage)) {
            language = 12;
        } else if ("vi".equals(currentLanguage)) {
            language = 13;
        } else if ("tr".equals(currentLanguage)) {
            language = 14;
        } else if ("in".equals(currentLanguage)) {
            language = 15;
        } else if ("th".equals(currentLanguage)) {
            language = 16;
        } else if ("it".equals(currentLanguage)) {
            language = 17;
        } else if ("pl".equals(currentLanguage)) {
            language = 18;
        }
        return language;
    }

    public static boolean isArabic() {
        return getLanguageIndex() == 9;
    }

    /**
     * True for both Chinese variants, 1 and 2. isSimplifiedChinese and isTraditionalChinese tell
     * them apart.
     */
    public static boolean isChinese() {
        int language = getLanguageIndex();
        return (language == 1) || (language == 2);
    }

    public static boolean isEnglish() {
        return getLanguageIndex() == 3;
    }

    public static boolean isPersian() {
        return getLanguageIndex() == 8;
    }

    public static boolean isFrench() {
        return getLanguageIndex() == 10;
    }

    public static boolean isGerman() {
        return getLanguageIndex() == 12;
    }

    public static boolean isIndonesian() {
        return getLanguageIndex() == 15;
    }

    public static boolean isItalian() {
        return getLanguageIndex() == 17;
    }

    public static boolean isJapanese() {
        return getLanguageIndex() == 5;
    }

    public static boolean isKorean() {
        return getLanguageIndex() == 4;
    }

    public static boolean isPolish() {
        return getLanguageIndex() == 18;
    }

    public static boolean isPortuguese() {
        return getLanguageIndex() == 11;
    }

    /**
     * True only for indices 8 and 9, the Persian and Arabic entries of this table.
     */
    public static boolean isRightToLeft() {
        return isPersian() || isArabic();
    }

    public static boolean isRussian() {
        return getLanguageIndex() == 6;
    }

    public static boolean isSimplifiedChinese() {
        return getLanguageIndex() == 1;
    }

    // The names the screens call for the settings above.

    public static boolean isRtl() {
        return isRightToLeft();
    }

    /** The language part of the help center's address: the web language tag. */
    public static String getLanguage() {
        return getWebLanguageTag();
    }

    /**
     * Returns the same tag as getLanguage; both delegate to getWebLanguageTag.
     */
    public static String getHelpCenterLanguage() {
        return getWebLanguageTag();
    }

    public static String getLanguageCode() {
        // Alias that returns exactly what getApiLanguageCode returns.
        return getApiLanguageCode();
    }

    public static boolean isChineseLanguage() {
        return isChinese();
    }

    /** The text for the current language from a map keyed like getLocaleKey, English as fallback. */
    public static String getLocalizedText(Map<String, String> texts) {
        // A null map returns null here instead of failing inside getLocalizedValue.
        return texts == null ? null : getLocalizedValue(texts);
    }
}
