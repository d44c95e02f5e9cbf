/*
 * Stateless Compose sections for a staking redemption screen: an amount input card, a confirm
 * button bar, a confirmation summary and a rule section. The caller owns the input text, the error
 * state and every display string, and passes them in. Edits come back through onValueChange, and
 * taps come back through onAllClick and onConfirm. The input card reads inputError twice: any
 * value other than NONE turns its border red, but only LESS_ERROR or LIMIT_ERROR adds the tip row
 * below the card. The confirmation content and the rule section both format cycleDays with the
 * same estimated-cycle string, so they show the same text for the same value.
 */
package com.quarenia.trade.modules.staking.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.MediumShape
import com.quarenia.composeui.theme.TipShape
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.trade.modules.staking.config.StakingInputError
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.toDisplayAmount
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * 赎回金额输入卡片。
 * 包含：金额输入框、清空按钮、全部按钮、可赎回数量行、错误提示。
 */
@Composable
fun StakingRedemptionAmountInputCard(
    availableAmount: String,
    inputValue: String,
    amountDisplay: String,
    errorMessage: String,
    inputError: StakingInputError,
    onValueChange: (String) -> Unit,
    onAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column stacks the bordered card and the optional error tip. This keeps the tip
    // outside the card's background and red border.
    Column(modifier = modifier.fillMaxWidth()) {
        // 输入区
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.cardBackground, MediumShape)
                .border(
                    width = 1.dp,
                    color = if (inputError != StakingInputError.NONE) {
                        // Every error value other than NONE reddens the border, including any
                        // value that shows no tip row below the card.
                        AppTheme.colors.red
                    } else {
                        // NONE still draws the 1dp border, only in a transparent colour, so the
                        // modifier chain is the same in both states.
                        Color.Transparent
                    },
                    shape = MediumShape,
                )
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // 标题行
            Text(
                text = stringResource(R.string.amount),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body1,
            )
            // The field row and the divider are grouped here so the parent's 16dp spacing does not
            // separate them. The divider sits directly under the field, and the 16dp gaps fall
            // between the title, this group and the available-amount row.
            Column(modifier = Modifier.fillMaxWidth()) {
                // 输入框 + 全部按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // errorMessage goes to the field as its hint. inputValue decides whether the
                    // clear icon shows and sets the gap before the "all" button (12dp without the
                    // icon, 8dp with it).
                    AmountTextField(
                        hint = errorMessage,
                        value = inputValue,
                        onValueChange = onValueChange,
                        modifier = Modifier.weight(1f),
                    )
                    // 清空输入
                    if (inputValue.isNotEmpty()) {
                        // The clear icon depends on inputValue, not on errorMessage. A non-empty
                        // input shows the clear icon. Clearing passes "" through
                        // onValueChange, the same path as typing, so the caller reacts to it like
                        // any other edit.
                        Box(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickableFastFilter(onClick = { onValueChange("") }),
                        ) {
                            // The start padding comes before the clickable modifier in the Box.
                            // The tap target is therefore only the 16dp icon, not the 12dp gap in
                            // front of it.
                            Icon(
                                painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                                contentDescription = null,
                                tint = AppTheme.colors.iconSecondary,
                                modifier = Modifier.size(16.dp),
                            )
                        }
                    }
                    // "全部"按钮
                    Text(
                        text = stringResource(R.string.all),
                        modifier = Modifier
                            .padding(start = if (inputValue.isEmpty()) 12.dp else 8.dp)
                            .clickableFastFilter(onClick = onAllClick),
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.body2,
                    )
                }

                // 分隔线
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider,
                )
            }

            // 可赎回数量行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label joins the redeemable-amount text and availableAmount in brackets
                // through the space_middle format. availableAmount is shown as passed in, while
                // amountDisplay on the right goes through stripTrailingZeros first.
                Text(
                    text = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.staking_can_redemption_amount),
                        stringResource(R.string.brackets_with_placeholder, availableAmount),
                    ),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body2,
                )
                // The weighted spacer takes the leftover width, which pushes the amount text to
                // the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                // 金额显示
                Text(
                    text = amountDisplay.stripTrailingZeros(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body2,
                )
            }
        }

        // 错误提示 - 赎回不足/超额
        if (inputError == StakingInputError.LESS_ERROR || inputError == StakingInputError.LIMIT_ERROR) {
            // The first padding makes an 8dp gap above the tinted background. The padding after
            // the background insets the icon and text inside the tint.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(AppTheme.colors.red.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.red,
                    modifier = Modifier.size(14.dp),
                )
                // The message depends on the error kind. LESS_ERROR fills its format string with
                // inputValue and availableAmount, in that order. LIMIT_ERROR shows a fixed message
                // with no arguments.
                Text(
                    text = if (inputError == StakingInputError.LESS_ERROR) {
                        stringResource(
                            R.string.staking_input_less_than_min_un_staking_amount,
                            inputValue,
                            availableAmount
                        )
                    } else {
                        stringResource(R.string.avaiable_not_balance)
                    },
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.red,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * 底部操作栏（确认赎回按钮）。
 */
@Composable
fun StakingRedemptionBottomBar(
    enabled: Boolean,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = stringResource(R.string.staking_confirm_redemption)
    // onConfirm is wrapped by clickFastFilter together with a text tag instead of being passed
    // straight in. Applying enabled to the button is left to FillButtonContent.
    FillButtonContent(
        text = label,
        onClick = clickFastFilter("confirm redeeming button") { onConfirm() },
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
        size = ButtonSizes.textSpec,
        enabled = enabled,
    )
}

/**
 * 赎回确认内容。
 */
@Composable
fun StakingRedemptionConfirmContent(
    assetSymbol: String,
    amount: String,
    cycleDays: String,
) {
    // Both rows share one label style and one value style, so the amount and the cycle line up as
    // a two-row summary. Neither row receives a modifier from the caller.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 赎回金额
        LabelValueItem(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(R.string.staking_redemption_amount),
            labelStyle = AppTheme.typography.body3,
            labelColor = AppTheme.colors.textSecondary,
            value = stringResource(R.string.space_middle, amount.stripTrailingZeros().toDisplayAmount(), assetSymbol),
            valueStyle = AppTheme.typography.body3.emphasized(),
            valueColor = AppTheme.colors.textPrimary,
        )
        // 赎回周期
        LabelValueItem(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(R.string.staking_redemption_cycle),
            labelStyle = AppTheme.typography.body3,
            labelColor = AppTheme.colors.textSecondary,
            value = stringResource(R.string.staking_cycle_estimated, cycleDays),
            valueStyle = AppTheme.typography.body3.emphasized(),
            valueColor = AppTheme.colors.textPrimary,
        )
    }
}

/**
 * 赎回规则说明内联区。
 * 显示简要规则 + 提示。
 */
@Composable
fun StakingRedemptionRuleSection(
    cycleDays: String,
    modifier: Modifier = Modifier,
) {
    // The spacing is nested in three levels: 12dp between the rule block and the tip, 16dp between
    // the title and the rows, and 12dp between the two rows.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // 规则信息
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                text = stringResource(R.string.refer_rule),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle.emphasized(),
            )
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // RuleRow gets a label and a value. The cycle value uses the same
                // staking_cycle_estimated format as the confirmation content.
                RuleRow(
                    stringResource(R.string.staking_redemption_cycle),
                    stringResource(R.string.staking_cycle_estimated, cycleDays)
                )
                // The destination account is a fixed spot-account string and does not depend on
                // any parameter.
                RuleRow(stringResource(R.string.staking_redeem_account), stringResource(R.string.spot_account))
            }
        }
        // 提示
        Row(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.cardBackground, TipShape)
            .padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Here the attention icon is tinted textTertiary to match the tip text. The input
            // card's error row uses the same drawable in red.
            Icon(painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24), contentDescription = null,
                modifier = Modifier.size(14.dp), tint = AppTheme.colors.textTertiary)
            Text(text = stringResource(R.string.staking_redemption_tip), modifier = Modifier.padding(start = 4.dp),
                color = AppTheme.colors.textTertiary, style = AppTheme.typography.caption)
        }
    }
}
