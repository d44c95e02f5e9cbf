/*
 * Draws one bordered, tappable-looking asset row for the invest lists. On the left are the asset
 * icon, a label and an optional second line. On the right are an optional boost mark, the main
 * title and a tinted end arrow. The two lower overloads only rename their arguments and forward
 * them to the first, so layout changes belong in the first function alone.
 */
package com.quarenia.trade.modules.invest

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.modules.account.reward.component.InvestBoostText
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.assetIcon

/**
 * 入参直接表达列表项语义；title 是右侧主信息，label 默认显示 symbol。
 */
@Composable
fun InvestAssetListItem(
    symbol: String,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    label: String = symbol,
    showBoost: Boolean = false,
) {
    val colors = AppTheme.colors
    val textStyles = AppTheme.textStyles

    // The border is applied before the padding, so the 16dp/12dp padding sits inside the rounded
    // outline rather than around it.
    Row(
        modifier = modifier
            .border(0.5.dp, colors.border, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the left group all the width the right group leaves. A long label is
        // squeezed first, while the title and arrow keep their size.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is always looked up by symbol, not label, so passing a custom label changes
            // the text but never the icon.
            assetIcon(symbol = symbol, iconSize = 28.dp)
            Column(
                modifier = Modifier.padding(start = 8.dp),
            ) {
                Text(
                    text = label,
                    color = colors.textPrimary,
                    style = TextStyleWeights.withMediumWeight(textStyles.body),
                )
                // An empty subtitle draws no second line at all, so the label alone is centred
                // against the 28dp icon.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = colors.textSecondary,
                        style = textStyles.small,
                    )
                }
            }
        }

        // wrapContentWidth sizes this group to its content. Together with the weighted left group,
        // this keeps the title and arrow pinned to the end.
        Row(
            modifier = Modifier.wrapContentWidth(),
        ) {
            // When shown, the boost mark sits before the title with a 4dp gap, both centred
            // vertically in the row.
            if (showBoost) {
                InvestBoostText(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp)
                )
            }
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colors.textPrimary,
                style = TextStyleWeights.withMediumWeight(textStyles.body),
            )
            // The arrow is decorative. A null contentDescription keeps it out of accessibility
            // reading, and it is tinted with the secondary text colour.
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(12.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colors.textSecondary),
            )
        }
    }
}

/**
 * The row as the flexible invest topic builds it: the asset, its APY text, the "my assets" text
 * (empty for none) and whether the boost mark shows.
 */
@Composable
fun InvestAssetListItem(
    assetName: String,
    subTitle: String,
    extra: String,
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
) {
    // assetName becomes the symbol and, through the default, the label too. subTitle becomes the
    // right-hand title, extra the second line and isOn the boost mark.
    InvestAssetListItem(
        symbol = assetName,
        title = subTitle,
        modifier = modifier,
        subtitle = extra,
        showBoost = isOn,
    )
}

/**
 * The row as the fixed invest topic builds it: the asset, its APY range text and the "my assets"
 * text (empty for none).
 */
@Composable
fun InvestAssetListItem(
    assetInfo: String,
    apy: String,
    modifier: Modifier = Modifier,
    myAssets: String = "",
) {
    // Same mapping as above, but showBoost is never passed, so rows built this way never show the
    // boost mark.
    InvestAssetListItem(
        symbol = assetInfo,
        title = apy,
        modifier = modifier,
        subtitle = myAssets,
    )
}
