/*
 * Renders one order card in the perpetual order list as a vertical stack: a header with a side tag
 * and the order type, a row of tags, a three-column grid of titles and values, an optional
 * take-profit/stop-loss card, and a row of action buttons. All text, colours and flags come
 * ready-made in DemoTradingOrderItemData. These composables only lay that data out and pass taps
 * on to the callbacks given to DemoTradingOrderItem. None of the helpers hold state. Two boolean
 * flags on the data decide whether the take-profit/stop-loss card and its button are shown. Both
 * of those route taps to the same onTpSlClick.
 */
package com.quarenia.trade.modules.perpetual.orderlist.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R

/**
 * The caller's modifier is applied before fillMaxWidth and the 16dp horizontal padding, so
 * anything it adds wraps the padded column. Only the order-type text calls onClick; the rest of
 * the card is not a click target.
 */
@Composable
internal fun DemoTradingOrderItem(
    data: DemoTradingOrderItemData,
    onClick: () -> Unit,
    onTpSlClick: () -> Unit,
    onEditClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        HeaderRow(
            data = data,
            onClick = onClick,
        )

        Spacer(modifier = Modifier.height(8.dp))

        TagRow(
            data = data,
        )

        Spacer(modifier = Modifier.height(12.dp))

        ThreeColumnData(
            data = data,
        )

        // The 8dp spacer sits inside this branch, so hiding the card removes its gap as well. The
        // grid is then followed directly by the fixed 16dp gap.
        if (data.showTpSlCard) {
            Spacer(modifier = Modifier.height(8.dp))
            TpSlCard(
                data = data,
                onClick = onTpSlClick,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Only the flag and the three callbacks are passed here, because the buttons take their
        // labels from string resources rather than from the data.
        ButtonRow(
            showTpSlButton = data.showTpSlButton,
            onTpSlClick = onTpSlClick,
            onEditClick = onEditClick,
            onCancelClick = onCancelClick,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun HeaderRow(
    data: DemoTradingOrderItemData,
    onClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tag colour follows isLongOrder: true gives the positive background, false the
        // negative one.
        SideTag(
            isPositive = data.isLongOrder,
            text = data.sideText,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Only this text carries the click, so the tap area is just the order-type label, not the
        // whole header row.
        Text(
            text = data.orderTypeText,
            style = AppTheme.typography.title.withMediumWeight(),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .clickable(onClick = onClick),
        )
    }
}

@Composable
private fun SideTag(
    isPositive: Boolean,
    text: String,
) {
    val backgroundColor = if (isPositive) AppTheme.colors.positiveBackground else AppTheme.colors.negativeBackground
    Box(
        modifier = Modifier
            .height(18.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textOnColor,
            maxLines = 1,
        )
    }
}

@Composable
private fun TagRow(
    data: DemoTradingOrderItemData,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Tag(text = data.leverageText)
        // The 4dp spacer is inside the let block, so when marginModeText is null neither the
        // spacer nor the second tag is drawn, and no gap is left.
        data.marginModeText?.let { margin ->
            Spacer(modifier = Modifier.width(4.dp))
            Tag(text = margin)
        }
        // This weighted spacer takes all leftover width and pushes the spot-limit text to the end
        // edge of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = data.spotLimitOrderText,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}

@Composable
private fun Tag(
    text: String,
) {
    Box(
        modifier = Modifier
            .height(20.dp)
            .background(
                color = AppTheme.colors.tagBackground,
                shape = RoundedCornerShape(6.dp),
            )
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textPrimary,
        )
    }
}

@Composable
private fun ThreeColumnData(
    data: DemoTradingOrderItemData,
) {
    // Both rows use three cells of equal weight with 6dp spacers in the same places, so each title
    // sits directly above its value. The first two columns align to the start and the last aligns
    // to the end.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // alignByBaseline keeps the three cells of a row on a shared text baseline, even if
            // their heights differ.
            DataLabel(
                title = data.positionAmountTitle,
                textAlign = TextAlign.Start,
                modifier = Modifier.weight(1f).alignByBaseline(),
            )
            Spacer(modifier = Modifier.width(6.dp))
            DataLabel(
                title = data.amountTitle,
                textAlign = TextAlign.Start,
                modifier = Modifier.weight(1f).alignByBaseline(),
            )
            Spacer(modifier = Modifier.width(6.dp))
            DataLabel(
                title = data.contractValueTitle,
                textAlign = TextAlign.End,
                modifier = Modifier.weight(1f).alignByBaseline(),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            DataValue(
                value = data.positionAmount,
                textAlign = TextAlign.Start,
                modifier = Modifier.weight(1f).alignByBaseline(),
            )
            Spacer(modifier = Modifier.width(6.dp))
            DataValue(
                value = data.amount,
                textAlign = TextAlign.Start,
                modifier = Modifier.weight(1f).alignByBaseline(),
            )
            Spacer(modifier = Modifier.width(6.dp))
            DataValue(
                value = data.contractValue,
                textAlign = TextAlign.End,
                modifier = Modifier.weight(1f).alignByBaseline(),
            )
        }
    }
}

@Composable
private fun DataLabel(
    title: String,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
) {
    // Titles are limited to one line and ellipsized, so a long translated label cannot push the
    // value row down.
    Text(
        text = title,
        style = AppTheme.typography.body,
        color = AppTheme.colors.textSecondary,
        textAlign = textAlign,
        modifier = modifier.widthIn(max = 110.dp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun DataValue(
    value: String,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
) {
    // Values are always laid out left-to-right, so start/end are mapped to physical sides in RTL.
    val effectiveAlign = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        // Only Start and End are remapped; any other alignment passes through unchanged. Because
        // the style below forces LTR text direction, an unmapped Start would resolve to the left
        // edge even in an RTL layout. For example, in RTL the third column sits at the physical
        // left of the row, so its End becomes Left and the value hugs the outer edge, mirroring
        // the LTR layout.
        when (textAlign) {
            TextAlign.Start -> TextAlign.Right
            TextAlign.End -> TextAlign.Left
            else -> textAlign
        }
    } else {
        textAlign
    }
    // The forced LTR direction keeps signs, digits and units in a fixed order however the
    // surrounding layout is mirrored.
    Text(
        text = value,
        style = AppTheme.typography.body.withMediumWeight().copy(textDirection = TextDirection.Ltr),
        color = AppTheme.colors.textPrimary,
        textAlign = effectiveAlign,
        modifier = modifier.widthIn(max = 110.dp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun TpSlCard(
    data: DemoTradingOrderItemData,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The border is drawn first, then clickable, then padding, so the
    // tap area covers the whole bordered card including its 12dp inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = data.tpSlTitle,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Take profit is drawn only when both its text and its colour are non-null. The " | "
            // separator belongs to this branch, so it appears whenever take profit appears.
            if (data.takeProfitText != null && data.takeProfitColor != null) {
                Text(
                    text = data.takeProfitText,
                    style = AppTheme.typography.body.withMediumWeight().copy(textDirection = TextDirection.Ltr),
                    color = data.takeProfitColor,
                )
                Text(
                    text = " | ",
                    style = AppTheme.typography.body.withMediumWeight(),
                    color = AppTheme.colors.textPrimary,
                )
            }

            // Stop loss follows the same rule: both its text and its colour must be non-null.
            if (data.stopLossText != null && data.stopLossColor != null) {
                Text(
                    text = data.stopLossText,
                    style = AppTheme.typography.body.withMediumWeight().copy(textDirection = TextDirection.Ltr),
                    color = data.stopLossColor,
                )
            }

            Spacer(modifier = Modifier.width(4.dp))

            // The pencil is decorative and has a null contentDescription. Tapping anywhere on the
            // card, not just the icon, triggers onClick.
            val editIcon = painterResource(id = R.drawable.ic_uniform_stroke_pencil_s24)
            Icon(
                painter = editIcon,
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
                modifier = Modifier.size(14.dp),
            )
        }
    }
}

@Composable
private fun ButtonRow(
    showTpSlButton: Boolean,
    onTpSlClick: () -> Unit,
    onEditClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // height(IntrinsicSize.Min), together with fillMaxHeight on each button, makes every button as
    // tall as the tallest one. This keeps the row even if one label wraps to two lines.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each button has weight 1f. With this button shown, the width left after two 8dp gaps is
        // split into thirds. Without it, only one gap remains and the edit and cancel buttons
        // split the rest in half.
        if (showTpSlButton) {
            FillButtonContent(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                text = stringResource(id = R.string.perpetual_take_profit_stop_loss),
                style = FillButtonStyles.tertiaryColorBlock(),
                size = ButtonSizes.smallSpec,
                textStyle = AppTheme.typography.body.withMediumWeight(),
                onClick = onTpSlClick,
            )
        }

        FillButtonContent(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = stringResource(id = R.string.edit_order),
            style = FillButtonStyles.tertiaryColorBlock(),
            size = ButtonSizes.smallSpec,
            textStyle = AppTheme.typography.body.withMediumWeight(),
            onClick = onEditClick,
        )

        FillButtonContent(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = stringResource(id = R.string.cancel_order),
            style = FillButtonStyles.tertiaryColorBlock(),
            size = ButtonSizes.smallSpec,
            textStyle = AppTheme.typography.body.withMediumWeight(),
            onClick = onCancelClick,
        )
    }
}
