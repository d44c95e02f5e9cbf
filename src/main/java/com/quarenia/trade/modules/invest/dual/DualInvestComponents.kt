/*
 * Builds the Compose UI for a dual-investment flow: an expandable asset row that reveals its
 * markets, a market row showing a pair title and yield range, and a revenue overview with
 * settlement-scenario tabs, a Lottie trend chart and the resulting amounts. RevenueOverview turns
 * the direction into scenario options and reports taps through onSettleSelected. It passes the
 * selected index to DualInvestRevenueTrendLottie, which pairs that index with a comparison of
 * current and target price to pick one of eight animation assets, then floats two price labels
 * over it. Expansion and selection state are owned by callers and arrive as parameters.
 */
package com.quarenia.trade.modules.invest.dual

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.model.invest.dual.DualInvestMarket
import com.quarenia.trade.modules.invest.dual.topic.DualInvestAssetItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberComputed as displayText
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.compose.common.assetIcon
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.NightModeUtils

/**
 * Only strips trailing zeros and spaces, with no rounding, unlike the amount formatters below.
 */
private fun formatChartValue(value: String) = value.stripTrailingZeros().stripSpaces()

/**
 * Rounds down to 8 decimals, strips trailing zeros and appends the unit after a single space. The
 * principal and interest formatters below repeat this same chain.
 */
private fun formatSettleValue(value: String, unit: String) = "${value.roundDown(8).stripTrailingZeros()} $unit"

private fun formatPrincipalValue(value: String, unit: String) = "${value.roundDown(8).stripTrailingZeros()} $unit"

private fun formatInterestValue(value: String, unit: String) = "${value.roundDown(8).stripTrailingZeros()} $unit"

// Places the label so that it is vertically centered on yDp.
private fun labelOffset(density: Density, labelHeightPx: Int, startDp: Dp, yDp: Dp): IntOffset = IntOffset(
    x = density.run { (startDp + 8.dp).roundToPx() },
    y = density.run { yDp.roundToPx() } - labelHeightPx / 2,
)

// Keeps the measured label inside the chart's width.
private fun targetLabelOffset(
    density: Density,
    chartWidthPx: Int,
    startDp: Dp,
    measuredSize: IntSize,
    yDp: Dp,
): IntOffset {
    // Uses the same start-plus-8dp x as labelOffset so both labels share one horizontal rule.
    val x = density.run { (startDp + 8.dp).roundToPx() }
    // A zero width means onSizeChanged has not reported yet, so the first placement is left
    // unclamped.
    val clampedX = if (measuredSize.width > 0) {
        // The maxOf keeps x at zero or more when the label is wider than the chart. Example: chart
        // 300dp, label 80dp, wanted x 243.5dp gives min(243.5, 220), so x = 220dp.
        minOf(x, maxOf(chartWidthPx - measuredSize.width, 0))
    } else {
        x
    }
    // Unlike labelOffset, y is used as given, so callers must subtract half the label height
    // themselves.
    return IntOffset(x = clampedX, y = density.run { yDp.roundToPx() })
}

/**
 * Draws the trend animation for one settlement scenario. When either price is empty or the state
 * is not 0 to 3, it shows a "no data" text instead.
 */
@Composable
private fun DualInvestRevenueTrendLottie(
    state: Int,
    targetPrice: String,
    currentPrice: String,
    modifier: Modifier = Modifier,
) {
    // Null whenever either price string is empty. The comparison is remembered and redone only
    // when one of the prices changes.
    val isCurrentGreater = remember(currentPrice, targetPrice) {
        if (currentPrice.isNotEmpty() && targetPrice.isNotEmpty()) {
            currentPrice.isGreaterThan(targetPrice)
        } else {
            null
        }
    }
    // Indices match RevenueOverview's options: 0 is settle at or above target and 3 is above
    // target, so both count as greater. 1 is below target and 2 is at or below target, so both
    // count as not greater.
    val isSettleGreater = remember(state) {
        when (state) {
            0 -> true
            1, 2 -> false
            3 -> true
            else -> null
        }
    }
    // Either comparison missing skips the chart entirely. The early return is legal in a
    // composable and ends this call's UI at the placeholder.
    if (isCurrentGreater == null || isSettleGreater == null) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.no_data),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        return
    }
    // Dark mode is read on each composition and selects the dark variant of whichever asset the
    // comparison chooses.
    val isDark = NightModeUtils.isDarkMode()
    // The four branches cover every pair of the two booleans: current above or below target,
    // crossed with settle above or below target.
    val animationName = when {
        isCurrentGreater && isSettleGreater -> {
            if (isDark) {
                "anim_dual_invest_trend_current_gt_target_settle_gt_target_dark.json"
            } else {
                "anim_dual_invest_trend_current_gt_target_settle_gt_target.json"
            }
        }

        isCurrentGreater -> {
            if (isDark) {
                "anim_dual_invest_trend_current_gt_target_settle_lt_target_dark.json"
            } else {
                "anim_dual_invest_trend_current_gt_target_settle_lt_target.json"
            }
        }

        isSettleGreater -> {
            if (isDark) {
                "anim_dual_invest_trend_current_lt_target_settle_gt_target_dark.json"
            } else {
                "anim_dual_invest_trend_current_lt_target_settle_gt_target.json"
            }
        }

        else -> {
            if (isDark) {
                "anim_dual_invest_trend_current_lt_target_settle_lt_target_dark.json"
            } else {
                "anim_dual_invest_trend_current_lt_target_settle_lt_target.json"
            }
        }
    }
    // Loaded from app assets. The composition is null while loading or if the asset fails, which
    // is handled at the null check below.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationName))

    // Forcing left-to-right keeps the animation and the offset-positioned labels measured from the
    // left edge. Otherwise offset would mirror x under right-to-left locales and the labels would
    // drift off their chart points.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        BoxWithConstraints(modifier = modifier) {
            // Keying on the asset name discards the old progress state, so switching scenario
            // replays the new animation from its start, once.
            key(animationName) {
                // Progress is read inside a lambda so only the animation's drawing follows it, not
                // this whole block.
                val progress by animateLottieCompositionAsState(composition, iterations = 1)
                if (composition != null) {
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier.fillMaxSize()
                    )
                    val density = LocalDensity.current
                    // Example: with maxWidth 300dp, labelStart is 71.7dp, and labelOffset places
                    // the label at 79.7dp.
                    val labelStart = maxWidth * 0.239f
                    // Current above target puts the label high: a quarter of the height if settle
                    // is also above, a third if not. Otherwise it sits at three quarters. Example:
                    // width 300dp at aspect 2.9 gives height ≈103.4dp, so the quarter is ≈25.9dp.
                    val labelY = if (isCurrentGreater) {
                        if (isSettleGreater) maxHeight / 4 else maxHeight / 3
                    } else {
                        (maxHeight * 3) / 4
                    }
                    // Matches ChartPriceFloat's fixed 32dp height, so labelOffset's half-height
                    // subtraction truly centers the label on labelY.
                    val labelHeightPx = density.run { 32.dp.roundToPx() }

                    // Converted once here and used only to clamp the target label against the
                    // right edge.
                    val chartWidthPx = density.run { maxWidth.roundToPx() }
                    ChartPriceFloat(
                        label = stringResource(R.string.current_price_with_colon),
                        value = currentPrice,
                        modifier = Modifier.offset {
                            labelOffset(density, labelHeightPx, labelStart, labelY)
                        }
                    )

                    val labelTargetStart = maxWidth * 0.785f
                    // Subtracting 16dp, half the 32dp label, centers the target label on
                    // mid-height, because targetLabelOffset does not center. Example: height
                    // 103.4dp gives y ≈35.7dp.
                    val labelTargetY = maxHeight / 2 - 16.dp
                    // Starts at zero, so the first placement is unclamped. Reading the state
                    // inside the offset lambda then re-places the label once its real size is
                    // known.
                    val measuredSize = remember { mutableStateOf(IntSize.Zero) }

                    ChartPriceFloat(
                        label = stringResource(R.string.target_price_with_colon),
                        value = targetPrice,
                        modifier = Modifier
                            .onSizeChanged { measuredSize.value = it }
                            .offset {
                                targetLabelOffset(
                                    density,
                                    chartWidthPx,
                                    labelTargetStart,
                                    measuredSize.value,
                                    labelTargetY
                                )
                            }
                    )
                } else {
                    // Shown while the composition is still loading or failed to load.
                    Text(
                        text = stringResource(R.string.no_data),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}

/**
 * Compact 32dp-tall bordered chip that stacks a caption above a formatted price. The height is
 * relied on by the label centering above.
 */
@Composable
private fun ChartPriceFloat(label: String, value: String, modifier: Modifier = Modifier) = Column(
    modifier = modifier
        .height(32.dp)
        .background(
            color = AppTheme.colors.surface,
            shape = RoundedCornerShape(4.dp),
        )
        .border(
            width = 1.dp,
            color = AppTheme.colors.border,
            shape = RoundedCornerShape(4.dp),
        )
        .padding(horizontal = 4.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
) {
    Text(
        text = label,
        modifier = if (LanguageUtils.isRightToLeft()) {
            if (LanguageUtils.isPersian()) {
                Modifier.width(50.dp)
            } else {
                Modifier.width(70.dp)
            }
        } else {
            Modifier
        },
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.label,
    )
    Text(
        text = displayText(value) { value.formatStringOrDash { formatChartValue(it) } },
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.label,
    )
}

/**
 * Header row of one asset in a list. Tapping it calls onClick, and the caller decides the new
 * expanded value. While expanded, the asset's markets appear below with an animated height change.
 */
@Composable
fun ExpandableAssetItem(
    asset: DualInvestAssetItem,
    expanded: Boolean,
    onClick: () -> Unit,
    onMarketSelected: (DualInvestMarket) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .border(
                width = 0.5.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(12.dp),
            ),
    ) {
        // The whole 56dp header, including icon, name and APY, is the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp)
                .clickableFastFilter(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                assetIcon(asset = asset.asset, size = 32.dp)
                Text(
                    text = asset.asset,
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle.withMediumWeight(),
                )
            }
            Row {
                // The APY summary is hidden while expanded, leaving only the arrow on the right.
                if (!expanded) {
                    Text(
                        text = if (asset.maxApy == null) {
                            stringResource(
                                R.string.percent_with_placeholder,
                                asset.minApy.toPercent().roundDown(2).stripTrailingZeros()
                            )
                        } else {
                            "${
                                stringResource(
                                    R.string.percent_with_placeholder,
                                    asset.minApy.toPercent().roundDown(2).stripTrailingZeros()
                                )
                            } - ${
                                stringResource(
                                    R.string.percent_with_placeholder,
                                    asset.maxApy.toPercent().roundDown(2).stripTrailingZeros()
                                )
                            }"
                        },
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.caption.withMediumWeight(),
                    )
                }
                // The arrow points up when expanded and down when collapsed, tinted with the
                // secondary text colour.
                Image(
                    painter = painterResource(
                        if (expanded) R.drawable.ic_uniform_stroke_arrow_up_s24 else R.drawable.ic_uniform_stroke_arrow_down_s24
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(12.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
                )
            }
        }

        // Requires at least one market, so expanding an asset with an empty market list only flips
        // the arrow.
        AnimatedVisibility(
            visible = expanded && asset.markets.isNotEmpty(),
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // Each row reports its own market object through onMarketSelected.
                asset.markets.forEach { market ->
                    MarketItem(
                        market = market,
                        onClick = { onMarketSelected(market) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * One tappable market row: an overlapped pair of asset icons, a two-line title and the annualized
 * yield range.
 */
@Composable
fun MarketItem(market: DualInvestMarket, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only diType "DOWN" gets the buy-low title. Every other value, including null, gets
    // sell-high.
    val title = if (market.diType == "DOWN") {
        stringResource(R.string.dual_invest_market_buy_low, market.base, market.quote)
    } else {
        stringResource(R.string.dual_invest_market_sell_high, market.base, market.quote)
    }
    // Both values come from the market's OrDefault properties, which are compared directly below.
    val minYield = market.minAnnualizedYieldOrDefault
    val maxYield = market.maxAnnualizedYieldOrDefault
    Row(
        modifier = modifier
            .height(56.dp)
            .clickableFastFilter(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(0f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The sub-asset icon overlaps the main icon's lower edge, offset 15dp from the start.
            // Its background fill plus 1dp inner padding draws a ring that separates it from the
            // main icon.
            Box {
                assetIcon(asset = market.mainAsset, size = 24.dp, modifier = Modifier.size(24.dp))
                assetIcon(
                    asset = market.subAsset,
                    size = 12.dp,
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .size(12.dp)
                        .background(AppTheme.colors.background, RoundedCornerShape(12.dp))
                        .padding(1.dp)
                        .align(Alignment.BottomStart)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Weighted so a long pair title wraps to two lines and then ellipsizes instead of
            // pushing the yield off the row.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.caption.withMediumWeight(),
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = if (minYield == maxYield) {
                    stringResource(
                        R.string.percent_with_placeholder,
                        minYield.toPercent().roundDown(2).stripTrailingZeros()
                    )
                } else {
                    "${
                        stringResource(
                            R.string.percent_with_placeholder,
                            minYield.toPercent().roundDown(2).stripTrailingZeros(),
                        )
                    } - ${
                        stringResource(
                            R.string.percent_with_placeholder,
                            maxYield.toPercent().roundDown(2).stripTrailingZeros(),
                        )
                    }"
                },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.withMediumWeight(),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
            )
        }
    }
}

/**
 * Scenario picker and payout summary. The tabs report the chosen index through onSettleSelected.
 * The same selectedIndex drives the highlight, the trend chart, and the caller-supplied settle,
 * principal and interest strings below.
 */
@Composable
fun RevenueOverview(
    title: String,
    direction: String?,
    asset: String,
    currentPrice: String,
    targetPrice: String,
    selectedIndex: Int,
    principal: String,
    interest: String,
    settle: String,
    onSettleSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.bodySmall,
) {
    // A null direction yields no tabs. "UP" yields indices 0 and 1. Any other value yields 2 and
    // 3. Each label embeds the target price with trailing zeros and spaces stripped.
    val options = when (direction) {
        null -> emptyList()
        "UP" -> listOf(
            0 to stringResource(
                R.string.dual_invest_settle_price_ge_target,
                targetPrice.stripTrailingZeros().stripSpaces()
            ),
            1 to stringResource(
                R.string.dual_invest_settle_price_lt_target,
                targetPrice.stripTrailingZeros().stripSpaces()
            )
        )

        else -> listOf(
            2 to stringResource(
                R.string.dual_invest_settle_price_le_target,
                targetPrice.stripTrailingZeros().stripSpaces()
            ),
            3 to stringResource(
                R.string.dual_invest_settle_price_gt_target,
                targetPrice.stripTrailingZeros().stripSpaces()
            )
        )
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.withMediumWeight(),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(AppTheme.colors.fill, RoundedCornerShape(8.dp))
                .padding(2.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // A tab is highlighted only when its index equals selectedIndex. If selectedIndex
            // matches no option, no tab is highlighted, but the chart still receives that index.
            options.forEach { (value, label) ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(28.dp)
                        .then(
                            if (selectedIndex == value) {
                                Modifier.background(AppTheme.colors.selected, RoundedCornerShape(8.dp))
                            } else {
                                Modifier
                            }
                        )
                        .clickable(onClick = { onSettleSelected(value) }),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = label,
                        color = if (selectedIndex == value) {
                            AppTheme.colors.textPrimary
                        } else {
                            AppTheme.colors.textTertiary
                        },
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.withMediumWeight(),
                    )
                }
            }
        }

        // The aspect ratio makes the chart height its width divided by 2.9. The label positions
        // above are fractions of that box.
        DualInvestRevenueTrendLottie(
            state = selectedIndex,
            targetPrice = targetPrice,
            currentPrice = currentPrice,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.9f)
        )

        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.you_will_get),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption,
                )
                Row(
                    modifier = Modifier.padding(start = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    assetIcon(asset = asset, size = 16.dp, modifier = Modifier.size(16.dp))
                    // The settle amount is shown with the asset as its unit, next to that asset's
                    // 16dp icon.
                    Text(
                        text = displayText(settle) {
                            settle.formatStringOrDash { formatSettleValue(settle, asset) }
                        },
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.caption.withMediumWeight(),
                    )
                }
            }
            Column(modifier = Modifier.padding(top = 12.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.principal),
                        color = AppTheme.colors.textSecondary,
                        style = textStyle,
                    )
                    Text(
                        text = displayText(principal) {
                            // Principal and interest use the same 8-decimal round-down and the
                            // same asset unit as the settle amount.
                            principal.formatStringOrDash { formatPrincipalValue(principal, asset) }
                        },
                        color = AppTheme.colors.textPrimary,
                        style = textStyle.withMediumWeight(),
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.interest),
                        color = AppTheme.colors.textSecondary,
                        style = textStyle,
                    )
                    // Unlike the principal value, the interest value keeps the plain textStyle
                    // without medium weight.
                    Text(
                        text = displayText(interest) {
                            interest.formatStringOrDash { formatInterestValue(interest, asset) }
                        },
                        color = AppTheme.colors.textPrimary,
                        style = textStyle,
                    )
                }
            }
        }
    }
}
