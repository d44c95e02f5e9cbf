/*
 * Draws a single-line text field whose text is held by the caller: the field shows value and
 * reports each edit through onValueChange, so the text changes only when the caller passes the new
 * value back in. The field fills the width, is at least 44 dp tall, and is clipped to a rounded
 * shape filled with the input background. The error border and the error caption below the field
 * appear only while isError is true.
 */
package com.quarenia.composeui.widget.textinput

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

/**
 * A one-line text input on the input background. In error its border turns to the error colour
 * and errorText shows under it.
 */
@Composable
fun NormalTextInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // One shape is shared by the clip and the error border, so the border follows the same rounded
    // corners as the background.
    val shape = RoundedCornerShape(8.dp)
    Column(modifier) {
        // Modifier order matters here: clipping before background keeps the fill inside the
        // rounded corners, and padding comes last so the text sits inside the border.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = true,
            textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .clip(shape)
                .background(AppTheme.colors.backgroundInput)
                .then(if (isError) Modifier.border(1.dp, AppTheme.colors.error, shape) else Modifier)
                .padding(horizontal = 12.dp, vertical = 12.dp),
        )
        // The caption needs both isError and a non-empty errorText; isError with a null or empty
        // text changes only the border.
        if (isError && !errorText.isNullOrEmpty()) {
            Text(
                text = errorText,
                color = AppTheme.colors.error,
                style = AppTheme.typography.caption,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
