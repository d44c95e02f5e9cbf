/*
 * Renders a titled, bordered row that shows a remark value, or a placeholder when the value is
 * empty, next to a small arrow. The row does not edit text itself: taps go to the caller through
 * onClick, and the caller's expanded flag only rotates the arrow. All state is owned by the
 * caller.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * Stateless: value and expanded come from the caller and are only displayed. The default
 * placeholder is read from string resources during composition.
 */
@Composable
fun AddressRemarkTriggerField(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.please_enter_remark),
    expanded: Boolean = false,
    enabled: Boolean = true,
) {
    // When expanded changes, the angle animates instead of jumping, for example from 0 to 180
    // degrees when expanded becomes true.
    val rotate = animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "remark-arrow-rotation",
    )

    // fillMaxWidth is appended to the caller's modifier, so the field spans the available width
    // whatever modifier is passed.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = title,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.textSecondary,
        )
        // The click modifier comes after the border and before the padding, so the whole bordered
        // box, including its 12dp inner padding, responds to taps. The 44dp minimum height keeps
        // short or empty content from shrinking the box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 44.dp)
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = RoundedCornerShape(8.dp),
                )
                .clickableFastFilter(enabled = enabled, onClick = { onClick() })
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Only a truly empty string shows the placeholder; a value of spaces is rendered as
            // the value.
            if (value.isEmpty()) {
                // Weight 1f gives the text the space left after the arrow, keeping the arrow at
                // the end of the row.
                Text(
                    text = placeholder,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodyMedium,
                    color = AppTheme.colors.placeholder,
                )
            } else {
                Text(
                    text = value,
                    modifier = Modifier.weight(1f),
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodyMedium),
                    color = AppTheme.colors.text,
                )
            }
            // Arrow flips upside down while the remark editor is expanded.
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .rotate(rotate.value),
                tint = AppTheme.colors.placeholder,
            )
        }
    }
}
