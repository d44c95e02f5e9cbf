/*
 * Wraps content in the app's theme: it picks the light or dark palette, animates every colour in
 * it toward the new value over 600 ms, and publishes the animated set through LocalQuareNiaColors
 * along with typography, text styles, a palette and text selection colours. Each composition
 * gathers the current animated values into a fresh QuareNiaColors. A theme change therefore
 * recomposes this function frame by frame until every tween settles. When the view is hosted in an
 * Activity and not in edit mode, a SideEffect after each composition makes the status bar
 * transparent and sets its icon contrast for the theme. ComposeUiTheme and AppComposeTheme pass
 * their arguments straight through to QuareNiaTheme.
 */
package com.quarenia.composeui.theme

import android.app.Activity
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * QuareNiaTheme
 * @param theme AppTheme
 * @param content Content
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("ComposableNaming")
fun QuareNiaTheme(
    theme: AppTheme.ThemeColors = AppTheme.ThemeColors.Light,
    content: @Composable () -> Unit
) {
    // Base palette for the selected theme
    val colors = when (theme) {
        // The when expression has no else branch, so Light and Dark must be every case of
        // ThemeColors for this to compile; a new theme value has to be given a palette here.
        AppTheme.ThemeColors.Light -> LightQuareNiaColors
        AppTheme.ThemeColors.Dark -> DarkQuareNiaColors
    }
    // Animation
    val bgBadgePrimaryAnim = animateColorAsState(colors.bgColorBadgePrimary, TweenSpec(600), "")
    // Each tween lasts 600 ms and starts from whatever colour is currently showing. Switching back
    // mid-animation therefore turns around from the intermediate colour instead of jumping. The
    // empty string is only the animation's label.
    val bgBadgePrimarySoftAnim = animateColorAsState(colors.bgColorBadgePrimarySoft, TweenSpec(600), "")
    val bgBadgeNeutralAnim = animateColorAsState(colors.bgColorBadgeNeutral, TweenSpec(600), "")
    val bgBadgeNeutralSoftAnim = animateColorAsState(colors.bgColorBadgeNeutralSoft, TweenSpec(600), "")
    val bgGreyDefaultAnim = animateColorAsState(colors.bgColorGreyDefault, TweenSpec(600), "")
    val bgGreyContainerAnim = animateColorAsState(colors.bgColorGreyContainer, TweenSpec(600), "")
    val bgMaskDefaultAnim = animateColorAsState(colors.bgColorMaskDefault, TweenSpec(600), "")
    val bgMaskConfirmAnim = animateColorAsState(colors.bgColorMaskConfirm, TweenSpec(600), "")
    val bgDefaultAnim = animateColorAsState(colors.bgColorDefault, TweenSpec(600), "")
    val bgContainerAnim = animateColorAsState(colors.bgColorContainer, TweenSpec(600), "")
    val bgPrimaryBrandAnim = animateColorAsState(colors.bgColorPrimaryBrand, TweenSpec(600), "")
    val bgPraiseAnim = animateColorAsState(colors.bgColorPraise, TweenSpec(600), "")
    val bgPraiseAnimContainerAnim = animateColorAsState(colors.bgColorPraiseContainer, TweenSpec(600), "")
    val bgPraisePressedAnim = animateColorAsState(colors.bgColorPraisePressed, TweenSpec(600), "")
    val bgPraiseDisabledAnim = animateColorAsState(colors.bgColorPraiseDisabled, TweenSpec(600), "")
    val bgDeductAnim = animateColorAsState(colors.bgColorDeduct, TweenSpec(600), "")
    val bgDeductContainerAnim = animateColorAsState(colors.bgColorDeductContainer, TweenSpec(600), "")
    val bgDeductPressedAnim = animateColorAsState(colors.bgColorDeductPressed, TweenSpec(600), "")
    val bgDeductDisabledAnim = animateColorAsState(colors.bgColorDeductDisabled, TweenSpec(600), "")
    val textLinkDefaultAnim = animateColorAsState(colors.textLinkDefault, TweenSpec(600), "")
    val textLinkPressedAnim = animateColorAsState(colors.textLinkPressed, TweenSpec(600), "")
    val textLinkDisabledAnim = animateColorAsState(colors.textLinkDisabled, TweenSpec(600), "")
    val textLinkVisitedAnim = animateColorAsState(colors.textLinkVisited, TweenSpec(600), "")
    val textLinkVisitedPressedAnim = animateColorAsState(colors.textLinkVisitedPressed, TweenSpec(600), "")
    val textLinkVisitedDisabledAnim = animateColorAsState(colors.textLinkVisitedDisabled, TweenSpec(600), "")
    val textLinkVisitedDisabledInverseAnim =
        animateColorAsState(colors.textLinkVisitedDisabledInverse, TweenSpec(600), "")
    val textInverseAnim = animateColorAsState(colors.textInverse, TweenSpec(600), "")
    val fillDecorativeAnim = animateColorAsState(colors.fillDecorative, TweenSpec(600), "")
    val fillDecorativeInverseAnim = animateColorAsState(colors.fillDecorativeInverse, TweenSpec(600), "")
    val fillAccordionAnim = animateColorAsState(colors.fillAccordion, TweenSpec(600), "")
    val fillAccordionInverseAnim = animateColorAsState(colors.fillAccordionInverse, TweenSpec(600), "")
    val fillGreyAnim = animateColorAsState(colors.fillGrey, TweenSpec(600), "")
    val fillGreyPressedAnim = animateColorAsState(colors.fillGreyPressed, TweenSpec(600), "")
    val statusBarAnim = animateColorAsState(colors.statusBar, TweenSpec(600), "")
    val lineDefaultAnim = animateColorAsState(colors.lineDefault, TweenSpec(600), "")
    // Unlike the other colours, t1 is unwrapped here, but the read still happens during
    // composition. It subscribes this function to the animation exactly as the later .value reads
    // do.
    val t1Anim = animateColorAsState(colors.t1, TweenSpec(600), "").value
    val t2Anim = animateColorAsState(colors.t2, TweenSpec(600), "")
    val t3Anim = animateColorAsState(colors.t3, TweenSpec(600), "")
    val t4Anim = animateColorAsState(colors.t4, TweenSpec(600), "")
    val t5Anim = animateColorAsState(colors.t5, TweenSpec(600), "")
    val t6Anim = animateColorAsState(colors.t6, TweenSpec(600), "")
    val t0Anim = animateColorAsState(colors.t0, TweenSpec(600), "")
    val tInverseAnim = animateColorAsState(colors.tInverse, TweenSpec(600), "")
    // AnimColor is rebuilt on every composition of this function. During a theme switch that
    // happens once per animation frame, so readers of LocalQuareNiaColors see the intermediate
    // colours.
    val AnimColor = QuareNiaColors(
        bgColorBadgePrimary = bgBadgePrimaryAnim.value,
        bgColorBadgePrimarySoft = bgBadgePrimarySoftAnim.value,
        bgColorBadgeNeutral = bgBadgeNeutralAnim.value,
        bgColorBadgeNeutralSoft = bgBadgeNeutralSoftAnim.value,

        bgColorGreyDefault = bgGreyDefaultAnim.value,
        bgColorGreyContainer = bgGreyContainerAnim.value,

        bgColorMaskDefault = bgMaskDefaultAnim.value,
        bgColorMaskConfirm = bgMaskConfirmAnim.value,

        bgColorDefault = bgDefaultAnim.value,
        bgColorContainer = bgContainerAnim.value,

        bgColorPrimaryBrand = bgPrimaryBrandAnim.value,

        bgColorPraise = bgPraiseAnim.value,
        bgColorPraiseContainer = bgPraiseAnimContainerAnim.value,
        bgColorPraisePressed = bgPraisePressedAnim.value,
        bgColorPraiseDisabled = bgPraiseDisabledAnim.value,

        bgColorDeduct = bgDeductAnim.value,
        bgColorDeductContainer = bgDeductContainerAnim.value,
        bgColorDeductPressed = bgDeductPressedAnim.value,
        bgColorDeductDisabled = bgDeductDisabledAnim.value,

        textLinkDefault = textLinkDefaultAnim.value,
        textLinkPressed = textLinkPressedAnim.value,
        textLinkDisabled = textLinkDisabledAnim.value,
        textLinkVisited = textLinkVisitedAnim.value,
        textLinkVisitedPressed = textLinkVisitedPressedAnim.value,
        textLinkVisitedDisabled = textLinkVisitedDisabledAnim.value,
        textLinkVisitedDisabledInverse = textLinkVisitedDisabledInverseAnim.value,

        textInverse = textInverseAnim.value,

        fillDecorative = fillDecorativeAnim.value,
        fillDecorativeInverse = fillDecorativeInverseAnim.value,
        fillAccordion = fillAccordionAnim.value,
        fillAccordionInverse = fillAccordionInverseAnim.value,
        fillGrey = fillGreyAnim.value,
        fillGreyPressed = fillGreyPressedAnim.value,
        statusBar = statusBarAnim.value,
        lineDefault = lineDefaultAnim.value,

        t1 = t1Anim,
        t2 = t2Anim.value,
        t3 = t3Anim.value,
        t4 = t4Anim.value,
        t5 = t5Anim.value,
        t6 = t6Anim.value,
        t0 = t0Anim.value,
        tInverse = tInverseAnim.value,
    )
    // Set the status bar text intensity
    val view = LocalView.current
    // The cast in updateStatusBarAppearance depends on this check. Previews run in edit mode, and
    // hosts whose context is not itself an Activity, such as a ContextWrapper, skip the status bar
    // changes entirely.
    if (!view.isInEditMode && view.context is Activity) {
        // SideEffect runs after every successful composition, so the window settings are applied
        // again on each recomposition, including every animation frame of a theme switch.
        SideEffect {
            updateStatusBarAppearance(view, theme)
        }
    }

    // The selection highlight uses a fixed colour at 8% alpha and does not follow the theme. Only
    // the handles take the animated neutral badge colour, as TextSelectionColors takes the handle
    // colour first and the background second.
    val backgroundColor = SelectionHighlightColor.copy(alpha = 0.08f)
    val handleColor = AnimColor.bgColorBadgeNeutral
    val textSelectionColors = TextSelectionColors(handleColor, backgroundColor)

    // Both objects are built anew on each composition. Because their locals use
    // compositionLocalOf, readers recompose whenever the newly provided instance is not equal to
    // the previous one.
    val quareNiaTypography = QuareNiaTypography()
    val textStyles = TextStyleScale()

    // The colour scheme is copied from the MaterialTheme already in scope, or from Material's
    // defaults when there is none, and only two roles are replaced. Shapes pass through unchanged.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            onSurfaceVariant = OnSurfaceVariantColor,
            surfaceContainerHighest = SurfaceContainerHighestColor
        ),
        shapes = MaterialTheme.shapes
    ) {
        // Providing a null RippleConfiguration turns ripples off for everything inside. The
        // palette is chosen from theme directly, not from the animated colours, so it switches at
        // once while the colours are still fading.
        CompositionLocalProvider(
            LocalQuareNiaColors provides AnimColor,
            LocalTypography provides quareNiaTypography,
            LocalTextStyles provides textStyles,
            getLocalPalette() provides if (theme == AppTheme.ThemeColors.Dark) getDarkPalette() else getLightPalette(),
            LocalRippleConfiguration provides null,
            LocalTextSelectionColors provides textSelectionColors
        ) {
            // The default text style is merged into LocalTextStyle, so Text composables inside
            // pick it up without being given a style.
            ProvideTextStyle(quareNiaTypography.defaultTextStyle, content)
        }
    }
}

/***
 *
 * @param view View
 * @param theme AppTheme
 *
 */
private fun updateStatusBarAppearance(view: View, theme: AppTheme.ThemeColors) {
    // This cast relies on the Activity check at the call site; any other context would throw
    // ClassCastException here.
    val actualView = view.context as Activity
    // Transparent gives the status bar no colour of its own, so whatever the app draws beneath
    // that area shows through.
    actualView.window.statusBarColor = Color.Transparent.toArgb()
    val windowInsetsController =
        WindowCompat.getInsetsController(actualView.window, view)
    // A light status bar appearance means dark icons, chosen for the light theme; the dark theme
    // gets light icons.
    windowInsetsController.isAppearanceLightStatusBars = (
        theme == AppTheme.ThemeColors.Light
    )
}

/** QuareNiaTheme under the name the dialog adapters call it by. */
@Composable
fun ComposeUiTheme(
    theme: AppTheme.ThemeColors = AppTheme.ThemeColors.Light,
    content: @Composable () -> Unit
) = QuareNiaTheme(theme, content)

/** QuareNiaTheme under the name some activities call it by, with the theme passed as colors. */
@Composable
fun AppComposeTheme(
    colors: AppTheme.ThemeColors = AppTheme.ThemeColors.Light,
    content: @Composable () -> Unit
) = QuareNiaTheme(colors, content)
