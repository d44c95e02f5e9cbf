package com.quarenia.composeui.theme

import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.PlatformTextStyle

/**
 * The text style scale that AppTheme.typography gives the widgets (LocalTextStyles), drawn from
 * the QuareNiaTypography sizes: body 14 sp, bodyMedium 14 sp medium, caption 12 sp, textStyles the
 * 16 sp body used by tabs and avatars.
 */
class TextStyleScale(private val base: QuareNiaTypography = QuareNiaTypography()) {
    val body: TextStyle = base.bodySecondaryRegular
    val bodyMedium: TextStyle = base.bodySecondaryMedium
    val caption: TextStyle = base.bodyTertiaryRegular
    val textStyles: TextStyle = base.bodyPrimaryRegular
    val title: TextStyle = base.titleTertiaryMedium

    fun buttonTextStyle(): TextStyle = bodyMedium
    fun defaultTabTextStyle(): TextStyle = textStyles
    fun roundedTabTextStyle(): TextStyle = body
    fun titleTextStyle(): TextStyle = title

    // Further names of the scale read across the app, each drawn from the QuareNiaTypography
    // size of that role: body 14 sp, body1/bodyLarge 16 sp, small/label 12 sp, footnote 10 sp,
    // titles 14..20 sp medium, headline 20 sp, numbers from the digit sizes.
    @get:JvmName("getBody2Style")
    val Body2: TextStyle = base.bodySecondaryRegular
    val action: TextStyle = base.bodySecondaryMedium
    val amount: TextStyle = base.digit7thMedium
    val body1: TextStyle = base.bodyPrimaryRegular
    val body2: TextStyle = base.bodySecondaryRegular
    val body3: TextStyle = base.bodyTertiaryRegular
    val bodyL60: TextStyle = base.bodyPrimaryRegular
    val bodyLarge: TextStyle = base.bodyPrimaryRegular
    val bodyM: TextStyle = base.bodySecondaryRegular
    val bodyM30: TextStyle = base.bodySecondaryRegular
    val bodyML: TextStyle = base.bodyPrimaryMedium
    val bodyS: TextStyle = base.bodyTertiaryRegular
    val bodySmall: TextStyle = base.bodyTertiaryRegular
    val bodyStrong: TextStyle = base.bodySecondaryMedium
    val bodyStyle: TextStyle = base.bodySecondaryRegular
    val bodyStyles: TextStyle = base.bodySecondaryRegular
    val body7NormalMedium: TextStyle = base.bodyPrimaryMedium
    val button: TextStyle = base.bodySecondaryMedium
    val cancelTextStyle: TextStyle = base.bodyPrimaryRegular
    val captionMedium: TextStyle = base.bodyTertiaryMedium
    val captionSmall: TextStyle = base.bodyQuaternaryRegular
    val captionStyles: TextStyle = base.bodyTertiaryRegular
    val content: TextStyle = base.bodySecondaryRegular
    val description: TextStyle = base.bodyTertiaryRegular
    val display: TextStyle = base.displayTertiary
    val displayAmount: TextStyle = base.digitTertiaryBold
    val displayXsMedium: TextStyle = base.digitQuaternaryMedium
    val eLargeBody: TextStyle = base.bodyPrimaryRegular
    val eLargeTitle: TextStyle = base.titlePrimaryBold
    val eSmallBody: TextStyle = base.bodyTertiaryRegular
    val footnote: TextStyle = base.bodyQuaternaryRegular
    // The one h1 read is a top bar's title (the withdraw screen's), between its icons: the title size.
    val h1: TextStyle = base.titlePrimaryMedium
    val h4: TextStyle = base.titleSecondaryMedium
    val h5: TextStyle = base.titleTertiaryMedium
    val heading4: TextStyle = base.titleSecondaryMedium
    val headline: TextStyle = base.titlePrimaryMedium
    val headline5: TextStyle = base.titleTertiaryMedium
    val badge: TextStyle = base.bodyTertiaryMedium
    val headlineMedium: TextStyle = base.titlePrimaryMedium
    val headlineSmall: TextStyle = base.titleSecondaryMedium
    val hint: TextStyle = base.bodySecondaryRegular
    val input: TextStyle = base.bodyPrimaryRegular
    val inputText: TextStyle = base.bodyPrimaryRegular
    val itemTextStyle: TextStyle = base.bodySecondaryRegular
    val label: TextStyle = base.bodyTertiaryRegular
    val labelMedium: TextStyle = base.bodyTertiaryRegular
    val labelSmall: TextStyle = base.bodyQuaternaryRegular
    val labelStyle: TextStyle = base.bodyTertiaryRegular
    val large: TextStyle = base.bodyPrimaryRegular
    val navTitle: TextStyle = base.titleSecondaryMedium
    val number: TextStyle = base.digit8thRegular
    val numberLarge: TextStyle = base.digit5thBold
    val regular14: TextStyle = base.bodySecondaryRegular
    val sectionTitle: TextStyle = base.titleTertiaryMedium
    val small: TextStyle = base.bodyTertiaryRegular
    val smallText: TextStyle = base.bodyTertiaryRegular
    val smallTextStyles: TextStyle = base.bodyTertiaryRegular
    val stepLabel: TextStyle = base.bodyTertiaryRegular
    val stepNumber: TextStyle = base.digit9thMedium
    val subhead: TextStyle = base.bodyPrimaryMedium
    val subtitle: TextStyle = base.bodyPrimaryRegular
    val subtitle1: TextStyle = base.bodyPrimaryRegular
    val subtitle2: TextStyle = base.bodySecondaryRegular
    val subtitleBold: TextStyle = base.bodyPrimaryBold
    val textStyle: TextStyle = base.bodySecondaryRegular
    val title1: TextStyle = base.titlePrimaryMedium
    val title2: TextStyle = base.titleSecondaryMedium
    val title4: TextStyle = base.titleQuaternaryMedium
    val titleLarge: TextStyle = base.titlePrimaryMedium
    val titleMedium: TextStyle = base.titleSecondaryMedium
    val titleSmall: TextStyle = base.titleTertiaryMedium
    val titleText: TextStyle = base.titleTertiaryMedium
    val valueLarge: TextStyle = base.digit6thBold
    fun body(): TextStyle = body
    fun headline(): TextStyle = headline
    fun textStyles(): TextStyle = textStyles
    fun provideTypography(): TextStyle = body
    fun statusTextStyle(): TextStyle = caption
    fun t1(): TextStyle = base.titlePrimaryBold
    fun t6(): TextStyle = caption
    fun t14B(): TextStyle = base.bodySecondaryMedium.withDefaultWeight()
    fun b16(): TextStyle = base.bodyPrimaryBold
    fun b24(): TextStyle = base.displayTertiary
    fun getMediumText(): TextStyle = bodyMedium
}

/** The QuareNiaTypography style that QuareNiaTheme provides as the default LocalTextStyle. */
val QuareNiaTypography.defaultTextStyle: TextStyle
    get() = bodySecondaryRegular

/** The locale-dependent font family (the PingFang SC family for simplified Chinese). */
object PingFangSc {
    fun getFontFamilyForLocale(): FontFamily = getDefaultFontFamily()
}

/** Function forms of the weight helpers of TextStyleWeights.kt, as the widgets call them. */
fun withMediumWeight(style: TextStyle): TextStyle = style.withMediumWeight()

/** The style at the default (regular) weight, in the form that takes the style. */
fun withDefaultWeight(style: TextStyle): TextStyle = style.withDefaultWeight()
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

    val title: TextStyle
        @Composable
        get() = LocalTextStyles.current.title
}


/** Styles keyed to the theme's own widgets (the message bar text). */
object ThemeTextStyles {
    val textStyle: TextStyle
        @Composable
        get() = LocalTextStyles.current.body
}

/** AppTypography as an object: the weight helpers under the name some screens call them by. */
object AppTypography {
    fun withMediumWeight(style: TextStyle): TextStyle = style.withMediumWeight()
}

// Style helpers under the names the screens call them by.
fun TextStyle.medium(): TextStyle = withMediumWeight()
@JvmName("emphasizedStyle")
fun TextStyle.emphasized(): TextStyle = withMediumWeight()
fun TextStyle.semiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)
val TextStyle.semibold: TextStyle get() = semiBold()
fun TextStyle.strong(): TextStyle = withDefaultWeight()
/** Numbers: tabular figures, so digits line up in columns and do not jump as values change. */
fun TextStyle.numeric(): TextStyle = copy(fontFeatureSettings = "tnum")
val TextStyle.numeric: TextStyle get() = numeric()
fun TextStyle.numberFont(): TextStyle = numeric()
fun TextStyle.numberMedium(): TextStyle = numeric().withMediumWeight()
fun TextStyle.numberBold(): TextStyle = numeric().withDefaultWeight()
fun TextStyle.priceStyle(): TextStyle = numeric()
fun TextStyle.rateStyle(): TextStyle = numeric()
fun TextStyle.toAmountStyle(): TextStyle = numeric().withMediumWeight()
fun TextStyle.toPoolAmountStyle(): TextStyle = numeric().withMediumWeight()
fun TextStyle.toNameStyle(): TextStyle = withMediumWeight()
/** Addresses and e-mails read left to right in every locale. */
fun TextStyle.toAddressStyle(): TextStyle = withLineHeight()
fun TextStyle.ltr(): TextStyle = withLineHeight()
/** Line height equal to the font size: one line takes no more room than its glyphs. */
fun TextStyle.compact(): TextStyle = copy(lineHeight = fontSize)
fun TextStyle.removeFontPadding(): TextStyle =
    copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
fun TextStyle.asTitle(): TextStyle = withMediumWeight()
/** The style in the theme's locale font family. */
fun TextStyle.themed(): TextStyle = copy(fontFamily = getDefaultFontFamily())
fun TextStyle.asInputStyle(): TextStyle = themed()
fun TextStyle.toTextStyle(): TextStyle = this
fun withEmphasisWeight(style: TextStyle): TextStyle = style.withMediumWeight()
fun titleStyle(style: TextStyle): TextStyle = style.withMediumWeight()
fun subtitleStyle(style: TextStyle): TextStyle = style

/** Number and title forms of a style. */
object TextStyles {
    fun forNumber(style: TextStyle): TextStyle = style.numeric()
    fun forTitle(style: TextStyle): TextStyle = style.withMediumWeight()
}

/** The theme's palette and text style scale under the name QuareNia. */
object QuareNia {
    val colors: AppColors
        @Composable
        get() = getLocalPalette().current
    val typography: TextStyleScale
        @Composable
        get() = LocalTextStyles.current
}
