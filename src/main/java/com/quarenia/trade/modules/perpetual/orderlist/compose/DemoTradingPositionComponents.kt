/*
 * Builds one position card for a trading position list in Jetpack Compose, with every text, color
 * and flag read from a single DemoTradingPositionItemData. DemoTradingPositionItem stacks the
 * private rows in a fixed order: a header with side tag, market and ADL bar; margin and leverage
 * chips; the PnL row; two three-column summary rows; an optional TP/SL card; three action buttons;
 * and an optional divider. Each tappable area forwards to its own callback, and the functions
 * return nothing and change no shared data. The only remembered values are the text layout used to
 * draw the dashed underline and the interaction source of the rippleless item click.
 */
package com.quarenia.trade.modules.perpetual.orderlist.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.HighLevelColor
import com.quarenia.composeui.theme.LowLevelColor
import com.quarenia.composeui.theme.MidLevelColor
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R

/**
 * 持仓页通用组件集合：
 * - 方向徽标
 * - 三列摘要行
 * - 带虚线下划线的可点击标签
 * - 自动减仓进度条
 * - TP/SL 卡片
 */

@Composable
private fun PositionItemLeverageRow(
    data: DemoTradingPositionItemData,
    onClick: () -> Unit,
) {
    // Margin-type chip and leverage chip sit on the start side, and data.time is pushed to the end
    // edge by the weighted spacer; only the leverage chip reacts to taps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read-only chip with the same 20dp height and 6dp rounded background as the leverage
            // chip, so the two line up.
            Row(
                modifier = Modifier
                    .height(20.dp)
                    .background(color = AppTheme.colors.chipBackground, shape = RoundedCornerShape(6.dp))
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = data.marginTypeLabel,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption,
                )
            }
            // clickable comes after background and before padding, so the touch area covers the
            // whole padded chip, not just the text.
            Row(
                modifier = Modifier
                    .height(20.dp)
                    .background(color = AppTheme.colors.chipBackground, shape = RoundedCornerShape(6.dp))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = data.leverageLabel,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption,
                )
                // Decorative pencil with a null contentDescription; the leverage text beside it
                // carries the meaning.
                Icon(
                    painterResource(R.drawable.ic_uniform_stroke_pencil_s24),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = AppTheme.colors.textPrimary,
                )
            }
        }

        // The weighted spacer takes whatever width the chips and the time text leave over, so the
        // time stays flush with the end edge.
        Spacer(Modifier.weight(1f))
        Text(
            text = data.time,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Splits the width into two equal halves, with total PnL on the start side and profit rate
 * end-aligned. Both dashed labels call the same onClick, so tapping either one fires one callback.
 */
@Composable
private fun PositionItemPnlRow(data: DemoTradingPositionItemData, onClick: () -> Unit) {
    // 持仓盈亏行
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            DemoTradingInteractiveLabel(text = data.totalPnlLabel, onClick = onClick, alignEnd = false)
            Spacer(Modifier.height(4.dp))
            Text(
                text = data.totalPnl,
                color = data.totalPnlColor,
                style = AppTheme.typography.headline.emphasized().copy(textDirection = TextDirection.Ltr),
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End,
        ) {
            DemoTradingInteractiveLabel(text = data.profitRateLabel, onClick = onClick, alignEnd = true)
            Spacer(Modifier.height(4.dp))
            Text(
                text = data.profitRate,
                color = data.profitRateColor,
                style = AppTheme.typography.headline.emphasized().copy(textDirection = TextDirection.Ltr),
            )
        }
    }
}

@Composable
private fun PositionSideTag(isBuy: Boolean) {
    // isBuy picks both the background color and the label string, while the text color stays
    // tagText in both cases.
    val color = if (isBuy) AppTheme.colors.buyTagBackground else AppTheme.colors.sellTagBackground
    Box(
        modifier = Modifier
            .height(18.dp)
            .background(color = color, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(id = if (isBuy) R.string.perpetual_buy else R.string.perpetual_sell),
            color = AppTheme.colors.tagText,
            maxLines = 1,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Draws a two-line grid with labels above values, in columns weighted 1:2, where the wider part is
 * itself split into center content and an end-aligned box. A top label becomes a dashed, clickable
 * label when its callback is non-null, and plain secondary text otherwise. A non-null
 * onCenterBottomClick turns the center value into a clickable row with an adjust icon and removes
 * the 4dp gap, because that row adds 4dp of vertical padding of its own. rightBottomColor defaults
 * to textPrimary.
 */
@Composable
private fun PositionThreeColumnRow(
    leftTop: String,
    leftBottom: String,
    centerTop: String,
    centerBottom: String,
    rightTop: String,
    rightBottom: String,
    rightBottomColor: Color = AppTheme.colors.textPrimary,
    onLeftTopClick: (() -> Unit)? = null,
    onCenterTopClick: (() -> Unit)? = null,
    onCenterBottomClick: (() -> Unit)? = null,
    onRightTopClick: (() -> Unit)? = null,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The left label is capped at 110dp in both branches, because the interactive
                // label applies the same cap.
                if (onLeftTopClick != null) {
                    DemoTradingInteractiveLabel(text = leftTop, onClick = onLeftTopClick, alignEnd = false)
                } else {
                    Text(
                        text = leftTop,
                        modifier = Modifier.widthIn(max = 110.dp),
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body,
                    )
                }
            }
            Spacer(modifier = Modifier.width(6.dp))
            // Weight 2f against the left column's 1f, after the fixed 6dp spacer: at 330dp width,
            // the remaining 324dp gives 108dp to the left and 216dp to this row.
            Row(
                modifier = Modifier.weight(2f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (onCenterTopClick != null) {
                    DemoTradingInteractiveLabel(text = centerTop, onClick = onCenterTopClick, alignEnd = false)
                } else {
                    Text(
                        text = centerTop,
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body,
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // The unweighted center label is measured first at its natural width, and this box
                // gets what is left, so a long center label squeezes the right label, which then
                // ellipsizes.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    if (onRightTopClick != null) {
                        DemoTradingInteractiveLabel(text = rightTop, onClick = onRightTopClick, alignEnd = true)
                    } else {
                        Text(
                            text = rightTop,
                            color = AppTheme.colors.textSecondary,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.body,
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(if (onCenterBottomClick != null) 0.dp else 4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bottom row repeats the 1f, 6dp, 2f layout of the top row, so each value sits
            // directly under its label.
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = leftBottom,
                    modifier = Modifier.widthIn(max = 110.dp),
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            Row(
                modifier = Modifier.weight(2f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (onCenterBottomClick != null) {
                    // clickable is placed before padding, so the 4dp vertical padding is part of
                    // the tap target. This padding is what replaces the zeroed gap above.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onCenterBottomClick)
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = centerBottom,
                            color = AppTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
                        )
                        // Unlike the other icons, this one has a contentDescription because it is
                        // the only hint that the value adjusts margin.
                        Icon(
                            painterResource(R.drawable.ic_uniform_stroke_adjust_s24),
                            contentDescription = stringResource(id = R.string.perpetual_adjust_margin),
                            modifier = Modifier.size(12.dp),
                            tint = AppTheme.colors.textPrimary,
                        )
                    }
                } else {
                    Text(
                        text = centerBottom,
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
                    )
                }
                // The weighted spacer fills the gap between the center value and rightBottom,
                // pushing the right value to the end of the column.
                Spacer(modifier = Modifier.weight(1f).widthIn(min = 12.dp))
                Text(
                    text = rightBottom,
                    color = rightBottomColor,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
                )
            }
        }
    }
}

@Composable
private fun DemoTradingInteractiveLabel(
    text: String,
    onClick: () -> Unit,
    alignEnd: Boolean = false,
) {
    // 保存当前文本布局信息，用于在文字底部按行绘制虚线。
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // The same secondary color is used for both the text and the dashes under it.
    val color = AppTheme.colors.textSecondary

    // Single line, at most 110dp wide, ellipsized; alignEnd only switches the text alignment
    // between End and Start.
    Text(
        text = text,
        modifier = Modifier
            .widthIn(max = 110.dp)
            .clickable(onClick = onClick)
            .drawBehind {
                // The value is null until the first onTextLayout callback, so the first draw has
                // no underline. Because layoutResult is state read inside drawBehind, writing it
                // triggers a redraw with the dashes.
                layoutResult?.let { result ->
                    for (lineIndex in 0 until result.lineCount) {
                        val path = Path()
                        path.moveTo(result.getLineLeft(lineIndex), result.getLineBottom(lineIndex))
                        path.lineTo(result.getLineRight(lineIndex), result.getLineBottom(lineIndex))
                        // The stroke is 0.5dp with 3dp dashes and 2dp gaps at phase 0; at a
                        // density of 2 that is a 1px stroke with 6px dashes and 4px gaps.
                        drawPath(
                            path = path,
                            color = color,
                            style = Stroke(
                                width = 0.5.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(3.dp.toPx(), 2.dp.toPx()),
                                    0f,
                                ),
                            ),
                        )
                    }
                }
            },
        color = color,
        textAlign = if (alignEnd) TextAlign.End else TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = { layoutResult = it },
        style = AppTheme.typography.body,
    )
}

/**
 * 点击无背景反馈。
 */
private fun Modifier.silentItemClick(onClick: () -> Unit): Modifier = composed {
    // composed lets remember run for each place the modifier is used, keeping one interaction
    // source across recompositions. A null indication means taps show no ripple or highlight.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/**
 * Picks one color for all lit cells: a level below 3 uses LowLevelColor, exactly 3 uses
 * MidLevelColor, and 4 or more uses HighLevelColor. For example, level 4 lights four cells in
 * HighLevelColor and leaves the fifth inactive.
 */
@Composable
private fun PositionAdlBar(
    level: Int,
    onClick: () -> Unit,
) {
    // 自动减仓进度条总共 5 格，按等级点亮对应格数。
    val activeColor = when {
        level < 3 -> LowLevelColor
        level == 3 -> MidLevelColor
        else -> HighLevelColor
    }

    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // A cell is lit when index < level, so a level of 0 or less lights none and any level
        // above 5 lights all five.
        repeat(5) { index ->
            val color = if (index < level) activeColor else AppTheme.colors.inactiveFill
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(10.dp)
                    .background(color = color),
            )
        }
    }
}

/**
 * The row height is IntrinsicSize.Max and each button uses fillMaxHeight, so all three buttons
 * grow to the tallest one, for example when one label wraps to two lines. All three use the same
 * style and small size.
 */
@Composable
private fun PositionItemButtonRow(
    onTpSlClick: () -> Unit,
    onFlatClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // 三个按钮平均分配宽度，8dp 间距。
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FillButton(
            text = stringResource(id = R.string.perpetual_take_profit_stop_loss),
            onClick = onTpSlClick,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            textStyle = AppTheme.typography.body.emphasized(),
            style = FillButtonStyles.primaryColorBlock(),
            size = ButtonSizes.smallSpec,
        )
        FillButton(
            text = stringResource(id = R.string.perpetual_flat_position),
            onClick = onFlatClick,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            textStyle = AppTheme.typography.body.emphasized(),
            style = FillButtonStyles.primaryColorBlock(),
            size = ButtonSizes.smallSpec,
        )
        FillButton(
            text = stringResource(id = R.string.perpetual_one_click_close_position),
            onClick = onCloseClick,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            textStyle = AppTheme.typography.body.emphasized(),
            style = FillButtonStyles.primaryColorBlock(),
            size = ButtonSizes.smallSpec,
        )
    }
}

@Composable
private fun PositionItemHeaderRow(
    data: DemoTradingPositionItemData,
    onMarketClick: () -> Unit,
    onAdlClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // 头部第一行：徽标 + 市场 + 自动减仓条 ... + 分享图标
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the market text, the ADL bar and the share icon are clickable; the side tag is not.
        PositionSideTag(isBuy = data.isBuy)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = data.market,
            modifier = Modifier.clickable(onClick = onMarketClick),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.emphasized(),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // data.adlSort is passed straight in as the number of lit cells.
        PositionAdlBar(
            level = data.adlSort,
            onClick = onAdlClick,
        )
        // The weighted spacer pushes the share icon to the end edge, whatever the width of the
        // market name.
        Spacer(modifier = Modifier.weight(1f))
        // clickable comes after size(16.dp), so the tap area is just the 16dp icon.
        Icon(
            painterResource(R.drawable.ic_uniform_stroke_share_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp).clickable(onClick = onShareClick),
            tint = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * Public entry point for one card. topSpacing sets the gap above the header and showDivider
 * controls the bottom line, so a list can vary them per item. onItemClick fires for taps that no
 * inner clickable takes.
 */
@Composable
fun DemoTradingPositionItem(
    data: DemoTradingPositionItemData,
    topSpacing: Dp = 16.dp,
    showDivider: Boolean = true,
    onItemClick: () -> Unit,
    onMarketClick: () -> Unit,
    onAdlClick: () -> Unit,
    onShareClick: () -> Unit,
    onLeverageClick: () -> Unit,
    onTpSlCardClick: () -> Unit,
    onTpSlClick: () -> Unit,
    onFlatClick: () -> Unit,
    onCloseClick: () -> Unit,
    onPnlClick: () -> Unit,
    onRow1LeftClick: () -> Unit,
    onRow1CenterClick: () -> Unit,
    onRow1RightClick: () -> Unit,
    onAdjustMarginClick: () -> Unit,
    onRow2RightClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width and 16dp horizontal padding, so the
    // caller's modifiers apply outside that padding.
    Box(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // This layer is declared before the Column, so it sits underneath it. matchParentSize
        // sizes it to the box without affecting how the box is measured, and taps that inner
        // clickables don't consume land here with no ripple.
        Box(Modifier.matchParentSize().silentItemClick(onItemClick))
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(topSpacing))
            PositionItemHeaderRow(
                data = data,
                onMarketClick = onMarketClick,
                onAdlClick = onAdlClick,
                onShareClick = onShareClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            PositionItemLeverageRow(
                data = data,
                onClick = onLeverageClick,
            )

            Spacer(modifier = Modifier.height(12.dp))
            PositionItemPnlRow(data, onPnlClick)
            Spacer(modifier = Modifier.height(12.dp))

            PositionThreeColumnRow(
                leftTop = data.row1LeftLabel,
                leftBottom = data.row1LeftValue,
                centerTop = data.row1CenterLabel,
                centerBottom = data.row1CenterValue,
                rightTop = data.row1RightLabel,
                rightBottom = data.row1RightValue,
                onLeftTopClick = onRow1LeftClick,
                onCenterTopClick = onRow1CenterClick,
                onCenterBottomClick = if (data.canAdjustMargin) onAdjustMarginClick else null,
                onRightTopClick = onRow1RightClick,
            )
            // With canAdjustMargin, the clickable value row already adds 4dp of bottom padding, so
            // a 4dp spacer gives 8dp in total, the same as the 8dp used without it.
            Spacer(modifier = Modifier.height(if (data.canAdjustMargin) 4.dp else 8.dp))
            // In the second row, only the right label is clickable, and the right value uses
            // textHighlight. Because it has no center callback, it keeps the 4dp gap between
            // labels and values.
            PositionThreeColumnRow(
                leftTop = data.row2LeftLabel,
                leftBottom = data.row2LeftValue,
                centerTop = data.row2CenterLabel,
                centerBottom = data.row2CenterValue,
                rightTop = data.row2RightLabel,
                rightBottom = data.row2RightValue,
                rightBottomColor = AppTheme.colors.textHighlight,
                onRightTopClick = onRow2RightClick,
            )

            // 需要时在按钮行上方展示 TP/SL 信息条。
            if (data.showTpSlCard) {
                Spacer(modifier = Modifier.height(8.dp))
                PositionTpSlCard(
                    data = data,
                    onClick = onTpSlCardClick,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            PositionItemButtonRow(
                onTpSlClick = onTpSlClick,
                onFlatClick = onFlatClick,
                onCloseClick = onCloseClick,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Without the divider, the 16dp spacer above it is still the last item, so the card's
            // height changes only by the divider's 0.5dp.
            if (showDivider) {
                HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
            }
        }
    }
}

@Composable
private fun PositionTpSlCard(
    data: DemoTradingPositionItemData,
    onClick: () -> Unit,
) {
    // The border is drawn before clickable and padding, so the whole bordered card, including its
    // 12dp padding, is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(width = 0.5.dp, color = AppTheme.colors.divider, shape = RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = data.tpSlLabel,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Take profit and stop loss each use their own color from the data, while the " | "
        // separator is fixed to textPrimary.
        Text(
            text = data.takeProfit,
            color = data.takeProfitColor,
            style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
        )
        Text(
            text = " | ",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.emphasized(),
        )
        Text(
            text = data.stopLoss,
            color = data.stopLossColor,
            style = AppTheme.typography.body.emphasized().copy(textDirection = TextDirection.Ltr),
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Decorative 14dp pencil; the card's click handler is on the whole row, not on the icon.
        Icon(
            painterResource(R.drawable.ic_uniform_stroke_pencil_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.textPrimary,
        )
    }
}
