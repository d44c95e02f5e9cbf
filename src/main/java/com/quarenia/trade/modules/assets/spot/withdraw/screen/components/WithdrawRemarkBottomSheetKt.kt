/*
 * Shows a modal bottom sheet where the user edits a remark of at most 100 characters, with a live
 * character counter, and submits it with a confirm button. WithdrawRemarkBottomSheet places
 * RemarkContent inside BaseModalBottomSheet and shares the caller's isVisible state with it.
 * RemarkContent keeps the draft text in saveable state, seeded from initialRemark. On confirm, the
 * sheet first sets isVisible to false and only then hands the text to onSubmit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.asInputStyle
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * The caller owns isVisible and this sheet writes it. The title and hint defaults are resolved
 * from string resources during composition, so callers can override either one with plain text.
 */
@Composable
fun WithdrawRemarkBottomSheet(
    isVisible: MutableState<Boolean>,
    initialRemark: String,
    onSubmit: (String) -> Unit,
    title: String = stringResource(R.string.remark_description),
    hint: String = stringResource(R.string.withdraw_input_transfer_instructions_hint),
) {
    BaseModalBottomSheet(showSheet = isVisible, title = title) {
        // The draft stays local to RemarkContent and reaches the caller only through this lambda,
        // so edits that are never confirmed are dropped.
        RemarkContent(initialRemark = initialRemark, hint = hint) { remark ->
            isVisible.value = false
            // onSubmit runs after the sheet is hidden, so a callback that sets isVisible back to
            // true reopens it.
            onSubmit(remark)
        }
    }
}

@Composable
private fun RemarkContent(
    initialRemark: String,
    hint: String,
    onConfirm: (String) -> Unit,
) {
    // Keying on initialRemark keeps the draft across recompositions and state restoration. When
    // the caller passes a different initialRemark, the state resets to that value and discards the
    // user's edits.
    var remark by rememberSaveable(initialRemark) { mutableStateOf(initialRemark) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .background(
                    color = AppTheme.colors.background,
                    shape = ThemeShapes.medium,
                )
                .padding(16.dp),
        ) {
            // The input is cut by string length. For example, pasting 130 characters into an empty
            // field keeps characters 0 to 99, and typing past 100 leaves the field unchanged.
            BasicTextField(
                value = remark,
                onValueChange = { value ->
                    // Remarks are limited to 100 characters
                    remark = if (value.length <= 100) value else value.substring(0, 100)
                },
                modifier = Modifier.fillMaxSize(),
                textStyle = AppTheme.typography.body.asInputStyle().copy(color = AppTheme.colors.textPrimary),
                cursorBrush = SolidColor(AppTheme.colors.brand),
                decorationBox = { innerTextField ->
                    if (remark.isEmpty()) {
                        // The hint is drawn only while the remark is empty, and it sits in the
                        // same box as the inner field, so it takes the field's place rather than
                        // adding layout.
                        Text(
                            text = hint,
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textSecondary,
                        )
                    }
                    innerTextField()
                },
            )
            // The counter is aligned to the bottom-end corner of the 160dp box and overlays the
            // field area. For example, it shows "37/100", with the count in the primary colour
            // once any text exists.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = if (remark.isEmpty())
                                AppTheme.colors.textSecondary
                            else
                                AppTheme.colors.textPrimary
                        )
                    ) {
                        append(remark.length.toString())
                    }
                    withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) {
                        // This literal must match the limit in onValueChange, so changing one
                        // without the other makes the counter wrong.
                        append("/100")
                    }
                },
                modifier = Modifier.align(Alignment.BottomEnd),
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The current draft is passed as is, which can be the empty string, because no check is
        // made here.
        FillButtonContent(
            text = stringResource(R.string.confirm),
            onClick = { onConfirm(remark) },
            modifier = Modifier.fillMaxWidth(),
            colors = FillButtonStyles.primaryColorPositive(),
            size = ButtonSizes.largeSpec,
        )
        // This gap adds space below the button, at the bottom of the sheet.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
