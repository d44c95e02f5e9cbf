/*
 * Two setting rows share one layout: a row at least 56dp tall with 16dp padding, a title that
 * takes the free width, and trailing content. SettingNavigationItem ends with an optional subtitle
 * and an arrow. SettingSwitchItem stacks the title over the subtitle and ends with a CommonSwitch.
 * Texts, colors and the checked value all come from the caller, and a row is clickable only when
 * onClick is passed.
 */
package com.quarenia.trade.widget.compose.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.CommonSwitch

@Suppress("unused")
@Composable
fun SettingNavigationItem(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = AppTheme.colors.textPrimary,
    subtitle: String? = null,
    subtitleColor: Color = AppTheme.colors.textSecondary,
    showArrow: Boolean = true,
    arrowColor: Color = AppTheme.colors.textSecondary,
    onClick: (() -> Unit)? = null
) {
    // clickableFastFilter is chained before padding, so the 16dp padding also takes clicks; with a
    // null onClick the plain Modifier adds nothing.
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .then(
                if (onClick != null) {
                    Modifier.clickableFastFilter(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title the width left after the trailing row, so a long title wraps
        // to two lines and then ends in an ellipsis rather than pushing the arrow out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = titleColor,
            style = AppTheme.typography.bodyLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty subtitle is skipped; a shown one is capped at 180dp and wraps
            // freely, since it has no line limit.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.widthIn(max = 180.dp),
                    color = subtitleColor,
                    style = AppTheme.typography.bodySmall
                )
            }

            if (showArrow) {
                // The arrow is decorative, so contentDescription is null.
                Icon(
                    painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = arrowColor
                )
            }
        }
    }
}

/**
 * The checked value is owned by the caller, so the switch changes only when a new checked is
 * passed in.
 */
@Suppress("unused")
@Composable
fun SettingSwitchItem(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = AppTheme.colors.textPrimary,
    subtitle: String? = null,
    subtitleColor: Color = AppTheme.colors.textTertiary,
    checked: Boolean,
    onClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .then(
                if (onClick != null) {
                    Modifier.clickableFastFilter { onClick() }
                } else {
                    Modifier
                }
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title and subtitle share the weighted column, which leaves the switch its own width at
        // the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                color = titleColor,
                style = AppTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Unlike the navigation row, this subtitle has no width cap.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    color = subtitleColor,
                    style = AppTheme.typography.bodySmall
                )
            }
        }

        // The switch gets enabled = false and a null onCheckedChange, while this row's
        // onCheckedChange is passed as onCheckedChangeListener.
        CommonSwitch(
            checked = checked,
            enabled = false,
            onCheckedChange = null,
            onCheckedChangeListener = onCheckedChange
        )
    }
}

/** A switch row under the name some settings screens call it by. */
@Composable
fun SettingItems(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SettingSwitchItem(title = text, checked = checked, onCheckedChange = onCheckedChange)
