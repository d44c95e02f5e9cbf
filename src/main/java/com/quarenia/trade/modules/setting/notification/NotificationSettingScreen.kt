/*
 * Draws a full-screen column with a titled bar and two tappable setting rows separated by an inset
 * divider. It holds no state: every action is a callback from the caller, so the screen only
 * reports taps and the host decides where to go. Each row has a fixed height, a label that fills
 * the spare width and a small trailing arrow.
 */
package com.quarenia.trade.modules.setting.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.titledActionBar

@Composable
fun NotificationSettingScreen(
    onBack: () -> Unit,
    onAppNotification: () -> Unit,
    onEmailNotification: () -> Unit,
) {
    // Background comes before statusBarsPadding, so the colour also fills the status bar area
    // while the children start below it.
    Column(
        Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        titledActionBar(
            title = stringResource(R.string.notification_setting),
            onClose = onBack
        )
        SettingItem(
            title = stringResource(R.string.app_notification),
            onClick = onAppNotification
        )
        // The 16dp side inset matches the rows' horizontal padding, so the divider lines up with
        // the labels.
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider,
        )
        SettingItem(
            title = stringResource(R.string.email_notification),
            onClick = onEmailNotification
        )
    }
}

@Composable
private fun SettingItem(title: String, onClick: () -> Unit) {
    // The click handler is applied before padding, so the whole 56dp row, including its 16dp side
    // margins, responds to taps.
    Row(
        Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clickableFastFilter(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width left after the 14dp icon, which keeps the arrow
        // pinned to the end, and the 6dp end padding keeps a long label from touching it.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 6.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )

        // A null contentDescription marks the arrow as decorative, because the row's text already
        // names the action.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.textSecondary,
        )
    }
}
