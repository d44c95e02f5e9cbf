/*
 * Draws a square currency icon, using a bundled drawable for a few known codes and otherwise
 * falling back to the generic asset icon.
 */
package com.quarenia.trade.modules.quickbuy.trading.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.assetIcon
import java.util.Locale

@Composable
fun QuickBuyCurrencyIcon(modifier: Modifier = Modifier, currency: String, size: Dp = 24.dp) {
    // Upper-casing with Locale.ROOT makes the match case-insensitive whatever the device locale,
    // so "usdt" maps to ic_usdt, while a code such as "GBP" gives null.
    val iconRes = when (currency.uppercase(Locale.ROOT)) {
        "USDT" -> R.drawable.ic_usdt
        "BRL"  -> R.drawable.ic_brl
        "EUR"  -> R.drawable.ic_eur
        else   -> null
    }

    if (iconRes != null) {
        // With a null contentDescription, accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = modifier.size(size)
        )
    } else {
        // No bundled drawable for this currency: fall back to the generic asset icon
        assetIcon(currency, size = size, modifier = modifier)
    }
}
