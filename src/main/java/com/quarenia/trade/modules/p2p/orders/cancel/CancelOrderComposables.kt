/*
 * Renders a full-screen form for cancelling a P2P order: the user picks one cancel reason from
 * grouped radio rows, types a remark when that reason requires one, and then confirms or opens
 * negotiation. All state lives with the caller, and displayCancelOrderScreen is the public entry
 * that forwards the reasons, the selected reason, the remark text and the callbacks down to the
 * private composables. Data flows down as plain values and user actions flow back up only through
 * the callbacks, so the caller must feed updated values back in for any selection or typed text to
 * appear.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.CommonActionBar

/**
 * Lays out the two bottom buttons side by side, each weighted 1f, so they split the row width
 * equally after the 16dp side padding and 12dp gap.
 */
@Composable
private fun BottomActions(
    enabled: Boolean,
    onNegotiate: () -> Unit,
    onConfirm: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // 协商沟通（次按钮）
        ActionButton(
            text = stringResource(R.string.p2p_cancel_order_online_negotiation),
            onClick = onNegotiate,
            modifier = Modifier.weight(1f),
            style = OutlineButtonStyles.primaryColorPrimary(),
            size = ButtonSizes.LargeSpec,
        )
        // The enabled flag drives both the button's enabled state and its style, so a disabled
        // confirm button also shows the tertiary block colours; the negotiate button above is
        // given no enabled flag here.
        FillButtonContent(
            text = stringResource(R.string.p2p_cancel_order_confirm),
            onClick = onConfirm,
            modifier = Modifier.weight(1f),
            style = if (enabled) FillButtonStyles.primaryColorPrimary()
            else FillButtonStyles.tertiaryColorBlock(),
            size = ButtonSizes.LargeSpec,
            enabled = enabled,
        )
    }
}

@Composable
private fun CancelOrderScreen(
    reasonGroups: List<P2pCancelReasonGroup>,
    selectedReason: P2pCancelReason?,
    remark: String,
    enabled: Boolean,
    onBack: () -> Unit,
    onReasonSelect: (P2pCancelReason) -> Unit,
    onRemarkChange: (String) -> Unit,
    onNegotiate: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The title bar sits at the top, the reason list takes the remaining height through weight(1f)
    // and scrolls on its own, and the warning banner and buttons stay fixed below it, so a long
    // list never pushes the buttons off screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding(),
    ) {
        // 标题栏
        CommonActionBar(
            title = stringResource(R.string.p2p_cancel_order_title),
            onBackClick = onBack,
        )

        // 内容区
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Every group receives the same remark and selected code, and a remark input appears
            // only under the selected reason that requires one, so at most one input is visible
            // even with several groups.
            reasonGroups.forEach { group ->
                ReasonGroupSection(
                    group = group,
                    selectedCode = selectedReason?.code,
                    remark = remark,
                    onReasonSelect = onReasonSelect,
                    onRemarkChange = onRemarkChange,
                )
            }
        }

        // 取消订单警告
        WarnBanner()

        // Spacing is done with explicit spacers because this outer Column has no
        // verticalArrangement.
        Spacer(modifier = Modifier.height(24.dp))

        // 底部按钮区
        val negotiateEnabled =
            selectedReason != null && (!selectedReason.requireRemark || remark.isNotBlank()) && !enabled
        BottomActions(
            enabled = negotiateEnabled,
            onNegotiate = onNegotiate,
            onConfirm = onConfirm,
        )

        Spacer(modifier = Modifier.height(24.dp))
        // A zero-size spacer padded by the navigation bar inset, which lifts the buttons above the
        // system navigation bar by exactly its height.
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

/** 理由分组的 Section */
@Composable
private fun ReasonGroupSection(
    group: P2pCancelReasonGroup,
    selectedCode: String?,
    remark: String,
    onReasonSelect: (P2pCancelReason) -> Unit,
    onRemarkChange: (String) -> Unit,
) {
    // Stacks the group title and its reason rows with 16dp between each child, including between a
    // selected row and its remark input.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(group.titleRes),
            color = AppTheme.colors.textSecondary,
            style = withMediumWeight(AppTheme.textStyles.subtitle),
        )

        // Selection is matched by code rather than by object identity, so a reason object rebuilt
        // with the same code still shows as selected.
        group.reasons.forEach { reason ->
            val isSelected = selectedCode == reason.code
            // Tapping a row reports the whole reason to the caller, which is expected to pass it
            // back as the selected reason so the row re-renders as selected.
            ReasonRow(
                labelRes = reason.labelRes,
                selected = isSelected,
                onClick = { onReasonSelect(reason) },
            )
            // 选中了「其他原因」 => 展示备注输入框
            if (isSelected && reason.requireRemark) {
                RemarkInput(
                    text = remark,
                    onValueChange = onRemarkChange,
                )
            }
        }
    }
}

/** 单个选项行（左侧：圆形单选图标 + 右侧：文本） */
@Composable
private fun ReasonRow(
    @StringRes labelRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The entire row width is the click target, not just the icon or the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableFastFilter(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two icons differ in both drawable and tint, using the primary colour when selected
        // and the border colour when not, both drawn at 16dp.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_selected_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.primary,
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_circle_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.border,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(labelRes),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.textStyles.body,
        )
    }
}

/** 详细原因输入框（仅选中"其他原因"时展示） */
@Composable
private fun RemarkInput(
    text: String,
    onValueChange: (String) -> Unit,
) {
    // The rounded background and the 1dp border share the same 8dp shape, and the padding comes
    // after them, so it insets the content inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background, RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = AppTheme.colors.inputBorder,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The Box gives the typing area a minimum height of 96dp and lets the placeholder and the
        // text field overlap at the same top-left corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 96.dp),
        ) {
            // The hint is shown only when the text is empty, so a single space already hides it.
            if (text.isEmpty()) {
                Text(
                    text = stringResource(R.string.p2p_cancel_order_other_hint),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.textStyles.body,
                )
            }

            // Edits that would push the length past 200 are dropped rather than truncated; for
            // example, pasting 250 characters into an empty field leaves it empty. Since the value
            // comes from the caller, the field shows only what onRemarkChange writes back.
            BasicTextField(
                value = text,
                onValueChange = {
                    if (it.length <= 200) onValueChange(
                        it
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = AppTheme.colors.textSecondary,
                    fontSize = AppTheme.textStyles.body.fontSize,
                ),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
            )
        }
        // The counter shows the current length against the 200 limit, for example 37/200, counted
        // in the same String.length units as the limit check.
        Text(
            text = "${text.length}/200",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = AppTheme.colors.textQuaternary,
            textAlign = TextAlign.End,
            style = AppTheme.textStyles.caption,
        )
    }
}

@Composable
private fun WarnBanner() {
    // Padding is applied before the background, so the outer 16dp becomes a margin outside the
    // tinted area, and the 12dp by 8dp padding after it becomes the inner spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                AppTheme.colors.warning.copy(alpha = 0.08f),
                RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Top alignment keeps the 14dp icon level with the first line when the warning text wraps.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.warning,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.p2p_cancel_order_warn),
            color = AppTheme.colors.warning,
            style = AppTheme.textStyles.caption,
        )
    }
}

/**
 * Public entry point that passes every argument unchanged to the private screen; it holds no state
 * of its own.
 */
@Composable
fun displayCancelOrderScreen(
    reasonGroups: List<P2pCancelReasonGroup>,
    selectedReason: P2pCancelReason?,
    remark: String,
    enabled: Boolean,
    onBack: () -> Unit,
    onReasonSelect: (P2pCancelReason) -> Unit,
    onRemarkChange: (String) -> Unit,
    onNegotiate: () -> Unit,
    onConfirm: () -> Unit,
) {
    CancelOrderScreen(
        reasonGroups = reasonGroups,
        selectedReason = selectedReason,
        remark = remark,
        enabled = enabled,
        onBack = onBack,
        onReasonSelect = onReasonSelect,
        onRemarkChange = onRemarkChange,
        onNegotiate = onNegotiate,
        onConfirm = onConfirm,
    )
}
