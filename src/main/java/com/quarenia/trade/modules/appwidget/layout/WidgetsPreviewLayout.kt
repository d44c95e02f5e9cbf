/*
 * Builds static Glance previews of three market widget layouts. Each is a rounded full-size column
 * with a title header and three fixed sample rows (BTC, ETH, CET), with dividers between them. The
 * public layout functions take only the title. Private row composables receive the symbol, price
 * and, for the chart variants, an icon drawable. The change figure "+3.18%" and the chart image
 * are hard-coded inside each row. Every color comes from a fresh
 * WidgetColorProvider.buildWidgetColors() call at the point where it is used. GlanceDivider is
 * called between rows but not after the last one.
 */
package com.quarenia.trade.modules.appwidget.layout

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider
import com.quarenia.trade.play.R

/**
 * Shared header for all three layouts: the title on the left and a 16dp arrow icon held at the
 * right edge.
 */
@Composable
private fun MarketPreviewHeader(title: String) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // defaultWeight makes the title take all the width the icon box leaves over, so a longer
        // title narrows its own space instead of pushing the arrow out of the row.
        Text(
            text = title,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
        // The box fixes the icon area at 16dp with 4dp rounded corners; the Image inside carries
        // no size modifier of its own, so this box sets its bounds.
        Box(modifier = GlanceModifier.size(16.dp).cornerRadius(4.dp)) {
            Image(
                provider = ImageProvider(R.drawable.icon_app_widget_arrow),
                contentDescription = null,
                modifier = GlanceModifier
            )
        }
    }
}

/**
 * Row for the plain market layout: a weighted left column with the pair and change, and the price
 * on the right. The "/USDT" suffix and the "+3.18%" change are fixed whatever arguments are
 * passed.
 */
@Composable
private fun MarketPreviewRow(
    symbol: String,
    price: String
) {
    // The 8dp vertical padding sets the gap above and below each divider. The same value is
    // repeated in all three row composables.
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = GlanceModifier.defaultWeight()) {
            // Bottom alignment puts the 12sp symbol and the 10sp suffix on a shared bottom edge,
            // so the smaller suffix sits low beside the symbol instead of being centred against
            // it.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = symbol,
                    style = TextStyle(
                        color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Text(
                    text = "/USDT",
                    style = TextStyle(
                        color = WidgetColorProvider.buildWidgetColors().secondaryTextColor,
                        fontSize = 10.sp
                    )
                )
            }
            Text(
                text = "+3.18%",
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().changeTextColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        // The price has no weight, so it takes its natural width at the far right because the
        // column before it absorbs the rest.
        Text(
            text = price, style = TextStyle(
                color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Plain market preview shell. With bottom padding set to 0, the space under the last row comes
 * only from that row's own 8dp vertical padding, while the other three sides get 12dp.
 */
@Composable
fun MarketPreviewLayout(title: String) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColorProvider.buildWidgetColors().backgroundColor)
            .cornerRadius(16.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
    ) {
        // The order is header, row, divider, row, divider, row: two dividers for three rows, so
        // nothing is drawn below CET.
        MarketPreviewHeader(title)
        MarketPreviewRow(
            symbol = "BTC",
            price = "71,647.24"
        )
        GlanceDivider()
        MarketPreviewRow(
            symbol = "ETH",
            price = "2,147.24"
        )
        GlanceDivider()
        MarketPreviewRow(
            symbol = "CET",
            price = "0.03099"
        )
    }
}

/**
 * Row for the favorites chart layout: coin icon, symbol over full name, a static chart thumbnail,
 * then price over change. Every row shows the same chart drawable, not data for its coin.
 */
@Composable
private fun MarketWithChartFavPreviewRow(
    @DrawableRes icon: Int,
    symbol: String,
    name: String,
    price: String
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 14dp corner radius on a 28dp square is half its side, which rounds the icon into a
        // circle. Crop fills that square without letterboxing.
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(28.dp).cornerRadius(14.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = GlanceModifier.width(12.dp))
        // The weighted column gets whatever width is left after the fixed pieces. Icon 28 + spacer
        // 12 + chart 54 + spacer 24 = 118dp, plus the natural width of the price column.
        Column(modifier = GlanceModifier.defaultWeight()) {
            Text(
                text = symbol,
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                text = name,
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().secondaryTextColor,
                    fontSize = 10.sp
                )
            )
        }
        // FillBounds stretches the drawable to exactly 54x24dp, ignoring its own aspect ratio.
        Image(
            provider = ImageProvider(R.drawable.widget_preview_chart),
            contentDescription = null,
            modifier = GlanceModifier.width(54.dp).height(24.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = GlanceModifier.width(24.dp))
        // End alignment right-aligns the price and change text, so values of different widths such
        // as "71,647.24" and "0.03099" line up on the right edge.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = price,
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                text = "+3.18%",
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().changeTextColor,
                    fontSize = 10.sp
                )
            )
        }
    }
}

/**
 * Favorites chart preview: the same shell as MarketPreviewLayout, but with icon, name and chart
 * rows. The CET row passes "CET" as both symbol and name, so that text appears twice.
 */
@Composable
fun MarketWithChartFavPreviewLayout(title: String) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColorProvider.buildWidgetColors().backgroundColor)
            .cornerRadius(16.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
    ) {
        MarketPreviewHeader(title)
        MarketWithChartFavPreviewRow(
            icon = R.drawable.ic_trade_btc_icon,
            symbol = "BTC",
            name = "Bitcoin",
            price = "71,647.24"
        )
        GlanceDivider()
        MarketWithChartFavPreviewRow(
            icon = R.drawable.ic_chain_eth,
            symbol = "ETH",
            name = "Ethereum",
            price = "2,147.24"
        )
        GlanceDivider()
        MarketWithChartFavPreviewRow(
            icon = R.drawable.ic_cet_logo,
            symbol = "CET",
            name = "CET",
            price = "0.03099"
        )
    }
}

/**
 * Like the favorites row, but without the second name line. The symbol and "/quote" sit side by
 * side in one bottom-aligned Row that holds the weight. The chart, spacer and right-aligned price
 * column then follow at the same fixed sizes.
 */
@Composable
private fun MarketWithChartHotPreviewRow(
    @DrawableRes icon: Int,
    symbol: String,
    quote: String,
    price: String
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(28.dp).cornerRadius(14.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = GlanceModifier.width(12.dp))
        Row(modifier = GlanceModifier.defaultWeight(), verticalAlignment = Alignment.Bottom) {
            Text(
                text = symbol,
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // The quote is placed after a leading slash, so quote "USDT" renders as "/USDT" in the
            // smaller secondary color.
            Text(
                text = "/$quote",
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().secondaryTextColor,
                    fontSize = 10.sp
                )
            )
        }
        Image(
            provider = ImageProvider(R.drawable.widget_preview_chart),
            contentDescription = null,
            modifier = GlanceModifier.width(54.dp).height(24.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = GlanceModifier.width(24.dp))
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = price,
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().primaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                text = "+3.18%",
                style = TextStyle(
                    color = WidgetColorProvider.buildWidgetColors().changeTextColor,
                    fontSize = 10.sp
                )
            )
        }
    }
}

/**
 * Hot-list chart preview. Every row passes quote "USDT", so the pair text matches the plain
 * layout's fixed suffix, while the icons and prices match the favorites preview.
 */
@Composable
fun MarketWithChartHotPreviewLayout(title: String) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColorProvider.buildWidgetColors().backgroundColor)
            .cornerRadius(16.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
    ) {
        MarketPreviewHeader(title)
        MarketWithChartHotPreviewRow(
            icon = R.drawable.ic_trade_btc_icon,
            symbol = "BTC",
            quote = "USDT",
            price = "71,647.24"
        )
        GlanceDivider()
        MarketWithChartHotPreviewRow(
            icon = R.drawable.ic_chain_eth,
            symbol = "ETH",
            quote = "USDT",
            price = "2,147.24"
        )
        GlanceDivider()
        MarketWithChartHotPreviewRow(
            icon = R.drawable.ic_cet_logo,
            symbol = "CET",
            quote = "USDT",
            price = "0.03099"
        )
    }
}
