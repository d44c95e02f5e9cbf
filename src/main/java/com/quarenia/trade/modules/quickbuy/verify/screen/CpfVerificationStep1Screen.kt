/*
 * Collects a CPF number as step one of a three-step verification flow, and asks the user to
 * confirm they hold a driver license before the number is sent. The remembered states for the
 * input, the error message, dialog visibility and focus are shared between the text field, the
 * validation lambda and the dialog callbacks. Pressing Next only opens DriverLicenseConfirmDialog.
 * Confirming the dialog re-validates the input and passes the CPF and the host activity to
 * model.requestToken. Cancelling closes the dialog and shows a toast, and no request is made.
 */
package com.quarenia.trade.modules.quickbuy.verify.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.LargeShape
import com.quarenia.composeui.theme.MediumShape
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.ButtonStyleDefaults
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.modules.quickbuy.verify.activity.CpfVerificationStep1Activity
import com.quarenia.trade.modules.quickbuy.verify.components.CpfStepIndicator
import com.quarenia.trade.modules.quickbuy.verify.dialog.DriverLicenseConfirmDialog
import com.quarenia.trade.modules.quickbuy.verify.viewmodel.CpfVerificationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.uicommon.utils.toast.ToastUtils2

@Composable
fun CpfVerificationStep1Screen(
    model: CpfVerificationViewModel,
    onClose: () -> Unit = {},
) {
    // The screen must be hosted directly by CpfVerificationStep1Activity, because the cast throws
    // ClassCastException for any other context; the activity is needed for requestToken and for
    // getString inside the cancel callback.
    val activity = LocalContext.current as CpfVerificationStep1Activity
    val cpfInput = remember { mutableStateOf("") }
    // Null means no error; a non-null message both turns the field border red and shows the
    // caption below the field, so both follow this single value.
    val cpfErrorMessage = remember { mutableStateOf<String?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    var isCpfFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Both messages are resolved here because stringResource is composable and cannot be called
    // from onValueChange, onFocusChanged or the dialog callbacks that set the error.
    val emptyErrorText = stringResource(id = R.string.quick_buy_cpf_empty_error)
    val invalidErrorText = stringResource(id = R.string.quick_buy_cpf_invalid_error)

    // derivedStateOf re-evaluates only when cpfInput changes, and the result is true only at
    // exactly COMMON_CPF_LEN characters; for example, 10 digits gives false and keeps the Next
    // button disabled.
    val isCpfLengthValid by remember {
        derivedStateOf {
            cpfInput.value.isNotEmpty() && cpfInput.value.length == COMMON_CPF_LEN
        }
    }

    // Sets the error text as a side effect and reports success only for an 11-character value; an
    // empty field gets the empty-field message, any other length gets the invalid message. Focus
    // loss and dialog confirmation both call it.
    val validateCpf: () -> Boolean = {
        when {
            cpfInput.value.isEmpty() -> {
                cpfErrorMessage.value = emptyErrorText
                false
            }
            cpfInput.value.length != COMMON_CPF_LEN -> {
                cpfErrorMessage.value = invalidErrorText
                false
            }
            else -> {
                cpfErrorMessage.value = null
                true
            }
        }
    }

    // Validation is not run here; the button is already gated on the length, and the full check
    // happens when the dialog is confirmed.
    val onClickNext: () -> Unit = {
        showDialog.value = true
    }
    val onDismissDialog: () -> Unit = {
        showDialog.value = false
    }
    // The dialog is hidden before validating, so a failing check leaves the user on the form with
    // the error shown under the field and no token request made.
    val onConfirmDialog: () -> Unit = {
        showDialog.value = false
        if (validateCpf()) {
            model.requestToken(cpfInput.value, activity)
        }
    }
    // Cancel is the "no driver license" path: the dialog closes, a toast explains the reason, and
    // the entered CPF is kept.
    val onCancelDialog: () -> Unit = {
        showDialog.value = false

        ToastUtils2.showDefault(
            activity.getString(R.string.quick_buy_no_license_error)
        )
    }

    // navigationBarsPadding keeps the bottom button clear of the system navigation bar, because
    // the column fills the whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding(),
    ) {
        CommonActionBar(
            title = stringResource(id = R.string.quick_buy_supplement_verification),
            onBackClick = onClose,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Marks the first of the three listed steps as current; the labels are passed in display
        // order.
        CpfStepIndicator(
            currentStep = 1,
            steps = listOf(
                stringResource(id = R.string.quick_buy_provide_materials),
                stringResource(id = R.string.kyc_step_3_label),
                stringResource(id = R.string.quick_buy_submit_review)
            ),
        )

        Spacer(modifier = Modifier.height(24.dp))

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = LargeShape,
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
            border = BorderStroke(1.dp, AppTheme.colors.border),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.quick_buy_input_cpf_number),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle1.medium(),
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.quick_buy_brazil_cpf),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body2,
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // onValueChange strips non-digits before storing the value, so pasting
                        // "123.456.789-09" stores 12345678909, which is 11 digits and is accepted.
                        // A change that still exceeds 11 digits after filtering is ignored as a
                        // whole, so a twelfth keystroke leaves the old value in place. While
                        // typing, lengths 1 to 10 show the invalid message, but clearing the field
                        // removes the error instead of showing the empty-field message that
                        // validateCpf would give.
                        BasicTextField(
                            value = cpfInput.value,
                            onValueChange = { newValue ->
                                val filtered = newValue.filter { it.isDigit() }
                                if (filtered.length <= COMMON_CPF_LEN) {
                                    cpfInput.value = filtered
                                    cpfErrorMessage.value = when {
                                        filtered.isEmpty() || filtered.length == COMMON_CPF_LEN -> null
                                        else -> invalidErrorText
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clip(MediumShape)
                                .background(AppTheme.colors.backgroundSecondary)
                                .border(
                                    width = (if (cpfErrorMessage.value != null) 1 else 0).dp,
                                    color = if (cpfErrorMessage.value != null) {
                                        // The border width drops to 0 dp when there is no error,
                                        // and the background-coloured border then stays invisible.
                                        AppTheme.colors.error
                                    } else {
                                        AppTheme.colors.backgroundSecondary
                                    },
                                    shape = MediumShape
                                )
                                .padding(horizontal = 12.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    val wasFocused = isCpfFocused
                                    // Compose also reports focus state when the modifier is first
                                    // attached, so comparing with the previous value limits
                                    // validation to a real focused-to-unfocused change; an
                                    // untouched empty field is therefore not flagged on first
                                    // display.
                                    isCpfFocused = focusState.isFocused
                                    // Trigger validation on focus loss.
                                    if (wasFocused && !isCpfFocused) {
                                        validateCpf()
                                    }
                                },
                            textStyle = AppTheme.typography.body1.medium()
                                .copy(color = AppTheme.colors.textPrimary),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            cursorBrush = SolidColor(AppTheme.colors.brand),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    // Placeholder while nothing has been typed.
                                    if (cpfInput.value.isEmpty()) {
                                        Text(
                                            text = stringResource(id = R.string.please_input),
                                            color = AppTheme.colors.textTertiary,
                                            style = AppTheme.typography.body2,
                                        )
                                    }
                                    // The decoration box must call innerTextField, or the typed
                                    // text and cursor are not drawn; it is placed after the
                                    // placeholder so the text sits on top.
                                    innerTextField()
                                }
                            },
                        )

                        // The caption exists only while an error is set, and the error is cleared
                        // by valid input, an emptied field or a successful validation.
                        cpfErrorMessage.value?.let {
                            Text(
                                text = it,
                                color = AppTheme.colors.error,
                                style = AppTheme.typography.caption,
                            )
                        }
                    }
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.dialog_base_title),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.subtitle2.medium(),
                    )

                    // Tips are shown as static caption lines in list order; they have no effect on
                    // validation or on the button state.
                    listOf(
                        stringResource(id = R.string.quick_buy_tips_ensure_consistent),
                        stringResource(id = R.string.quick_buy_tips_check_carefully),
                        stringResource(id = R.string.quick_buy_tips_no_camera),
                        stringResource(id = R.string.quick_buy_tips_need_license)
                    ).forEach { tip ->
                        Text(
                            text = tip,
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
        }

        // The weighted spacer takes the remaining height of the screen column, which pushes the
        // Next button to the bottom whatever the card's height.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // The enabled flag follows isCpfLengthValid, so Next can only be pressed with exactly
            // 11 digits entered.
            FillButton(
                text = stringResource(id = R.string.next_step),
                onClick = onClickNext,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyleDefaults.primaryStyle(),
                size = ButtonSize.Large,
                enabled = isCpfLengthValid,
            )
        }

        // The dialog is always composed and is shown or hidden by showDialog, so opening it needs
        // no change to the layout.
        DriverLicenseConfirmDialog(
            show = showDialog.value,
            onClose = onDismissDialog,
            onConfirm = onConfirmDialog,
            onCancel = onCancelDialog,
        )
    }
}

/**
 * A Brazilian CPF has 11 digits; this value drives the input cap, the enabled check and
 * validateCpf alike.
 */
private const val COMMON_CPF_LEN = 11
