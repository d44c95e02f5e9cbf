package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A plain text line in the given style and colour. With onClick the text is clickable; with a
 * textSelectionColor it can be selected (long press), the selection drawn in that colour.
 */
@Composable
fun CommonText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    onClick: (() -> Unit)? = null,
    textSelectionColor: Color = Color.Unspecified,
) {
    val textModifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier
    if (textSelectionColor == Color.Unspecified) {
        Text(text = text, modifier = textModifier, style = style, color = color)
    } else {
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(
                handleColor = textSelectionColor,
                backgroundColor = textSelectionColor.copy(alpha = 0.4f),
            )
        ) {
            SelectionContainer(modifier = textModifier) {
                Text(text = text, style = style, color = color)
            }
        }
    }
}
