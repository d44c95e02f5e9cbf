/*
 * Supplies the shared building blocks of the K-line trade-line settings sheets: a scaffold that
 * lays out a header row and then the caller's rows, and a switch row that forwards to the common
 * settings switch. Neither keeps state of its own; switch values come from the caller and changes
 * go back through the callbacks.
 */
package com.quarenia.trade.modules.quotation.kline.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.setting.SettingSwitchItem

/**
 * The frame of the K-line trade-line settings sheets: a centred title with a close button, then
 * the rows. The close button calls onDismiss.
 */
@Composable
fun KLineTradeLineDialogScaffold(
    title: String,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // navigationBarsPadding keeps the last row above the system navigation bar, with 16dp more
    // below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same width as the close button, so the title stays centred.
            Spacer(modifier = Modifier.width(48.dp))
            // weight(1f) takes the width between the spacer and the icon, so centred text in that
            // span lands at the row's centre.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title2
            )
            // The icon's outer width is 8 + 24 + 16 = 48dp, the spacer's width. The circle
            // background is 24dp, and the 5dp inner padding leaves a 14dp glyph; because
            // clickableFastFilter comes after that padding, the tap area is that 14dp square.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .size(24.dp)
                    .background(AppTheme.colors.bgButton, CircleShape)
                    .padding(5.dp)
                    .clickableFastFilter { onDismiss() },
                tint = AppTheme.colors.textPrimary
            )
        }
        // Runs in the Column's ColumnScope, so callers can use weight or align on their rows.
        content()
    }
}

/** One switch row of a trade-line sheet; the new value goes to onCheckedChange. */
@Composable
fun KLineTradeLineSwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The 16dp horizontal inset matches the end padding of the header's close button.
    SettingSwitchItem(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = title,
        checked = checked,
        onCheckedChange = onCheckedChange,
    )
}
