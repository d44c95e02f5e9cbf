/*
 * Draws a full-width, centered "back to top" row with a secondary-colored label and a small tinted
 * up-arrow icon, and calls the given callback when the row is tapped.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.toTextStyle
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.noRippleClickable

@Composable
internal fun BackToTop(onAction: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is extended rather than replaced. The click modifier comes after the
    // 16dp top and 24dp bottom padding, so it is placed inside that padding.
    Row(
        modifier.fillMaxWidth()
            .padding(top = 16.dp, bottom = 24.dp)
            .noRippleClickable { onAction() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.back_to_top),
            style = AppTheme.typography.Body2.toTextStyle(),
            color = AppTheme.colors.textSecondary
        )
        // The icon has no content description, so the label alone describes the row. It sits 4dp
        // after the label, is 16dp square and is tinted the same secondary color as the text.
        Image(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_line_up_s24),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
        )
    }
}
