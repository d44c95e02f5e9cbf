/*
 * Renders a price-ratio card from a PriceRatioState: a heading, then a bordered box with two
 * exchange-rate rows on the left and the pool share on the right. Nothing is drawn unless the
 * state is visible. One language flag decides which direction is listed first, and that same flag
 * picks both the row label and its value. PriceRow is the private helper that stacks one caption
 * above one value.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withLineHeight
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.LanguageUtils

@Composable
fun MarketMakingAddLiquidityPriceSection(
    priceRatio: PriceRatioState,
    stock: String,
    money: String,
    modifier: Modifier = Modifier,
) {
    // The early return happens before any stringResource call, so a hidden section reads no
    // resources. Since PriceRatioState defaults to visible = false, the card stays hidden until a
    // caller sets it.
    if (!priceRatio.visible) return
    // The flag comes from LanguageUtils.isChinese(), passed through checkPreview with false as its
    // first argument; every label and value swap below depends on it.
    val isRtl = checkPreview(false) { LanguageUtils.isChinese() }

    // In both branches, the first format argument names the side the value below converts from.
    // For example, when the flag is false this label gets (money, stock) and is paired with
    // moneyToStockValue. If you change one branch without the matching value selection, the label
    // and the number will disagree.
    val stockRateToMoney =
        if (isRtl) {
            stringResource(
                R.string.market_making_exchange_description,
                stock,
                money,
            )
        } else {
            stringResource(
                R.string.market_making_exchange_description,
                money,
                stock,
            )
        }

    val moneyRateToStock =
        if (isRtl) {
            stringResource(
                R.string.market_making_exchange_description,
                money,
                stock,
            )
        } else {
            stringResource(
                R.string.market_making_exchange_description,
                stock,
                money,
            )
        }

    // These two selections mirror the label branches above, so the first row always shows the
    // direction that the language flag places first.
    val firstRateValue = if (isRtl) priceRatio.stockToMoneyValue else priceRatio.moneyToStockValue
    val secondRateValue = if (isRtl) priceRatio.moneyToStockValue else priceRatio.stockToMoneyValue

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.market_making_price_pool_percentage),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.textStyles.body2.withMediumWeight(),
        )
        // The order of the modifiers matters. The first padding makes an outer margin outside the
        // card. clip comes before background so the fill is rounded. The border reuses the same
        // 12dp shape, and the last padding insets the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .heightIn(min = 108.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background)
                .border(BorderStroke(0.5.dp, AppTheme.colors.border), RoundedCornerShape(12.dp))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both columns take weight 1f, so the rate rows and the pool share split the card
            // width evenly.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                PriceRow(title = stockRateToMoney, value = firstRateValue)
                PriceRow(title = moneyRateToStock, value = secondRateValue)
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(R.string.market_making_percentage_of_pool),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.textStyles.caption,
                )
                // An empty share string is shown as "0%". The state's own default is already "0%",
                // so this fallback only applies when a caller sets an empty string.
                Text(
                    text = priceRatio.poolSharePercentage.ifEmpty { "0%" },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.textStyles.body1.withLineHeight(),
                )
            }
        }
    }
}

@Composable
private fun PriceRow(
    title: String,
    value: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.textStyles.caption,
        )
        // An empty value is shown as "0", matching the "0" defaults in PriceRatioState.
        Text(
            text = value.ifEmpty { "0" },
            color = AppTheme.colors.textPrimary,
            style = AppTheme.textStyles.body3.withMediumWeight(),
        )
    }
}
