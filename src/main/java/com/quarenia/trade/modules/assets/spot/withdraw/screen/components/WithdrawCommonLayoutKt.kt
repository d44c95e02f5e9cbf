/*
 * Composables for the spot withdraw screen: label/value rows built on LabelSlotItem, a warning
 * banner, an error caption and an amount input. None of them hold state. Callers pass in strings
 * that are already formatted, and user actions come back only through the callbacks.
 * WithdrawAmountField is a controlled field: it filters each edit with DECIMAL_REGEX before
 * reporting it, and it reuses WithdrawFieldErrorText under its box. Value texts use weight(1f)
 * with End alignment so they fill the slot after the label and sit against the trailing edge.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.LabelSlotItem

/**
 * Shows the amount exactly as passed. Top alignment keeps the label level with the first line when
 * a long amount wraps.
 */
@Composable
fun WithdrawDeductionRow(amount: String, modifier: Modifier = Modifier) {
    LabelSlotItem(
        text = stringResource(R.string.will_sub),
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text all remaining slot space, so TextAlign.End pushes it to the
        // trailing edge instead of next to the label.
        Text(
            text = amount,
            modifier = Modifier.weight(1f),
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * The row is clickable only when onClick is non-null, because the handler is passed straight
 * through to LabelSlotItem.
 */
@Composable
fun WithdrawFeeRow(fee: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    LabelSlotItem(
        text = stringResource(R.string.deal_fee),
        modifier = modifier,
        onClick = onClick,
    ) {
        Text(
            text = fee,
            modifier = Modifier.weight(1f),
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
        )
        // The arrow and its 4dp gap appear only when a handler exists. A fee row with no handler
        // shows just the value.
        if (onClick != null) {
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = AppTheme.colors.textSecondary,
            )
        }
    }
}

/**
 * Emits nothing for null or "", so no empty 4dp gap appears and callers can pass an error value
 * unconditionally.
 */
@Composable
fun WithdrawFieldErrorText(text: String?, modifier: Modifier = Modifier) {
    if (text.isNullOrEmpty()) return
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textError,
    )
}

/**
 * Builds up to three rows. The minimum-amount row appears only when minAmount is non-null. The
 * quota row always appears. The monthly row appears only when both monthly values exist.
 */
@Composable
fun WithdrawLimitInfo(
    limit: WithdrawQuotaUiState?,
    onQuotaClick: () -> Unit,
    modifier: Modifier = Modifier,
    minAmount: String? = null,
) {
    Column(modifier.fillMaxWidth()) {
        if (minAmount != null) {
            LabelSlotItem(text = stringResource(R.string.withdraw_min_amount_label)) {
                Text(
                    text = minAmount,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                )
            }
            // The 8dp spacer belongs to the optional min row, so it disappears together with that
            // row.
            Spacer(Modifier.height(8.dp))
        }
        LabelSlotItem(text = stringResource(R.string.withdraw_quota)) {
            Text(
                text = when {
                    limit == null -> ""
                    limit.isUnlimited -> stringResource(R.string.withdraw_amount_unlimited)
                    else -> stringResource(
                        R.string.slash_two_params,
                        limit.remainingFormatted,
                        limit.limitFormatted
                    ) + " USD"
                },
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
            )
            Spacer(Modifier.width(4.dp))
            // Only this icon is clickable in the quota row. The padding comes after
            // clickableFastFilter, so it shrinks the painted icon while the tap target stays the
            // full 16dp.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickableFastFilter(onClick = onQuotaClick)
                    .padding(start = 4.dp, top = 2.dp, bottom = 2.dp),
                tint = AppTheme.colors.textPrimary,
            )
        }
        // If limit is null, or either monthly value is missing, the monthly row and its spacer are
        // both omitted.
        val monthRemaining = limit?.monthRemainingFormatted
        val monthLimit = limit?.monthLimitFormatted
        if (monthRemaining != null && monthLimit != null) {
            Spacer(Modifier.height(8.dp))
            LabelSlotItem(text = stringResource(R.string.withdraw_month_remaining_amount)) {
                Text(
                    text = stringResource(
                        R.string.slash_two_params,
                        monthRemaining,
                        monthLimit,
                    ) + " USD",
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

/**
 * The background is applied before the padding, so the warning tint also covers the 12dp/8dp inner
 * padding.
 */
@Composable
fun WithdrawTransferInfoBanner(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.warningBackground,
                ThemeShapes.medium
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With Top alignment the icon would sit flush with the row top, so the 2dp top padding
        // nudges it down toward the first caption line.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(14.dp),
            tint = AppTheme.colors.warning,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.warning,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * A null remark shows as empty text. The whole row triggers onClick, and the pencil icon is shown
 * whether or not a remark exists.
 */
@Composable
fun WithdrawAddRemarkRow(
    remark: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabelSlotItem(
        text = stringResource(R.string.withdraw_add_remark),
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        verticalAlignment = Alignment.Top,
        onClick = onClick,
    ) {
        Text(
            text = remark.orEmpty(),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
        )
        Spacer(Modifier.width(4.dp))
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_pencil_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.textPrimary,
        )
    }
}

/**
 * Accepts digits with at most one dot, and digits are optional on either side of the dot. "12.",
 * ".5" and "007" pass, while "1.2.3", "-1", "1,5" and "1e3" fail. The number of digits and decimal
 * places is not limited here.
 */
private val DECIMAL_REGEX = Regex("^\\d*(\\.\\d*)?$")

/**
 * amount is the only source of the displayed text. An edit reaches the caller only if it passes
 * the filter, and the caller must write it back into amount for it to show. balance is used only
 * as the default for availableText.
 */
@Composable
fun WithdrawAmountField(
    amount: String,
    balance: String,
    onAmountChange: (String) -> Unit,
    onAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    availableText: String = balance,
) {
    Column(modifier) {
        Text(
            text = stringResource(R.string.withdraw_detail_real_receive_account),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Spacer(Modifier.height(4.dp))
        // The border turns to the error color whenever errorText is non-null.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    if (errorText != null) AppTheme.colors.textError else AppTheme.colors.border,
                    ThemeShapes.medium,
                )
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicTextField(
                value = amount,
                onValueChange = {
                    // Only empty input or a plain decimal number is accepted
                    if (it.isEmpty() || DECIMAL_REGEX.matches(it)) {
                        // A rejected edit is simply dropped. Since value is still the old amount,
                        // the field keeps showing the previous text, so a second dot typed after
                        // "1.5" never appears.
                        onAmountChange(it)
                    }
                },
                modifier = Modifier.weight(1f),
                textStyle = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.textPrimary),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.primary),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint with the available amount shows only while amount is empty. It
                        // is drawn before innerTextField, so the cursor and text are layered above
                        // it in the Box.
                        if (amount.isEmpty()) {
                            Text(
                                text = stringResource(R.string.withdraw_can_amount, availableText),
                                color = AppTheme.colors.textTertiary,
                                style = AppTheme.typography.bodyLarge,
                            )
                        }
                        innerTextField()
                    }
                }
            )
            Spacer(Modifier.width(4.dp))
            // The clear icon and its 16dp gap before the all button appear only when there is
            // text. Tapping it sends "" straight to onAmountChange without going through the
            // regex.
            if (amount.isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickableFastFilter { onAmountChange("") },
                    tint = AppTheme.colors.textTertiary,
                )
                Spacer(Modifier.width(16.dp))
            }
            // The all button only calls onAllClick. Filling in the amount is left to the caller,
            // which must update amount.
            Text(
                text = stringResource(R.string.all),
                modifier = Modifier.clickableFastFilter { onAllClick() },
                color = AppTheme.colors.primary,
                style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodySmall),
            )
        }
        // Placed under the bordered box. A null or empty errorText adds nothing here.
        WithdrawFieldErrorText(errorText)
    }
}
