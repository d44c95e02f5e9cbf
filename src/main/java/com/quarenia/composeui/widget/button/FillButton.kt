/*
 * Draws a filled, rounded, clickable button with a centred label and optional leading and trailing
 * icons. The public FillButton turns a colour style and a size spec into a concrete shape, minimum
 * height and four colours. It then passes them to a private overload that does the drawing. That
 * overload picks the enabled or disabled colours and supplies a ripple configuration and a content
 * colour to its children. It lays them out in one centred row: icon, gap, text, gap, icon.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.rippleConfiguration
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ButtonSizes.ButtonMhSpec as ButtonSize
import com.quarenia.composeui.SpacingResIds

/**
 * The iconSize default reads the size parameter declared before it, so a custom size spec also
 * changes the icon slot unless iconSize is passed explicitly.
 */
@Composable
fun FillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = withMediumWeight(AppTheme.typography.body),
    colors: FillButtonStyle = FillButtonStyles.primaryColorPrimary(),
    size: ButtonSize = ButtonSizes.textSpec,
    enabled: Boolean = true,
    iconSize: Dp = size.iconSize,
    iconSpacing: Dp = 4.dp,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    style: FillButtonStyle? = null,
) {
    // style is the name some screens pass the colours under; it wins over colors when given.
    val colors = style ?: colors
    // An unspecified minHeight adds no height constraint. Otherwise heightIn sets only a floor, so
    // a two-line label can still make the button taller than minHeight.
    val buttonModifier =
        if (size.minHeight == Dp.Unspecified) modifier else modifier.heightIn(min = size.minHeight)
    // contentPadding is never passed here, so buttons built through this entry point always use
    // the padding read from the spacing dimension resources. An unspecified cornerRadius becomes
    // 6.dp, which means the private 4.dp default shape is never reached from this path.
    FillButton(
        text = text,
        modifier = buttonModifier,
        textStyle = textStyle,
        enabled = enabled,
        shape = RoundedCornerShape(
            if (size.cornerRadius == Dp.Unspecified) 6.dp else size.cornerRadius
        ),
        containerColor = colors.containerColor,
        contentColor = colors.contentColor,
        disabledContainerColor = colors.disabledContainerColor,
        disabledContentColor = colors.disabledContentColor,
        iconSize = iconSize,
        iconSpacing = iconSpacing,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FillButton(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = withMediumWeight(AppTheme.typography.body),
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(4.dp),
    containerColor: Color = AppTheme.colors.primary,
    contentColor: Color = AppTheme.colors.textOnPrimary,
    disabledContainerColor: Color = AppTheme.colors.disabledBackground,
    disabledContentColor: Color = AppTheme.colors.textOnPrimary,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = dimensionResource(SpacingResIds.paddingResId),
        vertical = dimensionResource(SpacingResIds.spacingResId)
    ),
    iconSize: Dp = 16.dp,
    iconSpacing: Dp = 4.dp,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // This colour is chosen once and used for both LocalContentColor and the Text colour, so icons
    // and label switch together when enabled changes.
    val currentContentColor = if (enabled) contentColor else disabledContentColor
    // The ripple always follows the enabled content color
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(contentColor)) {
        // Modifier order matters here. The caller's modifier comes first, so any padding it adds
        // lies outside the click area. clip comes before clickable, so the ripple stays inside the
        // shape. contentPadding comes last, so the background and the touch target both cover the
        // padded region.
        Box(
            modifier = modifier
                .clip(shape)
                .clickable(enabled = enabled, onClick = onClick)
                .background(color = if (enabled) containerColor else disabledContainerColor, shape = shape)
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // Icon content that reads LocalContentColor for its tint picks up the enabled or
            // disabled colour without being passed it.
            CompositionLocalProvider(LocalContentColor provides currentContentColor) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    if (leadingIcon != null) {
                        // The fixed-size box gives the icon a slot of exactly iconSize, whatever
                        // the icon's own size, and centres it there.
                        Box(Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                            leadingIcon()
                        }
                        Spacer(Modifier.width(iconSpacing))
                    }
                    // Labels wrap onto at most two lines, and any further text is cut off with an
                    // ellipsis.
                    Text(
                        text = text,
                        color = currentContentColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = textStyle
                    )
                    // Each spacer is added only together with its icon, so a button with only text
                    // has no stray gap on either side.
                    if (trailingIcon != null) {
                        Spacer(Modifier.width(iconSpacing))
                        Box(Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                            trailingIcon()
                        }
                    }
                }
            }
        }
    }
}
