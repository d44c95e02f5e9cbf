package com.valnetia.mobilewidget.model.local

/** The theme the widget shows; the SYSTEM_ values follow the device's night mode. */
enum class ValnetiaTheme {
    LIGHT,
    DARK,
    SYSTEM_LIGHT,
    SYSTEM_DARK;

    /** Whether the theme is a dark one, chosen or following the device. */
    fun isDark(): Boolean = this == DARK || this == SYSTEM_DARK

    companion object {
        /** Each entry by its ordinal, the value ThemeManager stores. */
        val entriesByOrdinal: Map<Int, ValnetiaTheme> = entries.associateBy { it.ordinal }
    }
}
