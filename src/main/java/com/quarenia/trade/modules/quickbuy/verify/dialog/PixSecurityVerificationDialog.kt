/*
 * Shows a dialog that asks for a Pix key in UUID form, checks its format on the device, and sends
 * the submission through a callback supplied by the caller, which reports back either success or a
 * request error. PixSecurityVerificationDialog keeps the request error text as remembered state.
 * It works out a format error flag and a request error flag from the current key and passes both
 * to the private content composable, which draws the field, an error line and two tips. The caller
 * owns the key: this code only reads it and forwards each edit through onKeyChange.
 */
package com.quarenia.trade.modules.quickbuy.verify.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.InputShape
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.modules.quickbuy.trading.dialog.FixDialogNavigationBarColor
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.confirmCenterDialog

// Pix key in UUID format
private val PIX_KEY_REGEX = Regex(
    "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$",
    RegexOption.IGNORE_CASE
)

/**
 * Only a 36-character 8-4-4-4-12 hex pattern matches, in either case because of IGNORE_CASE. For
 * example, "123e4567-e89b-12d3-a456-426614174000" passes, while the same text wrapped in braces or
 * missing a hyphen fails. The empty string returns false.
 */
private fun isValidPixKey(pixKey: String): Boolean {
    return pixKey.isNotEmpty() && PIX_KEY_REGEX.matches(pixKey)
}

/**
 * Draws the key field with its hint, border and error line, followed by the tips. It holds no
 * state of its own and shows whatever flags and key it is given.
 */
@Composable
private fun PixSecurityVerificationContent(
    pixKey: String,
    onKeyChange: (String) -> Unit,
    isError: Boolean = false,
    hasRequestError: Boolean = false,
    errorMessage: String? = null,
) {
    // The caller already passes hasRequestError as false whenever the format is bad, so at most
    // one of the two sources is active at a time.
    val hasError = isError || hasRequestError
    // The format error wins over the request error. A request error whose message is null gives
    // "", and the check below then hides the error line, so the field gets a red border with no
    // text.
    val supportingText = when {
        isError -> stringResource(R.string.quick_buy_pix_key_format_error)
        hasRequestError && errorMessage != null -> errorMessage
        else -> ""
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The border is 1dp in the error colour only while some error is active. Otherwise
                // it is 0dp in the background colour, so no outline shows.
                BasicTextField(
                    value = pixKey,
                    onValueChange = onKeyChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .background(AppTheme.colors.inputBackground, InputShape)
                        .border(
                            width = if (hasError) 1.dp else 0.dp,
                            color = if (hasError) AppTheme.colors.error else AppTheme.colors.inputBackground,
                            shape = InputShape
                        ),
                    textStyle = AppTheme.typography.subtitle.medium().copy(color = AppTheme.colors.text),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.brand),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The hint is drawn first inside the same Box, so the real text field
                            // sits on top of it. The hint disappears as soon as one character is
                            // typed.
                            if (pixKey.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.quick_buy_pix_key_input_hint),
                                    color = AppTheme.colors.hint,
                                    style = AppTheme.typography.body,
                                )
                            }
                            innerTextField()
                        }
                    }
                )

                // Both checks are needed, because hasError can be true while supportingText is
                // empty.
                if (hasError && supportingText.isNotEmpty()) {
                    Text(
                        text = supportingText,
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.dialog_base_title),
                color = AppTheme.colors.title,
                style = AppTheme.typography.title.medium()
            )
            Text(
                text = stringResource(R.string.quick_buy_pix_key_tip_1),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.caption
            )
            Text(
                text = stringResource(R.string.quick_buy_pix_key_tip_2),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Pix security verification dialog
 * Collects the user's Pix key
 *
 * @param showState Whether to show the dialog
 * @param pixKey Current Pix key value
 * @param onKeyChange Callback when Pix key changes
 * @param onDismiss Callback after the dialog has been hidden
 * @param onCancel Callback when user cancels
 * @param onConfirm Callback after the key has been submitted successfully
 * @param onFocusChange Called on next step with a success callback and an error callback
 */
@Composable
fun PixSecurityVerificationDialog(
    showState: MutableState<Boolean>,
    pixKey: String = "",
    onKeyChange: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onFocusChange: (onConfirm: () -> Unit, onUpdateError: (String) -> Unit) -> Unit = { _, _ -> },
) {
    // Stays the same across recompositions but is reset to null whenever this composable leaves
    // the composition.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Clear the error message whenever the Pix key changes
    LaunchedEffect(pixKey) {
        // This effect also runs on the first composition, so each showing starts with no request
        // error.
        errorMessage = null
    }

    // Example: "" gives isPixKeyValid false and isError false, so the border stays neutral before
    // any typing. "abc" gives false and true.
    val isPixKeyValid = isValidPixKey(pixKey)
    val isError = pixKey.isNotEmpty() && !isValidPixKey(pixKey)
    // The error message is only shown while the key format itself is fine
    val hasError = errorMessage != null && !isError

    // The dialog is composed only while showState is true. The cancel path below sets it to false
    // itself.
    if (showState.value) {
        // Here the dialog's onDismiss handler clears the error and calls this function's onCancel.
        // Its onCancel handler also sets showState to false and calls this function's onDismiss.
        // isLoading is true whenever the key is empty or malformed.
        confirmCenterDialog(
            showState = showState,
            {},
            onConfirm = {
                onFocusChange(
                    {
                        // onFocusChange decides whether and when either lambda runs. The failure
                        // lambda stores the text, which shows only while the key format is valid.
                        // This success path clears the stored error first and does not change
                        // showState.
                        errorMessage = null
                        onConfirm()
                    },
                    { error ->
                        errorMessage = error
                    }
                )
            },
            onDismiss = {
                errorMessage = null
                onCancel()
            },
            onCancel = {
                showState.value = false
                errorMessage = null
                onDismiss()
            },
            content = {
                FixDialogNavigationBarColor()
                PixSecurityVerificationContent(
                    pixKey = pixKey,
                    onKeyChange = { newKey ->
                        onKeyChange(newKey)
                        // Clear error message when user starts typing
                        errorMessage = null
                    },
                    isError = isError,
                    hasRequestError = hasError,
                    errorMessage = errorMessage
                )
            },
            confirmText = stringResource(R.string.next_step),
            isLoading = !isPixKeyValid
        )
    }
}
