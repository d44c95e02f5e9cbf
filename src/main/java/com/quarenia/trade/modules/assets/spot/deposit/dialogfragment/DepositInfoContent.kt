/*
 * Renders the deposit info sheet as a stateless Compose column. The caller supplies all the text
 * and both actions, and the only string looked up here is the cancel label.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * The deposit info sheet: a title, the explanation, and a cancel and an OK button (the OK button
 * carries buttonText).
 */
@Composable
fun DepositInfoContent(
    title: String,
    content: String,
    buttonText: String,
    onCancelClick: () -> Unit,
    onOkClick: () -> Unit,
) {
    // spacedBy puts 16dp between the title, the content and the button row, with no gap added
    // after the last one.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        Text(text = content, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
        // Both buttons take weight 1f, so each gets half the row no matter how long its text is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // clickable comes before padding, so the 12dp vertical padding is inside each button's
            // tap area.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onCancelClick)
                    .padding(vertical = 12.dp),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            )
            // The OK button shows the caller's buttonText, not a fixed resource.
            Text(
                text = buttonText,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onOkClick)
                    .padding(vertical = 12.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
