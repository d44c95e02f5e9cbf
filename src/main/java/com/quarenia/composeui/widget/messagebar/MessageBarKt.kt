/*
 * Draws a coloured message banner for a MessageBarType and a text, with the layout done by
 * MessageBarRow. MessageBar decides what goes at the trailing end: a clickable icon when
 * onIconClick is given, otherwise the caller's action (which gets the content colour), otherwise
 * nothing. MessageBarRow paints the clipped background and places the optional leading icon and
 * the content in a weighted inner row, with the trailing action after a spacer. Both functions
 * look up colours from type.level, so the text, the icons and the background come from one
 * palette.
 */
package com.quarenia.composeui.widget.messagebar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.IconResIds
import com.quarenia.composeui.theme.AppTheme

@Composable
fun MessageBar(
    type: MessageBarType,
    text: String,
    modifier: Modifier = Modifier,
    rounded: Boolean = true,
    showIcon: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
    action: (@Composable (ColorValue) -> Unit)? = null,
) {
    // These colours match the ones MessageBarRow looks up for the same level, so the text and the
    // trailing icon tint agree with the leading icon.
    val colors = MessageBarDefaults.colors(type.level)
    MessageBarRow(
        type = type,
        rounded = rounded,
        // The whole bar is only clickable when there is no separate icon click target
        modifier = modifier then if (onClick != null && onIconClick == null) {
            Modifier.clickable(onClick = onClick)
        } else {
            Modifier
        },
        showIcon = showIcon,
        content = {
            Text(
                text = text,
                color = colors.content,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = AppTheme.themeColors.textStyle,
            )
        },
        action = if (onIconClick != null) {
            {
                // The click icon wins over action: when onIconClick is set, any action passed in
                // is not shown. Top alignment keeps it level with the first line of wrapped text,
                // like the leading icon.
                Icon(
                    painter = painterResource(IconResIds.labelResId),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Top).clickable(onClick = onIconClick)
                        .size(14.dp),
                    tint = colors.content,
                )
            }
        } else if (action != null) {
            { action(ColorValue(colors.content)) }
        } else {
            null
        },
    )
}

@Composable
fun MessageBarRow(
    type: MessageBarType,
    rounded: Boolean,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    content: @Composable () -> Unit,
    action: (@Composable RowScope.() -> Unit)? = null,
) {
    val colors = MessageBarDefaults.colors(type.level)
    // Clipping comes before background so the fill follows the rounded corners, and padding comes
    // after background so the padded area is filled too.
    Row(
        modifier
            .clip(if (rounded) RoundedCornerShape(8.dp) else RectangleShape)
            .background(colors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this inner row take all the width the action leaves, so the action
        // stays at the end and long text wraps or ellipsizes instead of pushing it out.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            if (showIcon) {
                Icon(
                    painter = painterResource(type.icon),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = colors.content,
                )
            }
            content()
        }
        // The spacer is added only with an action, so a bar without one has no trailing gap.
        if (action != null) {
            Spacer(Modifier.width(4.dp))
            action()
        }
    }
}
