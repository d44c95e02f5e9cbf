/*
 * Holds composable lambdas for a tip row drawn in the theme's warning color. lambda1 runs inside a
 * ColumnScope and draws a full-width row: the risk-control tip text, then a small trailing arrow.
 * A private preview lambda renders RiskControlTipCard with an empty lambda and 16dp padding.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

object RiskControlTipCardComposables {
    /**
     * Declared with a ColumnScope receiver, so it can only be invoked inside a Column-like scope;
     * the content it draws does not use that receiver.
     */
    val lambda1: @Composable ColumnScope.() -> Unit = {
        RiskControlTipContent()
    }

    @Composable
    private fun RiskControlTipContent() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width left after the 14dp icon and the 8dp gap, so
            // a long tip wraps instead of pushing the arrow out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.quick_buy_risk_control_tip),
                color = AppTheme.colors.textWarning,
                style = AppTheme.typography.smallTextStyles,
            )

            // With a null contentDescription, accessibility services treat the arrow as
            // decorative; its tint matches the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.textWarning,
            )
        }
    }

    private val TIP_CARD_PREVIEW_LAMBDA: @Composable () -> Unit = {
        RiskControlTipPreview()
    }

    @Composable
    private fun RiskControlTipPreview() {
        RiskControlTipCard({}, modifier = Modifier.padding(16.dp))
    }
}
