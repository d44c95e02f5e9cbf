/*
 * Renders the bottom-sheet body that breaks a perpetual position's profit and loss into total,
 * rate of return, unrealized and realized parts. The caller supplies every figure as an already
 * formatted string, so nothing here does arithmetic. The price basis is also owned by the caller:
 * the selector only reports the tapped option through onBasisSelected, and the sheet changes only
 * when the caller recomposes it with a new isSignPrice and matching figures. Private helpers draw
 * the title row, the two basis tabs, labelled value rows with optional formulas, and the realized
 * breakdown card.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonDefaults
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.getValueComposeTextColor
import com.quarenia.uicommon.extension.abs
import com.quarenia.uicommon.utils.getString

/**
 * Shared by each basis tab for both its clip and its border, so the outline and the ripple follow
 * the same rounded shape.
 */
private val basisTabCornerRadius = 8.dp

/**
 * Stateless entry point: taps on the close icon, a basis tab or the confirm button only invoke the
 * matching callback.
 */
@Composable
fun PerpetualPositionPnlDetailContent(
    quoteAsset: String,
    totalPnl: String,
    profitRate: String,
    unrealizedPnl: String,
    realizedPnl: String,
    fee: String,
    fundingAmount: String,
    closePnl: String,
    isSignPrice: Boolean,
    onBasisSelected: (Boolean) -> Unit,
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top corners are clipped before the background is drawn, so the sheet shows rounded top
    // edges while its bottom stays square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background)
            .padding(top = 16.dp, bottom = 24.dp),
    ) {
        PnlDetailTitleRow(onClose = onCloseClick)

        Spacer(modifier = Modifier.height(24.dp))

        // weight(1f, fill = false) lets this scrollable area shrink when the content is taller
        // than the sheet, which keeps the confirm button on screen. When the content is short, the
        // area takes only the height it needs.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The selector has no state of its own, so the highlighted tab follows whatever
            // isSignPrice the caller passes on the next composition.
            PnlDetailBasisSelector(
                isSignPrice = isSignPrice,
                onSelect = onBasisSelected,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The resolved basis name fills the description sentence, so the text always names
                // the basis that is currently highlighted.
                val basisName = if (isSignPrice) {
                    stringResource(R.string.perpetual_sign_price)
                } else {
                    stringResource(R.string.perpetual_last_price)
                }
                // The literal "%1$s" token in the raw resource text is swapped for the basis name
                // with a plain string replace instead of resource formatting.
                Text(
                    text = stringResource(R.string.pnl_detail_basis_description).replace(
                        "%1\$s",
                        basisName,
                    ),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )

                PnlDetailField(
                    label = stringResource(R.string.perpetual_total_profit_and_loss),
                    value = totalPnl,
                    quoteAsset = quoteAsset,
                    formula = stringResource(R.string.pnl_total_pnl_formula)
                )

                PnlDetailField(
                    label = stringResource(R.string.perpetual_position_rate_of_return),
                    value = profitRate,
                    quoteAsset = quoteAsset,
                    formula = stringResource(R.string.pnl_profit_rate_formula)
                )

                // No formula is passed here, so this row shows only the label and value.
                PnlDetailField(
                    label = stringResource(R.string.perpetual_account_unrealized_pnl),
                    value = unrealizedPnl,
                    quoteAsset = quoteAsset,
                )
            }

            HorizontalDivider(color = AppTheme.colors.divider)

            // The realized figures sit below the divider in their own card. Any of them may arrive
            // as the double-dash placeholder.
            PnlDetailRealizedSection(
                quoteAsset = quoteAsset,
                totalRealizedPnl = realizedPnl,
                realizedFee = fee,
                realizedFunding = fundingAmount,
                realizedClosePnl = closePnl,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The button sits outside the scroll area, so it stays at the bottom however long the
        // breakdown is.
        FillButton(
            text = stringResource(R.string.confirm),
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = FillButtonDefaults.colors(),
            size = ButtonSize.Large,
        )
    }
}

@Composable
private fun PnlDetailTitleRow(
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Keeps the title centered against the close icon on the other side
        Spacer(modifier = Modifier.size(24.dp))

        Text(
            text = stringResource(R.string.position_pnl_detail_title),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.title.emphasized(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )

        // The modifier order matters. Clipping to a 12dp radius on a 24dp box gives a circle, and
        // clickable comes before padding so the whole circle is tappable. The glyph is drawn
        // inside 24 - 2×5 = 14dp.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.iconBackground)
                .clickable { onClose() }
                .padding(5.dp),
            tint = AppTheme.colors.textPrimary,
            contentDescription = null,
        )
    }
}

/**
 * Exactly one tab is selected at a time, because the first receives isSignPrice and the second
 * receives its negation.
 */
@Composable
private fun PnlDetailBasisSelector(
    isSignPrice: Boolean,
    onSelect: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.pnl_select_basis),
            style = AppTheme.typography.subtitle.emphasized(),
            color = AppTheme.colors.textPrimary,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both tabs use weight(1f), so they split the row width equally whatever their label
            // lengths.
            PnlBasisTab(
                text = stringResource(R.string.perpetual_sign_price),
                selected = isSignPrice,
                onClick = { onSelect(true) },
                modifier = Modifier.weight(1f),
            )
            PnlBasisTab(
                text = stringResource(R.string.perpetual_last_price),
                selected = !isSignPrice,
                onClick = { onSelect(false) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Only the border colour and the corner badge show the selected state; the label colour is the
 * same either way.
 */
@Composable
private fun PnlBasisTab(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val borderColor = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.border
    val shape = RoundedCornerShape(basisTabCornerRadius)

    // Clip, then border, then clickable keeps the press ripple inside the rounded outline instead
    // of a rectangle.
    Box(
        modifier = modifier
            .height(28.dp)
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .clickable { onClick() },
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 8.dp, vertical = 7.dp),
            style = AppTheme.typography.caption.emphasized(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        // AbsoluteAlignment pins the badge to the physical bottom-right corner, even in
        // right-to-left layouts.
        if (selected) {
            PnlBasisTabSelectedCornerBadge(modifier = Modifier.align(AbsoluteAlignment.BottomRight))
        }
    }
}

/**
 * The badge is decorative, so it has no content description and is fixed at 16dp.
 */
@Composable
private fun PnlBasisTabSelectedCornerBadge(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_pnl_basis_tab_selected),
        contentDescription = null,
        modifier = modifier.size(16.dp),
    )
}

/**
 * This is a labelled value row with an optional explanatory line. How the value is formatted
 * depends on which label is passed in.
 */
@Composable
private fun PnlDetailField(
    label: String,
    value: String,
    quoteAsset: String,
    formula: String? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
            // The rate of return is shown as a percentage, other values with the quote asset
            val valueText = if (label == stringResource(R.string.perpetual_position_rate_of_return)) {
                // This branch is taken only when the label text equals the rate-of-return string,
                // for example the position rate of return row. Its value goes into the percent
                // template, while every other label gets the quote asset appended.
                getString(R.string.percent_with_placeholder, value.abs())
            } else {
                stringResource(R.string.space_middle, value.abs(), quoteAsset)
            }
            // The text shows value.abs(), while the colour is computed from the raw value. LTR
            // direction keeps the number and unit in reading order under right-to-left locales.
            Text(
                text = valueText,
                style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
                color = value.getValueComposeTextColor(),
                textAlign = TextAlign.End,
            )
        }
        // A null formula means no second line is drawn, so the row keeps its compact height.
        if (formula != null) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = formula,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            )
        }
    }
}

/**
 * Shows the realized total in a header row, then fee, funding and close PnL in a tinted card.
 */
@Composable
private fun PnlDetailRealizedSection(
    quoteAsset: String,
    totalRealizedPnl: String,
    realizedFee: String,
    realizedFunding: String,
    realizedClosePnl: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.perpetual_real_profit_title),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
            // The total is built by plain interpolation and has no placeholder check, so a dash
            // value would still get the quote asset appended.
            Text(
                text = "${totalRealizedPnl.abs()} $quoteAsset",
                style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
                color = totalRealizedPnl.getValueComposeTextColor(),
                textAlign = TextAlign.End,
            )
        }
        // Each sub-value is compared with this resolved placeholder text. A value equal to it is
        // shown alone, without the quote asset. For example, a fee equal to the dash shows just
        // the dash rather than the dash followed by the asset.
        val dash = stringResource(R.string.double_dash_placeholder)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.cardBackground)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The fee is neither passed through abs() nor given a colour, so it keeps the sign it
            // arrived with and uses the default text colour.
            PnlSubItem(
                stringResource(R.string.deal_fee),
                if (realizedFee == dash) dash else stringResource(R.string.space_middle, realizedFee, quoteAsset),
            )
            PnlSubItem(
                stringResource(R.string.pnl_funding_amount),
                if (realizedFunding == dash) dash else "${realizedFunding.abs()} $quoteAsset",
            )
            // Of the three sub-items, only close PnL gets a value-based colour, taken from the raw
            // string even when the dash is shown.
            PnlSubItem(
                stringResource(R.string.pnl_close_pnl),
                if (realizedClosePnl == dash) dash else "${realizedClosePnl.abs()} $quoteAsset",
                color = realizedClosePnl.getValueComposeTextColor(),
            )
        }
    }
}

/**
 * This is a label and value pair inside the realized card, with labels drawn in the secondary text
 * colour.
 */
@Composable
private fun PnlSubItem(
    label: String,
    value: String,
    color: Color? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        Text(
            text = label,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )
        // A null colour falls back to the primary text colour, which is what the fee and funding
        // rows get.
        Text(
            text = value,
            style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
            color = color ?: AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
        )
    }
}
