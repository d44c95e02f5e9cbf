/*
 * Draws a stateless full-screen notice for a pending identity verification. An action bar with a
 * back button sits at the top, and a centered column below it holds an icon, a title, a
 * description and an outlined customer-service button. Both click callbacks are passed through
 * unchanged, so the caller decides what back and customer service do.
 */
package com.quarenia.trade.modules.account.kyc.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AccentIconColor
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar

@Composable
fun KycProcessingScreen(
    onBackClick: () -> Unit,
    onCustomerServiceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifiers apply in order, so the background paints the whole screen before systemBarsPadding
    // insets the content. Reversing the two would leave the areas behind the system bars
    // unpainted.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title always comes from resources, and a back tap is forwarded directly to
        // onBackClick.
        CommonActionBar.titledActionBar(
            title = stringResource(id = R.string.identity_verification),
            onBackClick = onBackClick,
        )

        // The 80dp top padding pushes the block well below the action bar, and the 16dp side
        // insets limit how wide the text can wrap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services skip the icon, which leaves
            // the title text to carry the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_time_s24),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = AccentIconColor,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(id = R.string.kyc_processing_dialog_title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title.emphasized(),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Filling the inset width makes TextAlign.Center center each wrapped line across the
            // whole column, not only within the text's own measured width.
            Text(
                text = stringResource(id = R.string.kyc_processing_dialog_content),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // onCustomerServiceClick is passed straight to the button, and this screen keeps no
            // state of its own about the tap.
            ActionButton(
                text = stringResource(id = R.string.connect_customer_service),
                onClick = onCustomerServiceClick,
                textStyle = AppTheme.typography.button.emphasized(),
                style = OutlineButtonStyles.secondary(),
                size = ButtonSize.medium(),
            )
        }
    }
}
