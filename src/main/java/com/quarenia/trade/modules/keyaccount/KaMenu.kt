/*
 * Supplies the two building blocks of the key-account menu: a popup that places a rounded,
 * shadowed card near the screen's top end, and the rows that go into it. The popup takes focus, so
 * a tap outside or the back key ends in onDismiss, and the caller decides whether to stop showing
 * it. Each row takes a title and any trailing control, and becomes tappable only when an onClick
 * is passed.
 */
package com.quarenia.trade.modules.keyaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.quarenia.composeui.theme.AppTheme

/**
 * The key-account manager's top-right menu: a card under the top end of the screen holding
 * KaMenuItem rows. A tap outside it calls onDismiss.
 */
@Composable
fun KaMenuPopup(
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A zero offset leaves placement to the TopEnd alignment plus the card's own 48dp top and 12dp
    // end padding.
    Popup(
        alignment = Alignment.TopEnd,
        offset = IntOffset(0, 0),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // shadow is applied before background with the same shape, so the shadow follows the
        // rounded corners under the filled card.
        Column(
            modifier = Modifier
                .padding(top = 48.dp, end = 12.dp)
                .widthIn(min = 200.dp)
                .shadow(8.dp, RoundedCornerShape(8.dp))
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
                .padding(vertical = 4.dp),
            content = content,
        )
    }
}

/** One menu row: the title at the start and trailing content (a switch or an arrow) at the end. */
@Composable
fun KaMenuItem(
    title: String,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {},
) {
    // Without onClick the row adds no click handling, so in a row holding a switch the taps are
    // left to the switch.
    Row(
        modifier = Modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // Because the title is weighted to fill the free width, the trailing content sits at the
        // row's end.
        trailing()
    }
}
