/*
 * Renders a step header for a multi-step form: a title, a row pairing a subtitle with a
 * "progress/total" counter, and a segmented bar underneath. The public composable lays out the
 * text and passes progress and total to the private bar, which draws one equal-width segment per
 * step and fills the leading ones. No state is kept; everything is derived from the parameters on
 * each recomposition.
 */
package com.quarenia.trade.modules.p2p.ad.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights

/**
 * The counter prints progress unclamped while the bar clamps it, so progress 6 with the default
 * total of 4 shows "6/4" over four filled segments.
 */
@Composable
fun P2pAdWizardHeader(
    title: String,
    subtitle: String,
    progress: Int,
    modifier: Modifier = Modifier,
    total: Int = 4,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.title),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 makes the subtitle take all leftover width, which pushes the counter to the
            // right edge.
            Text(
                text = subtitle,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = buildAnnotatedString {
                    // Only the progress number is drawn in the primary color; the "/total" part
                    // falls back to the secondary color set on the Text.
                    withStyle(SpanStyle(color = AppTheme.colors.textPrimary)) {
                        append(progress.toString())
                    }
                    append("/$total")
                },
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        ProgressBar(progress = progress, total = total)
    }
}

@Composable
private fun ProgressBar(progress: Int, total: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // total must not be negative, or coerceIn throws. With progress 3 and total 4, indices 0
        // to 2 get the brand color and index 3 the line color. A negative progress fills nothing,
        // and a total of 0 draws no segments.
        val safeProgress = progress.coerceIn(0, total)
        repeat(total) { index ->
            val color = if (index < safeProgress) {
                AppTheme.colors.brand
            } else {
                AppTheme.colors.line
            }
            // Equal weights split the row width evenly among the segments after the 4dp gaps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(color),
            )
        }
    }
}
