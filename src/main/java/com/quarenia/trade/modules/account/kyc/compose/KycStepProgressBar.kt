/*
 * Draws a step indicator with a title and a "current of total" label on one row, and a 1dp track
 * below it. A filled bar covers current/total of the track's width. When that ratio changes, the
 * bar animates to the new width over 300ms and does not jump.
 */
package com.quarenia.trade.modules.account.kyc.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.trade.play.R

@Composable
fun KycStepProgressBar(
    title: String,
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
    // The ratio is computed with float division and is not clamped, so callers must pass total
    // greater than zero. For example, current 2 and total 5 give 0.4.
    val progress = current.toFloat() / total.toFloat()
    // On first composition the value starts at the target, so the bar appears already filled.
    // Later changes animate from wherever the bar currently is, so a change arriving mid-animation
    // continues smoothly from that point.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 300),
        label = "step_progress",
    )

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row fills the full width, so animateContentSize mainly animates height changes, for
        // example when the title wraps onto a different number of lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(animationSpec = tween(durationMillis = 300)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.emphasized(),
            )
            // The resource's two placeholders are filled with current and total, in that order.
            Text(
                text = stringResource(R.string.slash_two_params, current, total),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.emphasized(),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // This outer box is the divider-colored track. Its 0.5dp corner radius is half the 1dp
        // height, which rounds the ends fully.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .clip(RoundedCornerShape(0.5.dp))
                .background(AppTheme.colors.divider),
        ) {
            // The fill starts at the track's start edge, and its width is the animated fraction of
            // the track. For example, 0.4 on a 300dp track gives 120dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedProgress)
                    .height(1.dp)
                    .clip(RoundedCornerShape(0.5.dp))
                    .background(AppTheme.colors.primary),
            )
        }
    }
}
