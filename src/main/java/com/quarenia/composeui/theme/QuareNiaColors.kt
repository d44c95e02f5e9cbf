package com.quarenia.composeui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colour tokens that QuareNiaTheme animates and provides through LocalQuareNiaColors:
 * badges, grey and mask backgrounds, praise (rise) and deduct (fall) fills, link text, fills, the
 * status bar, lines and the text scale t0..t6 (t1 strongest) with its inverse.
 */
data class QuareNiaColors(
    val bgColorBadgePrimary: Color,
    val bgColorBadgePrimarySoft: Color,
    val bgColorBadgeNeutral: Color,
    val bgColorBadgeNeutralSoft: Color,
    val bgColorGreyDefault: Color,
    val bgColorGreyContainer: Color,
    val bgColorMaskDefault: Color,
    val bgColorMaskConfirm: Color,
    val bgColorDefault: Color,
    val bgColorContainer: Color,
    val bgColorPrimaryBrand: Color,
    val bgColorPraise: Color,
    val bgColorPraiseContainer: Color,
    val bgColorPraisePressed: Color,
    val bgColorPraiseDisabled: Color,
    val bgColorDeduct: Color,
    val bgColorDeductContainer: Color,
    val bgColorDeductPressed: Color,
    val bgColorDeductDisabled: Color,
    val textLinkDefault: Color,
    val textLinkPressed: Color,
    val textLinkDisabled: Color,
    val textLinkVisited: Color,
    val textLinkVisitedPressed: Color,
    val textLinkVisitedDisabled: Color,
    val textLinkVisitedDisabledInverse: Color,
    val textInverse: Color,
    val fillDecorative: Color,
    val fillDecorativeInverse: Color,
    val fillAccordion: Color,
    val fillAccordionInverse: Color,
    val fillGrey: Color,
    val fillGreyPressed: Color,
    val statusBar: Color,
    val lineDefault: Color,
    val t1: Color,
    val t2: Color,
    val t3: Color,
    val t4: Color,
    val t5: Color,
    val t6: Color,
    val t0: Color,
    val tInverse: Color,
)

// The brand teal, the fall red and the link blue are shared by both palettes; the neutrals flip.
private val Teal = Color(0xFF00C0B3)
private val TealPressed = Color(0xFF04A89C)
private val Red = Color(0xFFE4525B)
private val RedPressed = Color(0xFFDB4750)
private val Blue = Color(0xFF2F7BF5)
private val BluePressed = Color(0xFF1F63D1)
private val Purple = Color(0xFF7B5CE0)
private val Ink = Color(0xFF0D0E10)
private val Paper = Color(0xFFFFFFFF)

val LightQuareNiaColors = QuareNiaColors(
    bgColorBadgePrimary = Teal,
    bgColorBadgePrimarySoft = Teal.copy(alpha = 0.08f),
    bgColorBadgeNeutral = Color(0xFF3C3E47),
    bgColorBadgeNeutralSoft = Color(0xFFF2F2F7),
    bgColorGreyDefault = Color(0xFFF8F8FC),
    bgColorGreyContainer = Color(0xFFF2F2F7),
    bgColorMaskDefault = Ink.copy(alpha = 0.4f),
    bgColorMaskConfirm = Ink.copy(alpha = 0.8f),
    bgColorDefault = Paper,
    bgColorContainer = Color(0xFFFAFAFC),
    bgColorPrimaryBrand = Teal,
    bgColorPraise = Teal,
    bgColorPraiseContainer = Teal.copy(alpha = 0.08f),
    bgColorPraisePressed = TealPressed,
    bgColorPraiseDisabled = Teal.copy(alpha = 0.3f),
    bgColorDeduct = Red,
    bgColorDeductContainer = Red.copy(alpha = 0.08f),
    bgColorDeductPressed = RedPressed,
    bgColorDeductDisabled = Red.copy(alpha = 0.3f),
    textLinkDefault = Blue,
    textLinkPressed = BluePressed,
    textLinkDisabled = Blue.copy(alpha = 0.3f),
    textLinkVisited = Purple,
    textLinkVisitedPressed = Purple.copy(alpha = 0.8f),
    textLinkVisitedDisabled = Purple.copy(alpha = 0.3f),
    textLinkVisitedDisabledInverse = Paper.copy(alpha = 0.3f),
    textInverse = Paper,
    fillDecorative = Color(0xFFE7E7EE),
    fillDecorativeInverse = Color(0xFF2D2F38),
    fillAccordion = Color(0xFFF2F2F7),
    fillAccordionInverse = Color(0xFF25262E),
    fillGrey = Color(0xFFF2F2F7),
    fillGreyPressed = Color(0xFFE7E7EE),
    statusBar = Paper,
    lineDefault = Color(0xFFE7E7EE),
    t1 = Ink.copy(alpha = 0.95f),
    t2 = Ink.copy(alpha = 0.7f),
    t3 = Ink.copy(alpha = 0.5f),
    t4 = Ink.copy(alpha = 0.3f),
    t5 = Ink.copy(alpha = 0.2f),
    t6 = Ink.copy(alpha = 0.1f),
    t0 = Ink,
    tInverse = Paper,
)

val DarkQuareNiaColors = QuareNiaColors(
    bgColorBadgePrimary = Teal,
    bgColorBadgePrimarySoft = Teal.copy(alpha = 0.16f),
    bgColorBadgeNeutral = Color(0xFFC4C4CC),
    bgColorBadgeNeutralSoft = Color(0xFF2B2C33),
    bgColorGreyDefault = Color(0xFF181A1F),
    bgColorGreyContainer = Color(0xFF25262E),
    bgColorMaskDefault = Color(0xFF000000).copy(alpha = 0.6f),
    bgColorMaskConfirm = Color(0xFF000000).copy(alpha = 0.85f),
    bgColorDefault = Ink,
    bgColorContainer = Color(0xFF181A1F),
    bgColorPrimaryBrand = Teal,
    bgColorPraise = Teal,
    bgColorPraiseContainer = Teal.copy(alpha = 0.16f),
    bgColorPraisePressed = TealPressed,
    bgColorPraiseDisabled = Teal.copy(alpha = 0.3f),
    bgColorDeduct = Red,
    bgColorDeductContainer = Red.copy(alpha = 0.16f),
    bgColorDeductPressed = RedPressed,
    bgColorDeductDisabled = Red.copy(alpha = 0.3f),
    textLinkDefault = Color(0xFF5B98F8),
    textLinkPressed = Blue,
    textLinkDisabled = Color(0xFF5B98F8).copy(alpha = 0.3f),
    textLinkVisited = Color(0xFF9C83EA),
    textLinkVisitedPressed = Purple,
    textLinkVisitedDisabled = Color(0xFF9C83EA).copy(alpha = 0.3f),
    textLinkVisitedDisabledInverse = Ink.copy(alpha = 0.3f),
    textInverse = Ink,
    fillDecorative = Color(0xFF2D2F38),
    fillDecorativeInverse = Color(0xFFE7E7EE),
    fillAccordion = Color(0xFF25262E),
    fillAccordionInverse = Color(0xFFF2F2F7),
    fillGrey = Color(0xFF25262E),
    fillGreyPressed = Color(0xFF2D2F38),
    statusBar = Ink,
    lineDefault = Color(0xFF24252A),
    t1 = Paper.copy(alpha = 0.95f),
    t2 = Paper.copy(alpha = 0.7f),
    t3 = Paper.copy(alpha = 0.5f),
    t4 = Paper.copy(alpha = 0.3f),
    t5 = Paper.copy(alpha = 0.2f),
    t6 = Paper.copy(alpha = 0.1f),
    t0 = Paper,
    tInverse = Ink,
)

/** Read outside QuareNiaTheme, the light palette is used. */
val LocalQuareNiaColors = compositionLocalOf { LightQuareNiaColors }

/** Base of the text selection background (QuareNiaTheme applies 8 % alpha). */
val SelectionHighlightColor = Teal

/** The two Material roles QuareNiaTheme overrides in the enclosing colour scheme. */
val OnSurfaceVariantColor = Color(0xFF737780)
val SurfaceContainerHighestColor = Color(0xFFF2F2F7)

/** Text colour of the warning message bar: a dark orange that reads on the warning tint. */
val WarningContentColor = Color(0xFFC25400)

// Fixed colours under the names the screens import. Brand, rise, fall and warning hues read the
// same in both palettes (as above); each differs from the others so states stay apart.
val AccentColor = Teal
val AccentIconColor = Teal
val AccentBorderColor = Teal
val ColorPrimary = Teal
val ColorUp = Teal
val ColorDown = Red
val DangerColor = Red
val ColorWarning = Color(0xFFFF971F)
val WarningColor = Color(0xFFFF971F)
@get:JvmName("getWarningColorValue")
val warningColor = Color(0xFFFF971F)
/** Text in the warning colour: the dark orange of the warning message bar. */
val warningTextColor = WarningContentColor
val TipTextColor = Color(0xFFEB7A09)
val ColorWhite = Paper
val White = Paper
val Black = Color(0xFF000000)
/** Gold gradient of a badge, from light to deep gold. */
val BadgeGradientStart = Color(0xFFE3CD9D)
val BadgeGradientEnd = Color(0xFFBD945B)
/** Levels from low to high: teal for a low level, orange for the middle one, red for a high one. */
val LowLevelColor = Teal
val MidLevelColor = Color(0xFFFF971F)
val HighLevelColor = Red

/** warningColor under the short name some dialogs read. */
val warning: Color get() = warningColor
