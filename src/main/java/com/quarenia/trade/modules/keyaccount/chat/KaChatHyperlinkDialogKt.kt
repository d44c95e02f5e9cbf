/*
 * Builds the Compose content for a chat hyperlink dialog: a text field and a link field backed by
 * caller-owned MutableState, plus a panel to edit or remove an existing link. Each edit passes
 * through a normalizer that keeps the cursor and selection aligned: line breaks become spaces in
 * the text, and whitespace is stripped from the link. Any edit also clears the shared linkError.
 * Each recomposition recomputes the length check and a text/link mismatch check, which runs the
 * caller's isValidUrl after ensureScheme adds a default scheme. These results decide which field
 * shows which error.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonColorDefaults
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.textinput.NormalTextInput
import com.quarenia.trade.play.R

/**
 * The two-character \r\n pair is tried first, so a Windows line break becomes one space rather
 * than two.
 */
private val NEWLINE_REGEX = Regex("\r\n|\r|\n")
private val SCHEME_REGEX = Regex("^[A-Za-z][A-Za-z0-9+.-]*://")

@Composable
internal fun KaChatHyperlinkDialogContent(
    textValue: MutableState<TextFieldValue>,
    linkValue: MutableState<TextFieldValue>,
    linkError: MutableState<String?>,
    isValidUrl: (text: String, url: String) -> Boolean,
) {
    // Above 60 characters the mismatch check is skipped, so the text field shows only the length
    // error.
    val textTooLong = textValue.value.text.length > 60
    val showLinkMismatch = !textTooLong && isTextLinkMismatch(
        linkText = textValue.value.text,
        urlText = linkValue.value.text,
        isValidUrl = isValidUrl,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each change is normalized before it is stored, and any edit to either field clears
        // linkError, so a caller-set error lasts only until the user types again.
        HyperlinkLabeledField(
            label = stringResource(R.string.text),
            value = textValue.value,
            onValueChange = {
                textValue.value = normalizeTextFieldNewlines(it)
                linkError.value = null
            },
            isError = textTooLong || showLinkMismatch,
            errorText = if (textTooLong) {
                stringResource(R.string.ka_chat_text_length_exceeded)
            } else {
                null
            },
        )
        HyperlinkLabeledField(
            label = stringResource(R.string.link),
            value = linkValue.value,
            onValueChange = {
                linkValue.value = removeWhitespace(it)
                linkError.value = null
            },
            isError = linkError.value != null || showLinkMismatch,
            errorText = when {
                // A caller-set linkError takes priority; the mismatch message shows only while
                // linkError is null.
                linkError.value != null -> linkError.value
                showLinkMismatch -> stringResource(R.string.ka_chat_hyperlink_total_length_exceeded)
                else -> null
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
    }
}

@Composable
private fun HyperlinkLabeledField(
    label: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        NormalTextInput(
            value = value,
            onValueChange = onValueChange,
            isError = isError,
            errorText = errorText,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Shows an existing link's text above two equal-width buttons; the caller's onEdit and onRemove
 * decide what each button does.
 */
@Composable
internal fun KaChatHyperlinkEditRemoveContent(
    text: String,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ActionButton(
                text = stringResource(R.string.refer_edit),
                onClick = onEdit,
                modifier = Modifier.weight(1f),
                colors = ButtonColorDefaults.secondary(),
                size = ButtonSizes.regular,
            )
            ActionButton(
                text = stringResource(R.string.remove),
                onClick = onRemove,
                modifier = Modifier.weight(1f),
                colors = ButtonColorDefaults.secondary(),
                size = ButtonSizes.regular,
            )
        }
    }
}

internal fun isTextLinkMismatch(
    linkText: String,
    urlText: String,
    isValidUrl: (text: String, url: String) -> Boolean,
): Boolean {
    if (urlText.isEmpty()) {
        return false
    }
    val normalizedUrl = ensureScheme(urlText)
    val textToValidate = linkText.trim().ifEmpty { normalizedUrl }
    return !isValidUrl(textToValidate, normalizedUrl)
}

internal fun ensureScheme(value: String): String {
    if (SCHEME_REGEX.containsMatchIn(value)) return value
    return "https://$value"
}

/**
 * Returns the same instance when nothing changed; otherwise composition is dropped because its
 * offsets refer to the old text.
 */
private fun normalizeTextFieldNewlines(value: TextFieldValue): TextFieldValue {
    val text = normalizeNewlines(value.text)
    if (text == value.text) {
        return value
    }
    // Map the selection onto the text with line breaks replaced
    val selectionStart = normalizeNewlines(value.text.take(value.selection.start)).length.coerceAtMost(text.length)
    val selectionEnd = normalizeNewlines(value.text.take(value.selection.end)).length.coerceAtMost(text.length)
    return value.copy(text = text, selection = TextRange(selectionStart, selectionEnd), composition = null)
}

/**
 * Used for the text field, where each line break becomes a single space, keeping the text on one
 * line.
 */
internal fun normalizeNewlines(value: String): String = value.replace(NEWLINE_REGEX, " ")

private fun removeWhitespace(value: TextFieldValue): TextFieldValue {
    val text = value.text.filterNot { it.isWhitespace() }
    if (text == value.text) {
        return value
    }
    // Map the selection onto the text without whitespace
    val selectionStart = value.text.take(value.selection.start).count { !it.isWhitespace() }
    val selectionEnd = value.text.take(value.selection.end).count { !it.isWhitespace() }
    return value.copy(
        text = text,
        selection = TextRange(selectionStart.coerceAtMost(text.length), selectionEnd.coerceAtMost(text.length)),
        composition = null,
    )
}
