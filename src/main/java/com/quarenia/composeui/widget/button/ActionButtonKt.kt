package com.quarenia.composeui.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight

/**
 * A filled action button (FillButton); the colours may be passed as colors or style, style
 * winning when both are given.
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = withMediumWeight(AppTheme.typography.body),
    colors: FillButtonStyle = FillButtonStyles.primaryColorPrimary(),
    style: FillButtonStyle = colors,
    size: ButtonSizes.ButtonMhSpec = ButtonSizes.textSpec,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) = FillButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    textStyle = textStyle,
    colors = style,
    size = size,
    enabled = enabled,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
)

/** An outlined action button (OutlineButton), chosen by passing an OutlineButtonStyle. */
@JvmName("OutlineActionButton")
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    style: OutlineButtonStyle,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography2.defaultTextStyles().withMediumWeight(),
    size: ButtonSizes.ButtonMhSpec = ButtonSizes.textSpec,
    enabled: Boolean = true,
) = OutlineButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    textStyle = textStyle,
    style = style,
    size = size,
    enabled = enabled,
)
