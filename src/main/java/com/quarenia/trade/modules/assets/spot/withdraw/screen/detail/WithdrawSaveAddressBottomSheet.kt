/*
 * Renders a modal bottom sheet for saving a withdrawal destination: a read-only address card, a
 * checkbox shown only for external addresses, a free-text remark field and a confirm button.
 * WithdrawSaveAddressBottomSheet hands the caller's visibility state to BaseModalBottomSheet and
 * places SaveAddressContent inside it. SaveAddressContent keeps the checkbox value and the remark
 * in saveable state. It recomputes the over-limit flag on every keystroke and, on confirm, turns
 * the checkbox into a type string that goes to onSave together with the remark.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.spot.withdraw.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.graphics.SolidColor

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.common.CommonCheckBox

/**
 * 保存地址弹框。
 *
 * - 展示目标地址内容，支持外部地址 / 站内账户两套文案。
 * - 仅外部地址提供“通用地址”复选框。
 * - 备注最大 30 字：输入超限后仍允许继续输入，但会提示并禁用《确定》按钮。
 *
 * @param universalState 底部弹框显隐状态，负责控制 Sheet 的展开收起。
 * @param address 需要保存的地址或账户。
 * @param isExternal 是否为外部地址（决定标题文案与通用地址复选框的可见性）。
 * @param onSave 点击《确定》后回调，参数依次为地址类型（"common" 或 "normal"）与备注。
 */
@Composable
fun WithdrawSaveAddressBottomSheet(
    universalState: MutableState<Boolean>,
    address: String,
    isExternal: Boolean,
    onSave: (String, String) -> Unit
) {
    // The caller owns sheet visibility through universalState, and this composable only passes it
    // through to BaseModalBottomSheet.
    BaseModalBottomSheet(
        showSheet = universalState,
        title = stringResource(id = R.string.withdraw_detail_address_save)
    ) {
        SaveAddressContent(address, isExternal, onSave)
    }
}

@Composable
private fun SaveAddressContent(
    address: String,
    isExternal: Boolean,
    onSave: (String, String) -> Unit
) {
    // Both states use rememberSaveable, so the checkbox and the typed remark survive configuration
    // changes such as rotation. Destructuring gives the value read during composition plus its
    // setter, so each change recomposes this function.
    val (isUniversal, setUniversal) = rememberUniversalAddressState()
    val (remark, setRemark) = rememberRemarkState()
    // Length counts UTF-16 code units, so a character outside the Basic Multilingual Plane counts
    // as two. For example, 30 characters keep the button enabled, while 31 show the warning and
    // disable it, and the text is never truncated.
    val isOverLimit = remark.length > REMARK_MAX_LENGTH

    // Vertical padding is zero, so top and bottom both start at 0dp, and the second padding call
    // then adds 24dp to the bottom only.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = ContentPaddingTop)
            .padding(bottom = ContentPaddingBottom),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The label switches between the external-address string and the in-app account string
        // according to isExternal.
        Text(
            text = stringResource(
                id = if (isExternal) R.string.address else R.string.withdraw_detail_quarenia_account
            ),
            style = AppTheme.textStyles.labelMedium,
            color = AppTheme.colors.textSecondary
        )
        // 地址展示卡片，仅展示，不可编辑。
        Text(
            text = address,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 40.dp)
                .background(
                    color = AppTheme.colors.cardBackground,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.bodyMedium)
        )

        // When the checkbox is hidden, isUniversal keeps its current value, so an in-app account
        // that was never toggled reports COMMON_ADDRESS on confirm.
        if (isExternal) {
            UniversalAddressCheckbox(
                checked = isUniversal,
                onCheckedChange = setUniversal
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.remark),
            style = AppTheme.textStyles.labelMedium,
            color = AppTheme.colors.textSecondary
        )

        // onValueChange writes straight into the saved state with no filtering, which is why
        // remarks longer than the limit are kept.
        BasicTextField(
            value = remark,
            onValueChange = setRemark,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 40.dp)
                .background(
                    color = AppTheme.colors.cardBackground,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            textStyle = AppTheme.textStyles.bodyLarge.copy(color = AppTheme.colors.textPrimary),
            singleLine = false,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                RemarkInputContent(remark, innerTextField)
            }
        )

        // The warning appears and disappears in the same recomposition that flips the button's
        // enabled flag.
        if (isOverLimit) {
            Text(
                text = stringResource(R.string.withdraw_save_address_limit),
                style = AppTheme.textStyles.labelMedium,
                color = AppTheme.colors.warning
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        // The click uses the isUniversal and remark values captured at the latest composition, and
        // an empty remark is accepted.
        FillButtonContent(
            text = stringResource(R.string.confirm),
            onClick = { handleConfirmClick(isUniversal, remark, onSave) },
            modifier = Modifier.fillMaxWidth(),
            style = FillButtonStyles.primaryColorPositive(false),
            size = ButtonSizes.large,
            enabled = !isOverLimit
        )
    }
}

/**
 * Returns a Pair of the current Boolean and its setter, and the checkbox starts unchecked.
 */
@Composable
private fun rememberUniversalAddressState() =
    rememberSaveable { mutableStateOf(false) }.let { it.component1() to it.component2() }

/**
 * The remark starts empty, which also makes the placeholder visible the first time the sheet is
 * shown.
 */
@Composable
private fun rememberRemarkState(): Pair<String, (String) -> Unit> =
    rememberSaveable { mutableStateOf("") }.let { it.component1() to it.component2() }

/**
 * Shows the placeholder only while the remark is empty and calls innerTextField in every case,
 * because without that call the editable text and cursor would not be drawn.
 */
@Composable
private fun RemarkInputContent(remark: String, innerTextField: @Composable () -> Unit) {
    if (remark.isEmpty()) {
        Text(
            text = stringResource(R.string.withdraw_detail_input_remark),
            style = AppTheme.textStyles.bodyLarge,
            color = AppTheme.colors.textQuaternary
        )
    }
    innerTextField()
}

/**
 * Maps the checkbox state to the type string, so checked sends UNIVERSAL_ADDRESS and unchecked
 * sends COMMON_ADDRESS. The remark is passed unchanged, including any leading or trailing
 * whitespace.
 */
private fun handleConfirmClick(
    isUniversal: Boolean,
    remark: String,
    onSave: (String, String) -> Unit
) {
    onSave(
        if (isUniversal) UNIVERSAL_ADDRESS else COMMON_ADDRESS,
        remark
    )
}

@Composable
private fun UniversalAddressCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // CenterVertically centres the 16dp checkbox against the text block, which may wrap onto
    // several lines.
    Row(verticalAlignment = Alignment.CenterVertically) {
        CommonCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(16.dp),
            checkedPainter = painterResource(R.drawable.ic_uniform_fill_multi_ticked_s24),
            uncheckedPainter = painterResource(R.drawable.ic_uniform_stroke_rectangle_s24),
            checkedColor = AppTheme.colors.textPrimary,
            uncheckedColor = AppTheme.colors.textSecondary
        )
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) gives the text the width left after the checkbox and spacer, so long copy
        // wraps instead of overflowing the row.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = AppTheme.colors.textPrimary)) {
                    append(stringResource(R.string.withdraw_detail_universal_address))
                }
                withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) {
                    append(stringResource(R.string.withdraw_detail_universal_address_info))
                }
            },
            modifier = Modifier.weight(1f),
            style = AppTheme.textStyles.labelMedium
        )
    }
}

/** 备注最大长度。 */
private const val REMARK_MAX_LENGTH = 30

/**
 * This value applies to both top and bottom through the vertical padding.
 */
private val ContentPaddingTop = 0.dp
private val ContentPaddingBottom = 24.dp

/**
 * These two literals are the only address-type values this sheet ever passes to onSave.
 */
private const val UNIVERSAL_ADDRESS = "common"
private const val COMMON_ADDRESS = "normal"
