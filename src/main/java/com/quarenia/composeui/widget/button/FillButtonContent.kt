package com.quarenia.composeui.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight

/**
 * FillButton under the name most screens call it by; the colours may be passed as colors or as
 * style (style wins when both are given).
 */
@Composable
fun FillButtonContent(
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
