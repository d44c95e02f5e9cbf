/*
 * Draws the edit-mode selection mark for an address row. When checked it is a ticked icon in the
 * primary color; otherwise it is an outlined square in the secondary text color.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

@Composable
internal fun AddressEditCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
) {
    // Decorative only: it has no description and no click handling, so taps go to the enclosing
    // row.
    Icon(
        modifier = modifier.size(16.dp),
        painter = painterResource(
            id = if (checked) R.drawable.ic_uniform_fill_multi_ticked_s24
            else R.drawable.ic_uniform_stroke_rectangle_s24
        ),
        contentDescription = null,
        tint = if (checked) AppTheme.colors.primary else AppTheme.colors.textSecondary
    )
}
