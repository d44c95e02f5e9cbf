package com.quarenia.trade.widget.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * This composable shows load more status in the list footer.
 *
 * @param state The [Int] of footer state. 1 shows the loading text, any other value shows the
 * retry text; only 2 makes the footer clickable.
 * @param onRetry The callback of retry action when footer state is failed.
 */
@Composable
fun LoadStatusFooter(
    state: Int,
    onRetry: () -> Unit = {}
) {
    // The fixed 40dp height keeps the footer the same size in every state.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .then(if (state == 2) Modifier.clickable { onRetry() } else Modifier)
    ) {
        Text(
            text = stringResource(
                id = if (state == 1) R.string.refresh_footer_loading
                else R.string.loading_failed_and_retry
            ),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.textStyles.caption
        )
    }
}
