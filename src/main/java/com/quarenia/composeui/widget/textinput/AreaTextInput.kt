/*
 * AreaTextInput draws a fixed-height rounded box around a BasicTextField, and its background and
 * border follow the enabled and outlined flags. The caller owns the text: textFieldValue is shown
 * as given, and each edit goes through limitValueChange, which cuts it to maxLength before it
 * reaches onValueChange. The decoration box, TextFieldContent, shows the label as a hint while the
 * text is empty. When maxLength is set it also pins a CharCounter to the bottom-end corner. A
 * placeholder caption appears under the box only in enabled, outlined mode.
 */
package com.quarenia.composeui.widget.textinput

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized

private val AreaHeight = 160.dp
private val CornerRadius = 12.dp
private val Padding = 16.dp
/**
 * TextFieldContent keeps this space below the text region, so typed text stays clear of the
 * counter in the bottom-end corner; the space is reserved even when no counter is shown.
 */
private val BottomPadding = 20.dp

@Composable
fun AreaTextInput(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    maxLength: Int? = null,
    outlined: Boolean = false,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(modifier) {
        val background =
            if (enabled) {
                AppTheme.colors.background
            } else {
                AppTheme.colors.disabledBackground
            }
        // A disabled input never gets a border, even when outlined is true.
        val borderModifier =
            if (enabled && outlined) {
                Modifier.border(BorderStroke(1.dp, AppTheme.colors.border), RoundedCornerShape(CornerRadius))
            } else {
                Modifier
            }
        // Clipping comes before background so the fill follows the rounded corners. The border is
        // added after the background so it draws on top. Padding comes last, so the text field
        // sits 16dp inside the border.
        Box(
            Modifier
                .fillMaxWidth()
                .height(AreaHeight)
                .clip(shape = RoundedCornerShape(CornerRadius))
                .background(background)
                .then(borderModifier)
                .padding(Padding),
        ) {
            val textStyle = resolveTextStyle(enabled)
            BasicTextField(
                value = textFieldValue,
                onValueChange = remember(maxLength, onValueChange) { limitValueChange(onValueChange, maxLength) },
                modifier = Modifier.fillMaxSize(),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(AppTheme.colors.primary),
                decorationBox = { innerTextField ->
                    TextFieldContent(
                        maxLength = maxLength,
                        textFieldValue = textFieldValue,
                        label = label,
                        enabled = enabled,
                        innerTextField = innerTextField,
                    )
                },
            )
        }
        // The placeholder is drawn as a caption under the box, not inside it. It is ignored unless
        // the input is both enabled and outlined.
        if (enabled && outlined && placeholder != null) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = placeholder,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.border,
                style = AppTheme.typography.caption,
            )
        }
    }
}

// Truncates the new value to maxLength before forwarding it.
private fun limitValueChange(
    onValueChange: (TextFieldValue) -> Unit,
    maxLength: Int?,
): (TextFieldValue) -> Unit =
    { value ->
        val newValue =
            if (maxLength != null) {
                // Values at or under the limit pass through unchanged. Longer ones, such as a
                // large paste, are cut.
                truncateToMaxLength(value, maxLength) ?: value
            } else {
                value
            }
        onValueChange(newValue)
    }

@Composable
private fun TextFieldContent(
    maxLength: Int?,
    textFieldValue: TextFieldValue,
    label: String?,
    enabled: Boolean,
    innerTextField: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = BottomPadding),
            propagateMinConstraints = true,
        ) {
            // The label and innerTextField share one Box and are stacked at its top-start, so the
            // hint sits where typing begins. propagateMinConstraints makes both children fill the
            // box's minimum size.
            if (textFieldValue.text.isEmpty() && label != null) {
                Text(
                    text = label,
                    color = hintColor(enabled),
                    style = AppTheme.typography.body,
                )
            }
            innerTextField()
        }
        // The counter receives the current length, which can never exceed maxLength once edits
        // pass through limitValueChange.
        if (maxLength != null) {
            CharCounter(
                length = textFieldValue.text.length,
                maxLength = maxLength,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
    }
}

@Composable
private fun CharCounter(
    length: Int,
    maxLength: Int,
    modifier: Modifier = Modifier,
) {
    // The text is built from two spans: the count in the normal text color, then "/max" in the
    // hint color. For example, length 12 with maxLength 100 shows "12" followed by "/100".
    val text =
        buildAnnotatedString {
            withStyle(SpanStyle(color = AppTheme.colors.text)) {
                append(length.toString())
            }
            withStyle(SpanStyle(color = AppTheme.colors.hint)) {
                append("/$maxLength")
            }
        }
    val captionStyle = AppTheme.typography.caption
    // Forcing left-to-right keeps "12/100" in that order inside right-to-left layouts. The
    // remember call avoids copying the style on every recomposition.
    val style = remember(captionStyle) { captionStyle.copy(textDirection = TextDirection.Ltr) }
    Text(
        text = text,
        modifier = modifier,
        style = style,
    )
}

@Composable
private fun hintColor(enabled: Boolean): Color =
    if (enabled) {
        AppTheme.colors.hint
    } else {
        AppTheme.colors.disabledText
    }

/**
 * Enabled text uses the emphasized body style in the text color; disabled text uses plain body in
 * the disabledText color. Both are forced to start alignment.
 */
@Composable
private fun resolveTextStyle(enabled: Boolean): TextStyle =
    (
        if (enabled) {
            emphasized(AppTheme.typography.body).copy(color = AppTheme.colors.text)
        } else {
            AppTheme.typography.body.copy(color = AppTheme.colors.disabledText)
        }
    ).copy(textAlign = TextAlign.Start)

/**
 * An over-long value keeps only its first maxLength characters, and the selection collapses to a
 * cursor at the end. For example, maxLength 5 with "abcdefg" gives "abcde" with the cursor at 5.
 */
private fun truncateToMaxLength(
    value: TextFieldValue,
    maxLength: Int,
): TextFieldValue? =
    if (value.text.length > maxLength) {
        value.copy(
            text = value.text.take(maxLength),
            selection = TextRange(maxLength),
        )
    } else {
        value
    }
