/*
 * Supplies a shared row content for a paging load-state item: a small tinted refresh icon followed
 * by the click_load label in body text style.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

object LoadStateItemComposables {

    /**
     * Typed as a RowScope extension so it can be passed directly as the content slot of a
     * Row-based composable. The 4 dp end padding is applied after the 14 dp size, so it sits
     * inside that box and narrows the drawn icon to 10 dp instead of adding a gap.
     */
    val contentLambda: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_refresh_s24),
            contentDescription = "",
            modifier = Modifier
                .size(14.dp)
                .padding(end = 4.dp),
            tint = AppTheme.colors.iconColor
        )
        Text(
            text = stringResource(R.string.click_load),
            style = AppTheme.typography.body
        )
    }
}
