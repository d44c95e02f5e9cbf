/*
 * Compose building blocks for a staking-creation screen: an amount input card, a rules list, a
 * profit overview, a confirmation summary and a bottom bar with an agreement checkbox and a submit
 * button. Amounts and rates arrive as strings and all arithmetic goes through the string helpers
 * multiply, divide, formatScale and formatAmount, with daily figures taken as the annual rate
 * divided by 365. The caller owns amount, error, checked and enabled, and every composable reports
 * user actions back through callbacks. AmountTextField is the one composable here that keeps local
 * state. StakingInputError drives the card border, the warning banner and whether overview profits
 * are forced to zero.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.CardShape
import com.quarenia.composeui.theme.TipTextColor
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonStyle
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.modules.staking.config.StakingInputError
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.common.AutoSizeBasicTextField
import com.quarenia.trade.widget.compose.common.CommonCheckBox
import com.quarenia.trade.widget.compose.common.CommonText
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.formatScale
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.toPercent
import kotlin.text.Regex

// Digits with an optional fractional part; a trailing dot is allowed while typing.
val decimalRegex = Regex("^\\d*(\\.\\d+)?|\\d*(\\.)?$")

/**
 * Text field for a decimal amount. The caller's string stays the source of truth, while a local
 * TextFieldValue keeps cursor and selection across recompositions.
 */
@Composable
fun AmountTextField(
    hint: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The initial state puts the cursor after the last character. For example, "12.5" gives
    // TextRange(4).
    var value1 by remember { mutableStateOf(value = TextFieldValue(value, TextRange(value.length))) }
    // Runs on every composition. When the caller's value differs from the local text, the local
    // state is replaced and the cursor moves to the end. This happens when the card's clear icon
    // sends "" or the caller fills the amount after onMaxClick. If an edit is not adopted into
    // `value`, the recomposition triggered by that edit restores the caller's value, so the caller
    // can reject keystrokes.
    if (value1.text != value) {
        value1 = TextFieldValue(value, TextRange(value.length))
    }

    // Each edit is stored locally before it is forwarded. Only the text reaches onValueChange;
    // selection and composition stay local.
    AutoSizeBasicTextField(
        value = value1,
        onValueChange = { it ->
            value1 = it

            onValueChange(it.text)
        },
        textStyle = AppTheme.typography.headline.medium().copy(color = AppTheme.colors.textPrimary),
        minTextSize = 20.sp,
        modifier = modifier.wrapContentHeight(),
        textFieldParams = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        cursorBrush = SolidColor(AppTheme.colors.primary),
        overlayContent = @Composable { innerTextField ->
            Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
                // The hint shows only while the text is empty. It overlaps the input in the same
                // CenterStart box, and StakingCreateAmountInputCard passes minAmount as this hint.
                if (value1.text.isEmpty()) {
                    Text(
                        text = hint,
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.headline.medium(),
                    )
                }

                // The inner field is drawn after the hint, so it sits on top of it and still
                // receives input while the hint is showing.
                innerTextField()
            }
        },
    )
}

/**
 * Amount card. It takes the typed amount through AmountTextField and offers clear, "all" and add
 * actions, all as callbacks. With error NONE the border is transparent. Any other value turns the
 * border red. Only LESS_ERROR and LIMIT_ERROR also add the warning banner below the card.
 */
@Composable
fun StakingCreateAmountInputCard(
    asset: String,
    minAmount: String,
    available: String,
    amount: String,
    error: StakingInputError,
    onAmountChange: (String) -> Unit,
    onMaxClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The border modifier is always applied and only its colour changes with error, so the
        // modifier chain is the same in both states.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.cardBackground, CardShape)
                .border(
                    1.dp,
                    if (error != StakingInputError.NONE) AppTheme.colors.error else Color.Transparent,
                    CardShape,
                )
                .padding(vertical = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.amount),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodySmall,
            )

            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                ) {
                    // Typed text goes straight to onAmountChange. The card does no filtering, so
                    // any validation is up to the caller.
                    AmountTextField(
                        hint = minAmount,
                        value = amount,
                        onValueChange = onAmountChange,
                        modifier = Modifier.weight(1f),
                    )

                    // The clear icon appears only when there is something to clear. Tapping it
                    // sends "" through onAmountChange, and AmountTextField then resets its local
                    // state on the next composition.
                    if (amount.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickableFastFilter { onAmountChange("") }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppTheme.colors.textTertiary,
                            )
                        }
                    }

                    // The start padding depends on whether the clear icon is shown, because that
                    // icon already brings 12dp of its own start padding. With the icon the gap is
                    // 8dp, without it 12dp. The "all" action only calls onMaxClick, and the caller
                    // decides which amount to fill in.
                    Text(
                        text = stringResource(R.string.all),
                        modifier = Modifier
                            .padding(start = if (amount.isEmpty()) 12.dp else 8.dp)
                            .clickableFastFilter { onMaxClick() },
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.caption,
                    )
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Available balance line: a label formatted with the asset name, a weighted
                // spacer, the amount passed through formatAmount, and an add icon that calls
                // onAddClick.
                Text(
                    text = stringResource(R.string.margin_asset_available_with_unit, asset),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )

                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = available.formatAmount(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption,
                )

                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickableFastFilter { onAddClick() }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_add_circle_s24),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = AppTheme.colors.primary,
                    )
                }
            }
        }

        // Any error value other than these two shows only the red card border, with no explanatory
        // text.
        if (error == StakingInputError.LESS_ERROR || error == StakingInputError.LIMIT_ERROR) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(AppTheme.colors.warning, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = AppTheme.colors.error,
                )

                // LESS_ERROR shows the minimum amount and asset through a format string.
                // LIMIT_ERROR shows the staking_rate_zero message, which takes no arguments.
                Text(
                    text = if (error == StakingInputError.LESS_ERROR) {
                        stringResource(
                            R.string.staking_input_less_than_min_amount,
                            minAmount,
                            asset,
                        )
                    } else {
                        stringResource(R.string.staking_rate_zero)
                    },
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.captionSmall,
                )
            }
        }
    }
}

/**
 * Static rules list with three label/value rows. Only the redemption cycle varies, and it is
 * inserted into a format string.
 */
@Composable
fun StakingCreateRuleSection(redemptionCycle: String, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.refer_rule),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.bold(),
        )

        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            RuleRow(
                stringResource(R.string.staking_revenue_received),
                stringResource(R.string.spot_account),
            )

            RuleRow(
                stringResource(R.string.staking_profit_distribution),
                stringResource(R.string.every_day),
            )

            RuleRow(
                stringResource(R.string.staking_redemption_cycle),
                stringResource(R.string.staking_cycle_estimated, redemptionCycle),
            )
        }
    }
}

/**
 * Summary shown before an order is confirmed. It lists the staking amount with its asset, the APY,
 * the expected daily revenue, when interest starts, and a tip box. rate is read as the annual rate
 * that the overview also divides by 365.
 */
@Composable
fun StakingOrderConfirmContent(
    asset: String,
    amount: String,
    rate: String,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth(),
    ) {
        LabelValueItem(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(id = R.string.staking_amount),
            labelStyle = AppTheme.typography.body,
            labelColor = AppTheme.colors.textSecondary,
            value = stringResource(R.string.space_middle, amount, asset),
            valueStyle = AppTheme.typography.body.bold(),
            valueColor = AppTheme.colors.textPrimary,
        )

        LabelValueItem(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(id = R.string.market_making_apy),
            labelStyle = AppTheme.typography.body,
            labelColor = AppTheme.colors.textSecondary,
            value = stringResource(
                id = R.string.percent_with_placeholder,
                rate.toPercent().formatScale(2),
            ),
            valueStyle = AppTheme.typography.body.bold(),
            valueColor = AppTheme.colors.textPrimary,
        )

        // The expected daily revenue is amount × (rate / 365), with the division done first. For
        // example, amount "1000" and rate "0.0365" give 0.0365 / 365 = 0.0001, so the profit is
        // 0.1.
        val profit = amount.multiply(rate.divide("365"))
        // A zero profit is shown at two decimals. Any other value is scaled to eight decimals and
        // then passed through formatAmount. This matches profitOf, except that here no error
        // forces the value to zero.
        val formatProfit = if (profit.isZero()) {
            profit.formatScale(2)
        } else {
            profit.formatScale(8).formatAmount()
        }
        // The value text nests format strings: the profit, a space, then "asset/day" built from
        // slash_two_params and date_day.
        LabelValueItem(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(R.string.expected_revenue),
            labelStyle = AppTheme.typography.body,
            labelColor = AppTheme.colors.textSecondary,
            value = stringResource(
                R.string.space_middle, formatProfit,
                stringResource(R.string.slash_two_params, asset, stringResource(R.string.date_day))
            ),
            valueStyle = AppTheme.typography.body.bold(),
            valueColor = AppTheme.colors.textPrimary,
        )

        LabelValueItem(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(R.string.staking_start_charging_interest),
            labelStyle = AppTheme.typography.body,
            labelColor = AppTheme.colors.textSecondary,
            value = stringResource(R.string.staking_after_takes_effect),
            valueStyle = AppTheme.typography.body.bold(),
            valueColor = AppTheme.colors.textPrimary,
        )

        // Tip box with an attention icon and the order tip text, both tinted TipTextColor.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 10.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = TipTextColor,
            )

            Text(
                text = stringResource(R.string.staking_create_order_tip),
                modifier = Modifier.padding(start = 4.dp),
                color = TipTextColor,
                style = AppTheme.typography.captionSmall,
            )
        }
    }
}

/**
 * Overview of estimated daily and monthly profit plus the APY. Profit rows go through profitOf, so
 * LIMIT_ERROR shows "0.00" regardless of the amount, while LESS_ERROR and other errors still show
 * the computed value.
 */
@Composable
fun StakingOverviewSection(
    asset: String,
    rate: String,
    amount: String,
    error: StakingInputError,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.overview),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.bold(),
        )

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The daily rate is the annual rate over 365. For example, rate "0.0365" and amount
            // "1000" give a daily rate of 0.0001 and a daily profit of 0.1.
            val dailyRate = rate.divide("365")
            val daily = profitOf(amount, dailyRate, error)
            OverviewRow(
                label = stringResource(R.string.estimate_daily_profit),
                value = stringResource(R.string.space_middle, daily.first, asset),
                valueColor = daily.second,
            )

            // A month is counted as 30 days, and the multiplication comes before the division.
            // With the same inputs, 0.0365 × 30 = 1.095, then 1.095 / 365 = 0.003, so the monthly
            // profit is 3.
            val monthly = profitOf(amount, rate.multiply("30").divide("365"), error)
            OverviewRow(
                label = stringResource(R.string.estimate_monthly_profit),
                value = stringResource(R.string.space_middle, monthly.first, asset),
                valueColor = monthly.second,
            )

            // The APY value is greyed out when the rate is zero. Otherwise it uses the primary
            // text colour, just like a non-zero profit row.
            OverviewRow(
                label = stringResource(R.string.market_making_apy),
                value = stringResource(
                    id = R.string.percent_with_placeholder,
                    rate.toPercent().formatScale(2),
                ),
                valueColor = if (rate.isZero()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
            )
        }
    }
}

/**
 * One overview line. It passes labelWeight 0 and valueWeight 1 with 8dp spacing, the reverse of
 * RuleRow's weights, and the value uses a larger medium style.
 */
@Composable
private fun OverviewRow(
    label: String,
    value: String,
    valueColor: Color,
) {
    LabelValueItem(
        modifier = Modifier.fillMaxWidth(),
        label = label,
        labelStyle = AppTheme.typography.bodySmall,
        labelColor = AppTheme.colors.textSecondary,
        labelWeight = 0f,
        value = value,
        valueStyle = AppTheme.typography.bodyLarge.medium(),
        valueColor = valueColor,
        valueWeight = 1f,
        spacing = 8.dp,
    )
}

@Composable
private fun profitOf(
    amount: String,
    rate: String,
    error: StakingInputError,
): Pair<String, Color> {
    // With LIMIT_ERROR the literal "0.00" is returned in secondary colour without computing amount
    // × rate.
    return if (error == StakingInputError.LIMIT_ERROR) {
        Pair("0.00", AppTheme.colors.textSecondary)
    } else {
        // The rate passed in is already scaled to the period, either daily or 30-day. A zero
        // product is shown at two decimals in secondary colour. Anything else is shown at eight
        // decimals through formatAmount in primary colour.
        val value = amount.multiply(rate)
        if (value.isZero()) {
            Pair(value.formatScale(2), AppTheme.colors.textSecondary)
        } else {
            Pair(value.formatScale(8).formatAmount(), AppTheme.colors.textPrimary)
        }
    }
}

/**
 * Bottom bar with the agreement checkbox, an agreement text and the submit button. checked and
 * enabled are separate inputs, so the caller decides whether the button depends on the checkbox.
 * Toggling only reports the new value; the checkbox shows whatever checked the caller passes back.
 */
@Composable
fun StakingProtocolBottomBar(
    checked: Boolean,
    enabled: Boolean,
    onProtocolToggle: (Boolean) -> Unit,
    onProtocolLinkClick: () -> Unit,
    onStartStakingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            CommonCheckBox(
                checked = checked,
                onCheckedChange = { onProtocolToggle(it) },
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp),
                checkedPainter = painterResource(id = R.drawable.ic_checkbox_checked_s16),
                uncheckedPainter = painterResource(id = R.drawable.ic_checkbox_uncheck_s14),
                uncheckedColor = AppTheme.colors.textSecondary,
            )

            // Tapping the agreement text calls onProtocolLinkClick. It does not toggle the
            // checkbox.
            CommonText(
                text = stringResource(R.string.staking_already_read_protocol),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
                onClick = { onProtocolLinkClick() },
            )
        }

        // The submit click is wrapped by rememberFastFilterClick with the tag "start staking
        // button" before onStartStakingClick runs.
        FillButton(
            text = stringResource(R.string.staking_now),
            onClick = rememberFastFilterClick("start staking button") { onStartStakingClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
            style = ButtonStyle.primary,
            enabled = enabled,
        )
    }

}

/**
 * Rule line. It passes labelWeight 1 and valueWeight 0 with 12dp spacing, the reverse of
 * OverviewRow, and uses the same small style on both sides.
 */
@Composable
fun RuleRow(label: String, value: String) {
    LabelValueItem(
        label = label,
        labelStyle = AppTheme.typography.bodySmall,
        labelColor = AppTheme.colors.textSecondary,
        labelWeight = 1f,
        value = value,
        valueStyle = AppTheme.typography.bodySmall,
        valueColor = AppTheme.colors.textPrimary,
        valueWeight = 0f,
        spacing = 12.dp,
    )
}
