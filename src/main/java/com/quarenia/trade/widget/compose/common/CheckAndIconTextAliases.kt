/*
 * Gives check box and icon-text composables the names screens call them by, and adds a tip dialog.
 * ImageCheckbox passes its painters to CommonCheckBox and its tints as that composable's
 * checkedColor and uncheckedColor. CommonCheck and TextWithEndIcon pass their arguments on by
 * position. TextWithLeadingIcon passes its arguments to IconTextRow. TextWithTrailingIcon builds
 * its own row with the text first.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNia

/** An icon check box drawn with the given painters and tints. */
@Composable
fun ImageCheckbox(
    checked: Boolean,
    checkedPainter: Painter,
    uncheckedPainter: Painter,
    modifier: Modifier = Modifier,
    checkedTint: Color = AppTheme.colors.primary,
    uncheckedTint: Color = AppTheme.colors.uncheckedIcon,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) = CommonCheckBox(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    checkedPainter = checkedPainter,
    uncheckedPainter = uncheckedPainter,
    checkedColor = checkedTint,
    uncheckedColor = uncheckedTint,
)

/**
 * Arguments go to ImageCheckbox by position, and both tints are Color and both painters are
 * Painter, so reordering either signature would still compile but would swap values without
 * warning.
 */
@Composable
fun CommonCheck(
    checked: Boolean,
    checkedPainter: Painter,
    uncheckedPainter: Painter,
    modifier: Modifier = Modifier,
    checkedTint: Color = AppTheme.colors.primary,
    uncheckedTint: Color = AppTheme.colors.uncheckedIcon,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) = ImageCheckbox(checked, checkedPainter, uncheckedPainter, modifier, checkedTint, uncheckedTint, onCheckedChange)

/** A text with an icon before it. */
@Composable
fun TextWithLeadingIcon(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
) = IconTextRow(modifier, text, style, color, iconModifier, painter, iconTint)

/** A text with an icon after it. */
@Composable
fun TextWithTrailingIcon(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
) {
    // The icon is centred on the text's line height, and the row is only as wide as its content
    // unless the modifier says otherwise.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The text comes first, so the icon follows it at the end.
        Text(text = text, color = color, style = style)
        // With no content description the icon is decorative, and only the text is read out; the
        // default Color.Unspecified tint leaves the painter's own colours.
        Icon(painter = painter, contentDescription = null, modifier = iconModifier, tint = iconTint)
    }
}

/**
 * Arguments go by position to TextWithTrailingIcon, which has the same parameter order, so both
 * signatures must change together.
 */
@Composable
fun TextWithEndIcon(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
) = TextWithTrailingIcon(text, painter, modifier, style, color, iconModifier, iconTint)

/** An explanation dialog: a title, its text and the default button. */
@Composable
fun TipDialog(visible: MutableState<Boolean>, title: String?, content: String?) =
    BaseInfoCenterDialog(show = visible, title = title, content = content)
