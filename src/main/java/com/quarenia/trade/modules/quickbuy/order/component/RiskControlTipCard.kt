/*
 * A full-width, clickable card tinted with the theme warning colour at 8% opacity. Taps anywhere
 * on the card surface go to onClick.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes

@Composable
fun RiskControlTipCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Because clickable follows fillMaxWidth in the chain, the tap area covers the full width of
    // the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = ThemeShapes.cardShape(),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.warning.copy(alpha = 0.08f),
        )
    ) {

    }
}
