/*
 * Renders a warning banner saying that withdrawal is unavailable for a period, with all text built
 * from one DurationText. The duration's value and unit fill the title string, and its
 * availableTime fills the tips string. A row holds an attention icon and a column with the two
 * lines. Every element uses the warning colour, over a background of the same colour at 8%
 * opacity.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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

@Composable
fun WithdrawSecurityCooldownBanner(
    duration: DurationText,
    modifier: Modifier = Modifier,
) {
    // value and unit are converted with toString and passed in that order, so the title resource
    // must take two format arguments in the same order.
    val title = stringResource(
        id = R.string.withdrawal_unavailable_title,
        duration.value.toString(),
        duration.unit.toString(),
    )
    // availableTime is passed as the single format argument without any further formatting here.
    val tips = stringResource(R.string.withdrawal_unavailable_tips, duration.availableTime)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.warning.copy(alpha = 0.08f),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(vertical = 8.dp, horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so its null contentDescription keeps accessibility services from
        // announcing it. It is drawn at 14dp and tinted to match the text.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.warning,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The title is stacked above the tips, and the column sits to the right of the icon after
        // a 4dp gap.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.warning,
                style = AppTheme.typography.bodySmall,
            )
            Text(
                text = tips,
                color = AppTheme.colors.warning,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
