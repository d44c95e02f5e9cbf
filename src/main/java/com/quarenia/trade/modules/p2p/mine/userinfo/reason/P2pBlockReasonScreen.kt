/*
 * Renders the screen where the user picks a reason for blocking another user. It reads six flows
 * from P2pBlockReasonViewModel as lifecycle-aware state and redraws whenever the model emits. The
 * body shows a spinner while loading, a retry placeholder after a failed load, or the reason list
 * with its buttons. Taps on a reason and typing in the free-text box are sent back through
 * selectReason and setOtherReasonText, so the model owns all selection and text state. Back,
 * cancel and confirm are only passed on to the caller's callbacks, and confirm is enabled only
 * while canSubmit is true.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo.reason

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButton
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.account.relations.BlockReasonItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.PlaceholderView
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.LoadingIcon

@Composable
fun P2pBlockReasonScreen(
    model: P2pBlockReasonViewModel,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made while the screen is in the background show up when it returns.
    val reasonList by model.reasonListFlow.collectAsStateWithLifecycle()
    val selectedReason by model.selectedReasonFlow.collectAsStateWithLifecycle()
    val otherReasonText by model.otherReasonTextFlow.collectAsStateWithLifecycle()
    val isLoading by model.loadingFlow.collectAsStateWithLifecycle()
    val hasNetworkError by model.loadFailedFlow.collectAsStateWithLifecycle()
    val canSubmit by model.canSubmitFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.pageBackground)
            .statusBarsPadding(),
    ) {
        // 标题栏
        CommonActionBar(
            title = stringResource(R.string.block_user),
            onBackClick = onBack,
            backIcon = R.drawable.ic_uniform_stroke_close_s24,
        )

        // Loading is checked before the error flag, so the spinner wins if both are true; the
        // title, list and buttons appear only when both are false.
        if (isLoading) {
            // weight(1f) gives this box all the height left under the action bar, which centres
            // the spinner in the page body.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                LoadingIcon()
            }
        } else if (hasNetworkError) {
            // A tap anywhere on the placeholder calls loadReasonList again, which lets the user
            // retry without leaving the screen.
            PlaceholderView(
                modifier = Modifier.fillMaxWidth().weight(1f).clickableFastFilter { model.loadReasonList() },
                iconRes = R.drawable.wifi_not_connect,
                text = stringResource(R.string.net_error_remind),
            )
        } else {
            Text(
                text = stringResource(R.string.p2p_block_reason_title),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = TextStyleWeights.provideTypography(style = AppTheme.typography.title),
            )

            // 原因列表
            ListContent(
                reasons = reasonList,
                selectedReason = selectedReason,
                model = model,
                otherReasonText = otherReasonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .weight(1f)
                    .fillMaxWidth(),
            )

            // 底部按钮
            BottomButtons(
                onCancel = onCancel,
                onConfirm = onConfirm,
                canSubmit = canSubmit,
            )
        }
    }
}

/**
 * Has no state of its own: each row's tick comes from comparing it with selectedReason using ==,
 * so the equals of BlockReasonItem decides which row shows as selected.
 */
@Composable
private fun ListContent(
    reasons: List<BlockReasonItem>,
    selectedReason: BlockReasonItem?,
    model: P2pBlockReasonViewModel,
    otherReasonText: String,
    modifier: Modifier = Modifier,
) {
    // The caller's weight(1f) limits this column to the space between the title and the buttons,
    // and the scroll lets a long list, plus the input box, move inside that space.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows keep the model's list order; with an empty list nothing is drawn here.
        reasons.forEach { reason ->
            BlockReasonItem(
                text = reason.value,
                selected = selectedReason == reason,
                onClick = { model.selectReason(reason) },
            )
        }

        // 如果选中了"Other"，显示输入框
        if (selectedReason?.reason == "OTHER") {
            // Shown only when the selected item's reason code is exactly "OTHER", case-sensitive;
            // the visible label is not checked. imePadding keeps the box above the on-screen
            // keyboard.
            OtherReasonInput(
                text = otherReasonText,
                onValueChange = { model.setOtherReasonText(it) },
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp).imePadding(),
            )
        }
    }
}

/**
 * One selectable row: the whole row is clickable and at least 36dp tall, so the tap target is
 * larger than the 14dp icon.
 */
@Composable
private fun BlockReasonItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Switches between the ticked and empty drawables and their tints; contentDescription is
        // null, so accessibility services read only the label text.
        Icon(
            painter = painterResource(if (selected) R.drawable.ic_uniform_fill_multi_ticked_s24 else R.drawable.ic_uniform_stroke_rectangle_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textTertiary,
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
    }
}

/**
 * A controlled field: it shows the value passed in, and each edit goes to onValueChange. Here that
 * updates the model, which sends the new text back down through otherReasonTextFlow.
 */
@Composable
private fun OtherReasonInput(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .background(color = AppTheme.colors.inputBackground),
    ) {
        // The 30dp bottom padding keeps typed text clear of the counter drawn in the bottom-end
        // corner.
        BasicTextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 120.dp)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 30.dp),
            textStyle = TextStyleWeights.provideTypography(style = AppTheme.typography.body)
                .copy(color = AppTheme.colors.textPrimary),
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The hint appears only while the text is empty. It is drawn before
                    // innerTextField, so the cursor stays on top of it.
                    if (text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.p2p_block_reason_other_hint),
                            color = AppTheme.colors.textHint,
                            style = AppTheme.typography.body
                        )
                    }
                    innerTextField()
                }
            },
        )

        // 字数统计，有输入时高亮当前长度
        Text(
            text = buildAnnotatedString {
                // The counter uses String.length, which counts UTF-16 units, so one emoji can add
                // 2. With "hello" it shows "5/200" with the 5 in textPrimary. This code only
                // displays the 200; the field itself does not cut input to that length.
                if (text.isNotEmpty()) {
                    withStyle(SpanStyle(color = AppTheme.colors.textPrimary)) {
                        append(text.length.toString())
                    }
                } else {
                    // With empty text this appends an unstyled "0", so the whole "0/200" stays in
                    // textTertiary.
                    append(text.length.toString())
                }
                append("/200")
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 12.dp),
            color = AppTheme.colors.textTertiary,
            textAlign = TextAlign.End,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Lays out two buttons of equal width using weight(1f) on each; the 12dp start padding on confirm
 * makes the gap between them.
 */
@Composable
private fun BottomButtons(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    canSubmit: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
    ) {
        OutlineButton(
            text = stringResource(R.string.cancel),
            onClick = onCancel,
            modifier = Modifier.weight(1f),
            size = ButtonSizes.largeSpec,
            style = OutlineButtonStyles.primaryColorPrimary(),
        )
        // While canSubmit is false, taps on confirm are ignored. Cancel is always enabled.
        FillButton(
            text = stringResource(R.string.determine),
            onClick = onConfirm,
            enabled = canSubmit,
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            size = ButtonSizes.largeSpec,
            style = FillButtonStyles.primaryColorPrimary(),
        )
    }
}
