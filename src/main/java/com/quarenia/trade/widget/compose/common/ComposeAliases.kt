package com.quarenia.trade.widget.compose.common

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.quarenia.composeui.theme.QuareNia

/** The action bar's end icon under the name some screens build it by. */
typealias ActionBarItem = ActionBarEndIcon

/** A round avatar of the given size; anything that does not load shows the default icon. */
@Composable
fun AvatarImage(url: String?, size: Dp, modifier: Modifier = Modifier) = AccountIcon(url, size.value, modifier)

/** A coin's icon by its short name, the default coin icon while it loads or when it fails. */
@Composable
fun DefaultIcon(name: String?, size: Dp, modifier: Modifier = Modifier) = CoinIcon(name, size, modifier)

/** Text with a dashed underline (a term with an explanation behind it). */
@Composable
fun DashUnderlineText(text: String, style: TextStyle, color: Color, modifier: Modifier = Modifier) =
    UnderlineText(text = text, color = style, textColor = color, modifier = modifier)

/** A tip line: a leading icon, then the text. */
@Composable
fun TipText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    textColor: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    iconTint: Color = Color.Unspecified,
) = IconTextRow(modifier, text, style, textColor, iconModifier, painter, iconTint)

/** A leading icon and a text (named form). */
@Composable
fun IconText(
    text: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
) = IconTextRow(modifier, text, textStyle, textColor, iconModifier, icon, iconTint)

/** A leading icon and a text (positional form, as TipText). */
@Composable
fun StartIconText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    textColor: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    iconTint: Color = Color.Unspecified,
) = IconTextRow(modifier, text, style, textColor, iconModifier, painter, iconTint)
