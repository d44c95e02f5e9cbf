/*
 * Two single-line, number-keyboard input fields built on BasicTextField, each drawing its own box
 * around the inner text. Both sort the field into one of four InputFocusState values, from the
 * interaction source's focus flag and whether the text is empty, and both call onFocusLost from a
 * SideEffect when focus changes from true to false between compositions. LabelTextField animates
 * its label from a placeholder that fills the box to a smaller label above the input.
 * ClearTextField shows a fixed placeholder, a clear icon while focused with text, an optional
 * suffix and an optional clickable action. In both, error.first draws an error-colored border and
 * a non-empty error.second is shown below the box.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.defaultShape
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.uicommon.extension.isNotEmpty

/**
 * The caller owns value: typed edits only reach the screen if the caller passes the new value from
 * onValueChange back in on the next composition.
 */
@Composable
fun LabelTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    text: String,
    labelStyle: TextStyle = AppTheme.typography.bodyMedium,
    floatingLabelStyle: TextStyle = AppTheme.typography.bodySmall,
    labelColor: Color = AppTheme.colors.textTertiary,
    suffix: String? = null,
    suffixStyle: TextStyle = AppTheme.typography.bodyMedium,
    suffixColor: Color = AppTheme.colors.textSecondary,
    textStyle: TextStyle = AppTheme.typography.bodyMedium.medium().copy(color = AppTheme.colors.textPrimary),
    height: Dp = 40.dp,
    shape: Shape = defaultShape,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    error: Pair<Boolean, String> = false to "",
    onFocusLost: () -> Unit = {}
) {
    // Remembered so that BasicTextField and collectIsFocusedAsState watch the same source across
    // recompositions; a new source on every pass would lose track of focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value

    // Focus is checked before emptiness, so each combination maps to one state: focused with ""
    // gives FocusedEmpty, unfocused with "12" gives UnfocusedNotEmpty.
    val inputState = when {
        isFocused && value.text.isEmpty() -> InputFocusState.FocusedEmpty
        isFocused -> InputFocusState.FocusedNotEmpty
        value.text.isEmpty() -> InputFocusState.UnfocusedEmpty
        else -> InputFocusState.UnfocusedNotEmpty
    }

    // The transition restarts its animations each time inputState moves to a different value.
    val transition = updateTransition(inputState, label = "TextFieldInputState")

    // 0 while the label stands in as placeholder, 1 once it floats above the input
    val labelProgress by transition.animateFloat(
        label = "LabelProgress",
        transitionSpec = { tween(durationMillis = 150) }
    ) { state ->
        when (state) {
            InputFocusState.FocusedEmpty -> 1f
            InputFocusState.FocusedNotEmpty -> 1f
            // Only an unfocused, empty field keeps the label at rest, so the label floats whenever
            // the field is focused or holds text.
            InputFocusState.UnfocusedEmpty -> 0f
            InputFocusState.UnfocusedNotEmpty -> 1f
        }
    }

    // Holds the focus flag seen at the last applied composition, so the SideEffect can tell a
    // change from a steady value.
    var wasFocused by remember { mutableStateOf(false) }

    // Notify once the field loses focus
    SideEffect {
        // Trace: one composition runs focused and stores true; the next runs unfocused, sees true
        // then false, and calls onFocusLost once. Because the start value is false, a field that
        // first appears unfocused never fires it.
        if (wasFocused && !isFocused) {
            onFocusLost()
        }
        // Stored after the check; storing first would make the previous and current values always
        // match, so the callback would never run.
        wasFocused = isFocused
    }

    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            onValueChange(newValue)
        },
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(AppTheme.colors.brand),
        decorationBox = { innerTextField ->
            Column {
                // The row has a fixed height. The background and optional border are applied
                // before the padding, so they cover the whole row, padding included.
                Row(
                    modifier = Modifier
                        .height(height)
                        .background(AppTheme.colors.inputBackground, shape)
                        .then(
                            if (error.first) {
                                // The border depends only on the flag; a message without the flag
                                // draws nothing.
                                Modifier.border(1.dp, AppTheme.colors.error, shape)
                            } else {
                                Modifier
                            }
                        )
                        .padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label and input all the row width left after the
                    // suffix.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight()
                    ) {
                        Text(
                            text = text,
                            modifier = Modifier
                                .heightIn(min = lerp(height, floatingLabelStyle.fontSize.value.dp, labelProgress))
                                .wrapContentHeight(),
                            color = labelColor,
                            textAlign = TextAlign.Start,
                            style = lerp(labelStyle, floatingLabelStyle, labelProgress)
                        )
                        // Placed under the label in the column, so typed text sits beneath the
                        // floating label.
                        innerTextField()
                    }
                    // Only a null suffix is skipped; an empty string still adds a Text with its
                    // 4dp start padding.
                    suffix?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            color = suffixColor,
                            style = suffixStyle
                        )
                    }
                }
                // Placed under the bordered row, outside the box, and only when the flag is set
                // and the message has text.
                if (error.first && error.second.isNotEmpty()) {
                    Text(
                        text = error.second,
                        modifier = Modifier
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(top = 4.dp),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
        }
    )
}

/**
 * Unlike LabelTextField, the placeholder does not animate, and the default modifier fills the full
 * width.
 */
@Composable
fun ClearTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: String,
    placeholderStyle: TextStyle = AppTheme.typography.bodyLarge,
    placeholderColor: Color = AppTheme.colors.textTertiary,
    suffix: String? = null,
    suffixStyle: TextStyle = AppTheme.typography.bodyMedium,
    suffixColor: Color = AppTheme.colors.textPrimary,
    actionText: String? = null,
    actionStyle: TextStyle = AppTheme.typography.bodyMedium,
    actionColor: Color = AppTheme.colors.brand,
    onActionClick: () -> Unit = {},
    textStyle: TextStyle = AppTheme.typography.bodyLarge.medium().copy(color = AppTheme.colors.textPrimary),
    height: Dp = 48.dp,
    shape: Shape = defaultShape,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    error: Pair<Boolean, String> = false to "",
    onFocusLost: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value

    // Drives only whether the placeholder and the clear icon are shown; no transition is built
    // from it here.
    val inputState = when {
        isFocused && value.text.isEmpty() -> InputFocusState.FocusedEmpty
        isFocused -> InputFocusState.FocusedNotEmpty
        value.text.isEmpty() -> InputFocusState.UnfocusedEmpty
        else -> InputFocusState.UnfocusedNotEmpty
    }

    // Despite its name, this holds the focus flag from the last applied composition, the same job
    // wasFocused has in LabelTextField; it does not control the clear icon.
    var isShowClear by remember { mutableStateOf(false) }

    // Notify once the field loses focus
    SideEffect {
        // Same trace as LabelTextField: onFocusLost runs once, on the composition where focus goes
        // from true to false.
        if (isShowClear && !isFocused) {
            onFocusLost()
        }
        isShowClear = isFocused
    }

    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            onValueChange(newValue)
        },
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(AppTheme.colors.brand),
        decorationBox = { innerTextField ->
            Column {
                Row(
                    modifier = Modifier
                        .height(height)
                        .background(AppTheme.colors.inputBackground, shape)
                        .then(
                            if (error.first) {
                                Modifier.border(1.dp, AppTheme.colors.error, shape)
                            } else {
                                Modifier
                            }
                        )
                        .padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Box stacks the placeholder and the inner text in the same area, taking
                    // the width the icon, suffix and action leave.
                    Box(modifier = Modifier.weight(1f)) {
                        // Hidden as soon as the field gains focus, even before anything is typed.
                        if (inputState == InputFocusState.UnfocusedEmpty) {
                            Text(
                                text = placeholder,
                                color = placeholderColor,
                                style = placeholderStyle
                            )
                        }
                        innerTextField()
                    }
                    // Shown only while focused with text. It is sized to the text style's font
                    // size number in dp, and a click sends a copy of value with empty text through
                    // onValueChange, which the caller must apply.
                    if (inputState == InputFocusState.FocusedNotEmpty) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp, end = 16.dp)
                                .size(textStyle.fontSize.value.dp)
                                .clickableFastFilter { onValueChange(value.copy(text = "")) },
                            tint = AppTheme.colors.textTertiary
                        )
                    }
                    // As in LabelTextField, only a null suffix is skipped.
                    suffix?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            color = suffixColor,
                            style = suffixStyle
                        )
                    }
                    actionText?.let {
                        // The divider between suffix and action is drawn only when there is action
                        // text and the suffix passes isNotEmpty.
                        if (suffix.isNotEmpty()) {
                            VerticalDivider(
                                modifier = Modifier
                                    .height(16.dp)
                                    .padding(horizontal = 16.dp),
                                thickness = 1.dp,
                                color = AppTheme.colors.divider
                            )
                        }
                        // Only this Text is clickable; the click runs onActionClick and does not
                        // change value.
                        Text(
                            text = it,
                            modifier = Modifier.clickableFastFilter { onActionClick() },
                            color = actionColor,
                            style = actionStyle
                        )
                    }
                }
                // Same rule as LabelTextField: the message goes below the box, only when the flag
                // is set and the message has text.
                if (error.first && error.second.isNotEmpty()) {
                    Text(
                        text = error.second,
                        modifier = Modifier
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(top = 4.dp),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
        }
    )
}
