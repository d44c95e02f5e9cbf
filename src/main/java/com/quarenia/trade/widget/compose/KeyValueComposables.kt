package com.quarenia.trade.widget.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A row with a label at the start and its value at the end. */
@Composable
fun KeyValueRow(
    key: String,
    keyStyle: TextStyle,
    keyColor: Color,
    value: String,
    valueStyle: TextStyle,
    valueColor: Color,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = verticalAlignment) {
        Text(text = key, style = keyStyle, color = keyColor, modifier = Modifier.weight(1f))
        Text(
            text = value,
            style = valueStyle,
            color = valueColor,
            textAlign = TextAlign.End,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

/** A title over its content text, spacing apart. */
@Composable
fun TitleContentBlock(
    title: String,
    titleStyle: TextStyle,
    titleColor: Color,
    content: String,
    contentStyle: TextStyle,
    contentColor: Color,
    spacing: Dp,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(text = title, style = titleStyle, color = titleColor)
        Spacer(Modifier.height(spacing))
        Text(text = content, style = contentStyle, color = contentColor)
    }
}

/** The empty state with its text. */
@Composable
fun CommonEmpty(modifier: Modifier = Modifier, text: String? = null) {
    if (text == null) ListEmpty(modifier) else ListEmpty(modifier, text = text)
}

/** The empty state shown in place of a list that has nothing to show. */
@Composable
fun LoadingEmpty(modifier: Modifier = Modifier) = ListEmpty(modifier)

/** The empty state with its own icon and text (for example a failed load to tap on). */
@Composable
fun PlaceholderView(modifier: Modifier = Modifier, iconRes: Int, text: String) =
    ListEmpty(modifier, iconRes = iconRes, text = text)
