package com.quarenia.composeui.theme

import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * The text style scale that AppTheme.typography gives the widgets (LocalTextStyles), drawn from
 * the QuareNiaTypography sizes: body 14 sp, bodyMedium 14 sp medium, caption 12 sp, textStyles the
 * 16 sp body used by tabs and avatars.
 */
class TextStyleScale(base: QuareNiaTypography = QuareNiaTypography()) {
    val body: TextStyle = base.bodySecondaryRegular
    val bodyMedium: TextStyle = base.bodySecondaryMedium
    val caption: TextStyle = base.bodyTertiaryRegular
    val textStyles: TextStyle = base.bodyPrimaryRegular
    private val title: TextStyle = base.titleTertiaryMedium

    fun buttonTextStyle(): TextStyle = bodyMedium
    fun defaultTabTextStyle(): TextStyle = textStyles
    fun roundedTabTextStyle(): TextStyle = body
    fun titleTextStyle(): TextStyle = title
}

/** The QuareNiaTypography style that QuareNiaTheme provides as the default LocalTextStyle. */
val QuareNiaTypography.defaultTextStyle: TextStyle
    get() = bodySecondaryRegular

/** The locale-dependent font family (the PingFang SC family for simplified Chinese). */
object PingFangSc {
    fun getFontFamilyForLocale(): FontFamily = getDefaultFontFamily()
}

/** Function forms of the weight helpers of QuareNiaTypography2.kt, as the widgets call them. */
fun withMediumWeight(style: TextStyle): TextStyle = style.withMediumWeight()
fun withLineHeight(style: TextStyle): TextStyle = style.withLineHeight()
fun emphasized(style: TextStyle): TextStyle = style.withMediumWeight()
fun TextStyle.bold(): TextStyle = withDefaultWeight()

/** The ripple of a pressed widget, tinted with its content colour (see createRippleConfig). */
@OptIn(ExperimentalMaterial3Api::class)
fun rippleConfiguration(color: androidx.compose.ui.graphics.Color): RippleConfiguration =
    createRippleConfig(color)

/** The second typography access point of AppTheme: its default style is the theme body. */
object Typography2 {
    @Composable
    fun defaultTextStyles(): TextStyle = LocalTextStyles.current.body
}


/** Styles keyed to the theme's own widgets (the message bar text). */
object ThemeTextStyles {
    val textStyle: TextStyle
        @Composable
        get() = LocalTextStyles.current.body
}
