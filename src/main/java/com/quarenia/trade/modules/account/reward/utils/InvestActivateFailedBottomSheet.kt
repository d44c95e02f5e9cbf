/*
 * Shows a centred error alert whose visibility follows the caller's show state. The alert has a
 * fixed failure heading with the caller's message beneath it. Its single button only sets that
 * state to false, which is what closes it.
 */
package com.quarenia.trade.modules.account.reward.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.showAlertCenterDialog

@Composable
fun InvestActivateFailedBottomSheet(show: MutableState<Boolean>, message: String) {
    // The dialog's own title is left empty so that the bold Text in the content slot serves as the
    // heading. The icon takes the theme's error tint.
    showAlertCenterDialog(
        show = show,
        iconRes = R.drawable.ic_uniform_stroke_error_s24,
        iconTintColor = ThemeColors.errorColor(),
        btnText = stringResource(id = R.string.i_know),
        onSubmit = { show.value = false },
        title = ""
    ) {
        Text(
            text = stringResource(id = R.string.activate_failed),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.withMediumWeight(),
            modifier = Modifier.padding(top = 8.dp)
        )

        // The message is shown exactly as passed, in the secondary colour, 8dp below the heading.
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
