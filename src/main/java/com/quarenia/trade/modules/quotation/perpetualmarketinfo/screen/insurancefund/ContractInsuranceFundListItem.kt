/*
 * Renders one perpetual-contract insurance fund record as an outlined card. The public composable
 * builds the card frame, the private content composable lays out the timestamp and four
 * label/value rows, and each row goes through DataRow. Every missing amount on the fund is read as
 * "0", so a record with null fields still renders all four rows. The net change row is derived
 * from the two amounts rather than read from the fund.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueComposeTextColor
import com.quarenia.trade.utils.extensions.truncateDecimals
import com.quarenia.uicommon.extension.stripTrailingZeros

@Composable
fun ContractInsuranceFundListItem(
    fund: PerpetualInsuranceFund,
    balanceUnit: String?,
    modifier: Modifier = Modifier
) {
    // The container is transparent and has zero elevation, so the 0.5dp line-colored border is the
    // only outline of the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = ThemeShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(0.dp),
        border = BorderStroke(0.5.dp, AppTheme.colors.line)
    ) {
        // Called inside the Card content lambda, which supplies the ColumnScope receiver this
        // function needs.
        ListItemContent(fund, balanceUnit)
    }
}

@Composable
private fun ColumnScope.ListItemContent(fund: PerpetualInsuranceFund, balanceUnit: String?) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // createTime is formatted through the seconds-based formatter with a full date-and-time
        // pattern.
        Text(
            text = TimeUtils.formatSecondsString(fund.createTime, "yyyy-MM-dd HH:mm:ss"),
            modifier = Modifier.padding(bottom = 12.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyMedium,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The injected amount is shown as given, while the paid portion below goes through
            // plain-string conversion and trailing-zero stripping.
            DataRow(
                label = stringResource(id = R.string.insurance_fund_platform_inject),
                value = fund.increaseAmount ?: "0"
            )
            DataRow(
                label = stringResource(id = R.string.perpetual_paid_portion_of_bankrupt_position),
                value = stripTrailingZeros(
                    DecimalUtils.toPlainStringSafe(fund.decreaseAmount ?: "0")
                )
            )
            // These defaults mirror the ones used in the rows above, so the change is computed
            // from the same values that are displayed.
            val increase = fund.increaseAmount ?: "0"
            val decrease = fund.decreaseAmount ?: "0"
            // The result of subtractScaled on increase and decrease with scale 8 has its trailing
            // zeros stripped before display and sign checks.
            val change = DecimalUtils.subtractScaled(increase, decrease, 8).stripTrailingZeros()
            DataRow(
                label = stringResource(id = R.string.perpetual_change_value),
                value = (if (DecimalUtils.signum(change) > 0) "+${change}" else change),
                color = change.getValueComposeTextColor()
            )
            // The unit is added to the label only when it is neither null nor empty. Otherwise the
            // label without a unit is used.
            val balanceLabel = if (balanceUnit != null && balanceUnit.isNotEmpty()) {
                stringResource(id = R.string.perpetual_insurance_fund_balance_with_unit, balanceUnit)
            } else {
                stringResource(id = R.string.perpetual_insurance_fund_balance)
            }
            DataRow(
                label = balanceLabel,
                value = (fund.totalBalance ?: "0").truncateDecimals(2)
            )
        }
    }
}

/**
 * Every row uses the secondary text color for its value unless a color is passed, which only the
 * change row does.
 */
@Composable
private fun DataRow(
    label: String,
    value: String,
    color: Color = AppTheme.colors.textSecondary
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Capping the label at 200dp, plus 12dp of end padding, keeps the right-aligned value
        // visible next to a long label.
        Text(
            text = label,
            modifier = Modifier
                .padding(end = 12.dp)
                .widthIn(max = 200.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium
        )
        Text(
            text = value,
            color = color,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodySmall)
        )
    }
}
