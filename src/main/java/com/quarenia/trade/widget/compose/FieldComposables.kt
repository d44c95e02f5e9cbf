/*
 * Form-field building blocks for Compose. CommonTextField draws its own rounded input box around a
 * BasicTextField and overlays the placeholder in a weighted Box. It tracks focus in remembered
 * state to detect focus loss. It holds no text state, so the caller must feed each onValueChange
 * result back in as value. LabelContentItem stacks a secondary-coloured label over any content in
 * a Column.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

/**
 * A one-line number field with a placeholder and a unit after the text. errorState is (in error,
 * message): in error the border turns to the error colour and a non-empty message shows below.
 * onLoseFocus runs when the field loses the focus it had.
 */
@Composable
fun CommonTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    suffix: String? = null,
    errorState: Pair<Boolean?, String?> = Pair(false, null),
    onLoseFocus: () -> Unit = {},
) {
    // Only an explicit true counts as an error; a first value of null or false both render the
    // normal state.
    val isError = errorState.first == true
    val shape = RoundedCornerShape(8.dp)
    // Remembered so the previous focus survives recomposition; onFocusChanged compares against it
    // to catch a change from focused to unfocused.
    var focused by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // Clip comes before background, so the input fill follows the 8 dp corners. The error
        // border is added only in error, so the normal state has no outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .clip(shape)
                .background(AppTheme.colors.backgroundInput)
                .then(if (isError) Modifier.border(1.dp, AppTheme.colors.error, shape) else Modifier)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the text area the width left after the suffix is measured, so a long
            // unit narrows the typing area instead of pushing itself off the row.
            Box(modifier = Modifier.weight(1f)) {
                // The placeholder is drawn under the field in the same Box and vanishes once value
                // is non-empty; it never becomes part of the field's text.
                if (value.isEmpty()) {
                    Text(text = placeholder, style = AppTheme.typography.body, color = AppTheme.colors.textTertiary)
                }
                // The decimal keyboard type only chooses the soft keyboard and does not filter
                // what is typed, so any filtering has to happen in onValueChange.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    singleLine = true,
                    textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    cursorBrush = SolidColor(AppTheme.colors.primary),
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { state ->
                            if (focused && !state.isFocused) onLoseFocus()
                            // Updated after the check so the comparison sees the old value. Going
                            // from focused to unfocused fires onLoseFocus once. An event that
                            // arrives while focused is still false never fires it.
                            focused = state.isFocused
                        },
                )
            }
            // A null or empty suffix hides both the unit text and its 8 dp gap.
            if (!suffix.isNullOrEmpty()) {
                Text(
                    text = suffix,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
        }
        val message = errorState.second
        // The message shows only when the field is in error and the message is non-empty; an error
        // without text changes just the border.
        if (isError && !message.isNullOrEmpty()) {
            Text(
                text = message,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.error,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/** A label over its content, spacing apart. */
@Composable
fun LabelContentItem(
    label: String,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = LocalTextStyle.current,
    spacing: Dp = 4.dp,
    textAlign: TextAlign = TextAlign.Start,
    content: @Composable () -> Unit,
) {
    // Column alignment follows textAlign. End right-aligns both the label and the content, while
    // any other value, Center included, aligns them to the start.
    Column(
        modifier = modifier,
        horizontalAlignment = if (textAlign == TextAlign.End) Alignment.End else Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // textAlign arranges lines only within the label's own width; where the label sits
        // sideways is decided by the Column alignment above.
        Text(text = label, style = labelStyle, color = AppTheme.colors.textSecondary, textAlign = textAlign)
        content()
    }
}
