/*
 * Renders an outlined, clickable text button with optional icons on either side of the text. The
 * public OutlineButton turns a size spec and a style object into a modifier, shape, colours and
 * border values, then passes them to the private overload, which does all the drawing. The private
 * overload clips to the shape, makes that area clickable, draws the border, applies the inner
 * padding, and centres a row of leading icon, text and trailing icon. The enabled flag controls
 * click handling and also picks between the enabled and disabled colours for both the content and
 * the border.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.SpacingResIds
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.rippleConfiguration
import com.quarenia.composeui.theme.withMediumWeight

/**
 * 操作按钮
 *
 * @param text 按钮文字
 * @param onClick 点击事件
 * @param modifier 修改器
 * @param textStyle 文字样式
 * @param enabled 是否可以点击
 * @param shape 按钮形状
 * @param enabledColor 可点击状态的颜色
 * @param disabledColor 不可点击状态的颜色
 * @param borderWidth 边框宽度
 * @param borderColor 边框颜色
 * @param disabledBorderColor 不可点击状态的边框颜色
 * @param padding 内间距
 * @param iconSize 图标大小
 * @param iconSpacing 图标与文字之间的间距
 * @param leading 图标（位于文字左侧）
 * @param trailing 图标（位于文字右侧）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.buttonTextStyle(),
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(4.dp),
    enabledColor: Color = AppTheme.colors.primary(),
    disabledColor: Color = AppTheme.colors.disabled(),
    borderWidth: Dp = 1.dp,
    borderColor: Color = AppTheme.colors.primary(),
    disabledBorderColor: Color = AppTheme.colors.borderDisabled(),
    padding: PaddingValues = PaddingValues(
        horizontal = dimensionResource(SpacingResIds.paddingResId),
        vertical = dimensionResource(SpacingResIds.spacingResId),
    ),
    iconSize: Dp = 16.dp,
    iconSpacing: Dp = 4.dp,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
) {
    // This colour is chosen once so the text and any icons share it. For example, enabled = false
    // gives disabledColor to both.
    val contentColor = if (enabled) enabledColor else disabledColor
    // The ripple colour always comes from enabledColor, even when the button is disabled. A
    // disabled clickable does not react to touches, so no ripple is shown in that state.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(enabledColor)) {
        // Modifier order matters here. clip comes before clickable so the ripple is cut to the
        // shape. clickable comes before border and padding so the whole padded area, border
        // included, takes touches. padding comes last so the content is inset inside the border.
        Box(
            modifier = modifier
                .clip(shape)
                .clickable(enabled, onClick = onClick)
                .border(
                    BorderStroke(
                        borderWidth,
                        if (enabled) borderColor else disabledBorderColor,
                    ),
                    shape,
                )
                .padding(padding),
            contentAlignment = Alignment.Center,
        ) {
            // Icon composables that take their default tint from LocalContentColor, such as
            // Material Icon, get the same enabled or disabled colour as the text without it being
            // passed to them.
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (leading != null) {
                        // A fixed iconSize square with centred content gives icons of different
                        // intrinsic sizes the same footprint, so the text does not shift.
                        Box(
                            modifier = Modifier.size(iconSize),
                            contentAlignment = Alignment.Center,
                        ) {
                            leading()
                        }
                        // The gap is added only when a leading icon exists, so a text-only button
                        // has no stray space before the text.
                        Spacer(modifier = Modifier.width(iconSpacing))
                    }
                    // The colour is set explicitly as well as through LocalContentColor. Long text
                    // wraps to at most two lines and then ends with an ellipsis, and centring
                    // keeps the wrapped lines aligned.
                    Text(
                        text = text,
                        color = contentColor,
                        style = textStyle,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    if (trailing != null) {
                        // This mirrors the leading side: the gap comes before the icon and exists
                        // only when the icon does.
                        Spacer(modifier = Modifier.width(iconSpacing))
                        Box(
                            modifier = Modifier.size(iconSize),
                            contentAlignment = Alignment.Center,
                        ) {
                            trailing()
                        }
                    }
                }
            }
        }
    }
}

/**
 * 按钮
 *
 * @param text 按钮文字
 * @param onClick 点击事件
 * @param modifier 修改器
 * @param textStyle 文字样式
 * @param style 按钮样式
 * @param padding 内间距
 * @param size 按钮大小
 * @param enabled 是否可以点击
 * @param iconSize 图标大小
 * @param iconSpacing 图标与文字之间的间距
 * @param leading 图标（位于文字左侧）
 * @param trailing 图标（位于文字右侧）
 */
@Composable
fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography2.defaultTextStyles().withMediumWeight(),
    style: OutlineButtonStyle = OutlineButtonStyles.primaryColorPrimary(),
    padding: PaddingValues = PaddingValues(
        horizontal = dimensionResource(SpacingResIds.paddingResId),
        vertical = dimensionResource(SpacingResIds.spacingResId),
    ),
    size: ButtonSizes.ButtonMhSpec = ButtonSizes.textSpec,
    enabled: Boolean = true,
    iconSize: Dp = size.iconSize,
    iconSpacing: Dp = 4.dp,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
) {
    // The style maps onto the private overload's colour slots: contentColor becomes enabledColor,
    // so it also sets the ripple colour. iconSize defaults to the size spec's value unless the
    // caller overrides it.
    OutlineButton(
        text = text,
        onClick = onClick,
        // 未指定最小高度时不限制高度
        modifier = if (size.minHeight == Dp.Unspecified) {
            // When minHeight is Dp.Unspecified, the caller's modifier passes through unchanged, so
            // the height follows the content plus the padding.
            modifier
        } else {
            // heightIn sets only a floor and is appended after the caller's modifiers. For
            // example, with minHeight 36.dp, content that measures 20.dp tall still yields 36.dp,
            // while taller content can grow past it.
            modifier.heightIn(min = size.minHeight)
        },
        textStyle = textStyle,
        enabled = enabled,
        // 未指定圆角时使用 6dp
        shape = RoundedCornerShape(
            if (size.cornerRadius == Dp.Unspecified) 6.dp else size.cornerRadius
        ),
        enabledColor = style.contentColor,
        disabledColor = style.disabledContentColor,
        borderWidth = style.borderWith,
        borderColor = style.borderColor,
        disabledBorderColor = style.borderDisableColor,
        padding = padding,
        iconSize = iconSize,
        iconSpacing = iconSpacing,
        leading = leading,
        trailing = trailing,
    )
}
