package com.valnetia.mobilewidget.model.local

/** The widget's interface language; SYSTEM follows the device locale. */
enum class ValnetiaLanguage(private val languageCode: String?) {
    SYSTEM(null),
    ENGLISH("en"),
    RUSSIAN("ru"),
    SPANISH("es"),
    ITALIAN("it"),
    FRENCH("fr"),
    GERMAN("de"),
    PORTUGUESE("pt"),
    KOREAN("ko");

    /** The two-letter code sent as X-User-Locale and stored; null for SYSTEM. */
    fun code(): String? = languageCode

    /**
     * The name shown in the language menu: each language in its own tongue (for example
     * "Deutsch"), and "System" for SYSTEM.
     */
    fun title(): String {
        val code = languageCode ?: return "System"
        val locale = java.util.Locale(code)
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    companion object {
        /** Null or any unlisted code gives SYSTEM (see LanguageMapper). */
        @JvmStatic
        fun fromCode(code: String?): ValnetiaLanguage = LanguageMapper.fromCode(code)
    }
}
