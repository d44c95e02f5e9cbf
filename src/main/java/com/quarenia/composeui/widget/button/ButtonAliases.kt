/*
 * Forwards named buttons to FillButton or OutlineButton and gathers the colour presets and size
 * specs they take by default. Colour defaults come from FillButtonStyles or OutlineButtonStyles
 * presets, which are composable, so every object returning a style does it from a composable
 * function or getter. Size holders map to the specs of ButtonSizes through plain functions that
 * can run outside composition. No state is kept; each call builds its button or returns its preset
 * anew.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight

/**
 * The fill and outline buttons under the names and default styles screens call them by. Each is
 * a FillButton or OutlineButton with the named colours.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = FillButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    colors = FillButtonStyles.primaryColorPrimary(),
    size = ButtonSizes.mediumSpec,
    enabled = enabled,
)

/**
 * Same shape as PrimaryButton with the secondary preset; size is fixed at the medium spec, and
 * since no text style or icons are passed, FillButton's own defaults apply to them.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = FillButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    colors = FillButtonStyles.secondaryColorPrimary(),
    size = ButtonSizes.mediumSpec,
    enabled = enabled,
)

/**
 * Unlike PrimaryButton, colours and size are parameters here; the default size is the large spec
 * and the text style is left to FillButton.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: FillButtonStyle = AppButtonDefaults.primaryColors(),
    size: ButtonSizes.ButtonMhSpec = AppButtonSize.large(),
    enabled: Boolean = true,
) = FillButton(text = text, onClick = onClick, modifier = modifier, colors = colors, size = size, enabled = enabled)

/**
 * Draws a FillButton; its default text style is the theme body at medium weight, the same default
 * as ActionButton.
 */
@Composable
fun QuareNiaTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = withMediumWeight(AppTheme.typography.body),
    colors: FillButtonStyle = QuareNiaButtonDefaults.colors(),
    size: ButtonSizes.ButtonMhSpec = ButtonSizes.mediumSpec,
    enabled: Boolean = true,
) = FillButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    textStyle = textStyle,
    colors = colors,
    size = size,
    enabled = enabled,
)

/** A filled button in the given style. */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: FillButtonStyle = FilledButtonDefaults.primaryStyle(),
    size: ButtonSizes.ButtonMhSpec = ButtonSizes.mediumSpec,
    enabled: Boolean = true,
) = FillButton(text = text, onClick = onClick, modifier = modifier, colors = style, size = size, enabled = enabled)

/** An outlined button in the given style, with an optional leading icon. */
@Composable
fun ComposeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: OutlineButtonStyle = OutlineButtonDefaults.style(),
    size: ButtonSizes.ButtonMhSpec = ButtonSizes.mediumSpec,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
) = OutlineButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    style = style,
    size = size,
    enabled = enabled,
    leading = leadingIcon,
)

/**
 * Buy maps to the positive preset and sell to the negative one.
 */
object AppButtonDefaults {
    @Composable
    fun primaryColors(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()

    @Composable
    fun buyColors(): FillButtonStyle = FillButtonStyles.primaryColorPositive()

    @Composable
    fun sellColors(): FillButtonStyle = FillButtonStyles.primaryColorNegative()
}

/**
 * Plain functions, so a size can be chosen outside composition as well.
 */
object AppButtonSize {
    fun large(): ButtonSizes.ButtonMhSpec = ButtonSizes.largeSpec
    fun medium(): ButtonSizes.ButtonMhSpec = ButtonSizes.mediumSpec
    fun small(): ButtonSizes.ButtonMhSpec = ButtonSizes.smallSpec
}

/**
 * defaultStyle and primaryStyle return the same preset, as do defaultSize and standard with the
 * large spec.
 */
object ButtonStyleDefaults {
    @Composable
    fun defaultStyle(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()

    @Composable
    fun primaryStyle(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()

    fun defaultSize(): ButtonSizes.ButtonMhSpec = ButtonSizes.largeSpec

    fun standard(): ButtonSizes.ButtonMhSpec = ButtonSizes.largeSpec
}

object FillButtonDefaults {
    @Composable
    fun colors(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()
}

/**
 * primaryStyle is the default style of Button.
 */
object FilledButtonDefaults {
    @Composable
    fun primaryStyle(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()

    /** The primary style drawn as disabled: its disabled colours in both states. */
    @Composable
    fun disabledStyle(): FillButtonStyle = FillButtonStyles.primaryColorPrimary().let {
        // Only the enabled pair is overwritten; the disabled pair keeps its values, so the enabled
        // and disabled looks match.
        it.copy(containerColor = it.disabledContainerColor, contentColor = it.disabledContentColor)
    }
}

/**
 * This is the default style of ComposeButton.
 */
object OutlineButtonDefaults {
    @Composable
    fun style(): OutlineButtonStyle = OutlineButtonStyles.primaryColorPrimary()
}

object ButtonColorDefaults {
    @Composable
    fun secondary(): FillButtonStyle = FillButtonStyles.secondaryColorPrimary()
}

object QuareNiaButtonDefaults {
    @Composable
    fun colors(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()
}

/** The fill button styles under the name some screens read them by (as a value or a call). */
object ButtonStyle {
    /**
     * The getter is composable, so the value can only be read during composition; each read calls
     * the preset again.
     */
    val primary: FillButtonStyle
        @Composable get() = FillButtonStyles.primaryColorPrimary()

    @Composable
    fun primary(): FillButtonStyle = FillButtonStyles.primaryColorPrimary()
}
