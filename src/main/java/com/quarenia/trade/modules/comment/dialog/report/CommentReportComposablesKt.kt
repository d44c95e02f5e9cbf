/*
 * Renders the report form for a comment. It has a title bar with a close button, a scrollable list
 * of report types taken from viewModel.state.reportTypes, and a submit button. Tapping a type
 * writes it into viewModel.state.selectedType. The entry whose code is "OTHER" also reveals a
 * reason field of up to 500 characters, which is stored in the same state's reason. Submit is
 * enabled only once some type is selected. The keyboard height, read from rememberKeyboardAsState,
 * both lowers the sheet's maximum height and tightens the padding around the submit button.
 */
package com.quarenia.trade.modules.comment.dialog.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.trade.model.comment.CommentReportType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.widget.compose.KeyboardState
import com.quarenia.trade.widget.compose.rememberKeyboardAsState

/**
 * This is the only condition submit checks, so choosing OTHER with an empty reason still enables
 * submit.
 */
private fun hasSelectedType(viewModel: ReportViewModel): Boolean {
    return viewModel.state.selectedType != null
}

@Composable
private fun CommentReportScreenContent(
    viewModel: ReportViewModel,
    onClose: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered without keys, so the derived state keeps reading the viewModel passed on first
    // composition even if a different one is passed later.
    val submitEnabled = remember {
        derivedStateOf { hasSelectedType(viewModel) }
    }
    // The keyboard state is read three times below through getFooterState: once for the height cap
    // and twice for the footer padding.
    val keyboardState = rememberKeyboardAsState()
    val scrollState = rememberScrollState()
    // Worked example: with an 800dp screen and a 300dp keyboard, the cap is 800 - 72 - 300 =
    // 428dp. With the keyboard hidden, the cap is 728dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            // Keep the sheet within the screen height minus the top gap and the keyboard
            .heightIn(
                max = LocalConfiguration.current.screenHeightDp.dp - 72.dp - getFooterState(keyboardState).heightDp.dp
            )
            .background(
                AppTheme.colors.background,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
    ) {
        // The title is centred across the full width while the close button is pinned to the end.
        // Only top and end padding are applied, so the button sits 16dp from the corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.report_reason),
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.colorDefault,
                style = AppTheme.fonts.title
            )
            // The 24dp size is set before clickable, so the whole circle is the tap target;
            // onCloseClick simply forwards to onClose.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onCloseClick(onClose) }
                    .background(AppTheme.colors.cardBackground, CircleShape)
                    .align(Alignment.CenterEnd)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(AppTheme.colors.colorDefault)
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // With an empty reportTypes list, only the header and the 24dp spacer render, and no
        // submit button is shown.
        if (!viewModel.state.reportTypes.isEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(scrollState)
            ) {
                // Items are matched by code rather than by object identity, so a selectedType that
                // is a different instance with the same code still shows as checked.
                for (type in viewModel.state.reportTypes) {
                    val equal = type.code == viewModel.state.selectedType?.code
                    // The "OTHER" type comes with a free-text reason field
                    if (type.code == "OTHER") {
                        // TypeOtherItem receives the whole form state because it reads and writes
                        // reason as well as reporting the selection.
                        TypeOtherItem(viewModel.state, type, equal, { selectOtherType(viewModel, it) })
                    } else {
                        // Re-tapping the selected item assigns the same type again. There is no
                        // toggle, so selection can be changed but never cleared from this list.
                        TypeItem(type, equal, { selectType(viewModel, it) })
                    }
                    // This spacer follows every item, including the last one.
                    Spacer(Modifier.height(8.dp))
                }
            }
            // With the keyboard hidden (heightDp 0), the padding is 16dp on top and 40dp below.
            // With any keyboard height, it is 8dp on both sides, keeping the button close to the
            // keyboard.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = if (getFooterState(keyboardState).heightDp == 0) 16.dp else 8.dp,
                        bottom = if (getFooterState(keyboardState).heightDp == 0) 40.dp else 8.dp
                    )
            ) {
                // The click passes through clickFastFilter, labelled "submit button", before
                // reaching onSubmit. The enabled flag comes from the remembered derived state.
                FillButtonContent(
                    text = stringResource(R.string.submit),
                    onClick = clickFastFilter("submit button") { onSubmitClick(onSubmit) },
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSizes.mediumSpec,
                    enabled = isSubmitEnabled(submitEnabled)
                )
            }
        }
    }
}

/**
 * Public entry point; it forwards every argument unchanged to the private content composable.
 */
@Composable
fun CommentReportScreen(
    viewModel: ReportViewModel,
    onClose: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    CommentReportScreenContent(viewModel, onClose, onSubmit, modifier)
}

private fun onCloseClick(onClose: () -> Unit) {
    onClose()
}

/**
 * Writes straight into the shared state; no copy is made and no callback is fired.
 */
private fun selectType(viewModel: ReportViewModel, type: CommentReportType) {
    viewModel.state.selectedType = type
}

private fun onSubmitClick(onSubmit: () -> Unit) {
    onSubmit()
}

@Composable
private fun TypeItem(
    type: CommentReportType,
    selected: Boolean,
    onSelect: (CommentReportType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before clickable, so the outer 16dp band of the card does not respond to taps;
    // only the padded interior selects the type.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 72.dp)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
            .padding(16.dp)
            .clickable { notifyTypeSelected(onSelect, type) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = type.name,
            modifier = Modifier.weight(1.0f),
            color = AppTheme.colors.colorDefault,
            style = AppTheme.fonts.body
        )
        // Purely visual: the checked or unchecked ring mirrors the selected flag computed by the
        // caller.
        Image(
            painter = painterResource(
                if (selected) R.drawable.ic_checkbox_round_ring_checked else R.drawable.ic_checkbox_round_ring_uncheck
            ),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

private fun notifyTypeSelected(onSelect: (CommentReportType) -> Unit, type: CommentReportType) {
    onSelect(type)
}

/**
 * Draws the OTHER entry as a card like TypeItem. When selected, it expands with a divider, a 100dp
 * reason field and a character counter. The reason text lives in formState, while the counter is
 * kept locally.
 */
@Composable
private fun TypeOtherItem(
    formState: ReportFormState,
    type: CommentReportType,
    selected: Boolean,
    onSelect: (CommentReportType) -> Unit,
    modifier: Modifier = Modifier
) {
    // This count starts at the length of the reason already in the form state and then changes only
    // through onReasonChanged. It is held per OTHER item, not in the form state.
    val textLength = remember {
        mutableIntStateOf(formState.reason.length)
    }
    // Unselected, the padding is 26dp top and bottom so the card matches the 72dp minimum of plain
    // items. Selected, it drops to 16dp top and 12dp bottom because the divider and field add
    // their own height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 72.dp)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
            .padding(
                start = 16.dp,
                top = if (!selected) 26.dp else 16.dp,
                end = 16.dp,
                bottom = if (selected) 12.dp else 26.dp
            )
            .clickable { notifyOtherTypeSelected(onSelect, type) }
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = type.name,
                modifier = Modifier.weight(1.0f),
                color = AppTheme.colors.colorDefault,
                style = AppTheme.fonts.body
            )
            Image(
                painter = painterResource(
                    if (selected) R.drawable.ic_checkbox_round_ring_checked else R.drawable.ic_checkbox_round_ring_uncheck
                ),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // Choosing another type hides the field but nothing here clears formState.reason, so the
        // text reappears if OTHER is chosen again.
        if (selected) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                thickness = dimensionResource(R.dimen.common_divider_line_size),
                color = AppTheme.colors.divider
            )
            // The field displays formState.reason and writes only through onReasonChanged, which
            // enforces the 500 limit and keeps the counter in step.
            BasicTextField(
                value = formState.reason,
                onValueChange = { onReasonChanged(formState, textLength, it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                textStyle = AppTheme.fonts.bodySmall.copy(color = AppTheme.colors.colorDefault),
                cursorBrush = SolidColor(AppTheme.colors.cursor),
                decorationBox = { innerTextField -> ReasonInputDecoration(formState, innerTextField) }
            )
            // For example, a 42-character reason shows "42/500"; the 500 here matches the limit
            // checked in onReasonChanged.
            val text = getTextLength(textLength).toString() + "/500"
            Text(
                text = text,
                modifier = Modifier.align(Alignment.End),
                color = AppTheme.colors.colorHint,
                style = AppTheme.fonts.caption
            )
        }
    }
}

private fun notifyOtherTypeSelected(onSelect: (CommentReportType) -> Unit, type: CommentReportType) {
    onSelect(type)
}

/**
 * Same write as selectType; the separate function only keeps the two call sites distinct.
 */
private fun selectOtherType(viewModel: ReportViewModel, type: CommentReportType) {
    viewModel.state.selectedType = type
}

private fun setTextLength(textLength: MutableIntState, length: Int) {
    textLength.intValue = length
}

private fun getTextLength(textLength: MutableIntState): Int {
    return textLength.intValue
}

/**
 * The hint is emitted only while the reason is empty. innerTextField is called unconditionally, so
 * the editable text is always present.
 */
@Composable
private fun ReasonInputDecoration(
    formState: ReportFormState,
    innerTextField: @Composable () -> Unit
) {
    // Show the hint while no reason has been typed
    if (formState.reason.length == 0) {
        Text(
            text = stringResource(R.string.please_input_reason),
            color = AppTheme.colors.colorHint,
            style = AppTheme.fonts.bodySmall
        )
    }
    innerTextField()
}

/**
 * Oversized input is dropped whole, not truncated. Pasting 501 characters leaves both reason and
 * counter unchanged, while exactly 500 is accepted.
 */
private fun onReasonChanged(formState: ReportFormState, textLength: MutableIntState, str: String) {
    // Reject input beyond 500 characters
    if (str.length > 500) {
        return
    }
    // The reason is stored before the counter is updated, so both reflect the same accepted
    // string.
    formState.reason = str
    setTextLength(textLength, str.length)
}

/**
 * Reading .value here during composition ties the layout to keyboard changes.
 */
private fun getFooterState(keyboardState: State<KeyboardState>): KeyboardState {
    return keyboardState.value
}

/**
 * Reads the derived state's current value during composition.
 */
private fun isSubmitEnabled(submitEnabled: State<Boolean>): Boolean {
    return submitEnabled.value
}
