/*
 * Lays out a checkbox followed by highlightable text in one vertically centered row. Toggling the
 * box goes to onCheckedChange, while taps on the text go to onClick, so the two actions stay
 * separate.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * The checked value is passed down as given; any change comes back through onCheckedChange for the
 * caller to store.
 */
@Composable
fun ProtocolCheckBox(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding is applied before size, so 4 dp on each side around a 16 dp box takes 24 dp in
        // all.
        CommonCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .padding(4.dp)
                .size(16.dp),
            checkedPainter = painterResource(R.drawable.ic_uniform_fill_multi_ticked_s24),
            uncheckedPainter = painterResource(R.drawable.ic_uniform_stroke_rectangle_s24),
            checkedColor = AppTheme.theme.getSecondaryBg()
        )

        // The highlight color is the same as the checkbox's checked color, so highlighted text and
        // a ticked box share one shade.
        TextHighlight(
            text = text,
            onClick = onClick,
            normalColor = AppTheme.textStyle.getSecondaryText(),
            highlightColor = AppTheme.theme.getSecondaryBg()
        )
    }
}
