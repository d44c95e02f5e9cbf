/*
 * Draws one tappable, bordered row with a title of up to two lines, an optional small dot and an
 * arrow at the end. Whether the dot shows is decided once, when the row first composes, from
 * sectionKey and GuideVisitTracker.shouldShow. The value is kept in remembered local state, and a
 * tap clears it before the caller's onClick runs.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.education.GuideVisitTracker
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableNoRipple

@Composable
fun ContentItem(
    title: String,
    createdAt: Long = 0,
    sectionKey: String? = "",
    onClick: () -> Unit
) {
    // The remember block has no keys, so a later change to sectionKey or createdAt does not
    // recompute the flag. sectionKey must not be null because of the non-null assertion. An empty
    // key hides the dot without consulting GuideVisitTracker.
    var isExpanded by remember {
        mutableStateOf(sectionKey!!.isNotEmpty() && GuideVisitTracker.shouldShow(sectionKey, createdAt))
    }
    BetweenRow(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .clickableNoRipple {
                // Clearing the flag first hides the dot on the next recomposition, even if onClick
                // opens another screen.
                isExpanded = false
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The weight lets this row take all width left over by the arrow, so a long title never
        // pushes the arrow out of view.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Giving the title weight(1f) inside the inner row keeps the dot directly after it; a
            // longer title is cut to two lines with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.body
            )
            // Indicator dot, cleared once the item is clicked
            if (isExpanded) {
                Spacer(modifier = Modifier.width(6.dp))
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(AppTheme.colors.divider)
                )
            }
        }
        Image(
            painter = painterResource(R.drawable.ic_arrow_end_s12),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.icon)
        )
    }
}
