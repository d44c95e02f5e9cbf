/*
 * Draws the home screen's quote panel: one wide card with a line chart for the main market on the
 * left, and two compact price cards stacked on the right for the second and third markets.
 * HomeTradingQuoteContent collects three market flows from HomeViewModel and passes each current
 * value down; both card composables share getRateColor, so an arrow, a color and a percent are all
 * taken from the same change string. The chart card hands its LineChart to a
 * HomeMarketKLineController kept in the view's tag. The compact card shrinks its price font at run
 * time when the price would wrap.
 */
package com.quarenia.trade.modules.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.priceStyle
import com.quarenia.composeui.theme.rateStyle
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.home.HomeMarketKLineController
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.valueOrDefault
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.toPercent
import com.github.mikephil.charting.charts.LineChart

/**
 * GlideImage is experimental in the Glide Compose integration, so the opt-in is required to call
 * it here.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TradingQuotesKlineItem(
    modifier: Modifier = Modifier,
    item: MarketInfoItem?,
    model: HomeViewModel,
    lifecycleOwner: LifecycleOwner? = null,
    onClick: () -> Unit
) {
    // When the item or its stateData is null, the change falls back to "0.00", so the arrow, the
    // tint and the percent text are all computed from that string.
    val change = item?.stateData?.change ?: "0.00"
    val rateColor = getRateColor(change)

    Column(
        modifier = modifier
            .background(AppTheme.colors.background, ThemeShapes.shape)
            .clip(ThemeShapes.shape)
            .clickableFastFilter(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo address is passed to Glide through valueOrDefault with an empty-string
            // default; the same coin drawable shows while loading and on failure.
            GlideImage(
                model = valueOrDefault("") { ProjectItemUtils.getThumbnailLogoByShortName(item?.sellAssetType) },
                contentDescription = "market icon",
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 4.dp),
                loading = placeholder(R.drawable.ic_default_coin_new),
                failure = placeholder(R.drawable.ic_default_coin_new)
            )

            // With a null item the pair label is empty; otherwise both asset names go into the
            // slash_two_params string in sell, buy order.
            Text(
                text = item?.let {
                    stringResource(
                        id = R.string.slash_two_params,
                        it.sellAssetType,
                        it.buyAssetType
                    )
                } ?: "",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )

            // This weighted spacer takes all the free width, pushing the arrow and percent to the
            // right edge of the header row.
            Spacer(modifier = Modifier.weight(1f))

            // The arrow direction depends only on isNegative, while the tint comes from
            // getRateColor, so a zero change gets the up arrow in whatever color the zero branch
            // returns.
            Icon(
                painter = painterResource(
                    id = if (change.isNegative()) {
                        R.drawable.ic_uniform_fill_arrow_down_s24
                    } else {
                        R.drawable.ic_uniform_fill_arrow_up_s24
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(8.dp),
                tint = rateColor
            )

            Text(
                text = stringResource(
                    R.string.percent_with_placeholder,
                    change.toPercent()
                ),
                color = rateColor,
                style = AppTheme.typography.caption.rateStyle(),
            )
        }

        // The last price is grouped using the buy asset's decimal places and then converted by
        // toSubscriptDecimal; "0" is shown when the item or its stateData is null.
        Text(
            text = item?.let { market ->
                market.stateData?.let { data ->
                    valueOrDefault(data.last) {
                        DecimalUtils.toSubscriptDecimal(
                            DecimalUtils.formatGroupedAuto(data.last, market.buyAssetTypePlaces)
                        )
                    }
                }
            } ?: "0",
            modifier = Modifier
                .padding(start = 12.dp, top = 4.dp, end = 12.dp),
            color = AppTheme.colors.text,
            style = AppTheme.typography.subtitle.priceStyle(),
        )

        // The factory runs only when the view is created, so the controller is built with the sell
        // asset known at that moment, or "" if the item was still null. The controller is stored
        // in the chart's tag so update can find it later.
        AndroidView(
            factory = { ctx ->
                LineChart(ctx).apply {
                    // The controller receives the chart itself, the view model and the optional
                    // lifecycle owner; this card keeps no other reference to it.
                    tag = HomeMarketKLineController(
                        ctx,
                        item?.sellAssetType ?: "",
                        model,
                        this,
                        lifecycleOwner
                    )
                }
            },
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            update = { chart ->
                (chart.tag as? HomeMarketKLineController)?.apply {
                    // update runs on recomposition, so each new non-null item passes its sell
                    // asset to the existing controller through setSymbol; a null item leaves the
                    // previous symbol in place.
                    item?.let {
                        setSymbol(it.sellAssetType)
                    }
                }
            }
        )
    }
}

/**
 * The zero test runs before the negative test, so a value that passes both checks gets the neutral
 * color rather than the down color.
 */
@Composable
private fun getRateColor(change: String): Color = when {
    change.isZero() -> AppTheme.colors.neutral
    change.isNegative() -> AppTheme.colors.down
    else -> AppTheme.colors.up
}

/**
 * The view model defaults to viewModel(), the instance scoped to the current owner, so callers
 * that pass none share it with other screens using the same owner.
 */
@Composable
fun HomeTradingQuoteContent(
    modifier: Modifier = Modifier,
    model: HomeViewModel = viewModel(),
    lifecycleOwner: LifecycleOwner? = null,
    onItemSelected: (MarketInfoItem?) -> Unit
) {
    // Each flow is turned into Compose State; reading .value during composition makes the row
    // recompose when that market changes.
    val mainMarket = model.mainMarketFlow.collectAsState()
    val secondMarket = model.secondMarketFlow.collectAsState()
    val thirdMarket = model.thirdMarketFlow.collectAsState()

    // The row is fixed at 173dp; the chart card gets 56% of the width after the 4dp gap and the
    // right column 44%.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(173.dp)
    ) {
        // Each click lambda reads the state's value at click time, so the callback receives the
        // current market, which may be null.
        TradingQuotesKlineItem(
            modifier = Modifier
                .weight(0.56f)
                .fillMaxHeight(),
            item = mainMarket.value,
            model = model,
            lifecycleOwner = lifecycleOwner,
            onClick = { onItemSelected.invoke(mainMarket.value) }
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Inside the right column both compact cards have weight 1f around a 4dp spacer, so each
        // takes half of the remaining height.
        Column(
            modifier = Modifier
                .weight(0.44f)
                .fillMaxHeight()
        ) {
            TradingQuotesItem(
                modifier = Modifier.weight(1f),
                item = secondMarket.value,
                onClick = { onItemSelected.invoke(secondMarket.value) }
            )
            Spacer(modifier = Modifier.height(4.dp))
            TradingQuotesItem(
                modifier = Modifier.weight(1f),
                item = thirdMarket.value,
                onClick = { onItemSelected.invoke(thirdMarket.value) }
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TradingQuotesItem(
    modifier: Modifier = Modifier,
    item: MarketInfoItem?,
    onClick: () -> Unit
) {
    // The same "0.00" fallback as the chart card applies when there is no item or stateData.
    val change = item?.stateData?.change ?: "0.00"
    val rateColor = getRateColor(change)
    // The font size is remembered and starts at 14sp; the price layout callback only lowers it,
    // down to 8sp, and nothing here raises it again.
    var fontSize by remember { mutableIntStateOf(14) }
    // The text measurer is remembered so the shrink loop can measure candidate sizes without
    // laying out the Text again.
    val textMeasurer = rememberTextMeasurer()
    // The style is rebuilt on every composition from the current fontSize, so lowering fontSize
    // recomposes the price with the smaller style.
    val priceTextStyle = AppTheme.typography.body.priceStyle().copy(fontSize = fontSize.sp)

    Column(
        modifier = modifier
            .background(AppTheme.colors.background, ThemeShapes.shape)
            .clickableFastFilter(onClick = onClick)
            .padding(8.dp, 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GlideImage(
                model = valueOrDefault("") { ProjectItemUtils.getThumbnailLogoByShortName(item?.sellAssetType) },
                contentDescription = "market icon",
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 4.dp),
                loading = placeholder(R.drawable.ic_default_coin_new),
                failure = placeholder(R.drawable.ic_default_coin_new)
            )

            Text(
                text = item?.let {
                    stringResource(
                        id = R.string.slash_two_params,
                        it.sellAssetType,
                        it.buyAssetType
                    )
                } ?: "",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }

        // This weighted spacer pushes the price row to the bottom of the card, whatever height the
        // column gives it.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item?.let { market ->
                    market.stateData?.let { data ->
                        valueOrDefault(data.last) {
                            DecimalUtils.toSubscriptDecimal(
                                DecimalUtils.formatGroupedAuto(data.last, market.buyAssetTypePlaces)
                            )
                        }
                    }
                } ?: "0",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text,
                onTextLayout = { layoutResult ->
                    // When the price wraps, lower the font size step by step until it fits the laid-out width
                    if (layoutResult.lineCount > 1 && fontSize > 8) {
                        // Each pass re-measures the same text one size smaller against the width
                        // the Text was given. The loop stops at the first size whose measured
                        // width fits. The loop also stops once the size reaches 8.
                        do {
                            // The decrement runs before the first measurement, so a wrapped price
                            // always loses at least one size step. For example, if the text wraps
                            // at 14, measures too wide at 13 and fits at 12, the loop ends with
                            // fontSize at 12.
                            fontSize--
                        } while (
                            fontSize > 8 &&
                            textMeasurer.measure(
                                layoutResult.layoutInput.text,
                                style = priceTextStyle.copy(fontSize = fontSize.sp)
                            ).size.width > layoutResult.size.width
                        )
                    }
                },
                style = priceTextStyle
            )

            // As in the chart card, the arrow follows only the sign of the change, while its tint
            // and the percent color share rateColor.
            Icon(
                painter = painterResource(
                    id = if (change.isNegative()) {
                        R.drawable.ic_uniform_fill_arrow_down_s24
                    } else {
                        R.drawable.ic_uniform_fill_arrow_up_s24
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, end = 2.dp)
                    .size(8.dp),
                tint = rateColor
            )

            // The percent uses the smaller footnote style, and the price Text's weight 1f leaves
            // the arrow and percent their natural width at the row's end.
            Text(
                text = stringResource(
                    R.string.percent_with_placeholder,
                    change.toPercent()
                ),
                color = rateColor,
                style = AppTheme.typography.footnote.rateStyle()
            )
        }
    }
}
