/*
 * Supplies the fonts and text style helpers behind the theme. It holds three font families chosen
 * by the default locale, composition locals for typography and the text style scale with defaults
 * used outside QuareNiaTheme, and TextStyle extensions that each change one attribute through
 * copy. TextStyleWeights offers the same helpers, plus the default scale's styles, as plain
 * functions.
 */
package com.quarenia.composeui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import com.quarenia.composeui.R
import java.util.Locale

private val SimplifiedChineseFontFamily: FontFamily = FontFamily(
    Font(R.font.simplified_chinese_regular, FontWeight.Normal),
    Font(R.font.simplified_chinese_medium, FontWeight.Medium),
    Font(R.font.simplified_chinese_bold, FontWeight.Bold)
)

private val EastAsianFontFamily: FontFamily = FontFamily(
    Font(R.font.east_asian_regular, FontWeight.Normal),
    Font(R.font.east_asian_medium, FontWeight.Medium),
    Font(R.font.east_asian_bold, FontWeight.Bold)
)

/**
 * Only this family has italic faces. An italic request against the other two families falls back
 * to Compose's default font synthesis.
 */
private val DefaultFontFamily: FontFamily = FontFamily(
    Font(R.font.default_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.default_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.default_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.default_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.default_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.default_bold_italic, FontWeight.Bold, FontStyle.Italic)
)

/**
 * This serves as the fallback when LocalTypography is read outside QuareNiaTheme.
 */
private val DefaultTypography = QuareNiaTypography()

/**
 * With compositionLocalOf, readers recompose whenever the provided instance changes. QuareNiaTheme
 * provides a new instance on each composition.
 */
internal val LocalTypography = compositionLocalOf { DefaultTypography }

/**
 * This is also the fallback for LocalTextStyles. It is public and read directly by
 * TextStyleWeights, whereas the typography default is private.
 */
val DefaultTextStyles = TextStyleScale()

val LocalTextStyles = compositionLocalOf { DefaultTextStyles }

/**
 * Only the weight changes; size, family and every other attribute are copied as they are.
 */
fun TextStyle.withMediumWeight(): TextStyle {
    return copy(fontWeight = FontWeight.Medium)
}

/**
 * This sets FontWeight.Bold, the same weight TextStyleWeights.bold applies.
 */
fun TextStyle.withDefaultWeight(): TextStyle {
    return copy(fontWeight = FontWeight.Bold)
}

/**
 * Only the text direction changes, to left-to-right; the line height is copied unchanged.
 */
fun TextStyle.withLineHeight(): TextStyle {
    return copy(textDirection = TextDirection.Ltr)
}

internal fun getDefaultFontFamily(): FontFamily {
    // The match is on the full locale string. For example, Japanese in Japan prints as ja_JP and
    // gets the east Asian family, while a bare zh or a locale carrying a script, such as
    // zh_TW_#Hant, matches no case and gets the default family.
    return when (Locale.getDefault().toString()) {
        "zh_CN" -> SimplifiedChineseFontFamily
        "ja_JP",
        "ko_KR",
        "zh_TW" -> EastAsianFontFamily
        else -> DefaultFontFamily
    }
}

/** The weight helpers as functions of one object, with the default text style scale. */
object TextStyleWeights {
    /**
     * These getters read DefaultTextStyles, not LocalTextStyles, so they ignore any scale a
     * surrounding theme provides.
     */
    val textStyles: TextStyleScale get() = DefaultTextStyles
    val body: TextStyle get() = DefaultTextStyles.body
    val caption: TextStyle get() = DefaultTextStyles.caption
    val title: TextStyle get() = DefaultTextStyles.title
    val headline: TextStyle get() = DefaultTextStyles.headline
    fun withMediumWeight(style: TextStyle): TextStyle = style.withMediumWeight()
    fun withDefaultWeight(style: TextStyle): TextStyle = style.withDefaultWeight()
    /**
     * This is the only helper here that resets the weight to Normal; semiBold below is the only
     * one that applies SemiBold.
     */
    fun withNormalWeight(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
    fun withLineHeight(style: TextStyle): TextStyle = style.withLineHeight()
    fun medium(style: TextStyle): TextStyle = style.withMediumWeight()
    fun semiBold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)
    fun emphasized(style: TextStyle): TextStyle = style.withMediumWeight()
    fun bold(style: TextStyle): TextStyle = style.withDefaultWeight()
    /** E-mail addresses read left to right. */
    fun emailStyle(style: TextStyle): TextStyle = style.withLineHeight()
    /**
     * Returns its argument unchanged and does not read LocalTypography.
     */
    fun provideTypography(style: TextStyle): TextStyle = style
}
